/* Stand-in, written for this project: MaioCallback as PuzzleActivity names it (see MaioAds). */
package unnamed;

public interface VideoAdCallback extends MaioCallback {
}
