/* Stand-in, written for this project, for the banner-ad SDK's ad size (see BannerAdView). */
package unnamed;

public class BannerSize {
	public static final BannerSize DEFAULT = new BannerSize(50);

	/** Height in dp. */
	public final int height;

	private BannerSize(int height) {
		this.height = height;
	}
}
