/* Stand-in, written for this project: VideoAdHandler as PuzzleActivity names it (see MaioAds). */
package unnamed;

public class AdController extends VideoAdHandler {
	AdController(AdEventListener listener) {
		super(listener);
	}
}
