package unnamed;

/**
 * Gets what a ListTask or ImageTask loaded, on the main thread: the JSON object or the bitmap, or
 * null when it could not be loaded.
 */
public interface TaskCallback {
	/**
	 * null means nothing was loaded, so check for null before casting.
	 */
	void onTaskDone(Object result);
}
