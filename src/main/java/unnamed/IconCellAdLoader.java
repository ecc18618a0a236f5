package unnamed;

import android.content.Context;

import jp.maru.mrd.IconLoader;

/**
 * The ASTRO icon ad loader as OldTitleActivity names it; it is jp.maru.mrd.IconLoader.
 */
public class IconCellAdLoader<T> extends IconLoader<T> {
	/**
	 * Adds nothing to IconLoader; mediaCode goes straight on.
	 */
	public IconCellAdLoader(String mediaCode, Context context) {
		super(mediaCode, context);
	}
}
