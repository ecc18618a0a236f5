/*
 * Runs one quiz play session. onCreate loads a Quiz from a JSON resource and draws a random set of
 * items for each answer group, with no repeats. It then builds the question text, the answer panel
 * and a progress gauge, starts the FlowHelper and begins loading ads. Every listener and callback
 * field is bound to this activity and reaches its private state through the static accessors and
 * show methods, which take the activity as their first argument. advanceRound moves the shared
 * quiz.roundIndex forward and redraws; finishWithResult turns the score into a label, writes it
 * into AdLayoutManager.config and hands over to the result screen.
 */
package net.dalterel.pstemp.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

import dalterel.dalterel.sampleapp.R;
import unnamed.NetworkTask;
import unnamed.ActionCallback;
import unnamed.IdsCallback;
import unnamed.BackClickListener;
import unnamed.ConfirmListener;
import unnamed.HelpListener;
import unnamed.NextRoundListener;
import unnamed.ResultListener;
import unnamed.ExitListener;
import unnamed.PrimaryActionCallback;
import unnamed.SecondaryActionCallback;
import unnamed.IdsResultCallback;
import unnamed.ImageCallback;
import unnamed.AnswerButtonListener;
import unnamed.AnswerHandler;
import unnamed.StartListener;
import unnamed.PauseListener;
import unnamed.ResumeListener;
import unnamed.RetryListener;
import unnamed.QuitListener;
import unnamed.AdListener;
import unnamed.MaioListener;
import unnamed.ConfirmDialog;
import unnamed.ConfirmCallback;
import unnamed.AdLayoutManager;
import unnamed.FlowHelper;
import unnamed.GameDialog;
import unnamed.DialogListener;
import unnamed.MaioCallback;
import unnamed.Quiz;
import unnamed.QuestionRenderer;
import unnamed.AnswerPanel;
import unnamed.AnswerCallback;
import unnamed.VideoAdHandler;
import unnamed.AdEventListener;
import unnamed.ImobileWall;
import unnamed.ResultActivityHolder;
import unnamed.MaioAds;

public class PlayActivity2 extends BaseActivity {

    private TextView questionText;
    private QuestionRenderer questionRenderer;
    private AnswerPanel answerPanel;
    private View gaugeBar;
    private FlowHelper flowHelper;

    private Quiz quiz;

    private GameDialog startDialog;
    private GameDialog pauseDialog;
    private GameDialog resumeDialog;
    private GameDialog retryDialog;
    private GameDialog quitDialog;
    private ConfirmDialog confirmDialog;
    private GameDialog helpDialog;
    private GameDialog nextRoundDialog;
    private GameDialog resultDialog;
    private GameDialog exitDialog;
    /**
     * Number of distinct items drawn from each answer group in onCreate; if a group holds fewer
     * items than this, no questions are built.
     */
    private int choicesPerRound = 2;
    /**
     * Delay in milliseconds, read only through getWaitMillis.
     */
    private int waitMillis = 5000;
    private NetworkTask adLoader;
    private ViewGroup adContainer;
    private final String packageNamesKey = "packageNames";
    private final String fileNamesKey = "fileNames";
    private final String idsUrl = "http://quizapp.example/external/ads/forapp/ids";

    private final String imageUrlFormat = "http://quizapp.example/external/output/jpeg/shindan/img/%s";
    private final int firstRequestCode = 100;
    /**
     * Passed as the second argument to MaioAds.isZoneAvailable in canShowVideoAd.
     */
    private final int secondRequestCode = 101;
    private VideoAdHandler videoAdHandler;
    private ProgressDialog progressDialog;

