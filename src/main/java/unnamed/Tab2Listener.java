/*
 * Click listener that builds a fresh Config from the activity on every click and opens that
 * Config's store URL through Utility.startBrowser.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import net.dalterel.pstemp.framework.Config;
import net.dalterel.pstemp.framework.Utility;

/**
 * Tab 2, review: opens the app's store page.
 */
public class Tab2Listener implements View.OnClickListener {
	private final Activity act;

	public Tab2Listener(Activity act) {
		this.act = act;
	}

	@Override
	public void onClick(View v) {
		Config config = new Config();
		config.init(act);
		Utility.startBrowser(act, config.getUrl_store());
	}
}
