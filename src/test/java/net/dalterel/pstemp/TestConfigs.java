package net.dalterel.pstemp;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;

import java.util.HashMap;
import java.util.Map;

import net.dalterel.pstemp.framework.Config;

import org.robolectric.RuntimeEnvironment;

/**
 * Builds the app's Config as Config.init reads it, with some settings changed, the way a changed
 * strings.xml would give them.
 */
public class TestConfigs {
	/**
	 * idsAndValues alternates an Integer string id and a String value. An odd length throws
	 * ArrayIndexOutOfBoundsException, and a wrong type throws ClassCastException.
	 */
	public static Config config(Object... idsAndValues) {
		Application app = RuntimeEnvironment.getApplication();
		final Resources res = changed(app.getResources(), idsAndValues);
		// Config.init reads its settings through this context, so the wrapper has to hand out the
		// changed Resources.
		Context context = new ContextWrapper(app) {
			@Override
			public Resources getResources() {
				return res;
			}
		};
		Config config = new Config();
		config.init(context);
		// This is set after init, so nothing init reads can overwrite it.
		config.setText_area_width(300);
		return config;
	}

	public static Intent intent(Class<?> screen, Config config) {
		return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("config", config);
	}

	/** base with the strings of the given ids changed to the given values. */
	public static Resources changed(Resources base, Object... idsAndValues) {
		final Map<Integer, String> changed = new HashMap<Integer, String>();
		// If an id is given twice, the later value wins.
		for (int i = 0; i < idsAndValues.length; i += 2) {
			changed.put((Integer) idsAndValues[i], (String) idsAndValues[i + 1]);
		}
		return new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
			@Override
			public String getString(int id) {
				// Only getString(int) is changed; reads through getText still see the base values.
				return changed.containsKey(id) ? changed.get(id) : super.getString(id);
			}
		};
	}
}