    /**
     * Each listener below is constructed with this activity, so it acts on this instance through
     * the static methods.
     */
    private View.OnClickListener backListener = new BackClickListener(this);
    private AnswerCallback answerListener = new AnswerHandler(this);
    private DialogListener startDialogListener = new StartListener(this);
    private DialogListener pauseDialogListener = new PauseListener(this);
    private DialogListener resumeDialogListener = new ResumeListener(this);
    private DialogListener retryDialogListener = new RetryListener(this);
    private DialogListener quitDialogListener = new QuitListener(this);
    private AdEventListener adListener = new AdListener(this);
    private MaioCallback maioCallback = new MaioListener(this);
    private ConfirmCallback confirmDialogListener = new ConfirmListener(this);
    private DialogListener helpDialogListener = new HelpListener(this);
    private DialogListener nextRoundDialogListener = new NextRoundListener(this);
    private DialogListener resultDialogListener = new ResultListener(this);
    private DialogListener exitDialogListener = new ExitListener(this);
    private ActionCallback primaryCallback = new PrimaryActionCallback(this);
    private ActionCallback secondaryCallback = new SecondaryActionCallback(this);
    private IdsCallback adLoadCallback = new IdsResultCallback(this);

    /**
     * Like the other dialog getters, returns the instance stored by the latest matching show call,
     * which is null until that show method has run.
     */
    static public GameDialog getResultDialog(PlayActivity2 activity) {
        return activity.resultDialog;
    }

    static public GameDialog getExitDialog(PlayActivity2 activity) {
        return activity.exitDialog;
    }

    /**
     * Chooses the result label according to resultType, stores score and label in the shared
     * AdLayoutManager.config, opens the result activity with that config and closes this screen.
     */
    static public void finishWithResult(PlayActivity2 activity) {
        int percentage = activity.quiz.getScorePercent();
        String message = "";
        switch (activity.resultType) {
            case 0:
                // 得点率から結果ラベルを選ぶ
                int rank = 0;
                // Bands for case 0: 90 and above keeps rank 0, 75 to 89 gives 1, 50 to 74 gives 2,
                // 25 to 49 gives 3, below 25 gives 4; for example 60 percent selects
                // labels.get(2).
                if (percentage < 90) {
                    if (percentage >= 75) {
                        rank = 1;
                    } else if (percentage >= 50) {
                        rank = 2;
                    } else if (percentage >= 25) {
                        rank = 3;
                    } else {
                        rank = 4;
                    }
                }
                message = activity.quiz.labels.get(rank);
                break;
            case 1:
                // Case 1 indexes the labels by the number of correct answers rather than the
                // percentage, and also copies the labels and that count into the config.
                int correctCount = activity.quiz.getCorrectCount();
                int index = Quiz.getLabelIndex(correctCount);
                message = activity.quiz.labels.get(index);
                AdLayoutManager.config.labels = activity.quiz.labels;
                AdLayoutManager.config.correctCount = activity.quiz.getCorrectCount();
                break;
            case 2:
                int labelIndex = Quiz.getLabelIndex(percentage);
                message = activity.quiz.labels.get(labelIndex);
                break;
        }

        // A resultType other than 0, 1 or 2 leaves message as the empty string, and that empty
        // text is still stored as the result.
        AdLayoutManager.config.scorePercent = percentage;
        AdLayoutManager.config.resultText = message;

        Intent i = new Intent(activity, ResultActivityHolder.resultActivity);
        i.putExtra("config", AdLayoutManager.config);
        activity.startActivity(i);
        Log.d(activity.getClass().getSimpleName(), "最終結果：" + percentage + "％：詳細：" + message);
        // Finishing after starting the result activity removes this screen from the back stack.
        activity.finish();
    }

    static public ViewGroup getAdContainer(PlayActivity2 activity) {
        return activity.adContainer;
    }

    static public QuestionRenderer getQuestionRenderer(PlayActivity2 activity) {
        return activity.questionRenderer;
    }

