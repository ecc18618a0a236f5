package unnamed;

import android.content.res.Resources;

import net.dalterel.pstemp.framework.TestDataManager;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * The other versions' reader of the test data file (json_file_name), on framework.TestDataManager:
 * the result labels are its details, the same five texts by score band.
 */
public class JsonLoader extends TestDataManager {
	public ArrayList<String> titles;
	public ArrayList<String> labels;

	public JsonLoader(String file_name, Resources res) {
		super(file_name, res);
		// A missing "titles" gives an empty list, not null.
		titles = strings("titles");
		labels = getDetails();
	}

	/** The strings of the array under key, empty when there is none. */
	protected ArrayList<String> strings(String key) {
		return strings(getJson().optJSONArray(key));
	}

	/** The strings of the array, empty when there is none. */
	protected static ArrayList<String> strings(JSONArray array) {
		ArrayList<String> list = new ArrayList<String>();
		for (int i = 0; array != null && i < array.length(); i++) {
			// Non-string entries come out as text: [1, "a"] gives ["1", "a"].
			list.add(array.optString(i));
		}
		return list;
	}
}
