/*
 * Home screen for the mini test list. onCreate takes an AdSettings config from the launching
 * Intent and creates empty lists for card items and the image, chara and list tasks. It also
 * builds a CardAdapter and two callbacks (a CardCallback and a SortCallback), and reads three data
 * URLs from resources. If online it starts a ListTask on the list URL with a ListTaskCallback;
 * otherwise it shows a no-connection message. Beyond that, the static getters and setters, which
 * take the activity as an argument, are the only access from outside the class to its private
 * state, and onDestroy cancels the first list task and every task held in the three task lists.
 */
package net.dalterel.pstemp.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

import dalterel.dalterel.sampleapp.R;

import org.json.JSONObject;

import unnamed.AdSettings;
import unnamed.AdLayoutManager;
import unnamed.CardAdapter;
import unnamed.CardCallback;
import unnamed.ImageTask;
import unnamed.ListItem;
import unnamed.ListLoadCallback;
import unnamed.ListTask;
import unnamed.ListTaskCallback;
import unnamed.ResultInfo;
import unnamed.SortCallback;
import unnamed.TaskCallback;
import unnamed.ViewUtils;

/**
 * ミニテスティーのHome画面Activity
 *
 */
public class MiniDalterelActivity extends Activity {

    // コンフィグ値
	private AdSettings config;

    // イメージ・リスト・カード
    private ArrayList<ListItem> cardItems;
	/**
	 * onDestroy cancels every task in these three lists, so a task is stopped with the activity
	 * only if it has been added here.
	 */
	private ArrayList<ImageTask> imageTasks;
    private ArrayList<ImageTask> charaTasks;
    private ArrayList<ListTask> listTasks;

	// 各サーバーのdataURL
	private String listDataUrl;
	/**
	 * The contents and image URLs are only read in onCreate and handed out through getters;
	 * listDataUrl is used directly for the first list request.
	 */
	private String contentsDataUrl;
	private String imageDataUrl;

	/**
	 * ListViewの項目
	 */
	private ListView cardListView;
	private CardAdapter adapter;

    /**
     * 共通項目
     */
    private TextView titleText;
    /**
     * titleText, actionButton and selectedItem start null, and only the static setters below
     * assign them.
     */
    private Button actionButton;
    private ListItem selectedItem;

	/**
	 * 最初のJSON読み込み時のタスクのコールバック
	 */
	private ListTask listTask;
	/**
	 * firstTask is a CardCallback and secondTask a SortCallback; both are built in onCreate and
	 * handed out by getFirstTask and getSecondTask.
	 */
	private TaskCallback firstTask;
	private TaskCallback secondTask;

	/**
	 * ソートテキストView
	 */
	private TextView sortView;

