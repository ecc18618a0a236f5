package unnamed;

import android.widget.LinearLayout;

/**
 * What an AnswerPanel asks its screen for: a button for one answer, and the pause.
 */
public interface AnswerCallback {
	/**
	 * groupIndex is i / 2 as AnswerPanel.render passes it: answers 0 and 1 give 0, and answers 2
	 * and 3 give 1.
	 */
	LinearLayout createButton(int groupIndex, String answer);

	void pause();
}
