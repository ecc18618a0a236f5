package unnamed;

/**
 * The body a NetworkTask fetched, null when the request failed.
 */
public interface IdsCallback {
	/**
	 * body is null on failure or on a status other than 200.
	 */
	void onLoaded(byte[] body);
}
