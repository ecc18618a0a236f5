/*
 * Drives the app under Robolectric from the title through play to the result, checking each
 * screen's buttons, dialogs, ad slots and stored result. Small helpers build a focused title
 * screen, click a view and take the Intent it started, and check view, share and mail Intents.
 * CutInPlay and CutInResultActivity take their cut-in setting from the static cutin field, which a
 * test sets before it builds them. Timing rests on the main looper's clock: idleFor moves it
 * forward so that delayed posts run.
 */
package net.dalterel.pstemp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.Intent;
import android.content.res.Resources;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;

import dalterel.dalterel.sampleapp.R;
import jp.co.imobile.sdkads.android.ImobileSdkAd;
import net.app_c.cloud.sdk.AppCCloud;
import net.dalterel.pstemp.activities.PlayActivity;
import net.dalterel.pstemp.activities.ResultActivity;
import net.dalterel.pstemp.activities.TitleActivity;
import net.dalterel.pstemp.framework.Config;
import net.dalterel.pstemp.framework.TestDataManager;
import net.nend.android.NendAdInterstitial;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The app's own flow: title → play → result. */
@RunWith(RobolectricTestRunner.class)
public class MainFlowTest {

	/**
	 * Runs before every test, because tests read static records on these classes
	 * (AppCCloud.webActivityCalls and the shownSpotIds lists) and one test's clicks must not count
	 * in another.
	 */
	@Before
	public void resetStandIns() {
		AppCCloud.reset();
		ImobileSdkAd.reset();
		NendAdInterstitial.reset();
	}

	/**
	 * setup() creates, starts, resumes and shows the activity; window focus is then given as on a
	 * device.
	 */
	private static TitleActivity title() {
		ActivityController<TitleActivity> controller = Robolectric.buildActivity(TitleActivity.class).setup();
		controller.windowFocusChanged(true);
		return controller.get();
	}

