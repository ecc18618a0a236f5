/*
 * Base of the puzzle's alert and option dialogs: the constructor builds a vertical root that holds
 * only the button row, and subclasses then insert their content above it and append buttons left
 * to right.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import net.dalterel.pstemp.activities.PuzzleActivity;

/**
 * The puzzle's dialogs: the content their listener builds over a row of buttons (the first is
 * android.R.id.button1, the second button2).
 */
public class PuzzleDialog extends Dialog {
	private final LinearLayout buttons;

	PuzzleDialog(PuzzleActivity activity) {
		super(activity);
		// Must come before setContentView; requesting a window feature after that throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout root = new LinearLayout(activity);
		root.setOrientation(LinearLayout.VERTICAL);
		buttons = new LinearLayout(activity);
		root.addView(buttons);
		setContentView(root);
	}

	void setContent(View content) {
		((LinearLayout) buttons.getParent()).addView(content, 0);
	}

	void addButton(int label, View.OnClickListener listener) {
		Button button = new Button(getContext());
		// Only the first button gets button1; every later one gets button2.
		button.setId(buttons.getChildCount() == 0 ? android.R.id.button1 : android.R.id.button2);
		button.setText(label);
		button.setOnClickListener(listener);
		buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
	}
}
