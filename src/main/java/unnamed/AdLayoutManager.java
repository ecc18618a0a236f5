package unnamed;

import android.app.Activity;
import android.widget.Button;

import net.dalterel.pstemp.framework.Const;

/**
 * Layout wiring the other-version screens ask for; it hands on to framework.Const. config holds
 * the loaded settings the screens share.
 */
public class AdLayoutManager {
	public static AdSettings config;

	public static void setSettings(AdSettings settings) {
		config = settings;
	}

	public static void setupBackButton(Activity act, Button btn) {
		Const.setOnBackBtnListener(act, btn);
	}
}
