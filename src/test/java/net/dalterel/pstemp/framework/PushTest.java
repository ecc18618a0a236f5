/*
 * Starts MyCustomService with a receive intent carrying the push bundle, then takes the activity
 * it started from the application's shadow. That intent builds NCMBDialogActivity, whose alert
 * dialog must show the pushed title and message. A bundle with a title but no message must start
 * no activity.
 */
package net.dalterel.pstemp.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import com.nifty.cloud.mb.core.NCMBDialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** A push delivered to the registered service is shown as a dialog. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

	private static Intent deliver(Bundle message) {
		Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtras(message);
		// startCommand passes flags 0 and start id 1, which runs the service's handling of the
		// intent.
		Robolectric.buildService(MyCustomService.class, push).create().startCommand(0, 1);
		// Returns null when the service started no activity.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void aMessageIsShownAsADialogAndAnEmptyOneIsNot() {
		Bundle message = new Bundle();
		message.putString("from", "sender");
		message.putString("title", "お知らせ");
		message.putString("message", "新しいテストが届きました");
		Intent shown = deliver(message);
		Robolectric.buildActivity(NCMBDialogActivity.class, shown).setup();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("お知らせ", shadowOf(dialog).getTitle().toString());
		assertEquals("新しいテストが届きました", shadowOf(dialog).getMessage().toString());

		Bundle empty = new Bundle();
		empty.putString("title", "お知らせ");
		// Without a message nothing is started, so no dialog can appear.
		assertNull(deliver(empty));
	}
}
