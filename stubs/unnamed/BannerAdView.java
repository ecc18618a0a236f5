/*
 * Stand-in, written for this project, for the banner-ad SDK PuzzleActivity calls under hidden names
 * (BannerAdView, BannerSize, BannerLoader, BannerLoadListener). It records what it is asked, reaches
 * no network and draws a plain placeholder.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class BannerAdView extends TextView {
	public static final List<String> calls = new ArrayList<String>();

	public BannerAdView(BannerSize size, Context context) {
		super(context);
		setText("AD");
		setGravity(Gravity.CENTER);
		setTextColor(0xFFFFFFFF);
		setBackgroundColor(0xFF6D4C41);
		setMinHeight((int) (size.height * getResources().getDisplayMetrics().density));
	}

	public void load() {
		calls.add("load");
	}
}
