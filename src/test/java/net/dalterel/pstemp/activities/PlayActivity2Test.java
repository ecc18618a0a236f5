package net.dalterel.pstemp.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import dalterel.dalterel.sampleapp.R;
import unnamed.AdSettings;
import unnamed.MaioAds;
import unnamed.Quiz;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StandInServer;

/** PlayActivity2, the other version's two-choice quiz, and its rules. */
@RunWith(RobolectricTestRunner.class)
public class PlayActivity2Test {
	/**
	 * Indexed by dialog: 0, 1 or 2 for the first, second or third button.
	 */
	private static final int[] BUTTONS = {R.id.btnDialog1, R.id.btnDialog2, R.id.btnDialog3};
	private StandInServer server;
	private PlayActivity2 play;

	@Before
	public void startServer() throws Exception {
		// Reset so each test's call list starts empty.
		MaioAds.reset();
		server = StandInServer.start();
	}

	@After
	public void stopServer() throws Exception {
		server.stop();
	}

	private Quiz start() {
		play = Robolectric.buildActivity(PlayActivity2.class).setup().get();
		return PlayActivity2.getQuiz(play);
	}

	private static void idle(long millis) {
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Taps button which of the dialog on top and returns its message. */
	private static String dialog(int which) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		String message = ((TextView) dialog.findViewById(R.id.tvDialogMessage)).getText().toString();
		dialog.findViewById(BUTTONS[which]).performClick();
		// Idling runs any work the click posted, before the dialog is checked as closed.
		idle(0);
		assertFalse(dialog.isShowing());
		return message;
	}

	private String question() {
		return ((TextView) play.findViewById(R.id.tvQues)).getText().toString();
	}

	private ViewGroup choices() {
		return (ViewGroup) ((ViewGroup) play.findViewById(R.id.playBtnArea)).getChildAt(0);
	}

	/** Taps the current round's correct answer, or the other one, and waits for the judgement. */
	private void answer(boolean correct) {
		Quiz.Round round = PlayActivity2.getQuiz(play).getCurrentRound();
		// XOR with 1 picks the other of the two choices: correct at 1 gives 1 for right and 0 for
		// wrong.
		int index = round.answers.indexOf(round.correct) ^ (correct ? 0 : 1);
		choices().getChildAt(index).findViewById(R.id.btnImage).performClick();
		// The question view shows the judgement at once; a second of idle time then moves on.
		assertEquals(play.getString(correct ? R.string.play2_correct : R.string.play2_wrong), question());
		idle(1000);
	}

	@Test
	public void firstRoundShowsWithGaugeAndStartDialogBeginsTheGame() {
		Quiz quiz = start();
		assertEquals(quiz.getCurrentRound().text, question());
		for (int i = 0; i < 2; i++) {
			assertEquals(quiz.getCurrentRound().answers.get(i), ((TextView) choices().getChildAt(i).findViewById(R.id.btnText)).getText());
		}
		// The gauge is animated with a translate animation.
		Animation gauge = ((ViewGroup) play.findViewById(R.id.playGaugeArea)).getChildAt(0).getAnimation();
		assertTrue(gauge instanceof TranslateAnimation);
		assertEquals(play.getString(R.string._common_btn_back_home), ((TextView) play.findViewById(R.id.tvBtnHeaderLeft)).getText());
		assertEquals(play.getString(R.string.play2_start_msg), dialog(0));
		// Starting the game creates the maio video handler.
		assertTrue(MaioAds.calls.contains("createVideoAdHandler"));
	}

	@Test
	public void answersAreJudgedRoundByRoundWithAVideoBreakThenTheResultOpens() {
		Quiz quiz = start();
		dialog(0);
		answer(true);
		assertEquals(quiz.questions.get(1).text, question());
		answer(true);
		// After the second round the confirm dialog leads into the video break.
		assertEquals(play.getString(R.string.play2_confirm_msg), dialog(0));
		assertTrue(PlayActivity2.getProgressDialog(play).isShowing());
		// The progress dialog stays up for the screen's wait time, then closes.
		idle(PlayActivity2.getWaitMillis(play));
		assertFalse(PlayActivity2.getProgressDialog(play).isShowing());
		assertTrue(MaioAds.calls.contains("zone zone_middle_0001 101"));
		assertEquals(play.getString(R.string.play2_resume_msg), dialog(0));
		assertEquals(quiz.questions.get(2).text, question());
		// Three right of four gives 75 percent, which falls in label band 1 (75 to 89).
		answer(false);
		answer(true);
		assertEquals(play.getString(R.string.play2_next_msg), dialog(0));
		assertEquals(play.getString(R.string.play2_result_msg), dialog(0));
		// The result dialog starts ResultActivity and finishes the quiz screen.
		Intent result = shadowOf(play).getNextStartedActivity();
		assertTrue(play.isFinishing());
		AdSettings config = (AdSettings) result.getSerializableExtra("config");
		assertEquals(75, config.scorePercent);
		assertEquals(quiz.labels.get(1), config.resultText);
		ResultActivity screen = Robolectric.buildActivity(ResultActivity.class, result).setup().windowFocusChanged(true).get();
		assertEquals("75", ((TextView) screen.findViewById(R.id.result_value_text)).getText().toString());
		assertEquals(quiz.labels.get(1), ((TextView) screen.findViewById(R.id.result_detail_txt)).getText().toString().replace("\n", ""));
		// ResultActivity stores the percent and detail in the ResultData preferences.
		assertEquals(75, screen.getSharedPreferences("ResultData", Context.MODE_PRIVATE).getInt("percent", 0));
		assertEquals(quiz.labels.get(1), screen.getSharedPreferences("ResultData", Context.MODE_PRIVATE).getString("detail", ""));
	}

