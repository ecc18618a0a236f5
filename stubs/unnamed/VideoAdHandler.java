/* Stand-in, written for this project: the video-ad SDK's per-screen handler (see MaioAds). */
package unnamed;

public class VideoAdHandler {
	final AdEventListener listener;

	VideoAdHandler(AdEventListener listener) {
		this.listener = listener;
	}
}
