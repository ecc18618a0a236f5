/*
 * Tests the title screen under Robolectric, often through Changed, a subclass whose resources
 * return overridden strings. Changed.settings must be set before the activity is built, since its
 * first getResources call builds the changed resources from them and keeps that object; reset
 * clears the settings and resets ImobileSdkAd and DeviceRegistration before each test. Tests cover
 * the layout per design type and the splash delay, what each ad slot holds for each type and
 * company, the back-key dialog, bonus mode, the history button reading the ResultData preferences,
 * push registration happening once, and the rich-URL dialog.
 */
package net.dalterel.pstemp.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import com.google.android.gms.ads.AdView;
import dalterel.dalterel.sampleapp.R;
import jp.co.imobile.sdkads.android.ImobileSdkAd;
import net.dalterel.pstemp.TestConfigs;
import net.dalterel.pstemp.framework.Config;
import net.nend.android.NendAdIconView;
import net.nend.android.NendAdView;
import unnamed.DeviceRegistration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The other-version title screen, OldTitleActivity (portrait types). */
@RunWith(RobolectricTestRunner.class)
public class OldTitleActivityTest {

	/** OldTitleActivity reading settings changed as a changed strings.xml would give them. */
	public static class Changed extends OldTitleActivity {
		/**
		 * Static because Robolectric builds the activity itself, so values cannot be passed in;
		 * each instance reads them once, on its first getResources call.
		 */
		static Object[] settings = {};
		private Resources res;

		@Override
		public Resources getResources() {
			// Built once per instance from whatever settings held then, so later changes to
			// settings do not affect a running screen.
			if (res == null) {
				res = TestConfigs.changed(super.getResources(), settings);
			}
			return res;
		}
	}

	@Before
	public void reset() {
		// Ensures a Changed built without new settings reads the unchanged strings.
		Changed.settings = new Object[0];
		ImobileSdkAd.reset();
		DeviceRegistration.reset();
	}

	private static Changed start(Intent intent, Object... settings) {
		Changed.settings = settings;
		// Settings go in before building, and window focus is reported as on a real launch.
		return Robolectric.buildActivity(Changed.class, intent).setup().windowFocusChanged(true).get();
	}

	private static ViewGroup slot(Activity act, int id) {
		return act.findViewById(id);
	}

	@Test
	public void configuredLayoutOpensAndSplashGoesAfterDelay() {
		OldTitleActivity title = Robolectric.buildActivity(OldTitleActivity.class).setup().get();
		assertNotNull(title.findViewById(R.id.mail_tab));
		assertNotNull(title.findViewById(R.id.splash_img));
		// At 2900 ms the splash is still there; at 3000 ms it is gone, so its removal falls
		// between the two.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertNotNull(title.findViewById(R.id.splash_img));
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
		assertNull(title.findViewById(R.id.splash_img));
		// The port_2 layout has a share tab where the default has a mail tab.
		Changed port2 = start(null, R.string.design_type, "port_2");
		assertNull(port2.findViewById(R.id.mail_tab));
		assertNotNull(port2.findViewById(R.id.share_tab));
	}

	@Test
	public void adSlotsHoldWhatTheSettingsName() {
		OldTitleActivity title = Robolectric.buildActivity(OldTitleActivity.class).setup().get();
		// With default settings the top slot holds a nend icon and the bottom an AdMob banner that
		// has been loaded once.
		assertTrue(slot(title, R.id.title_ad_top_lay).findViewById(R.id.nend_icon1) instanceof NendAdIconView);
		assertEquals(1, ((AdView) slot(title, R.id.title_ad_bottom_lay).findViewById(R.id.adView)).loadCount);

		// Each row holds type, company and what the slot should then hold: a view id, a colour
		// resource of an i-mobile placeholder, a view class, or the URL a web view loads.
		Object[][] kinds = {{"icon", "ast", R.id.myCell1}, {"icon", "nend", R.id.nend_icon1},
				{"icon", "imobile", R.color.ad_imobile_icon}, {"banner", "nend", NendAdView.class},
				{"banner", "imobile", R.color.ad_imobile_banner}, {"banner", "admob", R.id.adView},
				{"banner", "wv_own", title.getString(R.string.url_wv_own_banner)}, {"banner", "geniee", R.id.AdviewLayout},
				{"banner", "wv_ad", title.getString(R.string.url_wv_ad)}, {"banner", "dfp", R.id.dfpBannerView},
				{"history", "", R.id.history_btn}, {"bonus", "", R.id.bonus_btn}};
		for (int i = 0; i < kinds.length; i++) {
			// Each kind goes in the top slot with the next kind in the bottom, wrapping round, so
			// every kind is tried once in each slot; for example the last row, bonus, goes on top
			// with the first row's ast icon below.
			Object[] top = kinds[i], bottom = kinds[(i + 1) % kinds.length];
			Changed changed = start(null, R.string.title_ad_top_type, top[0], R.string.title_ad_top_comp, top[1],
					R.string.title_ad_bottom_type, bottom[0], R.string.title_ad_bottom_comp, bottom[1]);
			assertTrue(top[1] + " top", holds(slot(changed, R.id.title_ad_top_lay), top[2]));
			assertTrue(bottom[1] + " bottom", holds(slot(changed, R.id.title_ad_bottom_lay), bottom[2]));
		}
	}

