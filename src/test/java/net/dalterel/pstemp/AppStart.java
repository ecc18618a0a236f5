package net.dalterel.pstemp;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import net.dalterel.pstemp.activities.MiniDalterelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import dalterel.dalterel.sampleapp.R;
import stubserver.StandInServer;

/**
 * Starts the app in its host, Robolectric: the manifest's launcher activity, and prints what its
 * screen shows once the splash has gone. Run it with the README's start command; with
 * -Dscreen=<ActivityName> it starts that registered activity instead, with the stand-in server running.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	/**
	 * Static so that through() can open the launcher screen even after start() has replaced
	 * launch.
	 */
	private static Intent launcher;

	@Test
	public void start() throws Exception {
		String pkg = RuntimeEnvironment.getApplication().getPackageName();
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		Intent launch = launcher = pm.getLaunchIntentForPackage(pkg);
		String screen = System.getProperty("screen", "");
		StandInServer server = null;
		if (!screen.isEmpty()) {
			// If several registered names end in "." + screen, the last one wins. No match throws.
			launch = null;
			for (ActivityInfo info : pm.getPackageInfo(pkg, PackageManager.GET_ACTIVITIES).activities) {
				if (info.name.endsWith("." + screen)) {
					launch = new Intent().setClassName(pkg, info.name);
				}
			}
			if (launch == null) {
				throw new IllegalArgumentException("No registered activity " + screen);
			}
			// The server runs only for a named screen and is always stopped in finally.
			server = StandInServer.start();
		}
		try {
			// A named screen may first need to be reached through the screens before it.
			Activity activity = open(screen.isEmpty() ? launch : through(screen, launch));
			System.out.println("== " + activity.getClass().getSimpleName() + ": " + activity.getTitle());
			print(activity.getWindow().getDecorView(), "");
			// Only the latest dialog is printed, and only while it is showing.
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog != null && dialog.isShowing()) {
				System.out.println("== dialog");
				print(dialog.getWindow().getDecorView(), "");
			}
		} finally {
			if (server != null) {
				server.stop();
			}
		}
	}

	/** Starts the screen of the Intent, its window focused as on a device, and lets it run for 3 s. */
	private static Activity open(Intent intent) throws Exception {
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(screen, intent).setup().windowFocusChanged(true).get();
		// 30 steps of 100 ms: 3 s of real time, so background threads can run, and 3 s of main
		// looper time.
		for (int i = 0; i < 30; i++) {
			Thread.sleep(100);
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		return activity;
	}

	/**
	 * The Intent for a screen that opens only with what the screen before it hands on: that screen
	 * is started and used as a user would, until it starts this one. Other screens open as they are.
	 */
	private static Intent through(String screen, Intent intent) throws Exception {
		Activity from;
		switch (screen) {
			case "PlayActivity":
				// The title's start button builds the play screen's Intent.
				from = open(launcher);
				from.findViewById(R.id.title_start_btn).performClick();
				break;
			case "ResultActivity":
				// Plays through, tapping the first answer after every 10 s of looper time, until
				// the play screen starts the result screen.
				from = open(through("PlayActivity", intent));
				LinearLayout buttons = from.findViewById(R.id.buttons_lay);
				while (shadowOf(from).peekNextStartedActivity() == null) {
					shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
					buttons.getChildAt(0).performClick();
				}
				break;
			case "MiniDalterelResultActivity":
				// Starts MiniDalterelActivity in the same package, whatever class the intent
				// named.
				from = open(new Intent(intent).setClassName(intent.getComponent().getPackageName(), MiniDalterelActivity.class.getName()));
				ListView cards = from.findViewById(R.id.card_list_view);
				cards.performItemClick(cards.getAdapter().getView(0, null, cards), 0, 0);
				// Waits up to 50 × 100 ms = 5 s for the card tap to start the result screen.
				for (int i = 0; i < 50 && shadowOf(from).peekNextStartedActivity() == null; i++) {
					Thread.sleep(100);
					shadowOf(getMainLooper()).idle();
				}
				break;
			default:
				return intent;
		}
		// Null if the screen started nothing.
		return shadowOf(from).getNextStartedActivity();
	}

	private static void print(View view, String indent) {
		// A hidden or gone view is skipped together with its children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		} else if ((view.getId() != View.NO_ID || view instanceof ImageView) && !(view instanceof ViewGroup)) {
			System.out.println(indent + view.getClass().getSimpleName());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
