package unnamed;

import android.graphics.Bitmap;

import net.dalterel.pstemp.activities.MiniDalterelResultActivity;

/**
 * The mini result's character image: shows it when it loaded; else the image area is fitted to the
 * result's base height and a toast tells the image could not be had.
 */
public class CharaCallback implements TaskCallback {
	private final MiniDalterelResultActivity activity;

	public CharaCallback(MiniDalterelResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskDone(Object result) {
		// On null, refreshCharaImage fits the area and shows the toast instead of an image.
		if (result != null) {
			MiniDalterelResultActivity.getCharaImage(activity).setImageBitmap((Bitmap) result);
		} else {
			MiniDalterelResultActivity.refreshCharaImage(activity);
		}
	}
}