	/**
	 * getNextStartedActivity removes the Intent from the shadow's queue, so each call sees only
	 * the Intent from its own click, or null if the click started nothing.
	 */
	private static Intent clickAndGetIntent(Activity activity, int id) {
		activity.findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	private static void assertView(Intent intent, String url) {
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(url, intent.getDataString());
	}

	/**
	 * The share text must equal the send_comment string resource.
	 */
	private static void assertShare(Activity activity, Intent intent) {
		assertEquals(Intent.ACTION_SEND, intent.getAction());
		assertEquals(activity.getString(R.string.send_comment), intent.getStringExtra(Intent.EXTRA_TEXT));
	}

	/**
	 * The address comes from a mailto: URI built on mail_dalterel_address, and the subject is the
	 * mail_subject string.
	 */
	private static void assertMail(Activity activity, Intent intent) {
		assertEquals(Intent.ACTION_SENDTO, intent.getAction());
		assertEquals("mailto:" + activity.getString(R.string.mail_dalterel_address), intent.getDataString());
		assertEquals(activity.getString(R.string.mail_subject), intent.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	/**
	 * The splash delay lies between 1900 and 2100 ms of looper time: the image is still found
	 * after the first step and gone after the second.
	 */
	@Test
	public void titleSplashGoesAfterItsDelay() {
		TitleActivity activity = title();
		assertNotNull(activity.findViewById(R.id.splash_img));
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1900));
		assertNotNull(activity.findViewById(R.id.splash_img));
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
		assertNull(activity.findViewById(R.id.splash_img));
	}

	@Test
	public void titleButtonsStartTheirIntents() {
		TitleActivity activity = title();
		assertShare(activity, clickAndGetIntent(activity, R.id.share_tab));
		assertView(clickAndGetIntent(activity, R.id.review_tab), "market://details?id=net.dalterel.sentouryokutest");
		assertView(clickAndGetIntent(activity, R.id.others_tab), activity.getString(R.string.url_dalterel_tests));
		assertView(clickAndGetIntent(activity, R.id.title_dalterel_btn), activity.getString(R.string.url_dalterel));
		assertMail(activity, clickAndGetIntent(activity, R.id.mail_tab));
		assertEquals(View.GONE, activity.findViewById(R.id.title_info_btn).getVisibility());
		// The recommend tab is checked by the single AppCCloud web-activity call it makes, not by
		// an Intent.
		activity.findViewById(R.id.recom_tab).performClick();
		assertEquals(1, AppCCloud.webActivityCalls);
	}

	/**
	 * Back opens a dialog instead of leaving: its second button only closes the dialog, and after
	 * a second back press its first button finishes the title.
	 */
	@Test
	public void titleBackShowsTheExitDialog() {
		TitleActivity activity = title();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.web_d_btn2).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());

		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		dialog.findViewById(R.id.web_d_btn1).performClick();
		assertTrue(activity.isFinishing());
	}

	/**
	 * Walks a whole quiz. The start Intent must target PlayActivity with a Config under the key
	 * config, each question is checked while typed and then answered, and the result screen's
	 * score, detail and stored record are checked.
	 */
	@Test
	public void quizTypesEachQuestionAndScoresTheTappedAnswers() {
		TitleActivity title = title();
		Intent toPlay = clickAndGetIntent(title, R.id.title_start_btn);
		assertEquals(PlayActivity.class.getName(), toPlay.getComponent().getClassName());
		assertTrue(((Config) toPlay.getSerializableExtra("config")).getText_area_width() > 0);

		ActivityController<PlayActivity> controller = Robolectric.buildActivity(PlayActivity.class, toPlay).setup();
		controller.windowFocusChanged(true);
		PlayActivity play = controller.get();
		TextView question = play.findViewById(R.id.text_top);
		TextView number = play.findViewById(R.id.q_no_txt);
		LinearLayout buttons = play.findViewById(R.id.buttons_lay);
		// The question list is read from the same file the screen uses, named by json_file_name,
		// so the loop follows the real question count.
		TestDataManager data = new TestDataManager(play.getString(R.string.json_file_name), play.getResources());
		int count = data.getQuestions().size();

		// Typed one character at a time: part of the first question shows before the rest.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
		int typedSoFar = question.getText().length();
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
		assertTrue(typedSoFar > 0 && question.getText().length() > typedSoFar);
		for (int q = 0; q < count; q++) {
			// Ten seconds of looper time pass before each question is read, so that its typing can
			// run on before the checks.
			shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
			// The counter reads as current over total; with 5 questions the first shows 1/5.
			assertEquals((q + 1) + "/" + count, number.getText().toString());
			// Line breaks are stripped before comparing, and contains lets the typed text be any
			// part of the source question.
			String typed = question.getText().toString().replace("\n", "");
			assertTrue(typed, data.getQuestions().get(q).contains(typed));
			assertEquals(4, buttons.getChildCount());
			// Second answers (rate 3), and the last answer (rate 1) on the last question.
			buttons.getChildAt(q == count - 1 ? 3 : 1).performClick();
		}

		// Answering the last question must start ResultActivity and finish play.
		Intent toResult = shadowOf(play).getNextStartedActivity();
		assertEquals(ResultActivity.class.getName(), toResult.getComponent().getClassName());
		assertTrue(play.isFinishing());
		ActivityController<ResultActivity> result = Robolectric.buildActivity(ResultActivity.class, toResult).setup();
		result.windowFocusChanged(true);
		// 3 * 4 + 1 = 13 out of 20: 65 percent, the 50-74 band.
		assertEquals("65", ((TextView) result.get().findViewById(R.id.result_value_text)).getText().toString());
		// Detail index 2 is the text expected for 65, compared with line breaks stripped.
		TextView detail = result.get().findViewById(R.id.result_detail_txt);
		assertEquals(data.getDetails().get(2), detail.getText().toString().replace("\n", ""));
		// Kept, dated, for OldTitleActivity's latest-result button.
		SharedPreferences stored = result.get().getSharedPreferences("ResultData", Context.MODE_PRIVATE);
		// The record is kept in the ResultData preferences; the date must be a four-digit year,
		// then month, day, hour and minute of two digits each.
		assertEquals(65, stored.getInt("percent", 0));
		assertEquals(data.getDetails().get(2), stored.getString("detail", ""));
		assertTrue(stored.getString("date", "").matches("\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d"));
	}

	/**
	 * Over 30 freshly built play screens on the default config, back must always finish the
	 * screen, and the Nend cut-in must show at least once but not every time, so its ratio lies
	 * strictly inside the range.
	 */
	@Test
	public void playBackShowsTheCutInAtItsRatio() {
		int tries = 30;
		for (int i = 0; i < tries; i++) {
			PlayActivity play = Robolectric.buildActivity(PlayActivity.class,
					TestConfigs.intent(PlayActivity.class, TestConfigs.config())).setup().get();
			play.onBackPressed();
			assertTrue(play.isFinishing());
		}
		int shown = NendAdInterstitial.shownSpotIds.size();
		assertTrue("cut-ins shown: " + shown, shown > 0 && shown < tries);
	}

	/** The cut-in setting the two screens below read, each drawing its cut-in on every back press. */
	private static String cutin;

	/**
	 * Passes the setting id, the current cutin value, the ratio id and "1" to TestConfigs.changed,
	 * which yields the Resources the subclasses below return.
	 */
	private static Resources cutIn(Resources base, int setting, int ratio) {
		return TestConfigs.changed(base, setting, cutin, ratio, "1");
	}

	/**
	 * cutin is read whenever getResources is called, so a value set before building applies to
	 * that screen.
	 */
	public static class CutInPlay extends PlayActivity {
		@Override
		public Resources getResources() {
			return cutIn(super.getResources(), R.string.play_cutin, R.string.play_cutin_ratio);
		}
	}

	public static class CutInResultActivity extends ResultActivity {
		@Override
		public Resources getResources() {
			return cutIn(super.getResources(), R.string.result_cutin, R.string.result_cutin_ratio);
		}
	}

	/**
	 * With the cut-in set to appc or to none, back must still finish both the play and the result
	 * screen, and no Nend interstitial may be shown across both settings.
	 */
	@Test
	public void backClosesTheScreenWhenItsCutInHasNoAdToShow() {
		for (String setting : new String[]{"appc", "none"}) {
			// Set before each build, since the subclasses read it through getResources.
			cutin = setting;
			PlayActivity play = Robolectric.buildActivity(CutInPlay.class,
					TestConfigs.intent(CutInPlay.class, TestConfigs.config())).setup().get();
			play.onBackPressed();
			assertTrue(cutin, play.isFinishing());
			Config config = TestConfigs.config();
			// The result screen is given a detail text in its Config.
			config.setResult_detail("テストの結果です。");
			ResultActivity result = Robolectric.buildActivity(CutInResultActivity.class,
					TestConfigs.intent(CutInResultActivity.class, config)).setup().get();
			result.onBackPressed();
			assertTrue(cutin, result.isFinishing());
		}
		assertTrue(NendAdInterstitial.shownSpotIds.isEmpty());
	}

	/**
	 * Builds a focused result screen for a score of 80 with a fixed detail; the given Config is
	 * changed in place.
	 */
	private static ResultActivity result(Config config) {
		config.setResult_value(80);
		config.setResult_detail("テストの結果です。");
		ActivityController<ResultActivity> controller = Robolectric.buildActivity(ResultActivity.class,
				TestConfigs.intent(ResultActivity.class, config)).setup();
		controller.windowFocusChanged(true);
		return controller.get();
	}

	/**
	 * Each result-screen button must start its own Intent; both recommend buttons show the
	 * i-mobile wall spot, so it appears twice in shownSpotIds.
	 */
	@Test
	public void resultButtonsDoTheirJobs() {
		ResultActivity activity = result(TestConfigs.config());
		assertShare(activity, clickAndGetIntent(activity, R.id.share_tab));
		assertView(clickAndGetIntent(activity, R.id.review_tab), "market://details?id=net.dalterel.sentouryokutest");
		assertView(clickAndGetIntent(activity, R.id.others_tab), activity.getString(R.string.url_dalterel_tests));
		assertMail(activity, clickAndGetIntent(activity, R.id.mail_tab));
		assertView(clickAndGetIntent(activity, R.id.dalterel_intro_btn), activity.getString(R.string.url_dalterel));
		assertView(clickAndGetIntent(activity, R.id.chatii_intro_btn), activity.getString(R.string.url_chatii));
		assertView(clickAndGetIntent(activity, R.id.rect_ad_img), activity.getString(R.string.rect_ad_url));

		String wall = activity.getString(R.string.imobile_sid_wall);
		activity.findViewById(R.id.recom_tab).performClick();
		activity.findViewById(R.id.result_recom_btn).performClick();
		assertEquals(2, java.util.Collections.frequency(ImobileSdkAd.shownSpotIds, wall));
	}

	/**
	 * The back button opens a review dialog: positive opens the store page and keeps the screen,
	 * negative finishes it.
	 */
	@Test
	public void resultReviewDialogGoesToTheStoreOrTheTitle() {
		ResultActivity activity = result(TestConfigs.config());
		activity.findViewById(R.id.result_back_btn).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Button labels are compared with the literal strings the dialog shows.
		assertEquals("書き込む", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// idle() runs what the click posted to the main looper before the Intent and finishing are
		// checked.
		shadowOf(getMainLooper()).idle();
		assertView(shadowOf(activity).getNextStartedActivity(), "market://details?id=net.dalterel.sentouryokutest");
		assertFalse(activity.isFinishing());

		activity.findViewById(R.id.result_back_btn).performClick();
		assertEquals("タイトルへ", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	/**
	 * Opens play and result for four design types and three ad mixes, 12 pairs in all; each play
	 * screen needs four answer buttons and one view in its bottom ad slot, and each result screen
	 * one view in its bottom slot.
	 */
	@Test
	public void everyDesignTypeAndAdLayoutOpens() {
		// Each row lists top ad type, top company, bottom ad type and bottom company; the result's
		// bottom slot reuses the first two.
		String[][] ads = {
				{"icon", "ast", "banner", "nend"},
				{"icon", "nend", "banner", "admob"},
				{"icon", "imobile", "banner", "imobile"},
		};
		for (String design : new String[]{"port_1", "port_2", "port_3", "land_1"}) {
			for (String[] ad : ads) {
				// The landscape play screen has no top ad slot.
				Config config = TestConfigs.config(R.string.design_type, design,
						R.string.play_ad_top_type, design.startsWith("land") ? "" : ad[0], R.string.play_ad_top_comp, ad[1],
						R.string.play_ad_bottom_type, ad[2], R.string.play_ad_bottom_comp, ad[3],
						R.string.result_ad_bottom_type, ad[0], R.string.result_ad_bottom_comp, ad[1]);
				// Sizes the title's start button records in landscape.
				config.setLand_window_width(800);
				config.setLand_motif_width(300);
				ActivityController<PlayActivity> play = Robolectric.buildActivity(PlayActivity.class,
						TestConfigs.intent(PlayActivity.class, config)).setup();
				play.windowFocusChanged(true);
				shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
				assertEquals(4, ((LinearLayout) play.get().findViewById(R.id.buttons_lay)).getChildCount());
				assertEquals(1, ((LinearLayout) play.get().findViewById(R.id.ad_bottom_lay)).getChildCount());

				// result(config) sets the score to 80 on this Config, so the shown value is 80
				// whatever play did.
				ResultActivity result = result(config);
				assertEquals("80", ((TextView) result.findViewById(R.id.result_value_text)).getText().toString());
				assertEquals(1, ((LinearLayout) result.findViewById(R.id.result_ad_bottom_lay)).getChildCount());
			}
		}
	}
}
