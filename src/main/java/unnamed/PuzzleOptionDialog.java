/*
 * Builds a two-button PuzzleDialog: the listener supplies the content at construction, then yes is
 * added before no, so yes takes button1 and no takes button2; neither click dismisses the dialog
 * itself.
 */
package unnamed;

import android.view.View;

import dalterel.dalterel.sampleapp.R;
import net.dalterel.pstemp.activities.PuzzleActivity;

/** A puzzle dialog asking yes or no. */
public class PuzzleOptionDialog extends PuzzleDialog {
	public PuzzleOptionDialog(PuzzleActivity activity, final PuzzleOptionDialogListener listener) {
		super(activity);
		setContent(listener.onCreateContent(this));
		addButton(R.string._puzzle_btn_yes, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onYes(PuzzleOptionDialog.this);
			}
		});
		addButton(R.string._puzzle_btn_no, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onNo(PuzzleOptionDialog.this);
			}
		});
	}
}
