package unnamed;

import android.widget.TextView;

/**
 * Shows the round's question, or the judgement of the tapped answer, in the question text view.
 */
public class QuestionRenderer {
	private final TextView textView;

	public QuestionRenderer(TextView textView) {
		this.textView = textView;
	}

	public void setText(String text) {
		// Each call replaces the previous question or judgement.
		textView.setText(text);
	}
}
