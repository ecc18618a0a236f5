/*
 * Reads and writes long and string values in one SharedPreferences file opened by name in private
 * mode; each put makes and applies its own edit.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One named SharedPreferences file; a key never stored reads as 0 or "".
 */
public class PreferenceStore {
	private final SharedPreferences prefs;

	public PreferenceStore(Context context, String name) {
		prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public long getLong(String key) {
		return prefs.getLong(key, 0);
	}

	public void putLong(String key, long value) {
		// apply returns at once; the disk write happens later and reports no failure.
		prefs.edit().putLong(key, value).apply();
	}

	public String getString(String key) {
		return prefs.getString(key, "");
	}

	public void putString(String key, String value) {
		prefs.edit().putString(key, value).apply();
	}
}
