package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * How a mini test's result looks, from its contents data: the code its images are named after,
 * its colours ("#RRGGBB"; 0 the base colour, 3 the text colour), its head and foot texts and the
 * base height of its character image.
 */
public class ResultInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public final String code;
	public final ArrayList<String> texts = new ArrayList<String>();
	public final int baseHeight;
	private final ArrayList<String> colors = new ArrayList<String>();

	public ResultInfo(JSONObject contents) {
		code = contents.optString("code");
		// A missing key gives 0.
		baseHeight = contents.optInt("base_height");
		// Both "colors" and "texts" must be arrays. A missing one fails in addAll.
		addAll(colors, contents.optJSONArray("colors"));
		addAll(texts, contents.optJSONArray("texts"));
	}

	private static void addAll(ArrayList<String> list, JSONArray array) {
		for (int i = 0; i < array.length(); i++) {
			// A missing element is stored as "".
			list.add(array.optString(i));
		}
	}

	public String getColorCode(int index) {
		// Returns the raw string. An index past the list throws.
		return colors.get(index);
	}
}
