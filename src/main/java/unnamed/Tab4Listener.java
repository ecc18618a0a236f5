/*
 * Click listener that builds a fresh Config from the activity on every click and opens that
 * Config's url_dalterel_tests address in a browser.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import net.dalterel.pstemp.framework.Config;
import net.dalterel.pstemp.framework.Utility;

/**
 * Tab 4, others: opens the maker's other apps.
 */
public class Tab4Listener implements View.OnClickListener {
	private final Activity act;

	public Tab4Listener(Activity act) {
		this.act = act;
	}

	@Override
	public void onClick(View v) {
		Config config = new Config();
		config.init(act);
		Utility.startBrowser(act, config.getUrl_dalterel_tests());
	}
}
