package unnamed;

import android.content.Context;

import net.dalterel.pstemp.framework.Config;

import java.util.ArrayList;

/**
 * The settings bean as the other-version screens name it: a Config whose load runs Config.init and
 * copies the values they read into their fields. The result value, detail and sizes the other
 * versions write into fields are the ones the Config getters hand to ResultActivity.
 */
public class AdSettings extends Config {
	private static final long serialVersionUID = 1L;

	public int layoutType;
	public boolean isLandscape;
	public int topAdType, topAdCompany, bottomAdType, bottomAdCompany;
	public int latestPercent;
	public String latestDetail, latestDate;
	public ArrayList<String> resultTitles;
	public ArrayList<Integer> selectedRates;
	public int resetCount, resetFlag, focusCount;
	public int rowHeight, adHeight;
	public ArrayList<String> labels;
	public int correctCount;
	public int scorePercent;
	public String resultText;

	public void load(Context context) {
		// init must run first, because every copy below reads a value it sets.
		init(context);
		layoutType = getDesign_type();
		// These are copies taken at load time, so later changes to the Config fields do not reach
		// them.
		isLandscape = is_landscape();
		// The top and bottom fields take only the title screen's ad slots.
		topAdType = getTitle_ad_top_type();
		topAdCompany = getTitle_ad_top_comp();
		bottomAdType = getTitle_ad_bottom_type();
		bottomAdCompany = getTitle_ad_bottom_comp();
	}

	/**
	 * These overrides route Config's result and size accessors to the public fields. A value
	 * written under either name is therefore read back under both.
	 */
	@Override
	public int getResult_value() { return scorePercent; }
	@Override
	public void setResult_value(int result_value) { scorePercent = result_value; }
	@Override
	public String getResult_detail() { return resultText; }
	@Override
	public void setResult_detail(String result_detail) { resultText = result_detail; }
	@Override
	public int getRow_height() { return rowHeight; }
	@Override
	public void setRow_height(int row_height) { rowHeight = row_height; }
	@Override
	public int getAd_height() { return adHeight; }
	@Override
	public void setAd_height(int ad_height) { adHeight = ad_height; }
}