    /**
     * Inflates one answer button; its tag holds the group index, and its image area carries a
     * listener bound to this answer string.
     */
    static public LinearLayout createAnswerButton(PlayActivity2 activity, int groupIndex, String answer) {
        LinearLayout btn = (LinearLayout) activity.getLayoutInflater().inflate(R.layout._btn_image, null);
        ViewGroup imageArea = (ViewGroup) btn.findViewById(R.id.btnImage);
        btn.setTag(groupIndex);
        imageArea.setOnClickListener(new AnswerButtonListener(activity, answer));
        // The button starts non-clickable, so taps are ignored until it is made clickable.
        imageArea.setClickable(false);
        return btn;
    }

    /**
     * Creates and shows a non-cancelable progress dialog only when none exists or the previous one
     * is no longer showing; returns false and leaves the visible dialog untouched otherwise.
     */
    static public Boolean showProgressDialog(PlayActivity2 activity, String text) {
        if (activity.progressDialog == null || !activity.progressDialog.isShowing()) {
            activity.progressDialog = new ProgressDialog(activity);
            activity.progressDialog.setMessage(text);
            activity.progressDialog.setCancelable(false);
            activity.progressDialog.show();
            return true;
        }
        return false;
    }

    static public Quiz getQuiz(PlayActivity2 activity) {
        return activity.quiz;
    }

    /**
     * Builds the image URL by inserting fileName into imageUrlFormat and runs the download only
     * when online; returns false when offline, in which case the task is created but never
     * executed.
     */
    static public boolean downloadImage(PlayActivity2 activity, int actionButtonIndex, String fileName) {
        boolean returnValue = true;
        String imageUrl = String.format(activity.imageUrlFormat, fileName);
        NetworkTask task = new NetworkTask(new ImageCallback(activity, actionButtonIndex), imageUrl);
        if (NetworkTask.isOnline(activity)) {
            task.execute();
        } else {
            returnValue = false;
        }
        return returnValue;
    }

    static public FlowHelper getFlowHelper(PlayActivity2 activity) {
        return activity.flowHelper;
    }

    /**
     * Each show method creates a new dialog and overwrites the stored reference;
     * setCancelable(false) keeps the back key and outside touches from dismissing it.
     */
    static public void showStartDialog(PlayActivity2 activity) {
        activity.startDialog = new GameDialog(activity, activity.startDialogListener);
        activity.startDialog.setCancelable(false);
        activity.startDialog.show();
    }

    /**
     * On the last round the index stays put, the gauge is filled and the next-round dialog is
     * shown; otherwise the index is incremented and the next question and answers are drawn.
     */
    static public void advanceRound(PlayActivity2 activity) {
        // 表示中の問題以降が存在しない場合（最終問題の時）
        if (activity.quiz.getRoundTotal() - 1 == activity.quiz.roundIndex) {
            // 次の結果画面へ
            // 配置
            activity.gaugeBar.startAnimation(createSlideAnimation(activity.quiz.getRoundTotal(), activity.quiz.roundIndex + 1));
            activity.nextRoundDialog = new GameDialog(activity, activity.nextRoundDialogListener);
            activity.nextRoundDialog.setCancelable(false);
            activity.nextRoundDialog.show();
        } else {
            // 次の問題へ
            activity.quiz.roundIndex += 1;
            // 配置
            activity.gaugeBar.startAnimation(createSlideAnimation(activity.quiz.getRoundTotal(), activity.quiz.roundIndex));
            // 問題と選択肢の表示
            activity.answerPanel.setAnswers(activity.quiz.getCurrentRound().answers);
            // The answers must be set before render so the panel draws the new round's choices.
            activity.answerPanel.render();
            activity.questionRenderer.setText(activity.quiz.getCurrentRound().text);
        }
    }

    static public void showPauseDialog(PlayActivity2 activity) {
        activity.pauseDialog = new GameDialog(activity, activity.pauseDialogListener);
        activity.pauseDialog.setCancelable(false);
        activity.pauseDialog.show();
    }

    static public void showRetryDialog(PlayActivity2 activity) {
        activity.retryDialog = new GameDialog(activity, activity.retryDialogListener);
        activity.retryDialog.setCancelable(false);
        activity.retryDialog.show();
    }

