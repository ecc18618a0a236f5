/* Stand-in, written for this project: the banner-ad SDK's load callback (see BannerAdView). */
package unnamed;

public interface BannerLoadListener {
	/** The banner has an ad to show. */
	void onReceiveAd(BannerAdView view);
}
