package unnamed;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import net.dalterel.pstemp.activities.OldTitleActivity;

/**
 * Press effect of the title's buttons: the screen's sub colour while pressed, the button's own
 * background again when let go. The click itself still happens.
 */
public class PressTouchListener implements View.OnTouchListener {
	private final OldTitleActivity act;
	private final View btn;
	private Drawable background;

	public PressTouchListener(OldTitleActivity act, View btn) {
		this.act = act;
		this.btn = btn;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// This is taken on every press, so up or cancel restores what the button had at
				// that moment.
				background = btn.getBackground();
				btn.setBackgroundColor(ViewUtils.getColor(act, OldTitleActivity.getSubColor(act)));
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// CANCEL restores too, so a drag off the button does not leave it coloured.
				ViewUtils.setBackground(btn, background);
				break;
		}
		// Returning false leaves the event unconsumed, so the click listener still fires.
		return false;
	}
}
