package net.dalterel.pstemp.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import dalterel.dalterel.sampleapp.R;
import net.dalterel.pstemp.TestConfigs;
import stubserver.StandInServer;
import unnamed.AdLayoutManager;
import unnamed.CardAdapter;
import unnamed.ResultInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The mini tests' home (cards from the list data) and their result. */
@RunWith(RobolectricTestRunner.class)
public class MiniDalterelTest {
	/**
	 * Shown both as the sort label and as a toast when there is no active network.
	 */
	private static final String OFFLINE = "インターネット接続がありません。";
	private StandInServer server;

	@Before
	public void startServer() throws Exception {
		server = StandInServer.start();
	}

	@After
	public void stopServer() throws Exception {
		server.stop();
	}

	@Test
	public void homeListsTheCardsSortsThemAndGoesBack() throws Exception {
		MiniDalterelActivity home = homeWithCards().get();
		// The default order is newest first; each card must also have a bitmap.
		assertCards(home, "あなたの忍者度診断", "あなたの勇者度診断", "あなたの魔王度診断");
		TextView sort = home.findViewById(R.id.list_sort);
		assertEquals("新着順 ▼", sort.getText().toString());
		// One click switches the label to the popularity order; for this data that order is the
		// exact reverse of the default.
		sort.performClick();
		assertEquals("人気順 ▼", sort.getText().toString());
		assertCards(home, "あなたの魔王度診断", "あなたの勇者度診断", "あなたの忍者度診断");
		home.findViewById(R.id.mt_home_back_btn).performClick();
		assertTrue(home.isFinishing());
	}

	@Test
	public void aChosenCardOpensItsResultWithImagesTextsAndColoursInEachPortraitType() throws Exception {
		final Application app = RuntimeEnvironment.getApplication();
		// AdLayoutManager.config is shared and static, so it is reloaded with the changed design
		// type before each pass builds a new home and result.
		for (final String design : new String[]{"port_1", "port_2", "port_3"}) {
			AdLayoutManager.config.load(new ContextWrapper(app) {
				@Override
				public Resources getResources() {
					return TestConfigs.changed(app.getResources(), R.string.design_type, design);
				}
			});
			ActivityController<MiniDalterelResultActivity> result = chosenResult(homeWithCards());
			assertChosenCardsResult(result.get());
			// Gone, as a result leaves: it puts the shared config's launch counter back.
			result.pause().stop().destroy();
		}
	}

	@Test
	public void backOnTheHomeFinishesItAfterAResult() throws Exception {
		ActivityController<MiniDalterelActivity> home = homeWithCards();
		// The home is left paused and stopped by chosenResult while the result is destroyed.
		chosenResult(home).pause().stop().destroy();
		// Not kept for OldTitleActivity's latest-result button: that is the app's own tests' result.
		assertFalse(home.get().getSharedPreferences("ResultData", Context.MODE_PRIVATE).contains("percent"));
		// Brings the home back as it would be on returning from the result.
		home.restart().resume();
		home.get().findViewById(R.id.mt_home_back_btn).performClick();
		assertTrue(home.get().isFinishing());
	}

	private static ActivityController<MiniDalterelResultActivity> chosenResult(ActivityController<MiniDalterelActivity> controller) throws InterruptedException {
		final MiniDalterelActivity home = controller.get();
		ListView list = home.findViewById(R.id.card_list_view);
		// performItemClick needs a row view, so one is built from the adapter for position 0, with
		// id 0.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		// The start may come after asynchronous work, so the test polls for it instead of reading
		// it at once.
		waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
		Intent toResult = shadowOf(home).getNextStartedActivity();
		assertEquals(MiniDalterelResultActivity.class.getName(), toResult.getComponent().getClassName());

		// Pauses and stops the home as a real launch of a covering screen would.
		controller.pause().stop();
		final ActivityController<MiniDalterelResultActivity> shown = Robolectric.buildActivity(MiniDalterelResultActivity.class, toResult)
				.setup().windowFocusChanged(true);
		final MiniDalterelResultActivity result = shown.get();
		// An image counts as drawn only once it holds a bitmap drawable.
		waitFor(() -> drawn(result, R.id.mt_result_bg_img) && drawn(result, R.id.mt_result_chara_img)
				&& text(result, R.id.mt_result_head).length() > 0);
		return shown;
	}

