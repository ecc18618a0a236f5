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
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StandInServer;

/**
 * Starts the app in its host, Robolectric: the manifest's launcher activity, and prints what its
 * screen shows once the splash has gone. Run it with the README's start command; with
 * -Dscreen=<ActivityName> it starts that registered activity instead, with the stand-in server running.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		String pkg = RuntimeEnvironment.getApplication().getPackageName();
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		Intent launch = pm.getLaunchIntentForPackage(pkg);
		String screen = System.getProperty("screen", "");
		StandInServer server = null;
		if (!screen.isEmpty()) {
			launch = null;
			for (ActivityInfo info : pm.getPackageInfo(pkg, PackageManager.GET_ACTIVITIES).activities) {
				if (info.name.endsWith("." + screen)) {
					launch = new Intent().setClassName(pkg, info.name);
				}
			}
			if (launch == null) {
				throw new IllegalArgumentException("No registered activity " + screen);
			}
			server = StandInServer.start();
		}
		try {
			Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
			// A shown window gets the focus, as on a device.
			Activity activity = Robolectric.buildActivity(launcher, launch).setup().windowFocusChanged(true).get();
			for (int i = 0; i < 30; i++) {
				Thread.sleep(100);
				shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
			}
			System.out.println("== " + launcher.getSimpleName() + ": " + activity.getTitle());
			print(activity.getWindow().getDecorView(), "");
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

	private static void print(View view, String indent) {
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
