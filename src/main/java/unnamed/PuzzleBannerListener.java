package unnamed;

import android.view.View;

import net.dalterel.pstemp.activities.PuzzleActivity;

/**
 * The dialogs' banners: their area shows once a banner has its ad.
 */
public class PuzzleBannerListener extends ListenerBase implements BannerLoadListener {
	public PuzzleBannerListener(PuzzleActivity activity) {
		super(activity);
	}

	/**
	 * It is the banner's parent area that becomes visible, not the banner itself.
	 */
	@Override
	public void onReceiveAd(BannerAdView view) {
		((View) view.getParent()).setVisibility(View.VISIBLE);
	}
}