	private static void assertChosenCardsResult(MiniDalterelResultActivity result) {
		assertEquals("45", text(result, R.id.mt_result_value_text));
		assertEquals("%", text(result, R.id.mt_result_value_unit_text));
		assertEquals("あなたの忍者度は", text(result, R.id.mt_result_head));
		assertEquals("影に潜む才能あり！", text(result, R.id.mt_result_foot));
		assertEquals(Color.WHITE, ((TextView) result.findViewById(R.id.mt_result_foot)).getCurrentTextColor());
		assertEquals(Color.parseColor("#43A047"), ((ColorDrawable) result.findViewById(R.id.tab_colored_lay1).getBackground()).getColor());
		assertEquals("戻る", text(result, R.id.result_back_btn));
		assertTrue(text(result, R.id.result_detail_txt).startsWith("目立たず"));
		// The title motif, added last, stays under the texts and the character, above the background.
		ViewGroup pattern = MiniDalterelResultActivity.getResultPattern(result);
		// The motif is the last child added to the pattern, so its Z is the reference.
		float motifZ = pattern.getChildAt(pattern.getChildCount() - 1).getZ();
		assertEquals(R.id.mt_result_bg_img, pattern.getChildAt(0).getId());
		assertTrue(pattern.getChildAt(0).getZ() <= motifZ);
		// Each view is walked up to its ancestor that is a direct child of the pattern, since Z
		// only orders siblings in that group.
		for (int id : new int[]{R.id.mt_result_head, R.id.mt_result_value_text, R.id.mt_result_foot, R.id.mt_result_chara_img}) {
			View v = result.findViewById(id);
			while (v.getParent() != pattern) {
				v = (View) v.getParent();
			}
			assertTrue(v.getZ() > motifZ);
		}
	}

	@Test
	public void offlineTheHomeSaysSoAndTheResultFallsBackToColourAndText() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// A null active network is how the test makes the app see no connection.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		MiniDalterelActivity home = Robolectric.buildActivity(MiniDalterelActivity.class).setup().get();
		assertEquals(OFFLINE, ((TextView) home.findViewById(R.id.list_sort)).getText().toString());
		assertEquals(OFFLINE, ShadowToast.getTextOfLatestToast());

		// The result's contents are read straight from the stub file for the third card, since
		// nothing is fetched offline.
		JSONObject contents = new JSONObject(new String(Files.readAllBytes(
				Paths.get("stubs/stubserver/www/mini-test.example/contents/mt03")), "UTF-8"));
		// Set directly on the shared config, this is the value the result screen shows.
		AdLayoutManager.config.scorePercent = 88;
		Intent intent = new Intent(app, MiniDalterelResultActivity.class).putExtra("config", AdLayoutManager.config)
				.putExtra("resultInfo", new ResultInfo(contents));
		MiniDalterelResultActivity result = Robolectric.buildActivity(MiniDalterelResultActivity.class, intent).setup().get();
		assertEquals("88", text(result, R.id.mt_result_value_text));
		assertEquals("あなたの魔王度は", text(result, R.id.mt_result_head));
		View pattern = (View) result.findViewById(R.id.mt_result_bg_img).getParent();
		// With no background image, the pattern's background is a plain colour.
		assertEquals(Color.parseColor("#8E24AA"), ((ColorDrawable) pattern.getBackground()).getColor());
		assertEquals(300, result.findViewById(R.id.mt_result_chara_img).getLayoutParams().height);
		// Three toasts in all since the test began, the last again the offline message.
		assertEquals(3, ShadowToast.shownToastCount());
		assertEquals(OFFLINE, ShadowToast.getTextOfLatestToast());
	}

	private static ActivityController<MiniDalterelActivity> homeWithCards() throws InterruptedException {
		final ActivityController<MiniDalterelActivity> controller = Robolectric.buildActivity(MiniDalterelActivity.class).setup();
		final MiniDalterelActivity home = controller.get();
		// Any card still without an image fails the check; an empty adapter fails on the count.
		waitFor(() -> {
			CardAdapter cards = MiniDalterelActivity.getAdapter(home);
			for (int i = 0; i < cards.getCount(); i++) {
				if (cards.getItem(i).image == null) {
					return false;
				}
			}
			return cards.getCount() == 3;
		});
		return controller;
	}

	/**
	 * Checks only the first titles.length cards, in order, for title and bitmap.
	 */
	private static void assertCards(MiniDalterelActivity home, String... titles) {
		ListView list = home.findViewById(R.id.card_list_view);
		for (int i = 0; i < titles.length; i++) {
			View card = list.getAdapter().getView(i, null, list);
			assertEquals(titles[i], ((TextView) card.findViewById(R.id.mt_card_title)).getText().toString());
			assertNotNull(((BitmapDrawable) ((ImageView) card.findViewById(R.id.mt_card_img)).getDrawable()).getBitmap());
		}
	}

	private static boolean drawn(MiniDalterelResultActivity result, int id) {
		return ((ImageView) result.findViewById(id)).getDrawable() instanceof BitmapDrawable;
	}

	private static String text(MiniDalterelResultActivity result, int id) {
		return ((TextView) result.findViewById(id)).getText().toString();
	}

	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Up to 100 rounds of 50 ms, about 5 seconds; the condition is checked first, so one
		// already true returns without waiting.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(getMainLooper()).idle();
		}
		// Fails with no message if the time ran out.
		assertTrue(done.getAsBoolean());
	}
}
