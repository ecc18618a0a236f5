package unnamed;

/**
 * An action a dialog's answer starts.
 */
public interface ActionCallback {
	/**
	 * Takes no arguments; it runs only when the answer calls for the action.
	 */
	void onAction();
}
