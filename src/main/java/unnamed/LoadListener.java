package unnamed;

/**
 * The work of a LoadTask: load runs on a background thread, onLoaded gets its result on the main
 * thread.
 */
public interface LoadListener {
	/**
	 * pattern is passed through from the LoadTask unchanged.
	 */
	Object load(int pattern);

	void onLoaded(int pattern, Object result);
}