	/**
	 * configJson and resultInfo stay null until setConfigJson or setResultInfo is called.
	 */
	private JSONObject configJson;
	private ResultInfo resultInfo;
	private Button backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.mt_activity_home);

		// コンフィグを取得
		Intent intent = this.getIntent();
		// The extra must be an AdSettings or absent, or the cast throws; if the extra is absent,
		// config is null.
		config = (AdSettings) intent.getSerializableExtra("config");

		cardItems = new ArrayList<ListItem>();
		cardListView = (ListView) findViewById(R.id.card_list_view);
		adapter = new CardAdapter(this);

		imageTasks = new ArrayList<ImageTask>();
        charaTasks = new ArrayList<ImageTask>();
        listTasks = new ArrayList<ListTask>();

		sortView = (TextView) findViewById(R.id.list_sort);

		// 各サーバーのDataURLを取得
		listDataUrl = getString(R.string.mt_list_data_url);
		imageDataUrl = getString(R.string.mt_img_data_url);
		contentsDataUrl = getString(R.string.mt_contents_data_url);

		backButton = (Button) findViewById(R.id.mt_home_back_btn);
		AdLayoutManager.setupBackButton(this, backButton);

		// Both callbacks are given this activity and exist before the first list task is started.
		secondTask = new SortCallback(this);
        firstTask = new CardCallback(this);

		// 一番最初のリスト読み込み時はここに飛ぶ
		listTask = new ListTask(new ListTaskCallback(this));
		// When offline no request is made and the card list stays empty; the message appears both
		// as a toast and in the sort view.
		if(ViewUtils.isOnline(this)) {
			listTask.execute(this.listDataUrl);
		} else {
			ViewUtils.showToast(this, "インターネット接続がありません。");
			sortView.setText("インターネット接続がありません。");
		}
	}

    @Override
	protected void onDestroy() {
		super.onDestroy();

		// 読み込みタスクキャンセル
		if (listTask != null) {
			listTask.cancel(true);
		}

		for (int i = 0; i < imageTasks.size(); i++) {
			imageTasks.get(i).cancel(true);
		}

        for (int i = 0; i < charaTasks.size(); i++) {
            charaTasks.get(i).cancel(true);
        }

        for (int i = 0; i < listTasks.size(); i++) {
            listTasks.get(i).cancel(true);
        }
	}

	@Override
	public void onStart() {
		super.onStart();

		Tracker tracker = GoogleAnalytics.getInstance(getApplicationContext())
                .newTracker("UA-00000000-0");

		String className = this.getClass().getSimpleName();
		String appName = getString(R.string.package_app_name);

		tracker.setScreenName(className + "-" + appName);
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
	}

	/**
	 * JSONデータの受け渡し
	 */
	public static JSONObject getConfigJson(MiniDalterelActivity activity) {
		return activity.configJson;
	}
	/**
	 * Like the other setters, returns the value it stores, so a caller can assign and use it in
	 * one expression.
	 */
	public static JSONObject setConfigJson(MiniDalterelActivity activity, JSONObject configJson) {
		activity.configJson = configJson;
		return configJson;
	}

	/**
	 * CardItemsの受け渡し
	 */
    public static ArrayList getCardItems(MiniDalterelActivity _activity) {
        return _activity.cardItems;
    }

    /**
     * ListTasksの受け渡し
     */
    public static ArrayList getListTasks(MiniDalterelActivity _activity) {
        // Tasks a caller adds to this returned list are the ones onDestroy later cancels.
        return _activity.listTasks;
    }

	/**
	 * ImageTasksの受け渡し
	 */
	public static ArrayList getImageTasks(MiniDalterelActivity _activity) {
		return _activity.imageTasks;
	}

    /**
     * CharaTasksの受け渡し
     */
    public static ArrayList getCharaTasks(MiniDalterelActivity _activity) {
        return _activity.charaTasks;
    }

	/**
	 * dataURLの受け渡し
	 */
	public static String getContentsDataUrl(MiniDalterelActivity activity) {
		return activity.contentsDataUrl;
	}
	public static String getImageDataUrl(MiniDalterelActivity activity) {
		return activity.imageDataUrl;
	}

	/**
	 * Tasksの受け渡し
	 */
	public static TaskCallback getFirstTask(MiniDalterelActivity activity) {
		return activity.firstTask;
	}
	public static TaskCallback getSecondTask(MiniDalterelActivity activity) {
		return activity.secondTask;
	}


	/**
	 * CardListViewの受け渡し
	 */
	public static ListView getCardListView(MiniDalterelActivity activity) {
		return activity.cardListView;
	}

	/**
	 * CardAdapterの受け渡し
	 */
	public static CardAdapter getAdapter(MiniDalterelActivity activity) {
		return activity.adapter;
	}


	/**
	 * ListTaskの生成
	 */
	public static ListTask createListTask(MiniDalterelActivity activity) {
		return new ListTask(new ListLoadCallback(activity));
	}

	/**
	 * ソートTextViewの受け渡し
	 */
	public static TextView getSortView(MiniDalterelActivity activity) {
		return activity.sortView;
	}

	/**
	 * configの受け渡し
	 */
	public static AdSettings getConfig(MiniDalterelActivity activity) {
		return activity.config;
	}


    /**
     * TitleTextViewの受け渡し
     */
    public static TextView getTitleText(MiniDalterelActivity _activity) {
        return _activity.titleText;
    }
    public static TextView setTitleText(MiniDalterelActivity _activity, TextView _textView) {
        _activity.titleText = _textView;
        return _textView;
    }


    /**
     * ActionButtonの受け渡し
     */
    public static Button getActionButton(MiniDalterelActivity _activity) {
        return _activity.actionButton;
    }
    public static Button setActionButton(MiniDalterelActivity _activity, Button _button) {
        _activity.actionButton = _button;
        return _button;
    }


    /**
     * SelectedItemの受け渡し
     */
    public static ListItem getSelectedItem(MiniDalterelActivity _activity) {
        return _activity.selectedItem;
    }
    public static ListItem setSelectedItem(MiniDalterelActivity _activity, ListItem _item) {
        _activity.selectedItem = _item;
        return _item;
    }

    public static ResultInfo getResultInfo(MiniDalterelActivity _activity) {
        return _activity.resultInfo;
    }

    public static ResultInfo setResultInfo(MiniDalterelActivity _activity, ResultInfo _info) {
        _activity.resultInfo = _info;
        return _info;
    }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_mini_dalterel, menu);
		// Returning true makes the inflated menu_mini_dalterel menu show.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// action_settings is consumed with no action; any other item goes to the superclass
		// handler.
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
