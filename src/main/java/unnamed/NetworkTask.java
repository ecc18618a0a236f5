package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Fetches a URL in the background and hands its body to the callback on the main thread.
 */
public class NetworkTask extends AsyncTask<Void, Void, byte[]> {
	private final IdsCallback callback;
	private final String url;
	private final int timeoutMillis;

	public NetworkTask(IdsCallback callback, String url) {
		// Default: 10 seconds each for connect and read.
		this(callback, url, 10000);
	}

	/** A timeoutMillis of 0 waits without limit. */
	public NetworkTask(IdsCallback callback, String url, int timeoutMillis) {
		this.callback = callback;
		this.url = url;
		this.timeoutMillis = timeoutMillis;
	}

	public static boolean isOnline(Context context) {
		// With no active network the answer is false, not a crash.
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	@Override
	protected byte[] doInBackground(Void... params) {
		return fetch(url, timeoutMillis);
	}

	/** The body at url, or null when it can't be had. */
	static byte[] fetch(String url, int timeoutMillis) {
		return fetch(url, timeoutMillis, null);
	}

	/** The same, with form (when not null) sent as a POST. */
	static byte[] fetch(String url, int timeoutMillis, String form) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			// Each timeout applies separately, so a slow answer can take up to twice
			// timeoutMillis.
			connection.setConnectTimeout(timeoutMillis);
			connection.setReadTimeout(timeoutMillis);
			if (form != null) {
				connection.setDoOutput(true);
				// Headers go before getOutputStream, which connects; with output on,
				// HttpURLConnection sends a POST.
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				try (OutputStream out = connection.getOutputStream()) {
					out.write(form.getBytes(StandardCharsets.UTF_8));
				}
			}
			// Any status but 200, 204 included, gives null.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			try (InputStream in = connection.getInputStream()) {
				return in.readAllBytes();
			}
		} catch (IOException e) {
			// Network errors, a malformed URL among them, are logged and give null.
			Log.d(NetworkTask.class.getSimpleName(), url + ": " + e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(byte[] body) {
		// Runs on the main thread; body may be null.
		callback.onLoaded(body);
	}
}
