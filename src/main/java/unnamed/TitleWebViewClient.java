package unnamed;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.dalterel.pstemp.framework.Utility;

/**
 * The title's web view banner: a tapped link opens outside the app, a Google Play link in the store.
 */
public class TitleWebViewClient extends WebViewClient {
	private final Activity act;

	public TitleWebViewClient(Activity act) {
		this.act = act;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Every tapped link leaves the web view. convertUriToStoreUri turns store links into store
		// links the store app opens.
		Utility.startBrowser(act, Utility.convertUriToStoreUri(url));
		// true stops the web view from loading the URL itself.
		return true;
	}
}
