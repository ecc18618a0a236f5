package unnamed;

import android.graphics.BitmapFactory;

/**
 * Loads the image at a URL in the background and hands its Bitmap to its TaskCallback (null when
 * it can't be had).
 */
public class ImageTask extends ListTask {
	public ImageTask(TaskCallback callback) {
		super(callback);
	}

	@Override
	protected Object read(byte[] data) {
		// An undecodable image gives null here, the same as a failed fetch.
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}
}
