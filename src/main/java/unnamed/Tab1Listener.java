/*
 * Click listener that builds a fresh Config from the activity on every click and starts a send
 * action carrying that Config's send comment.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import net.dalterel.pstemp.framework.Config;
import net.dalterel.pstemp.framework.Utility;

/**
 * Tab 1, share: sends the share text.
 */
public class Tab1Listener implements View.OnClickListener {
	private final Activity act;

	public Tab1Listener(Activity act) {
		this.act = act;
	}

	@Override
	public void onClick(View v) {
		Config config = new Config();
		config.init(act);
		Utility.startActionSend(act, config.getSend_comment());
	}
}
