package unnamed;

import android.os.AsyncTask;

import org.json.JSONObject;

/**
 * Loads the JSON object at a URL in the background and hands it to its TaskCallback (null when
 * it can't be had).
 */
public class ListTask extends AsyncTask<String, Void, Object> {
	private final TaskCallback callback;

	public ListTask(TaskCallback callback) {
		this.callback = callback;
	}

	@Override
	protected Object doInBackground(String... urls) {
		// Only the first URL is loaded, with 10-second connect and read timeouts.
		byte[] data = NetworkTask.fetch(urls[0], 10000);
		try {
			// Any failure while reading, such as bad JSON, becomes null, like a failed fetch.
			return data == null ? null : read(data);
		} catch (Exception e) {
			return null;
		}
	}

	/** What the loaded bytes are. */
	protected Object read(byte[] data) throws Exception {
		return new JSONObject(new String(data, "UTF-8"));
	}

	@Override
	protected void onPostExecute(Object result) {
		// Runs on the main thread; the callback gets null on any failure.
		callback.onTaskDone(result);
	}
}
