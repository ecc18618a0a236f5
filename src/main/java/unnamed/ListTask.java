package unnamed;

import android.os.AsyncTask;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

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
		try {
			InputStream in = new URL(urls[0]).openStream();
			ByteArrayOutputStream data = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
				data.write(buffer, 0, n);
			}
			in.close();
			return read(data.toByteArray());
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
		callback.onTaskDone(result);
	}
}
