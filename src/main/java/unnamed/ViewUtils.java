package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.Toast;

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

	/** Whether the device has a connected network. */
	public static boolean isOnline(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/** The colour "#RRGGBB" (or "#AARRGGBB") with the alpha "AA" put in front: "#AARRGGBB". */
	public static String applyAlpha(String color, String alpha) {
		return "#" + alpha + color.substring(color.length() - 6);
	}
}
