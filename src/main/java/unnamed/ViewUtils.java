package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.ImageView;

import net.dalterel.pstemp.framework.Utility;

/**
 * Colour and background helpers for views.
 */
public class ViewUtils {
	public static int getColor(Context context, int id) {
		return context.getColor(id);
	}

	public static StateListDrawable createStateDrawable(int normalColor, int pressedColor) {
		StateListDrawable drawable = new StateListDrawable();
		drawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(pressedColor));
		drawable.addState(new int[]{}, new ColorDrawable(normalColor));
		return drawable;
	}

	public static void setBackground(View view, Drawable drawable) {
		view.setBackground(drawable);
	}

	public static int dpToPx(Resources res, int dp) {
		return Utility.dpToPx(res, dp);
	}

	public static Point getDisplaySize(Activity act) {
		return Utility.getWindowSize(act);
	}

	/** Lets go of the images a view shows (the splash), so they can be freed. */
	public static void releaseView(View view) {
		view.setBackground(null);
		if (view instanceof ImageView) {
			((ImageView) view).setImageDrawable(null);
		}
	}
}