	@Test
	public void helpPauseRetryQuitAndExitDialogsDoWhatTheySay() {
		Quiz quiz = start();
		// The start dialog's second button opens help; help's first button returns, and the next
		// tap starts the game.
		assertEquals(play.getString(R.string.play2_start_msg), dialog(1));
		assertEquals(play.getString(R.string.play2_help_msg), dialog(0));
		dialog(0);
		answer(true);
		// The pause button is the first child of the button area's third child.
		View pause = ((ViewGroup) ((ViewGroup) play.findViewById(R.id.playBtnArea)).getChildAt(2)).getChildAt(0);
		pause.performClick();
		assertEquals(play.getString(R.string.play2_pause_msg), dialog(0));
		// Pausing after one answer keeps the round index at 1.
		assertEquals(1, quiz.roundIndex);
		pause.performClick();
		// The pause dialog's second button leads to the retry message; the two taps after it
		// restart from the first round.
		dialog(1);
		assertEquals(play.getString(R.string.play2_retry_msg), dialog(1));
		dialog(1);
		dialog(0);
		assertEquals(0, quiz.roundIndex);
		assertEquals(0, quiz.getCorrectCount());
		assertEquals(quiz.questions.get(0).text, question());
		pause.performClick();
		// The third button leads to quit, whose first button does not finish yet; the exit dialog
		// after it does.
		dialog(2);
		assertEquals(play.getString(R.string.play2_quit_msg), dialog(0));
		assertFalse(play.isFinishing());
		assertEquals(play.getString(R.string.play2_exit_msg), dialog(0));
		assertTrue(play.isFinishing());
	}

	@Test
	public void headerBackAndBackKeyFinishAfterTheBackAd() {
		start();
		play.findViewById(R.id.btnHeaderLeft).performClick();
		assertTrue(play.isFinishing());
		start();
		// A full back-key press, down then up, shows the back ad, then finishes.
		play.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		play.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(MaioAds.calls.contains("backAd PlayActivity2"));
		assertTrue(play.isFinishing());
	}

	@Test
	public void adStripShowsTheIdsImagesAndOpensTheirStorePages() throws Exception {
		start();
		ViewGroup strip = play.findViewById(R.id.scrollAdArea);
		// Polls up to 100 times 50 ms until the strip has two images and the second has a
		// drawable.
		for (int i = 0; i < 100 && (strip.getChildCount() < 2 || ((ImageView) strip.getChildAt(1)).getDrawable() == null); i++) {
			Thread.sleep(50);
			idle(0);
		}
		assertTrue(((ImageView) strip.getChildAt(0)).getDrawable() != null);
		strip.getChildAt(1).performClick();
		// The second image opens its own app's store page.
		assertEquals("market://details?id=com.example.quiz.color", shadowOf(play).getNextStartedActivity().getDataString());
	}

	@Test
	public void offlineNoAdRequestIsMade() throws Exception {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setActiveNetworkInfo(null);
		start();
		// Half a second gives any request time to run; the strip must stay empty.
		Thread.sleep(500);
		idle(0);
		assertEquals(0, ((ViewGroup) play.findViewById(R.id.scrollAdArea)).getChildCount());
	}

	@Test
	public void eachGroupGivesTwoDistinctRounds() {
		Quiz quiz = start();
		assertEquals(quiz.groupCount * 2, quiz.getRoundTotal());
		for (int group = 0; group < quiz.groupCount; group++) {
			// Group g gives rounds 2g and 2g+1; both answer pairs come from that group's grid row
			// and their texts differ.
			Quiz.Round first = quiz.questions.get(2 * group), second = quiz.questions.get(2 * group + 1);
			assertTrue(quiz.answerGrid.get(group).contains(first.answers) && quiz.answerGrid.get(group).contains(second.answers));
			assertNotEquals(first.text, second.text);
		}
	}

	@Test
	public void scorePercentIsTheCorrectShareAndLabelIndexFollowsTheBands() {
		Quiz quiz = start();
		// No answers chosen gives 0.
		assertEquals(0, quiz.getScorePercent());
		for (int i = 0; i < 3; i++) {
			// Marking three of the four rounds right gives 3 × 100 / 4 = 75.
			quiz.questions.get(i).chosen = quiz.questions.get(i).correct;
		}
		assertEquals(75, quiz.getScorePercent());
		// Bands are 90 to 100 → 0, 75 to 89 → 1, 50 to 74 → 2, 25 to 49 → 3, 0 to 24 → 4; the
		// pairs test both edges of each.
		int[][] bands = {{100, 0}, {90, 0}, {89, 1}, {75, 1}, {74, 2}, {50, 2}, {49, 3}, {25, 3}, {24, 4}, {0, 4}};
		for (int[] band : bands) {
			assertEquals(band[1], Quiz.getLabelIndex(band[0]));
		}
	}
}
