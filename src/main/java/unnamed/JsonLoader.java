package unnamed;

import android.content.res.Resources;

import net.dalterel.pstemp.framework.JSONManager;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * The other versions' reader of the test data file (json_file_name), on framework.JSONManager.
 */
public class JsonLoader extends JSONManager {
	public ArrayList<String> titles;

	public JsonLoader(String file_name, Resources res) {
		super(file_name, res);
		titles = strings("titles");
	}

	/** The strings of the array under key, empty when there is none. */
	protected ArrayList<String> strings(String key) {
		ArrayList<String> list = new ArrayList<String>();
		JSONArray array = getJson().optJSONArray(key);
		for (int i = 0; array != null && i < array.length(); i++) {
			list.add(array.optString(i));
		}
		return list;
	}
}
