/*
 * Handles the own-ad ids body: parses its JSON, and for each package name adds a square
 * placeholder button to PlayActivity2's ad container that opens the store page by formatting
 * marketUrl with the package, then starts the download of that index's image. A null body, or JSON
 * lacking either array, adds nothing.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;

import net.dalterel.pstemp.activities.BaseActivity;
import net.dalterel.pstemp.activities.PlayActivity2;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import dalterel.dalterel.sampleapp.R;

/**
 * The own-ad ids: one button per app in the ad strip, opening its store page, with its image
 * downloaded into it.
 */
public class IdsResultCallback implements IdsCallback {
	private final PlayActivity2 activity;

	public IdsResultCallback(PlayActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onLoaded(byte[] body) {
		if (body == null) {
			return;
		}
		try {
			JSONObject ids = new JSONObject(new String(body, StandardCharsets.UTF_8));
			ArrayList<String> packageNames = JsonLoader.strings(ids.getJSONArray("packageNames"));
			ArrayList<String> fileNames = JsonLoader.strings(ids.getJSONArray("fileNames"));
			// Converted once so every button shares the same pixel size.
			int size = (int) BaseActivity.dpToPx(64f, activity);
			for (int i = 0; i < packageNames.size(); i++) {
				final String packageName = packageNames.get(i);
				ImageView button = new ImageView(activity);
				button.setBackgroundColor(ViewUtils.getColor(activity, R.color.play2_ad_placeholder));
				button.setContentDescription(packageName);
				button.setOnClickListener(v -> activity.startActivity(
						new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(activity.marketUrl, packageName)))));
				PlayActivity2.getAdContainer(activity).addView(button, new LinearLayout.LayoutParams(size, size));
				// The loop index identifies which button this image download belongs to.
				PlayActivity2.downloadImage(activity, i, fileNames.get(i));
			}
		} catch (JSONException e) {
			// Bad JSON is only logged at debug level; the strip stays without own ads.
			Log.d(getClass().getSimpleName(), "ids: " + e);
		}
	}
}
