package unnamed;

import android.content.Context;

import net.nend.android.NendAdIconLoader;

/**
 * The nend icon loader as OldTitleActivity names it; it is NendAdIconLoader, resume loading again.
 */
public class NendIconLoader extends NendAdIconLoader {
	public NendIconLoader(Context context, int spotId, String apiKey) {
		super(context, spotId, apiKey);
	}

	/**
	 * Resuming loads an ad again.
	 */
	public void resume() {
		loadAd();
	}
}
