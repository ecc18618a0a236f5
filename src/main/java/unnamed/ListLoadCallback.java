package unnamed;

import android.content.Intent;

import net.dalterel.pstemp.activities.MiniDalterelActivity;
import net.dalterel.pstemp.activities.MiniDalterelResultActivity;

import org.json.JSONObject;

/**
 * The chosen card's contents data: its result's look (a ResultInfo), value and detail. Puts the
 * value and detail into the shared settings and opens the mini result with both.
 */
public class ListLoadCallback implements TaskCallback {
	private final MiniDalterelActivity activity;

	public ListLoadCallback(MiniDalterelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskDone(Object result) {
		// A failed load opens nothing.
		if (result == null) {
			return;
		}
		JSONObject contents = MiniDalterelActivity.setConfigJson(activity, (JSONObject) result);
		ResultInfo info = MiniDalterelActivity.setResultInfo(activity, new ResultInfo(contents));
		// Missing keys give value 0 and detail "". Both are set before putExtra, so the extra
		// carries them, and the shared config keeps them.
		AdLayoutManager.config.scorePercent = contents.optInt("value");
		AdLayoutManager.config.resultText = contents.optString("detail");
		Intent intent = new Intent(activity, MiniDalterelResultActivity.class);
		intent.putExtra("config", AdLayoutManager.config);
		intent.putExtra("resultInfo", info);
		activity.startActivity(intent);
	}
}
