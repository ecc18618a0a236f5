package unnamed;

/**
 * What a GameDialog shows and what its buttons do.
 */
public interface DialogListener {
	/** String resources: the message, then the label of each button (one to three). */
	int[] texts();

	/** The button at this index was tapped. */
	void onButton(int which);
}
