package unnamed;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

import net.dalterel.pstemp.activities.PlayActivity2;

/**
 * A downloaded own-ad image: shown in the ad strip's button at its index.
 */
public class ImageCallback implements IdsCallback {
	private final PlayActivity2 activity;
	private final int index;

	public ImageCallback(PlayActivity2 activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onLoaded(byte[] body) {
		// A null body changes nothing; bytes BitmapFactory can't decode give a null bitmap, which
		// clears the image. index must be the button's child index.
		if (body != null) {
			((ImageView) PlayActivity2.getAdContainer(activity).getChildAt(index))
					.setImageBitmap(BitmapFactory.decodeByteArray(body, 0, body.length));
		}
	}
}
