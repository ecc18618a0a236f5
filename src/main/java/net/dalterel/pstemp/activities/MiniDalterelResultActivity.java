/*
 * Mini-test variant of the result screen, built on ResultActivity's layout hooks. buildResultView
 * first runs the superclass version, then inflates a result pattern frame holding the title motif,
 * value texts and background and character images. It removes the match area unless the result
 * class is exactly ResultActivity, appends the frame to resultContainer and paints tabs and
 * buttons from the result's first colour code. loadResultData reads resultCode, imageDataUrl and
 * the views set there, so it needs buildResultView to have run first. Online it starts two
 * ImageTasks for the background and character images; offline it fills the texts, colours the
 * frame and resizes the character image at once.
 */
package net.dalterel.pstemp.activities;

import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dalterel.dalterel.sampleapp.R;

import unnamed.BgCallback;
import unnamed.CharaCallback;
import unnamed.ImageTask;
import unnamed.ResultActivityHolder;
import unnamed.TaskCallback;
import unnamed.ViewUtils;

/**
 * ミニテスティー用の結果表示画面
 *
 */
public class MiniDalterelResultActivity extends ResultActivity
{
    /**
     * 結果を結び付けるView達
     */
    private FrameLayout resultPattern;
    /**
     * Found inside the inflated pattern in buildResultView and handed out through getBgImage and
     * getCharaImage.
     */
    private ImageView bgImage;
    private ImageView charaImage;
    /**
     * bindResultText sets the colour and text of these four views.
     */
    TextView headText;
    TextView footText;
    TextView valueText;
    TextView valueUnitText;

    /**
     * Copied from resultData.code in buildResultView and used to build both image URLs; for
     * example code "A1" requests the image base URL plus "A1_bg" and "A1_chara2".
     */
    private String resultCode;
    private String imageDataUrl;
    private String backText;

    // 結果の色で塗るレイアウト
    private int[] colorLayoutIds = {R.id.tab_colored_lay1,
            R.id.tab_colored_lay2, R.id.tab_colored_lay3,
            R.id.tab_colored_lay4, R.id.port_3_sns_colord_lay};
    // 押下時の背景を設定するボタン
    private int[] buttonIds = {R.id.share_tab, R.id.review_tab,
            R.id.recom_tab, R.id.others_tab,
            R.id.result_sns_btn, R.id.dalterel_intro_btn,
            R.id.chatii_intro_btn, R.id.result_video_ad_btn,
            R.id.result_back_btn};

    /**
     * タスクのコールバック
     */
    private TaskCallback bgCallback;
    /**
     * Both callbacks receive this activity. The tasks are kept so onDestroy can cancel them; they
     * stay null when loadResultData takes the offline branch.
     */
    private TaskCallback charaCallback;
    private ImageTask bgTask;
    private ImageTask charaTask;

    /**
     * Defers entirely to the superclass; final keeps subclasses from overriding it.
     */
    @Override
    protected final void initLayout() {
        super.initLayout();
    }

    @Override
    protected final void buildResultView() {
        super.buildResultView();

        imageDataUrl = getString(R.string.mt_img_data_url);
        backText = getString(R.string.mt_back_btn_txt);

        // ResultViewパターンを生成して、結果テキストをセットしつつ、ボタンデザインを調整
        resultPattern = (FrameLayout) getLayoutInflater().inflate(R.layout.mt_result_pattern, null);

        // Appends the motif image to the pattern; the findViewById calls below search only within
        // the inflated pattern, not the whole window.
        addTitleMotif(resultPattern);

        // 結果の持つ各テキストを呼び出しておく
        valueText = (TextView) resultPattern.findViewById(R.id.mt_result_value_text);
        valueUnitText = (TextView) resultPattern.findViewById(R.id.mt_result_value_unit_text);
        headText = (TextView) resultPattern.findViewById(R.id.mt_result_head);
        footText = (TextView) resultPattern.findViewById(R.id.mt_result_foot);

        // 画像を呼び出しておく
        bgImage = (ImageView) resultPattern.findViewById(R.id.mt_result_bg_img);
        charaImage = (ImageView) resultPattern.findViewById(R.id.mt_result_chara_img);

        // ミニテスティーでは、結果確認を除外する
        if (!(ResultActivityHolder.resultClass == ResultActivity.class)) {
            LinearLayout matchAreaLayout = (LinearLayout) findViewById(R.id.result_match_area);
            LinearLayout scrollAreaLayout = (LinearLayout) findViewById(R.id.scroll_area);
            scrollAreaLayout.removeView(matchAreaLayout);
        }

        // 上記Viewを追加する
        resultContainer.addView(resultPattern);

        resultCode = this.resultData.code;
        // Colour 0 is the base colour; _colorString is the same colour with the mt_clicked_alpha
        // value applied, and it becomes the pressed state of each button below.
        String baseColorString = resultData.getColorCode(0);
        String _colorString = ViewUtils
                .applyAlpha(baseColorString, getString(R.string.mt_clicked_alpha));

        // タブ、ボタンなどの背景色を設定
        for (int i = 0; i < colorLayoutIds.length; i++) {
            // Color.parseColor throws IllegalArgumentException on a malformed colour string, and
            // each listed id must exist in the content view or findViewById returns null.
            findViewById(colorLayoutIds[i]).setBackgroundColor(Color.parseColor(baseColorString));
        }

        // ボタン周りのセレクタドロイドを生成して設定を繰り返す
        StateListDrawable backDrawable;
        for (int i = 0; i < buttonIds.length; i++) {
            // A new drawable is made for each button, because a drawable holds the pressed state
            // of one view; the normal-state colour 0 is fully transparent.
            backDrawable = ViewUtils.createStateDrawable(0, Color.parseColor(_colorString));
            // setBackground exists only from API 16; older versions use setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= 16) {
                findViewById(buttonIds[i]).setBackground(backDrawable);
            } else {
                findViewById(buttonIds[i]).setBackgroundDrawable(backDrawable);
            }
        }

