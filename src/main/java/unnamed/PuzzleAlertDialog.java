/*
 * Asks the listener for its content during construction, then adds the OK button, which passes
 * this dialog to listener.onOk; the button itself does not dismiss it.
 */
package unnamed;

import android.view.View;

import dalterel.dalterel.sampleapp.R;
import net.dalterel.pstemp.activities.PuzzleActivity;

/** A puzzle dialog with one OK button. */
public class PuzzleAlertDialog extends PuzzleDialog {
	public PuzzleAlertDialog(PuzzleActivity activity, final PuzzleAlertDialogListener listener) {
		super(activity);
		setContent(listener.onCreateContent(this));
		addButton(R.string._puzzle_btn_ok, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onOk(PuzzleAlertDialog.this);
			}
		});
	}
}
