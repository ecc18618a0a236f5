/*
 * Extends the base press effect so that the bonus button's title text also turns white while a
 * finger is down. The first DOWN saves the title's colors and whitens the text; UP or CANCEL
 * restores the saved colors. Every event is still passed to PressTouchListener.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import net.dalterel.pstemp.activities.OldTitleActivity;

/**
 * Press effect of the bonus button: besides the button's, its title turns white while pressed.
 */
public class BonusTouchListener extends PressTouchListener {
	/**
	 * Tracks whether the title is currently whitened; if the constructor is given true, the first
	 * DOWN does not whiten it.
	 */
	private boolean pressed;
	private final TextView title;
	private final String name;
	private ColorStateList titleColors;

	public BonusTouchListener(OldTitleActivity act, boolean pressed, TextView title, String name) {
		super(act, OldTitleActivity.getBonusButton(act));
		this.pressed = pressed;
		this.title = title;
		this.name = name;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_DOWN && !pressed) {
			pressed = true;
			// The colors are saved before the text is whitened so that UP or CANCEL can restore
			// them exactly; titleColors stays null until the first handled press.
			titleColors = title.getTextColors();
			title.setTextColor(Color.WHITE);
			Log.d(getClass().getSimpleName(), "pressed: " + name);
		} else if (pressed && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
			pressed = false;
			title.setTextColor(titleColors);
		}
		// The event is always forwarded and the base class's return value is used, so the base
		// press effect and whether the event is consumed stay unchanged.
		return super.onTouch(v, event);
	}
}
