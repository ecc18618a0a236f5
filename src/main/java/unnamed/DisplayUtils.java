package unnamed;

import android.content.Context;

import net.dalterel.pstemp.framework.Utility;

/**
 * Display sizes; hands on to framework.Utility.
 */
public class DisplayUtils {
	/**
	 * dp in, whole pixels out; the scaling is Utility.dpToPx's.
	 */
	public static int toPixels(Context context, int dp) {
		return Utility.dpToPx(context.getResources(), dp);
	}
}
