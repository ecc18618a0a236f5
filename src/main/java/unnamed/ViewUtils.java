package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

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
}
