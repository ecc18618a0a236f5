package net.dalterel.pstemp.framework;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.Uri;
import android.util.Log;
import android.util.TypedValue;

import java.util.Random;

/**
 * Small helpers shared by the screens: logging, sizes, random numbers and the Intents that leave
 * the app (browser, share, mail).
 */
public class Utility {
	private static final Random random = new Random();

	public static void log(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static Point getWindowSize(Activity act) {
		Point size = new Point();
		act.getWindowManager().getDefaultDisplay().getSize(size);
		return size;
	}

	public static void startBrowser(Activity act, String url) {
		act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	public static void startActionSend(Activity act, String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, text);
		act.startActivity(intent);
	}

	public static void startActionSendMail(Activity act, String address, String subject) {
		// The address goes into the mailto URI just as given.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		act.startActivity(intent);
	}

	public static int dpToPx(Resources res, int dp) {
		// The result is truncated toward zero. For example, 10 dp at density 1.5 gives 15 px, and
		// 1 dp at 1.5 gives 1.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, res.getDisplayMetrics());
	}

	/**
	 * Returns a random number from min to max, both included.
	 */
	public static int getRand(int min, int max) {
		// max - min + 1 is the count of possible values, so getRand(3, 5) picks among 3, 4 and 5.
		// max must not be below min, or nextInt throws.
		return min + random.nextInt(max - min + 1);
	}

	/**
	 * Turns a Google Play web link into a market:// link that opens the store app; any other URL
	 * is returned unchanged.
	 */
	public static String convertUriToStoreUri(String url) {
		// A URL that is not a store details link comes back unchanged even if it has an id. A
		// details link without an id also comes back unchanged.
		String id = Uri.parse(url).getQueryParameter("id");
		if (url.startsWith("https://play.google.com/store/apps/details") && id != null) {
			return Const.URI_STORE_PRE + id;
		}
		return url;
	}
}
