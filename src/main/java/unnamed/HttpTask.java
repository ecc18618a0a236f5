package unnamed;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * A LoadTask that sends one request: method 0 is a GET, 1 a POST of the params as a form. The
 * listener gets the body on the main thread, or null when it failed.
 */
public class HttpTask extends LoadTask {
	private final Request request;

	public HttpTask(HttpResultListener listener, String url, int method) {
		this(new Request(listener, url), method);
	}

	private HttpTask(Request request, int method) {
		super(request, method);
		this.request = request;
	}

	public void setParams(HashMap<String, String> params) {
		request.params = params;
	}

	public static boolean isNetworkAvailable(Context context) {
		return NetworkTask.isOnline(context);
	}

	private static class Request implements LoadListener {
		private final HttpResultListener listener;
		private final String url;
		private HashMap<String, String> params = new HashMap<String, String>();

		Request(HttpResultListener listener, String url) {
			this.listener = listener;
			this.url = url;
		}

		@Override
		public Object load(int method) {
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
				if (method == 1) {
					StringBuilder form = new StringBuilder();
					for (Map.Entry<String, String> param : params.entrySet()) {
						form.append(form.length() == 0 ? "" : "&")
								.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
								.append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
					}
					connection.setDoOutput(true);
					connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					try (OutputStream out = connection.getOutputStream()) {
						out.write(form.toString().getBytes(StandardCharsets.UTF_8));
					}
				}
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
					return null;
				}
				try (InputStream in = connection.getInputStream()) {
					return new String(in.readAllBytes(), StandardCharsets.UTF_8);
				}
			} catch (IOException e) {
				return null;
			}
		}

		@Override
		public void onLoaded(int method, Object result) {
			listener.onResult((String) result);
		}
	}
}
