/*
 * Static helpers for the screens: the shared settings registered at app start, mapping an ad
 * slot's type and company codes to a layout resource id, the back-button wiring, and flat
 * background colors for the title's buttons. A caller that gets 0 from the layout lookups has no
 * layout to inflate for that slot.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.Button;

import net.dalterel.pstemp.framework.Const;

import dalterel.dalterel.sampleapp.R;

/**
 * Layout wiring the other-version screens ask for; it hands on to framework.Const. config holds
 * the loaded settings the screens share.
 */
public class AdLayoutManager {
	/**
	 * Null until setSettings runs; the application calls it in onCreate, before any screen reads
	 * it.
	 */
	public static AdSettings config;

	public static void setSettings(AdSettings settings) {
		config = settings;
	}

	/**
	 * A click on the button closes the given activity.
	 */
	public static void setupBackButton(Activity act, Button btn) {
		btn.setOnClickListener(new BackClickListener(act));
	}

	/** The layout of the title's top slot for the settings' top type and company, 0 for none. */
	public static int getTopLayoutId(Activity act, AdSettings settings) {
		return layoutId(settings.topAdType, settings.topAdCompany);
	}

	/**
	 * Like getTopLayoutId, but uses the settings' bottom type and company.
	 */
	public static int getBottomLayoutId(Activity act, AdSettings settings) {
		return layoutId(settings.bottomAdType, settings.bottomAdCompany);
	}

	/**
	 * The company code decides the layout only for ICON and BANNER; HISTORY and BONUS give their
	 * button layouts whatever the company is. For example, a BANNER with either WV_AD or WV_OWN
	 * gets ad_wv_banner, and an ICON whose company is outside its three cases gets 0.
	 */
	private static int layoutId(int type, int comp) {
		switch (type) {
			case Const.ICON:
				switch (comp) {
					case Const.AST: return R.layout.ad_ast_icon;
					case Const.NEND: return R.layout.ad_nend_icon;
					case Const.IMOBI: return R.layout.ad_imobile_icon;
				}
				return 0;
			case Const.BANNER:
				switch (comp) {
					case Const.NEND: return R.layout.ad_nend_banner;
					case Const.IMOBI: return R.layout.ad_imobile_banner;
					case Const.ADMOB: return R.layout.ad_admob_banner;
					case Const.WV_AD:
					case Const.WV_OWN: return R.layout.ad_wv_banner;
					case Const.GENIEE: return R.layout.ad_geniee_banner;
					case Const.DFP: return R.layout.ad_dfp_banner;
				}
				return 0;
			case Const.HISTORY: return R.layout.last_time_result_btn;
			case Const.BONUS: return R.layout.bonus_btn;
		}
		return 0;
	}

	/** Whether the result's video button uses a video ad other than Vungle (result_video_btn_type). */
	public static boolean hasOtherVideoAd(Context context) {
		// An empty resource string means no other video ad; any non-empty value except the one
		// excluded name counts as one.
		String type = context.getString(R.string.result_video_btn_type);
		return !type.isEmpty() && !type.equals("vungle");
	}

	/**
	 * These style helpers set a plain resource color as the background, which replaces whatever
	 * background drawable the button had.
	 */
	public static void applyDalterelButtonStyle(Activity act, Button btn) {
		btn.setBackgroundColor(ViewUtils.getColor(act, R.color.title_dalterel_btn));
	}

	public static void applyShareTabStyle(Activity act, Button btn) {
		btn.setBackgroundColor(ViewUtils.getColor(act, R.color.title_share_tab));
	}

	public static void applyReviewTabStyle(Activity act, Button btn) {
		btn.setBackgroundColor(ViewUtils.getColor(act, R.color.title_review_tab));
	}

	public static void applyOthersTabStyle(Activity act, Button btn) {
		btn.setBackgroundColor(ViewUtils.getColor(act, R.color.title_others_tab));
	}

	public static void applyMailTabStyle(Activity act, Button btn) {
		btn.setBackgroundColor(ViewUtils.getColor(act, R.color.title_mail_tab));
	}
}
