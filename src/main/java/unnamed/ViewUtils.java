package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.Toast;
import android.widget.ImageView;

import net.dalterel.pstemp.framework.Utility;

/**
 * Colour and background helpers for views.
 */
public class ViewUtils {
	public static int getColor(Context context, int id) {
		// Context.getColor needs API 23 or later.
		return context.getColor(id);
	}

	public static StateListDrawable createStateDrawable(int normalColor, int pressedColor) {
		StateListDrawable drawable = new StateListDrawable();
		// States match in the order added, so pressed must come before the empty set, which
		// matches every state.
		drawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(pressedColor));
		drawable.addState(new int[]{}, new ColorDrawable(normalColor));
		return drawable;
	}

	public static void setBackground(View view, Drawable drawable) {
		view.setBackground(drawable);
	}

	/** Whether the device has a connected network. */
	public static boolean isOnline(Context context) {
		return NetworkTask.isOnline(context);
	}

	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/** The colour "#RRGGBB" (or "#AARRGGBB") with the alpha "AA" put in front: "#AARRGGBB". */
	public static String applyAlpha(String color, String alpha) {
		// Keeps only the last six hex digits, so any old alpha is dropped: "#80FF0000" with "CC"
		// gives "#CCFF0000". A colour shorter than six characters throws.
		return "#" + alpha + color.substring(color.length() - 6);
	}

	public static int dpToPx(Resources res, int dp) {
		return Utility.dpToPx(res, dp);
	}

	public static Point getDisplaySize(Activity act) {
		return Utility.getWindowSize(act);
	}

	/** Lets go of the images a view shows (the splash, none in landscape), so they can be freed. */
	public static void releaseView(View view) {
		// A null view is allowed and ignored.
		if (view == null) {
			return;
		}
		// The background is cleared on every view; the image is cleared only on an ImageView.
		view.setBackground(null);
		if (view instanceof ImageView) {
			((ImageView) view).setImageDrawable(null);
		}
	}
}
