package unnamed;

import android.app.Activity;
import android.widget.Button;

import net.dalterel.pstemp.framework.Const;

/**
 * Layout wiring the other-version screens ask for; it hands on to framework.Const.
 */
public class AdLayoutManager {
	public static void setupBackButton(Activity act, Button btn) {
		Const.setOnBackBtnListener(act, btn);
	}
}