	private static boolean holds(ViewGroup slot, Object what) {
		// Only the slot's first child is checked, except that an id is searched for anywhere in
		// the slot.
		View view = slot.getChildAt(0);
		if (what instanceof String) {
			return what.equals(shadowOf((WebView) view).getLastLoadedUrl());
		}
		if (what instanceof Class) {
			return ((Class<?>) what).isInstance(view);
		}
		// An integer is either a view id or a colour, told apart by its resource type name.
		int id = (Integer) what;
		if (slot.getResources().getResourceTypeName(id).equals("id")) {
			return slot.findViewById(id) != null;
		}
		// For a colour, the placeholder is the background of the first child's first child.
		Drawable drawn = ((ViewGroup) view).getChildAt(0).getBackground();
		return ((ColorDrawable) drawn).getColor() == slot.getContext().getColor(id);
	}

	@Test
	public void aSlotWithNoAdAndTheLandscapeTypeOpenAndResume() {
		// An empty ad type leaves the slot with no children.
		Changed noTopAd = start(null, R.string.title_ad_top_type, "");
		assertEquals(0, slot(noTopAd, R.id.title_ad_top_lay).getChildCount());
		// Set directly because this screen is built without start; land_1 with both slots empty.
		Changed.settings = new Object[]{R.string.design_type, "land_1", R.string.title_ad_top_type, "",
				R.string.title_ad_bottom_type, ""};
		// The extra pause and resume check that resuming works in the landscape type.
		Changed land = Robolectric.buildActivity(Changed.class).setup().pause().resume().get();
		land.findViewById(R.id.recom_tab).performClick();
		// The recommend tab shows the i-mobile wall spot, recorded first by the fake.
		assertEquals(land.getString(R.string.imobile_sid_wall), ImobileSdkAd.shownSpotIds.get(0));
	}

	@Test
	public void infoOpensInfoScreenAndRecommendShowsWall() {
		OldTitleActivity title = Robolectric.buildActivity(OldTitleActivity.class).setup().get();
		title.findViewById(R.id.title_info_btn).performClick();
		assertEquals(InfoActivity.class.getName(), shadowOf(title).getNextStartedActivity().getComponent().getClassName());
		title.findViewById(R.id.recom_tab).performClick();
		assertEquals(title.getString(R.string.imobile_sid_wall), ImobileSdkAd.shownSpotIds.get(0));
	}

	@Test
	public void backShowsCutinDialogAndInBonusModeFinishes() {
		OldTitleActivity title = Robolectric.buildActivity(OldTitleActivity.class).setup().get();
		// On the normal title the back key shows the cut-in dialog, not a finish.
		title.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Dialog cutin = ShadowDialog.getLatestDialog();
		assertTrue(cutin.isShowing());
		assertEquals(title.getString(R.string.url_webview_cutin), shadowOf((WebView) cutin.findViewById(R.id.webview)).getLastLoadedUrl());
		// The second button only closes the dialog; after another back, the first button finishes
		// the screen.
		cutin.findViewById(R.id.web_d_btn2).performClick();
		assertFalse(cutin.isShowing());
		assertFalse(title.isFinishing());
		title.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		cutin.findViewById(R.id.web_d_btn1).performClick();
		assertTrue(title.isFinishing());

		OldTitleActivity bonus = Robolectric.buildActivity(OldTitleActivity.class,
				new Intent().putExtra("BonusMode", true)).setup().get();
		bonus.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(bonus.isFinishing());
	}

