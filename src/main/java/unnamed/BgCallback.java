package unnamed;

import android.graphics.Bitmap;

import net.dalterel.pstemp.activities.MiniDalterelResultActivity;

/**
 * The mini result's background image: shows it when it loaded, then binds the result's texts.
 */
public class BgCallback implements TaskCallback {
	private final MiniDalterelResultActivity activity;

	public BgCallback(MiniDalterelResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskDone(Object result) {
		// A null result means no image, but the texts are still bound below.
		if (result != null) {
			MiniDalterelResultActivity.getBgImage(activity).setImageBitmap((Bitmap) result);
		}
		MiniDalterelResultActivity.refreshResultText(activity);
	}
}
