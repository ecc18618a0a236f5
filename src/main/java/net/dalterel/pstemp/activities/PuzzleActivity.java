/*
 * Runs the timed logo puzzle screen. It builds the board the first time the window gains focus,
 * pauses and resumes it with the lifecycle, and tears it down in onDestroy. Game flow is driven by
 * dialogs: each show method opens its dialog only when the dialog recorded in currentDialog is not
 * on screen, then records the new one there. Best times are kept in local preferences, or in the
 * global mode are posted to a ranking server through HttpTask. Server results and ranking lists
 * come back through listener objects, and public static accessors expose the activity's private
 * state to those listener classes.
 */
package net.dalterel.pstemp.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import dalterel.dalterel.sampleapp.R;

import unnamed.AdController;
import unnamed.AdEventListener;
import unnamed.BackHomeClickListener;
import unnamed.BannerAdView;
import unnamed.BannerLoadListener;
import unnamed.BannerLoader;
import unnamed.BannerSize;
import unnamed.BoardEventHandler;
import unnamed.CourseSelectClickListener;
import unnamed.DialogHomeClickListener;
import unnamed.DialogSettingsClickListener;
import unnamed.DisplayUtils;
import unnamed.ErrorDialogListener;
import unnamed.HttpResultListener;
import unnamed.HttpTask;
import unnamed.IntroDialogListener;
import unnamed.MenuDialogListener;
import unnamed.MyRankRequestListener;
import unnamed.NewUserRequestListener;
import unnamed.NextDialogListener;
import unnamed.PreferenceStore;
import unnamed.PuzzleAdCallback;
import unnamed.PuzzleAdListener;
import unnamed.PuzzleAlertDialog;
import unnamed.PuzzleAlertDialogListener;
import unnamed.PuzzleBannerListener;
import unnamed.PuzzleBoard;
import unnamed.PuzzleBoardListener;
import unnamed.PuzzleDialog;
import unnamed.PuzzleOptionDialog;
import unnamed.PuzzleOptionDialogListener;
import unnamed.QuitDialogListener;
import unnamed.RankDialogListener;
import unnamed.RankRequestListener;
import unnamed.RecordDialogListener;
import unnamed.RestartButtonClickListener;
import unnamed.RestartDialogListener;
import unnamed.RetryDialogListener;
import unnamed.SaveDialogListener;
import unnamed.SaveErrorDialogListener;
import unnamed.ShareDialogListener;
import unnamed.StopButtonClickListener;
import unnamed.SuccessDialogListener;
import unnamed.UpdateRecordRequestListener;
import unnamed.UpdateUserRequestListener;
import unnamed.VideoAdCallback;
import unnamed.VideoAdManager;

public class PuzzleActivity extends BaseActivity
{
	/**
	 * Values for mode. handleRecordResult and isNewBestTime test the literals 0 and 1 directly, so
	 * these constants must stay equal to them.
	 */
	private final int localMode = 0;
	private final int globalMode = 1;
	/**
	 * Starts at 0, the local mode, until setMode changes it. It decides which best-time key is
	 * read, which label is shown, and whether a record is stored locally or posted.
	 */
	private int mode;

	/**
	 * Preference file used by bestTimeStore; the keys below name entries in it. In this class the
	 * global best key is read only by isNewBestTime and never written.
	 */
	private final String prefName = "LogoPuzzle";
	private final String localBestKey = "BestTimeLocal";
	private final String globalBestKey = "BestTimeGlobal";
	private final String userNameKey = "userName";
	private final String passwordKey = "password";
	/**
	 * Host substituted as the first %s of every URL template below.
	 */
	private final String domain = "rank-server.example";
	private final int rankLimit = 200;
	/**
	 * Shown by showBestTime when the time is 0, meaning no record; formatMillis(0) would produce
	 * the same text.
	 */
	private final String defaultTime = "00:00.00";
	private PuzzleBoard puzzleBoard;
	private PreferenceStore bestTimeStore;
	private AdController adController;
	private LinearLayout tableParent;
	private LinearLayout holdingParent;
	private View restartButton;
	private View stopButton;
	/**
	 * Each show call replaces these references with a new dialog instance. currentDialog points at
	 * whichever dialog was opened last, and isDialogShowing checks only that one.
	 */
	private PuzzleAlertDialog introDialog;
	private PuzzleOptionDialog menuDialog;
	private PuzzleAlertDialog successDialog;
	private PuzzleAlertDialog rankDialog;
	private PuzzleOptionDialog nextDialog;
	private PuzzleOptionDialog retryDialog;
	private PuzzleDialog currentDialog;
	private PuzzleOptionDialog quitDialog;
	private PuzzleOptionDialog restartDialog;
	private TextView timerText;
	private TextView bestTimeText;
	private PuzzleAlertDialog recordDialog;
	private PuzzleOptionDialog errorDialog;
	private PuzzleOptionDialog saveDialog;
	private PuzzleOptionDialog saveErrorDialog;
	private PuzzleOptionDialog shareDialog;
	/**
	 * Assigned and read only through the static accessors; nothing in this class creates or shows
	 * it.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Finish time in milliseconds, set through setElapsedTime. It is compared with the stored
	 * best, saved locally or posted as the record value.
	 */
	private long elapsedTime;
	private String userName;
	private String password;
	private long[] bestTimes = 	{0, 0, 0};
	private TextView resultTimeText;
	private LinearLayout shareLayout;
	private LinearLayout bannerArea;
	private JSONArray rankArray;
	private JSONArray myRankArray;
	private HttpTask rankTask;
	private HttpTask myRankTask;
	private HttpTask recordTask;
	private HttpTask newUserTask;
	private HttpTask updateUserTask;
	private Boolean rankFetched = false;

