/* Stand-in, written for this project: the video-ad SDK's per-handler listener (see MaioAds). */
package unnamed;

public interface AdEventListener {
	/** The video was watched and closed. */
	void onAdClosed();
}
