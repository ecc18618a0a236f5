/*
 * Builds each of three other-version screens with Robolectric and checks one job each:
 * InfoActivity's linked texts and header colour, BaseActivity's version, result type, title motif
 * and background loading, and what each of TabActivity's four tab listeners starts or shows.
 */
package net.dalterel.pstemp.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dalterel.dalterel.sampleapp.R;
import jp.co.imobile.sdkads.android.ImobileSdkAd;
import unnamed.LoadListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The other-version base screens: InfoActivity, BaseActivity and TabActivity. */
@RunWith(RobolectricTestRunner.class)
public class OtherVersionScreensTest {

	@Test
	public void infoShowsItsLinkedTextsInTheMainColour() {
		InfoActivity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
		for (int id : new int[]{R.id.tv_pp, R.id.tv_about, R.id.tv_contact}) {
			TextView text = info.findViewById(id);
			Spanned spanned = (Spanned) text.getText();
			// At least one URL span and a link movement method are both needed for the links to be
			// tappable.
			assertTrue(spanned.getSpans(0, spanned.length(), URLSpan.class).length > 0);
			assertTrue(text.getMovementMethod() instanceof LinkMovementMethod);
		}
		StateListDrawable header = (StateListDrawable) info.findViewById(R.id.info_header).getBackground();
		// The header is a state list drawable; its current state must show the main colour.
		assertEquals(info.getColor(R.color.main), ((ColorDrawable) header.getCurrent()).getColor());
		info.findViewById(R.id.info_home_back_btn).performClick();
		assertTrue(info.isFinishing());
	}

	@Test
	public void baseGivesVersionResultTypeMotifAndLoads() throws Exception {
		BaseActivity base = Robolectric.buildActivity(BaseActivity.class).setup().get();
		assertEquals("1.0", base.versionName);
		assertEquals(base.typeNormal, base.resultType);

		LinearLayout parent = new LinearLayout(base);
		// addTitleMotif adds an ImageView holding a decoded bitmap as the parent's first child.
		base.addTitleMotif(parent);
		ImageView motif = (ImageView) parent.getChildAt(0);
		assertTrue(((BitmapDrawable) motif.getDrawable()).getBitmap() != null);

		final StringBuilder loaded = new StringBuilder();
		// load gets the pattern passed to startLoading and its return value is handed to onLoaded,
		// so 2 gives "pattern 2".
		base.startLoading(new LoadListener() {
			@Override
			public Object load(int pattern) {
				return "pattern " + pattern;
			}

			@Override
			public void onLoaded(int pattern, Object result) {
				loaded.append(result);
			}
		}, 2);
		// Waits for the background task to end; idling then runs onLoaded, posted to the main
		// looper.
		base.loadTask.get();
		shadowOf(getMainLooper()).idle();
		assertEquals("pattern 2", loaded.toString());
	}

	@Test
	public void eachTabListenerDoesItsTabsJob() {
		TabActivity tabs = Robolectric.buildActivity(TabActivity.class).setup().get();
		// The listeners are called directly with a null view: tab 1 shares, tab 2 opens a store
		// page, tab 3 shows the wall, tab 4 opens the tests URL.
		tabs.tab1Listener.onClick(null);
		Intent share = shadowOf(tabs).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(tabs.getString(R.string.send_comment), share.getStringExtra(Intent.EXTRA_TEXT));
		tabs.tab2Listener.onClick(null);
		assertEquals("market://details?id=net.dalterel.sentouryokutest", shadowOf(tabs).getNextStartedActivity().getDataString());
		// Cleared so the wall's spot id is the first one recorded.
		ImobileSdkAd.reset();
		tabs.tab3Listener.onClick(null);
		assertEquals(tabs.getString(R.string.imobile_sid_wall), ImobileSdkAd.shownSpotIds.get(0));
		tabs.tab4Listener.onClick(null);
		assertEquals(tabs.getString(R.string.url_dalterel_tests), shadowOf(tabs).getNextStartedActivity().getDataString());
	}
}
