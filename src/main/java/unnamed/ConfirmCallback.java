package unnamed;

/**
 * The answer to a ConfirmDialog.
 */
public interface ConfirmCallback {
	/**
	 * yes is true for the dialog's first button and false for any other.
	 */
	void onConfirm(boolean yes);
}
