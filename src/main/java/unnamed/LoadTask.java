package unnamed;

import android.os.AsyncTask;

/**
 * Runs a LoadListener's load for one pattern in the background and hands the result back to it.
 */
public class LoadTask extends AsyncTask<Void, Void, Object> {
	private final LoadListener listener;
	private final int pattern;

	public LoadTask(LoadListener listener, int pattern) {
		this.listener = listener;
		this.pattern = pattern;
	}

	@Override
	protected Object doInBackground(Void... params) {
		// load runs on the background thread; its result reaches onLoaded on the main thread with
		// the same pattern.
		return listener.load(pattern);
	}

	@Override
	protected void onPostExecute(Object result) {
		listener.onLoaded(pattern, result);
	}
}
