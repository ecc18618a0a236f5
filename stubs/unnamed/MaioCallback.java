/* Stand-in, written for this project: the video-ad SDK's zone callback (see MaioAds). */
package unnamed;

public interface MaioCallback {
	/** The zone's video was watched and closed. */
	void onClosedAd(String zoneId);
}
