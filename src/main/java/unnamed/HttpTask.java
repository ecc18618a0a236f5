/*
 * Wraps one HTTP request as a LoadTask whose pattern is the method: the private Request builds a
 * URL-encoded form from its params, fetches through NetworkTask on the background thread, and
 * passes the UTF-8 body back to the HttpResultListener on the main thread. Params are read when
 * load runs, so setParams belongs before execution.
 */
package unnamed;

import android.content.Context;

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
			StringBuilder form = new StringBuilder();
			for (Map.Entry<String, String> param : params.entrySet()) {
				// Joins pairs with & only after the first; {a=1, b=x y} gives a=1&b=x+y, in
				// HashMap order.
				form.append(form.length() == 0 ? "" : "&")
						.append(URLEncoder.encode(param.getKey(), StandardCharsets.UTF_8)).append('=')
						.append(URLEncoder.encode(String.valueOf(param.getValue()), StandardCharsets.UTF_8));
			}
			// A timeout of 0 waits without limit; the form is sent only for method 1, so other
			// methods ignore the params.
			byte[] body = NetworkTask.fetch(url, 0, method == 1 ? form.toString() : null);
			return body == null ? null : new String(body, StandardCharsets.UTF_8);
		}

		@Override
		public void onLoaded(int method, Object result) {
			listener.onResult((String) result);
		}
	}
}
