/*
 * Builds a title-less dialog from the _dialog_game layout, fills the message and up to three
 * buttons from the listener's texts, and routes each tap back by button index.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import dalterel.dalterel.sampleapp.R;

/**
 * A game dialog: the listener's message and buttons; a tapped button is handed to the listener.
 */
public class GameDialog extends Dialog {
	private static final int[] BUTTONS = {R.id.btnDialog1, R.id.btnDialog2, R.id.btnDialog3};

	public GameDialog(Activity activity, final DialogListener listener) {
		super(activity);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout._dialog_game);
		int[] texts = listener.texts();
		((TextView) findViewById(R.id.tvDialogMessage)).setText(texts[0]);
		for (int i = 0; i < BUTTONS.length; i++) {
			final int which = i;
			TextView button = findViewById(BUTTONS[i]);
			// texts[0] is the message, so button i takes texts[i + 1]; with two texts only the
			// first button shows and the other two are gone.
			if (i + 1 < texts.length) {
				button.setText(texts[i + 1]);
				button.setOnClickListener(v -> listener.onButton(which));
			} else {
				button.setVisibility(View.GONE);
			}
		}
	}
}