        // 結果戻るボタンのデザインを調整
        Button resultBackButton = (Button) findViewById(R.id.result_back_btn);
        resultBackButton.setText(backText);
        resultBackButton.setTextColor(Color.parseColor(baseColorString));

        // getIdentifier looks in the package name from BaseActivity's override and returns 0 if
        // there is no such id, so the hint button text is only coloured when found.
        int hintButtonResourceId = getResources()
                .getIdentifier("result_video_ad_btn", "id", getPackageName());
        if (hintButtonResourceId != 0) {
            Button hintButton = (Button) findViewById(hintButtonResourceId);
            hintButton.setTextColor(Color.parseColor(baseColorString));
        }
    }

    @Override
    protected final void loadResultData() {
        super.loadResultData();
        // 非同期処理で画像を呼び出す
        // 背景・キャラに分けてそれぞれを非同期処理する
        bgCallback = new BgCallback(this);
        charaCallback = new CharaCallback(this);

        if (ViewUtils.isOnline(this)) {
            bgTask = new ImageTask(bgCallback);
            charaTask = new ImageTask(charaCallback);
            bgTask.execute(imageDataUrl + resultCode + "_bg");
            charaTask.execute(imageDataUrl + resultCode + "_chara2");
        } else {
            // Offline: no tasks are made, so bgTask and charaTask stay null and onDestroy skips
            // them.
            bindResultText();
            String baseColorString = resultData.getColorCode(0);
            // With no background image coming, the whole pattern frame gets the base colour
            // instead.
            resultPattern.setBackgroundColor(Color.parseColor(baseColorString));
            fitCharaImage();
            ViewUtils.showToast(this, "インターネット接続がありません。");
        }
    }

    /**
     * キャラクターの画像サイズを調節する。
     */
    private void fitCharaImage() {
        ViewGroup.LayoutParams params = charaImage.getLayoutParams();
        // Integer division: a baseHeight of 900 gives a height of 300, and 1000 gives 333. The
        // toast appears on every call, so the offline path shows two toasts.
        params.height = resultData.baseHeight / 3;
        charaImage.setLayoutParams(params);
        ViewUtils.showToast(this, "画像データを取得できませんでした。");
    }

    /**
     * 結果テキストを結び付ける
     */
    private void bindResultText() {
        // 結果文字の色を設定
        String resultColorString = resultData.getColorCode(3);
        headText.setTextColor(Color.parseColor(resultColorString));
        footText.setTextColor(Color.parseColor(resultColorString));
        headText.setText(resultData.texts.get(0));
        footText.setText(resultData.texts.get(1));

        valueText.setTextColor(Color.parseColor(resultColorString));
        // Concatenating with "" turns resultValue into a string; the unit "%" goes into its own
        // view.
        valueText.setText("" + resultValue);
        valueUnitText.setTextColor(Color.parseColor(resultColorString));
        valueUnitText.setText("%");
    }

    /**
     * 読み込み更新元などを提供する
     */
    public static String getResultCode(MiniDalterelResultActivity _activity) {
        return _activity.resultCode;
    }
    public static FrameLayout getResultPattern(MiniDalterelResultActivity _activity) {
        return _activity.resultPattern;
    }
    public static ImageView getBgImage(MiniDalterelResultActivity _activity) {
        return _activity.bgImage;
    }
    public static ImageView getCharaImage(MiniDalterelResultActivity _activity) {
        return _activity.charaImage;
    }

    /**
     * Runs bindResultText or fitCharaImage on the given activity, letting code outside the class
     * apply the texts or the fallback image size.
     */
    public static void refreshResultText(MiniDalterelResultActivity _activity) {
        _activity.bindResultText();
    }
    public static void refreshCharaImage(MiniDalterelResultActivity _activity) {
        _activity.fitCharaImage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The tasks are null when offline or when loadResultData never ran, hence the checks.
        if (bgTask != null) {
            bgTask.cancel(true);
        }
        if (charaTask != null) {
            charaTask.cancel(true);
        }
    }
}