    static public GameDialog getStartDialog(PlayActivity2 activity) {
        return activity.startDialog;
    }

    static public GameDialog getPauseDialog(PlayActivity2 activity) {
        return activity.pauseDialog;
    }

    static public void showResumeDialog(PlayActivity2 activity) {
        activity.resumeDialog = new GameDialog(activity, activity.resumeDialogListener);
        activity.resumeDialog.setCancelable(false);
        activity.resumeDialog.show();
    }

    static public GameDialog getResumeDialog(PlayActivity2 activity) {
        return activity.resumeDialog;
    }

    static public GameDialog getRetryDialog(PlayActivity2 activity) {
        return activity.retryDialog;
    }

    static public void showQuitDialog(PlayActivity2 activity) {
        activity.quitDialog = new GameDialog(activity, activity.quitDialogListener);
        activity.quitDialog.setCancelable(false);
        activity.quitDialog.show();
    }

    static public GameDialog getQuitDialog(PlayActivity2 activity) {
        return activity.quitDialog;
    }

    /**
     * Returns false when offline. With the middle-video setting "maio", it returns
     * MaioAds.showVideo's result only when isZoneAvailable returns false, and true otherwise. With
     * the other recognised value it returns false only when both showVideo and isZoneAvailable
     * return false. Any other setting returns true.
     */
    static public boolean canShowVideoAd(PlayActivity2 activity) {
        if (NetworkTask.isOnline(activity)) {
            String adInMiddle = activity.getString(R.string.video_at_middle);
            if (adInMiddle.equals("maio")) {
                if (!MaioAds.isZoneAvailable(
                        activity.getString(R.string.maio_middle_zone), activity.secondRequestCode)) {
                    return MaioAds.showVideo(activity, activity.videoAdHandler);
                }
            } else if (adInMiddle.equals("applovin")) {
                if (!MaioAds.showVideo(activity, activity.videoAdHandler) && !MaioAds.isZoneAvailable(
                        activity.getString(R.string.maio_middle_zone), activity.secondRequestCode)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    static public ActionCallback getPrimaryCallback(PlayActivity2 activity) {
        return activity.primaryCallback;
    }

    static public int getWaitMillis(PlayActivity2 activity) {
        return activity.waitMillis;
    }

    static public void showConfirmDialog(PlayActivity2 activity) {
        activity.confirmDialog = new ConfirmDialog(activity, activity.confirmDialogListener);
        activity.confirmDialog.setCancelable(false);
        activity.confirmDialog.show();
    }

    static public ProgressDialog getProgressDialog(PlayActivity2 activity) {
        return activity.progressDialog;
    }

    static public void showExitDialog(PlayActivity2 activity) {
        // 遊戯終了ダァイアログ
        activity.exitDialog = new GameDialog(activity, activity.exitDialogListener);
        activity.exitDialog.setCancelable(false);
        activity.exitDialog.show();
    }

    static public ConfirmDialog getConfirmDialog(PlayActivity2 activity) {
        return activity.confirmDialog;
    }

    static public void showHelpDialog(PlayActivity2 activity) {
        // 遊び方ダァイアログ
        activity.helpDialog = new GameDialog(activity, activity.helpDialogListener);
        activity.helpDialog.setCancelable(false);
        activity.helpDialog.show();
    }

    static public GameDialog getHelpDialog(PlayActivity2 activity) {
        return activity.helpDialog;
    }

    static public GameDialog getNextRoundDialog(PlayActivity2 activity) {
        return activity.nextRoundDialog;
    }

    static public void showResultDialog(PlayActivity2 activity) {
        // 結果ダイアログ
        activity.resultDialog = new GameDialog(activity, activity.resultDialogListener);
        activity.resultDialog.setCancelable(false);
        activity.resultDialog.show();
    }

    static public ActionCallback getSecondaryCallback(PlayActivity2 activity) {
        return activity.secondaryCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play2);

        // header
        View headerLeft = findViewById(R.id.btnHeaderLeft);
        TextView headerLeftText = (TextView) findViewById(R.id.tvBtnHeaderLeft);

        headerLeftText.setText(getString(R.string._common_btn_back_home));

        headerLeft.setOnClickListener(backListener);

        View headerRight = findViewById(R.id.btnHeaderRight);
        ViewGroup parent = (ViewGroup) headerRight.getParent();
        // Removing every child of the right button's parent clears the whole right header area,
        // not only that button.
        parent.removeAllViews();

        String fileNameString = getString(R.string.json_file_name);

        this.quiz = new Quiz(fileNameString, getResources());
        // 各組（answer）の回答一つにつき何問作るか
        if (this.quiz.itemsPerGroup < choicesPerRound) {
            Log.d(this.quiz.getClass().getSimpleName(), "Error 周回数がランダム数より多い");
        } else {
            this.quiz.picksPerGroup = choicesPerRound;
            ArrayList<ArrayList<Integer>> selected = new ArrayList<>();
            // 組ごとに未選択の番号を持つ
            ArrayList<ArrayList<Integer>> pool = new ArrayList<>();
            // Every group starts with the indices 0 to itemsPerGroup - 1 as its pool of unpicked
            // items.
            for (int group = 0; group < this.quiz.groupCount; group++) {
                ArrayList<Integer> indices = new ArrayList<>();
                for (int item = 0; item < this.quiz.itemsPerGroup; item++) {
                    indices.add(item);
                }
                pool.add(indices);
            }
            for (int group = 0; group < this.quiz.groupCount; group++) {
                ArrayList<Integer> picked = new ArrayList<>();
                // Drawing without replacement: with pool [0,1,2,3], position 2 picks 2 and leaves
                // [0,1,3], then position 0 picks 0, giving [2,0] for that group.
                for (int count = 0; count < this.quiz.picksPerGroup; count++) {
                    int remaining = pool.get(group).size();
                    int position;
                    if (remaining < 0) {
                        position = 0;
                    } else {
                        position = new Random().nextInt(remaining);
                    }
                    int value = pool.get(group).get(position);
                    picked.add(value);
                    // Removing the picked position keeps the later draws in this group from
                    // repeating an item.
                    pool.get(group).remove(position);
                    Log.d(this.quiz.getClass().getSimpleName(), String.valueOf(value));
                }
                selected.add(picked);
            }
            // selected holds one list of item indices per group, in group order.
            this.quiz.questions = this.quiz.buildQuestions(selected);
            Log.d(this.quiz.getClass().getSimpleName(), "質問数" + this.quiz.questions.size() + "問");
        }
        // テキスト
        questionText = (TextView) findViewById(R.id.tvQues);
        this.questionRenderer = new QuestionRenderer(this.questionText);
        //　解答ボタン
        ViewGroup answerContainer = (ViewGroup) this.findViewById(R.id.playBtnArea);
        // 候補
        answerPanel = new AnswerPanel(this, answerContainer);
        answerPanel.animationDelay = 1200;
        // The choice count is the size of the first entry of the first row of answerGrid, so the
        // grid must have at least one row and one entry there.
        answerPanel.choiceCount = this.quiz.answerGrid.get(0).get(0).size();
        answerPanel.answerCallback = this.answerListener;
        answerPanel.container.removeAllViews();
        // All three layouts must exist before placeLayouts and prepareButtons run, and the panel's
        // container is emptied first so only these layouts remain.
        answerPanel.firstLayout = answerPanel.createFirstLayout();
        answerPanel.secondLayout = answerPanel.createSecondLayout();
        answerPanel.thirdLayout = answerPanel.createThirdLayout();
        answerPanel.placeLayouts();
        answerPanel.prepareButtons();
        answerPanel.setAnswers(this.quiz.getCurrentRound().answers);

        // 進行状況
        ViewGroup gaugeContainer = (ViewGroup) this.findViewById(R.id.playGaugeArea);
        gaugeBar = new View(this);
        // A full-width bar 2 dp high that the slide animation moves sideways to show progress.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) dpToPx(2.0f, this));
        gaugeBar.setLayoutParams(params);
        gaugeBar.setBackgroundColor(ContextCompat.getColor(this, R.color.main_color));
        gaugeContainer.addView(gaugeBar);
        // Initial gauge position for the starting round; see createSlideAnimation for the offsets.
        gaugeBar.startAnimation(createSlideAnimation(this.quiz.getRoundTotal(), this.quiz.roundIndex));

        // FlowHelper gets the extra byte argument only when the configured result activity's
        // simple name matches this one.
        if (ResultActivityHolder.resultActivity.getSimpleName().equals("CharaTestResultActivity")) {
            flowHelper = new FlowHelper(this, (byte) 0);
        } else {
            flowHelper = new FlowHelper(this);
        }

        flowHelper.start();

        // 広告
        adContainer = (ViewGroup) findViewById(R.id.scrollAdArea);
        // The ad-id request is created every time but executed only when the device is online.
        adLoader = new NetworkTask(adLoadCallback, idsUrl, 0);

        if (NetworkTask.isOnline(this)) {
            adLoader.execute();
        }

        this.answerPanel.render();
        this.questionRenderer.setText(this.quiz.getCurrentRound().text);
        // The video ad library is initialised once per process; Boolean.parseBoolean yields true
        // only for the text "true" in any case.
        if (!MaioAds.isInitialized()) {
            String testModeString = getString(R.string.maio_test_mode);
            boolean testMode = Boolean.parseBoolean(testModeString);
            MaioAds.initialize(this, testMode);
        }

        // The callback is registered on every creation of this activity, after initialisation.
        MaioAds.registerCallback(maioCallback);
        this.videoAdHandler = MaioAds.createVideoAdHandler(this, adListener);
        // imobile
        String publisherId = getString(R.string.imobile_pid);
        String mediaId = getString(R.string.imobile_mid);
        String spotId = getString(R.string.imobile_sid);
        // The wall is set up with the publisher, media and spot ids, then loads an ad for the same
        // spot id; onDestroy releases it.
        ImobileWall.initialize(this, publisherId, mediaId, spotId);
        ImobileWall.loadAd(this.getString(R.string.imobile_sid));
    }

    // 位置調整アニメーション
    static private TranslateAnimation createSlideAnimation(int questionTotal, int turn) {
        // Each round is 1/questionTotal of the parent width; turn t slides the bar from -1 +
        // (t-1)/total to one step further. With 10 rounds, turn 3 moves it from -0.8 to -0.7, so a
        // turn equal to the total ends at 0 and fills the bar.
        float percent = 1f / questionTotal;
        float startPercent = -1f + (turn - 1) * percent;
        float endPercent = startPercent + percent;
        float startPx = 0f;
        float endPx = 0f;
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, startPercent, // fromXType,
                // fromXValue,
                Animation.RELATIVE_TO_PARENT, endPercent, // toXType, toXValue,
                Animation.RELATIVE_TO_PARENT, startPx,// fromYType, fromYValue,
                Animation.RELATIVE_TO_PARENT, endPx);// toYType, toYValue);
        animation.setDuration(1000);
        animation.setRepeatCount(0);
        // setFillAfter keeps the bar at its end offset after the one-second slide instead of
        // jumping back.
        animation.setFillAfter(true);
        return animation;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key shows the back ad, then the framework's usual back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MaioAds.showBackAd(this, MaioAds.getAdTag(this));
        }
        // Returning the superclass result lets the back key still go on to its usual handling
        // after the ad call.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Releases the wall resources set up in onCreate before the base teardown.
        ImobileWall.release();
        super.onDestroy();
    }

}
