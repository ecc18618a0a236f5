package unnamed;

/**
 * Gets an HttpTask's answer on the main thread: the response body, or null when the request
 * failed or the server did not answer 200.
 */
public interface HttpResultListener {
	/**
	 * body is null both on a failed request and on any status but 200.
	 */
	void onResult(String body);
}