	/**
	 * Templates filled with String.format: the host first, then the app name resource and, for the
	 * personal rank, the user name inserted as is into the path.
	 */
	private String rankAllUrl = "https://%s/logopuzzle/rank/all/%s";
	private String rankMyUrl  = "https://%s/logopuzzle/rank/myrank/%s/%s";
	private String newUserUrl = "https://%s/logopuzzle/new-user";
	private String updateUserUrl = "https://%s/logopuzzle/up-user";
	private String updateRecordUrl = "https://%s/logopuzzle/up-record";

	private EditText userNameInput;
	private TextView errorText;

	/**
	 * Makes onWindowFocusChanged build the board and offer the intro dialog only on the first
	 * focus gain. Later focus changes, such as a dialog closing, do nothing.
	 */
	private boolean started = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.activity_puzzle);

		View headerLeftButton = this.findViewById(R.id.btnHeaderLeft);
		View headerRightButton = this.findViewById(R.id.btnHeaderRight);
		restartButton = this.findViewById(R.id.btnRestart);
		stopButton = this.findViewById(R.id.btnStop);
		TextView headerLeftText = (TextView) this.findViewById(R.id.tvBtnHeaderLeft);
		TextView headerRightText = (TextView) this.findViewById(R.id.tvBtnHeaderRight);

		tableParent = (LinearLayout) this.findViewById(R.id.tableParent);
		holdingParent = (LinearLayout) this.findViewById(R.id.holdingParent);
		timerText = (TextView) this.findViewById(R.id.tvTimer);
		bestTimeText = (TextView) this.findViewById(R.id.tvBestTime);
		timerText.setText("00:00.00");

		// Both motif bitmaps go to PuzzleBoard, which is constructed here but only laid out later
		// in onWindowFocusChanged.
		Bitmap activeMotif = BitmapFactory.decodeResource(getResources(), R.drawable.title_motif);
		Bitmap grayMotif = BitmapFactory.decodeResource(getResources(), R.drawable.title_motif_gray);
		headerLeftText.setText(R.string._common_btn_back_home);
		headerRightText.setText(R.string._puzzle_header_btn_course_select);
		puzzleBoard = new PuzzleBoard(this, activeMotif, grayMotif);
		
		headerLeftButton.setOnClickListener(new BackHomeClickListener(this));

		headerRightButton.setOnClickListener(new CourseSelectClickListener(this));

		// The share layout is inflated once, with no parent. Its time text and banner area are
		// kept in fields and handed out through getResultTimeText and getBannerArea.
		shareLayout = (LinearLayout)getLayoutInflater().inflate(
			R.layout._dialog_puzzle_share,
			null
		);
		resultTimeText = (TextView)shareLayout.findViewById(R.id._time);
		bannerArea = (LinearLayout)shareLayout.findViewById(R.id._bannerArea);

		// bestTime Store
		bestTimeStore = new PreferenceStore(this, prefName);
		// mode is still 0 here, so the local best time is shown with the local label. A stored
		// value of 0 is displayed as defaultTime.
		showBestTime( bestTimeStore.getLong(localBestKey) );

		// The video ad manager is static, so it is initialized once per process. The test-mode
		// flag is a string resource parsed with Boolean.parseBoolean, which gives false for
		// anything but "true" ignoring case.
		if (!VideoAdManager.isInitialized()) {
			VideoAdManager.initialize(this, Boolean.parseBoolean(getString(R.string.maio_test_mode)));
		}

		VideoAdManager.setAdCallback(adCallback);

		adController = VideoAdManager.createAdController(this, adListener);

		ViewGroup bottomAdViewGroup = (ViewGroup) findViewById(R.id.adBottomArea);
		// バナーの生成と登録
		BannerAdView adView = new BannerAdView(BannerSize.DEFAULT, this);
		bottomAdViewGroup.addView(adView);
		// Width fills the bottom area; height is BannerSize.DEFAULT.height passed through
		// DisplayUtils.toPixels.
		adView.setLayoutParams(new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.MATCH_PARENT,
			DisplayUtils.toPixels(this, BannerSize.DEFAULT.height)
		));
		// バナーのロード
		adView.load();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);

		if (hasFocus && ! started) {
			// ゲームの設定
			puzzleBoard.columns = 3;  //横ピース数（任意の整数）
			puzzleBoard.rows = 6; //縦ピース数（任意の整数）
			// 問題数
			puzzleBoard.questionCount = 18;
			// Columns, rows and question count are assigned first, so they are in place when
			// createTable and createHoldingArea run; each created view is then added to its
			// parent.
			FrameLayout table = puzzleBoard.createTable(tableParent);
			tableParent.addView(table);
			LinearLayout piecesHolding = puzzleBoard.createHoldingArea(holdingParent);
			holdingParent.addView(piecesHolding);

			// コールバックを渡す
			PuzzleBoardListener boardListener = new PuzzleBoardListener(this);
			// The timer is stopped before the event handler is attached. The restart and stop
			// buttons get their listeners only once the board exists.
			puzzleBoard.stopTimer();
			puzzleBoard.eventHandler = new BoardEventHandler(puzzleBoard, boardListener);
			restartButton.setOnClickListener(new RestartButtonClickListener(this));
			stopButton.setOnClickListener(new StopButtonClickListener(this));

			started = true;

			// If some dialog is already up, the intro dialog is not created and introDialog stays
			// null.
			if ( ! isDialogShowing() ) {
				introDialog = createAlertDialog(introListener);
				introDialog.show();
				currentDialog = introDialog;
			}
		}
	}


	@Override
    protected void onPause()
	{
        super.onPause();
		// Pausing is unconditional whenever the board exists.
		if(puzzleBoard != null) {
            puzzleBoard.pause();
        }
    }

	@Override
	protected void onRestart()
	{
		super.onRestart();

		// Only a game that has started and not finished is resumed, so an unstarted or finished
		// board stays as it is.
		if ( puzzleBoard != null
				&& puzzleBoard.started
				&& !puzzleBoard.finished )
		{
			puzzleBoard.resume();
		}
	}

	@Override
	protected void onDestroy() {
		// The board holds the activity, a handler, views, an executor and a running task. The task
		// is cancelled with interruption, the executor shut down, and every reference cleared so
		// the board no longer refers to the destroyed activity or its views.
		super.onDestroy();
		// release the board's resources
		PuzzleBoard board = this.puzzleBoard;
		if (board.runningTask != null && !board.runningTask.isCancelled()) {
			board.runningTask.cancel(true);
		}
		if (board.executor != null) {
			board.executor.shutdown();
		}
		board.ownerActivity = null;
		board.executor = null;
		board.pieces = null;
		board.cells = null;
		board.pieceViews = null;
		board.holdingViews = null;
		board.motif = null;
		board.runningTask = null;
		board.eventHandler = null;
		board.handler = null;
    }
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The back key goes to the quit dialog and not to the superclass handler, so the default
		// back action does not run here. If a dialog is already up, showQuitDialog does nothing
		// and back is ignored.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showQuitDialog();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	private boolean showQuitDialog()
	{
		// The board is suspended only when the dialog will actually open, so a refused call leaves
		// the game running.
		if ( ! isDialogShowing() ) {
			puzzleBoard.suspend();
			quitDialog = createOptionDialog(quitListener);
			quitDialog.show();
			currentDialog = quitDialog;
			return true;
		}
		return false;
	}

	private PuzzleAlertDialog createAlertDialog(PuzzleAlertDialogListener listener)
	{
		PuzzleAlertDialog alert = new PuzzleAlertDialog(this, listener);
		// Not cancelable, so back presses and outside taps do not close these dialogs; they close
		// only through code.
		alert.setCancelable(false);
		return alert;
	}

	private PuzzleOptionDialog createOptionDialog(PuzzleOptionDialogListener listener)
	{
		PuzzleOptionDialog select = new PuzzleOptionDialog(this, listener);
		select.setCancelable(false);
		return select;
	}


	// post new record
	private boolean postRecord(HashMap<String, String> param)
	{
		// The task is built before the network check. When offline it is never executed and false
		// is returned, which handleRecordResult turns into the save-error dialog.
		boolean result = true;
		recordTask = new HttpTask(
			updateRecordListener,
			String.format(updateRecordUrl, domain),
			1
		);
		recordTask.setParams(param);

		if (HttpTask.isNetworkAvailable(PuzzleActivity.this)) {
			Log.d("callPostRecord", "レコード保存呼び出し");
			recordTask.execute();
		} else {
			result = false;
		}
		return result;
	}



	private ViewGroup createRankView(JSONArray array)
	{
		LinearLayout root = new LinearLayout(this);
		ScrollView scroll = new ScrollView(this);
		LinearLayout list = new LinearLayout(this);

		root.setLayoutParams(new ViewGroup.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.WRAP_CONTENT
		));
		// The list scrolls inside a fixed area 250 dp tall, converted with dpToPx. The fading edge
		// length is 20 pixels.
		scroll.setLayoutParams(new ViewGroup.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT,
			(int)dpToPx(250, this)
		));
		list.setLayoutParams(new ViewGroup.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.WRAP_CONTENT
		));

		scroll.setBackgroundColor(
			ContextCompat.getColor(PuzzleActivity.this, R.color.sub_color_alpha)
		);
		scroll.setVerticalFadingEdgeEnabled(true);
        scroll.setFadingEdgeLength(20);

		root.setOrientation(LinearLayout.VERTICAL);
		list.setOrientation(LinearLayout.VERTICAL);

		// r advances to i+1 only when a record differs from the previous entry, so records 5000,
		// 5000, 6000 get ranks 1, 1 and 3. Ties are checked only against the neighbour, so equal
		// records share a rank only when they are adjacent.
		int length = array.length();
		int r = 1;

		for (int i = 0; i < length; i++) {
			JSONObject o;
			String name;
			long time;
			try {
				o = array.getJSONObject(i);
				name = o.getString("name");
				time = o.getLong("record");

				// 同じ記録は同じ順位
				if(i > 0) {
					long record = array.getJSONObject(i - 1).getLong("record");
					if (time != record) {
						r = i + 1;
					}
				}
			} catch (JSONException e) {
				// Any malformed entry aborts the whole view and returns null, discarding rows
				// already built, so callers receive null rather than a partial list.
				return null;
			}


			LinearLayout row = (LinearLayout)getLayoutInflater().inflate(
				R.layout._dialog_puzzle_rank_row_l,
				null
			);

			TextView rankNo = (TextView)row.findViewById(R.id.tvRankNo);
			TextView rankName = (TextView)row.findViewById(R.id.tvRankedUser);
			TextView rankTime = (TextView)row.findViewById(R.id.tvRankedTime);

			rankNo.setText(r + "位");
			rankName.setText(name);
			// Server records are treated as milliseconds and shown in the same mm:ss.cc form as
			// the timer.
			rankTime.setText(formatMillis(time));

			list.addView(row);
		}
		scroll.addView(list);
		root.addView(scroll);
		return root;
	}

	public final ViewGroup createHeader(String title, final PuzzleDialog dialog)
	{
		// Header
		LinearLayout header = (LinearLayout)getLayoutInflater().inflate(
			R.layout._dialog_puzzle_header,
			null
		);
		TextView titleText = (TextView)header.findViewById(R.id.tvHeaderTitle);
		titleText.setText(title);

		TextView headerLeft = (TextView)header.findViewById(R.id.headerLeftIc);
		headerLeft.setText(R.string.fa_home);
		TextView headerRight = (TextView)header.findViewById(R.id.headerRightIc);
		headerRight.setText(R.string.fa_gear);

		// With no dialog, both icon containers are emptied and only the title remains. With a
		// dialog, home is always wired, and the settings icon is removed while the stored user
		// name equals the empty string.
		if (dialog == null) {
			((ViewGroup)headerLeft.getParent()).removeAllViews();
			((ViewGroup)headerRight.getParent()).removeAllViews();
		} else {
			headerLeft.setOnClickListener(new DialogHomeClickListener(this, dialog));

			if ("".equals( bestTimeStore.getString(userNameKey) )) {
				((ViewGroup)headerRight.getParent()).removeAllViews();
			} else {
				headerRight.setOnClickListener(new DialogSettingsClickListener(this, dialog));
			}
		}
		return header;
	}

	private ViewGroup createMyRankView(JSONArray array)
	{
		String label = getString(R.string._puzzle_text_rank_label);
		String rankText = getString(R.string._puzzle_text_no_rank_data);

		// A null or empty array keeps the default label and the no-data text. The label is set
		// before the rank text, so if only the rank field is missing the label shows the record
		// while the text stays at no-data.
		if (null != array && 0 != array.length()) {
			JSONObject o = null;
			try {
				o = array.getJSONObject(0);
				label = userName + "さん BEST " + formatMillis(o.getLong("record"));
				rankText = getString(R.string._puzzle_text_rank_prefix) + o.getInt("rank") + getString(R.string._puzzle_text_rank_unit);
			} catch (JSONException ignored) {}
		}

		// A fresh copy of the share layout is inflated on every call, separate from the
		// shareLayout field. A banner is loaded into this copy's own banner area through
		// bannerCallback.
		LinearLayout contents = (LinearLayout)getLayoutInflater().inflate(
			R.layout._dialog_puzzle_share,
			null
		);

		TextView labelText = (TextView)contents.findViewById(R.id.tvLabel);
		TextView recordText = (TextView)contents.findViewById(R.id._time);
		ViewGroup bannerArea = (ViewGroup)contents.findViewById(R.id._bannerArea);

		labelText.setText(label);
		recordText.setText(rankText);
		BannerLoader.loadBanner(this, bannerCallback, bannerArea);
		return contents;
	}


	private void showBestTime(long time)
	{
		String label = "";

		// A mode other than 0 or 1 leaves the label empty, so only a leading space and the time
		// are shown.
		switch (mode) {
			case localMode :
				label = "記録";
				break;
			case globalMode:
				label = "公式記録";
				break;
		}

		if (time == 0) {
			bestTimeText.setText(label + " " + defaultTime);
		} else {
			bestTimeText.setText(label + " " + formatMillis(time));
		}
	}

	private static String formatTime(long m, long s, long cs)
	{
		return String.format("%1$02d:%2$02d.%3$02d", m, s, cs);
	}

	private static String formatMillis(long millis)
	{
		// Milliseconds to mm:ss.cc, with the last millisecond digit truncated. For example, 83456
		// gives cs 45, s 23 and m 1, so 01:23.45. Minutes never wrap into hours, so 3600000 shows
		// as 60:00.00.
		long cs = (millis % 1000) / 10;
		long m  = (millis / 1000) / 60;
		long s  = (millis / 1000) % 60;
		return formatTime(m, s, cs);
	}

	private Boolean isDialogShowing()
	{
		// True only while the last recorded dialog is on screen. A dialog that was dismissed but
		// is still referenced counts as not showing.
		return (currentDialog != null
				&& currentDialog.isShowing());
	}

	



	//###############################
	//# Dialog Handling Listeners
	//###############################

	// Intro Dialog
	private PuzzleAlertDialogListener introListener = new IntroDialogListener(this);
	/**
	 * Field initializers run during construction, before onCreate, so every listener receives the
	 * activity before any view exists.
	 */
	private PuzzleOptionDialogListener menuListener = new MenuDialogListener(this);

	// success Dialog
	private PuzzleAlertDialogListener successListener = new SuccessDialogListener(this);

	// rank dialog
	private PuzzleAlertDialogListener rankListener = new RankDialogListener(this);

	// AdListener
	private AdEventListener adListener = new PuzzleAdListener(this);

	// AdCallBack
	private VideoAdCallback adCallback = new PuzzleAdCallback(this);

	// Question Count Next Dialog
	private PuzzleOptionDialogListener nextListener = new NextDialogListener(this);

	// Retry Confirm Dialog
	private PuzzleOptionDialogListener retryListener = new RetryDialogListener(this);
	private PuzzleOptionDialogListener quitListener = new QuitDialogListener(this);
	private PuzzleOptionDialogListener restartListener = new RestartDialogListener(this);

	// record Dialog
	private PuzzleAlertDialogListener recordListener = new RecordDialogListener(this);
	// Error Dialog
	private PuzzleOptionDialogListener errorListener = new ErrorDialogListener(this);
	// GlobalRank Dialog
	private PuzzleOptionDialogListener saveListener = new SaveDialogListener(this);
	// GlobalRank Error Dialog
	private PuzzleOptionDialogListener saveErrorListener = new SaveErrorDialogListener(this);
	private PuzzleOptionDialogListener shareListener = new ShareDialogListener(this);

	// AdListener
	private BannerLoadListener bannerCallback = new PuzzleBannerListener(this);

	//#######################################
	//# other method
	//#######################################

	// show success Dialog
	public static boolean showSuccessDialog(PuzzleActivity activity)
	{
		// Every show method follows this pattern. It refuses when the tracked dialog is visible;
		// otherwise it builds a fresh non-cancelable dialog, shows it and records it in
		// currentDialog. Retry, restart, record and quit also suspend the board first; the others
		// do not.
		if ( ! activity.isDialogShowing() ) {
			activity.successDialog = activity.createAlertDialog(activity.successListener);
			activity.successDialog.show();
			activity.currentDialog = activity.successDialog;
			return true;
		}
		return false;
	}

	public static boolean showRankDialog(PuzzleActivity activity)
	{
		if ( ! activity.isDialogShowing() ) {
			activity.rankDialog = activity.createAlertDialog(activity.rankListener);
			activity.rankDialog.show();
			activity.currentDialog = activity.rankDialog;
			return true;
		}
		return false;
	}

	public static boolean showNextDialog(PuzzleActivity activity)
	{
		if ( ! activity.isDialogShowing() ) {
			activity.nextDialog = activity.createOptionDialog(activity.nextListener);
			activity.nextDialog.show();
			activity.currentDialog = activity.nextDialog;
			return true;
		}
		return false;
	}

	public static boolean showMenuDialog(PuzzleActivity activity)
	{
		if ( ! activity.isDialogShowing() ) {
			activity.menuDialog = activity.createOptionDialog(activity.menuListener);
			activity.menuDialog.show();
			activity.currentDialog = activity.menuDialog;
			return true;
		}
		return false;
	}

	public static boolean showRetryDialog(PuzzleActivity activity)
	{
		if ( ! activity.isDialogShowing() ) {
			activity.puzzleBoard.suspend();
			activity.retryDialog = activity.createOptionDialog(activity.retryListener);
			activity.retryDialog.show();
			activity.currentDialog = activity.retryDialog;
			return true;
		}
		return false;
	}
	public static boolean showRestartDialog(PuzzleActivity activity)
	{
		if ( ! activity.isDialogShowing() ) {
			activity.puzzleBoard.suspend();
			activity.restartDialog = activity.createOptionDialog(activity.restartListener);
			activity.restartDialog.show();
			activity.currentDialog = activity.restartDialog;
			return true;
		}
		return false;
	}


	public static boolean showRecordDialog(PuzzleActivity activity)
	{
		if ( ! activity.isDialogShowing() ) {
			activity.puzzleBoard.suspend();
			activity.recordDialog = activity.createAlertDialog(activity.recordListener);
			activity.recordDialog.show();
			activity.currentDialog = activity.recordDialog;
			return true;
		}
		return false;
	}
	public static boolean showErrorDialog(PuzzleActivity activity)
	{
		if ( ! activity.isDialogShowing() ) {
			activity.errorDialog = activity.createOptionDialog(activity.errorListener);
			activity.errorDialog.show();
			activity.currentDialog = activity.errorDialog;
			return true;
		}
		return false;
	}
	public static boolean showSaveDialog(PuzzleActivity activity)
	{
		if ( ! activity.isDialogShowing() ) {
			activity.saveDialog = activity.createOptionDialog(activity.saveListener);
			activity.saveDialog.show();
			activity.currentDialog = activity.saveDialog;
			return true;
		}
		return false;
	}
	public static boolean showShareDialog(PuzzleActivity activity)
	{
		if ( ! activity.isDialogShowing() ) {
			activity.shareDialog = activity.createOptionDialog(activity.shareListener);
			activity.shareDialog.show();
			activity.currentDialog = activity.shareDialog;
			return true;
		}
		return false;
	}

	public static boolean openQuitDialog(PuzzleActivity activity)
	{
		// Exposes showQuitDialog, including its refusal when a dialog is already up.
		return activity.showQuitDialog();
	}

	// plays a video ad with the provider set in the resources
	public static boolean showVideoAd(PuzzleActivity activity)
	{
		boolean result = false;
		if (HttpTask.isNetworkAvailable(activity)) {
			String provider = activity.getString(R.string.video_at_puzzle);
			// The ternary binds loosest, so its condition is "first provider and the zone ad
			// failed". For the first provider a zone ad is tried, then the controller ad. For the
			// second provider the controller ad is tried, then a zone ad. Each stops at the first
			// success. Without a network nothing is shown and false is returned.
			if (provider.equals("maio")
					&& !VideoAdManager.showZoneAd(activity.getString(R.string.maio_puzzle_zone), 200)
					? VideoAdManager.showAd(activity, activity.adController)
					: !provider.equals("applovin")
					|| VideoAdManager.showAd(activity, activity.adController)
					|| VideoAdManager.showZoneAd(activity.getString(R.string.maio_puzzle_zone), 200)) {
				result = true;
			}
		}
		return result;
	}

	public static void handleRecordResult(PuzzleActivity activity)
	{
		// send stays true in local mode, so only the global branch can reach the error path.
		boolean send = true;

		switch (activity.mode) {
			case 0: {
				// Local mode stores the elapsed time as the new best without comparing it here.
				activity.bestTimeStore.putLong(activity.localBestKey, activity.elapsedTime);
				break;
			}
			case 1: {
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("appname", activity.getString(R.string.package_app_name));
				params.put("name", activity.userName);
				params.put("pass", activity.password);
				params.put("record", ""+activity.elapsedTime);
				send = activity.postRecord(params);
				break;
			}
		}

		// Requires successDialog to have been created already, since it is used directly in global
		// mode. A started upload shows the success dialog again if it is hidden, then updates the
		// label. send only means the request was executed, not that the server accepted it.
		if (activity.globalMode == activity.mode && send && ! activity.successDialog.isShowing()) {
			// success send to server
			activity.successDialog.show();
		} else if (activity.globalMode == activity.mode && ! send) {
			// error on send to server
			activity.successDialog.dismiss();
			if ( ! activity.isDialogShowing() ) {
				activity.saveErrorDialog = activity.createOptionDialog(activity.saveErrorListener);
				activity.saveErrorDialog.show();
				activity.currentDialog = activity.saveErrorDialog;
			}
			return;
		}
		activity.showBestTime(activity.elapsedTime);
	}

	public static boolean postNewUser( PuzzleActivity activity, HashMap<String, String> params )
	{
		// Same shape as postRecord: the task is created first and executed only when the network
		// is available, and that path always returns true.
		boolean result = true;
		activity.newUserTask = new HttpTask(
			activity.newUserListener,
			String.format(activity.newUserUrl, activity.domain),
			1
		);
		activity.newUserTask.setParams(params);

		if (HttpTask.isNetworkAvailable(activity)) {
			activity.newUserTask.execute();
		} else {
			return false;
		}
		return result;
	}
	public static boolean postUpdateUser( PuzzleActivity activity, HashMap<String, String> params )
	{
		boolean result = true;
		activity.updateUserTask = new HttpTask(
			activity.updateUserListener,
			String.format(activity.updateUserUrl, activity.domain),
			1
		);
		activity.updateUserTask.setParams(params);

		if (HttpTask.isNetworkAvailable(activity)) {
			activity.updateUserTask.execute();
		} else {
			return false;
		}
		return result;
	}

	// fetch Rank data
	public static boolean postRankRequest(PuzzleActivity activity)
	{
		boolean result = true;
		// Uses flag 0, like postMyRank, where the posting calls use 1; the list is delivered to
		// rankRequestListener.
		activity.rankTask = new HttpTask(
			activity.rankRequestListener,
			String.format(
				activity.rankAllUrl,
				activity.domain,
				activity.getString(R.string.package_app_name)
			),
			0
		);
		if (HttpTask.isNetworkAvailable(activity)) {
			activity.rankTask.execute();
		} else {
			return false;
		}
		return result;
	}
	// fetch MyRank data
	public static boolean postMyRank(PuzzleActivity activity)
	{
		boolean result = true;
		// Here the network is checked before the task is built, so when offline myRankTask keeps
		// its previous value.
		if (HttpTask.isNetworkAvailable(activity)) {
			String uri = String.format(
				activity.rankMyUrl,
				activity.domain,
				activity.getString(R.string.package_app_name),
				activity.userName
			);
			activity.myRankTask = new HttpTask(
				activity.myRankRequestListener,
				uri,
				0
			);
			activity.myRankTask.execute();
		} else {
			return false;
		}
		return result;
	}

	// validate formed UserName
	public static String validateUserName(String userName)
	{
		// Returns an empty string for a valid name, otherwise a message. Valid names have 2 to 12
		// UTF-16 characters, so names of 1 and 13 characters are both refused. A null name throws
		// NullPointerException.
		String err = "";
		int l = userName.length();
		if (0 == l) {
			err = "フォームが空です";
		} else if (1 == l) {
			err = "お名前が短過ぎます";
		} else if (12 < l) {
			err = "文字数超過です";
		}
		return err;
	}

	// create userName Form
	public static ViewGroup createUserNameForm(PuzzleActivity puzzleActivity) {
		LinearLayout root = new LinearLayout(puzzleActivity);
		root.setLayoutParams(new ViewGroup.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.WRAP_CONTENT
		));
		root.setOrientation(LinearLayout.VERTICAL);
		LinearLayout form = (LinearLayout)puzzleActivity.getLayoutInflater().inflate(
			R.layout._dialog_puzzle_username_form,
			null
		);
		// These fields are what getErrorText and getUserNameInput return. Calling this method
		// again replaces them with the new form's views.
		puzzleActivity.errorText = (TextView) form.findViewById(R.id.tvError);
		puzzleActivity.userNameInput = (EditText) form.findViewById(R.id.etUserName);
		root.addView(form);

		return root;
	}

	public static boolean isNewBestTime(PuzzleActivity activity)
	{
		long record = 0;
		switch (activity.mode) {
			case 0: {
				record = activity.bestTimeStore.getLong(activity.localBestKey);
				break;
			}
			case 1: {
				record = activity.bestTimeStore.getLong(activity.globalBestKey);
				break;
			}
		}
		// A stored 0 counts as no record, so the first finish is always a new best; otherwise only
		// a strictly smaller time counts, so a tie does not. A mode other than 0 or 1 leaves
		// record at 0 and also returns true.
		if (0 == record || activity.elapsedTime < record) {
			return true;
		}
		return false;
	}

	public static String formatElapsed(long m, long s, long cs)
	{
		// Same mm:ss.cc format as formatMillis, built from parts that are already split.
		return formatTime(m, s, cs);
	}
	public static String buildShareText(PuzzleActivity activity, String time)
	{
		// Joins the app name, a store listing URL built from the package domain and app name
		// resources, and the time string exactly as passed in.
		String url = "https://play.google.com/store/apps/details?id="
				+ activity.getString(R.string.package_domain) + "."
				+ activity.getString(R.string.package_app_name);

		return "「"
				+ activity.getString(R.string.app_name)
				+ "」" + url
				+ " ロゴパズルのタイムは"
				+ time
				+ "です #SampleAppsの診断 #ロゴパズル";
	}

	// Misc
	public static String getVersionName()
	{
		// random six-digit number
		int min = 100000;
		int max = 999999;
		Random rand = new Random();
		// nextInt(900000) gives 0 to 899999; adding 100000 gives 100000 to 999999. Each call
		// returns a new random six-digit string, not a stored version.
		return "" + (rand.nextInt((max - min) + 1) + min);
	}
	public static long toMillis(long m, long s, long cs)
	{
		// Reverses the split used by formatMillis: 1 minute, 23 seconds and 45 hundredths give
		// (60+23)*1000+450 = 83450. The single milliseconds that formatMillis dropped are not
		// recovered.
		return (((m * 60) + s) * 1000) + (cs * 10);
	}
	public static void shareText(PuzzleActivity activity, String text)
	{
		// インテントのインスタンス生成（アクションにACTION_SENDを指定）
		Intent intent = new Intent(Intent.ACTION_SEND);
		// インテントにデータを設定
		intent.setType("text/plain");
		// Sent with ACTION_SEND as plain text in EXTRA_TEXT, so any app that accepts shared text
		// can receive it.
		intent.putExtra(Intent.EXTRA_TEXT, text);
		// アクティビティを起動
		activity.startActivity(intent);
	}

	public static ViewGroup buildRankView(PuzzleActivity activity, JSONArray array)
	{
		// Can return null when an entry in the array is malformed; see createRankView.
		return activity.createRankView(array);
	}

	public static ViewGroup buildMyRankView(PuzzleActivity activity, JSONArray array)
	{
		return activity.createMyRankView(array);
	}

	public static void updateBestTime(PuzzleActivity activity, long time)
	{
		// Updates only the label; the time is not stored.
		activity.showBestTime(time);
	}



	//###############################################
	//# Callback listener for fetch Rank Data
	//###############################################

	private HttpResultListener rankRequestListener = new RankRequestListener(this);

	/**
	 * HTTP results are delivered to these listeners. Like the dialog listeners, each is given the
	 * activity during construction.
	 */
	private HttpResultListener myRankRequestListener = new MyRankRequestListener(this);

	private HttpResultListener newUserListener = new NewUserRequestListener(this);

	private HttpResultListener updateUserListener = new UpdateUserRequestListener(this);

	private HttpResultListener updateRecordListener = new UpdateRecordRequestListener(this);



	//###############################################
	//# Accessors used by the listener classes
	//###############################################

	public static PuzzleAlertDialog getIntroDialog(PuzzleActivity activity)
	{
		// The accessors below expose private fields. Each setter assigns and then returns the same
		// value, so a call can be used inside an expression.
		return activity.introDialog;
	}

	public static PuzzleOptionDialog getMenuDialog(PuzzleActivity activity)
	{
		return activity.menuDialog;
	}

	public static PuzzleAlertDialog getSuccessDialog(PuzzleActivity activity)
	{
		return activity.successDialog;
	}

	public static PuzzleAlertDialog getRankDialog(PuzzleActivity activity)
	{
		return activity.rankDialog;
	}

	public static PuzzleOptionDialog getNextDialog(PuzzleActivity activity)
	{
		return activity.nextDialog;
	}

	public static PuzzleOptionDialog getRetryDialog(PuzzleActivity activity)
	{
		return activity.retryDialog;
	}

	public static PuzzleOptionDialog getQuitDialog(PuzzleActivity activity)
	{
		return activity.quitDialog;
	}

	public static PuzzleOptionDialog getRestartDialog(PuzzleActivity activity)
	{
		return activity.restartDialog;
	}

	public static PuzzleAlertDialog getRecordDialog(PuzzleActivity activity)
	{
		return activity.recordDialog;
	}

	public static PuzzleOptionDialog getErrorDialog(PuzzleActivity activity)
	{
		return activity.errorDialog;
	}

	public static PuzzleOptionDialog getSaveDialog(PuzzleActivity activity)
	{
		return activity.saveDialog;
	}

	public static PuzzleOptionDialog getSaveErrorDialog(PuzzleActivity activity)
	{
		return activity.saveErrorDialog;
	}

	public static PuzzleOptionDialog getShareDialog(PuzzleActivity activity)
	{
		return activity.shareDialog;
	}

	public static PuzzleDialog getCurrentDialog(PuzzleActivity activity)
	{
		return activity.currentDialog;
	}

	public static ProgressDialog getProgressDialog(PuzzleActivity activity)
	{
		return activity.progressDialog;
	}

	public static ProgressDialog setProgressDialog(PuzzleActivity activity, ProgressDialog dialog)
	{
		// Only stored here; showing and dismissing the dialog are up to the caller.
		activity.progressDialog = dialog;
		return dialog;
	}

	public static JSONArray getRankArray(PuzzleActivity activity)
	{
		return activity.rankArray;
	}

	public static JSONArray setRankArray(PuzzleActivity activity, JSONArray array)
	{
		activity.rankArray = array;
		return array;
	}

	public static JSONArray getMyRankArray(PuzzleActivity activity)
	{
		return activity.myRankArray;
	}

	public static JSONArray setMyRankArray(PuzzleActivity activity, JSONArray array)
	{
		activity.myRankArray = array;
		return array;
	}

	public static PreferenceStore getBestTimeStore(PuzzleActivity activity)
	{
		return activity.bestTimeStore;
	}

	public static EditText getUserNameInput(PuzzleActivity activity)
	{
		return activity.userNameInput;
	}

	public static TextView getErrorText(PuzzleActivity activity)
	{
		return activity.errorText;
	}

	public static String getUserName(PuzzleActivity activity)
	{
		return activity.userName;
	}

	public static String setUserName(PuzzleActivity activity, String userName)
	{
		activity.userName = userName;
		return userName;
	}

	public static String getPassword(PuzzleActivity activity)
	{
		return activity.password;
	}

	public static String setPassword(PuzzleActivity activity, String password)
	{
		activity.password = password;
		return password;
	}

	public static long getElapsedTime(PuzzleActivity activity)
	{
		return activity.elapsedTime;
	}

	public static long setElapsedTime(PuzzleActivity activity, long time)
	{
		activity.elapsedTime = time;
		return time;
	}

	public static TextView getTimerText(PuzzleActivity activity)
	{
		return activity.timerText;
	}

	public static int getMode(PuzzleActivity activity)
	{
		return activity.mode;
	}

	public static int setMode(PuzzleActivity activity, int mode)
	{
		activity.mode = mode;
		return mode;
	}

	public static PuzzleBoard getPuzzleBoard(PuzzleActivity activity)
	{
		return activity.puzzleBoard;
	}

	public static long[] getBestTimes(PuzzleActivity activity)
	{
		// Returns the array itself, so a caller's changes to its elements are seen by the
		// activity.
		return activity.bestTimes;
	}

	public static Boolean getRankFetched(PuzzleActivity activity)
	{
		return activity.rankFetched;
	}

	public static Boolean setRankFetched(PuzzleActivity activity, Boolean fetched)
	{
		activity.rankFetched = fetched;
		return fetched;
	}

	public static BannerLoadListener getBannerCallback(PuzzleActivity activity)
	{
		return activity.bannerCallback;
	}

	public static TextView getResultTimeText(PuzzleActivity activity)
	{
		return activity.resultTimeText;
	}

	public static LinearLayout getShareLayout(PuzzleActivity activity)
	{
		// Always the same instance, inflated once in onCreate without a parent.
		return activity.shareLayout;
	}

	public static LinearLayout getBannerArea(PuzzleActivity activity)
	{
		return activity.bannerArea;
	}


}