	@Test
	public void bonusButtonOpensBonusModeWithItsLookAndLeadsBack() {
		// The same settings are used for the normal and the bonus screen, so only bonus mode
		// differs between them.
		Object[] settings = {R.string.design_type, "port_3", R.string.title_ad_bottom_type, "bonus"};
		Changed title = start(null, settings);
		// On the normal screen the bonus title names the bonus app.
		assertEquals(title.getString(R.string.bonus_app_name), ((TextView) title.findViewById(R.id.bonus_title)).getText().toString());
		title.findViewById(R.id.bonus_btn).performClick();
		Intent sent = shadowOf(title).getNextStartedActivity();
		assertEquals(OldTitleActivity.class.getName(), sent.getComponent().getClassName());

		// The intent the bonus button sent targets this same screen; it is rebuilt as Changed so
		// the settings still apply.
		Changed bonus = start(sent, settings);
		int bonusColor = bonus.getColor(R.color.bonus_main_color);
		// Each of these four backgrounds takes the bonus main colour.
		for (int id : new int[]{R.id.port3_start_ic_bg, R.id.port3_dalterel_ic_bg, R.id.tab_colored_lay1, R.id.tab_colored_lay4}) {
			assertEquals(bonusColor, ((ColorDrawable) bonus.findViewById(id).getBackground()).getColor());
		}
		Drawable motif = ((ImageView) bonus.findViewById(R.id.title_motif_iv)).getDrawable();
		assertEquals(R.drawable.bonus_title_motif, shadowOf(motif).getCreatedFromResId());
		assertEquals(R.drawable.splash_dalterel_bonus, shadowOf(bonus.findViewById(R.id.splash_img).getBackground()).getCreatedFromResId());
		assertEquals(View.GONE, bonus.findViewById(R.id.title_info_btn).getVisibility());
		assertEquals(bonus.getString(R.string.app_name), ((TextView) bonus.findViewById(R.id.bonus_title)).getText().toString());
		assertEquals("メインコンテンツ", ((TextView) bonus.findViewById(R.id.bonus_sub_title)).getText().toString());
		// The top slot is not set here, yet in bonus mode it holds the i-mobile banner placeholder
		// rather than the default nend icon.
		assertTrue(holds(slot(bonus, R.id.title_ad_top_lay), R.color.ad_imobile_banner));
		// In bonus mode the bonus button leads back by finishing.
		bonus.findViewById(R.id.bonus_btn).performClick();
		assertTrue(bonus.isFinishing());
	}

	@Test
	public void historyButtonShowsAndOpensTheStoredResult() {
		Changed.settings = new Object[]{R.string.title_ad_bottom_type, "history"};
		ActivityController<Changed> controller = Robolectric.buildActivity(Changed.class).setup();
		Changed title = controller.get();
		TextView history = title.findViewById(R.id.history_btn);
		// With nothing stored, the label says so and a click starts nothing.
		assertEquals("履歴はありません", history.getText().toString());
		history.performClick();
		assertNull(shadowOf(title).getNextStartedActivity());

		// commit writes at once, so the resume that follows sees the stored result.
		title.getSharedPreferences("ResultData", Context.MODE_PRIVATE).edit()
				.putInt("percent", 42).putString("detail", "まずまず").putString("date", "2024/05/01").commit();
		// Pause and resume make the screen read the preferences again and show the stored date.
		controller.pause().resume();
		assertEquals("2024/05/01", history.getText().toString());
		history.performClick();
		Intent result = shadowOf(title).getNextStartedActivity();
		assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
		// The stored percent and detail travel to ResultActivity in the config extra.
		Config config = (Config) result.getSerializableExtra("config");
		assertEquals(42, config.getResult_value());
		assertEquals("まずまず", config.getResult_detail());
		// Showing the stored result must not change its stored date.
		Robolectric.buildActivity(ResultActivity.class, result).setup();
		assertEquals("2024/05/01", title.getSharedPreferences("ResultData", Context.MODE_PRIVATE).getString("date", ""));
	}

	@Test
	public void pushRegistrationSavesTheDeviceRecordOnce() {
		OldTitleActivity title = Robolectric.buildActivity(OldTitleActivity.class).setup().get();
		// A second title screen does not register again, so only one record exists.
		Robolectric.buildActivity(OldTitleActivity.class).setup();
		assertEquals(1, DeviceRegistration.installations.size());
		assertTrue(DeviceRegistration.installations.get(0).getDeviceToken().endsWith(title.getString(R.string.sender_id_dalterel)));
	}

	@Test
	public void richUrlOpensTheWebDialogOnIt() {
		String[][] urls = {{"http://news.example/page.html", "http://news.example/page.html"},
				{"http://cutin", null}};
		for (String[] url : urls) {
			OldTitleActivity title = Robolectric.buildActivity(OldTitleActivity.class,
					new Intent().putExtra("com.nifty.RichUrl", url[0])).setup().get();
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertTrue(dialog.isShowing());
			String expected = url[1] != null ? url[1] : title.getString(R.string.url_webview_cutin);
			assertEquals(expected, shadowOf((WebView) dialog.findViewById(R.id.webview)).getLastLoadedUrl());
		}
	}
}
