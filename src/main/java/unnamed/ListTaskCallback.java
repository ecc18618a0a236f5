package unnamed;

import net.dalterel.pstemp.activities.MiniDalterelActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The home's first load, the list data: makes an item of each entry of its "list" and hands the
 * list on to the home's first (cards) and second (sort) callbacks.
 */
public class ListTaskCallback implements TaskCallback {
	private final MiniDalterelActivity activity;

	public ListTaskCallback(MiniDalterelActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onTaskDone(Object result) {
		if (result == null) {
			return;
		}
		// The object must have a "list" array of objects; without one, length() or the ListItem
		// throws.
		JSONArray list = ((JSONObject) result).optJSONArray("list");
		for (int i = 0; i < list.length(); i++) {
			// Items are appended to what the list already holds.
			MiniDalterelActivity.getCardItems(activity).add(new ListItem(list.optJSONObject(i)));
		}
		// Cards are filled first, then both callbacks get the whole result.
		MiniDalterelActivity.getFirstTask(activity).onTaskDone(result);
		MiniDalterelActivity.getSecondTask(activity).onTaskDone(result);
	}
}
