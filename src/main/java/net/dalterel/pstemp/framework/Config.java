/*
 * Config is a serializable settings bean. init reads the app's string resources and turns the
 * design, ad type and ad company names into Const int codes through exact-match lookups, with 0
 * for any text that matches none. The remaining fields are never set by init: screens fill them
 * through setters and read them back after the object travels in an Intent. Until init runs, every
 * resource-backed getter returns its default (0, false or null).
 */
package net.dalterel.pstemp.framework;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;

import dalterel.dalterel.sampleapp.R;

/**
 * App settings read from string resources, plus the sizes and results the screens hand on to each
 * other through the "config" Intent extra.
 */
public class Config implements Serializable {
	/**
	 * A fixed serialVersionUID keeps Java serialization treating instances as the same class after
	 * compatible edits, which matters because the object is passed between screens as a serialized
	 * extra.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Holds one of the four Const design codes, or 0 when the design_type resource matched none of
	 * them.
	 */
	private int design_type;
	/**
	 * Each ad slot has a type code from toAdType and a company code from toAdComp; either is 0
	 * when its resource text is unrecognized.
	 */
	private int title_ad_top_type, title_ad_top_comp, title_ad_bottom_type, title_ad_bottom_comp;
	private int play_ad_top_type, play_ad_top_comp, play_ad_bottom_type, play_ad_bottom_comp;
	private int result_ad_bottom_type, result_ad_bottom_comp;
	/**
	 * Read from the ad_liquid_height resource with Boolean.parseBoolean, so it is true only for
	 * the text "true" in any letter case and false for anything else.
	 */
	private boolean ad_liquid;
	/**
	 * url_store is the only URL built from the package name rather than read from a resource.
	 */
	private String url_dalterel, url_chatii, url_store, url_dalterel_tests;
	private String send_comment, mail_subject, q_no_format;

	/**
	 * The fields from here on are not touched by init; they stay 0 or null until a screen sets
	 * them.
	 */
	private int text_area_width;
	private int land_motif_width, land_motif_height, land_window_width;
	private int launch_title, launch_play, launch_result;
	private int row_height, ad_height;
	private int result_value;
	private String result_detail;
	private ArrayList<String> result_detail_array;
	private ArrayList<Integer> selected_rate_array;

	/**
	 * Each call re-reads every value and overwrites the earlier ones; a string id missing from the
	 * resources makes getString throw Resources.NotFoundException and leaves the fields assigned
	 * before it already updated.
	 */
	public void init(Context context) {
		design_type = toDesignType(context.getString(R.string.design_type));
		title_ad_top_type = toAdType(context.getString(R.string.title_ad_top_type));
		title_ad_top_comp = toAdComp(context.getString(R.string.title_ad_top_comp));
		title_ad_bottom_type = toAdType(context.getString(R.string.title_ad_bottom_type));
		title_ad_bottom_comp = toAdComp(context.getString(R.string.title_ad_bottom_comp));
		play_ad_top_type = toAdType(context.getString(R.string.play_ad_top_type));
		play_ad_top_comp = toAdComp(context.getString(R.string.play_ad_top_comp));
		play_ad_bottom_type = toAdType(context.getString(R.string.play_ad_bottom_type));
		play_ad_bottom_comp = toAdComp(context.getString(R.string.play_ad_bottom_comp));
		result_ad_bottom_type = toAdType(context.getString(R.string.result_ad_bottom_type));
		result_ad_bottom_comp = toAdComp(context.getString(R.string.result_ad_bottom_comp));
		ad_liquid = Boolean.parseBoolean(context.getString(R.string.ad_liquid_height));
		url_dalterel = context.getString(R.string.url_dalterel);
		url_chatii = context.getString(R.string.url_chatii);
		url_dalterel_tests = context.getString(R.string.url_dalterel_tests);
		// The store link is the Const prefix followed by the running app's package name, so for a
		// package "a.b" it is URI_STORE_PRE + "a.b".
		url_store = Const.URI_STORE_PRE + context.getPackageName();
		send_comment = context.getString(R.string.send_comment);
		mail_subject = context.getString(R.string.mail_subject);
		q_no_format = context.getString(R.string.q_no_format);
	}

	/**
	 * equals is called on the constant, so a null resource string falls through to 0 instead of
	 * throwing; the match is exact and case-sensitive.
	 */
	private static int toDesignType(String str) {
		if (Const.PORTRAIT_1_STR.equals(str)) return Const.PORTRAIT_1;
		if (Const.PORTRAIT_2_STR.equals(str)) return Const.PORTRAIT_2;
		if (Const.PORTRAIT_3_STR.equals(str)) return Const.PORTRAIT_3;
		if (Const.LANDSCAPE_1_STR.equals(str)) return Const.LANDSCAPE_1;
		return 0;
	}

	/**
	 * The same lookup pattern as toDesignType, with four recognized types and 0 otherwise.
	 */
	private static int toAdType(String str) {
		if (Const.ICON_STR.equals(str)) return Const.ICON;
		if (Const.BANNER_STR.equals(str)) return Const.BANNER;
		if (Const.HISTORY_STR.equals(str)) return Const.HISTORY;
		if (Const.BONUS_STR.equals(str)) return Const.BONUS;
		return 0;
	}

	/**
	 * The same lookup pattern, with eight recognized companies and 0 otherwise.
	 */
	private static int toAdComp(String str) {
		if (Const.AST_STR.equals(str)) return Const.AST;
		if (Const.NEND_STR.equals(str)) return Const.NEND;
		if (Const.IMOBI_STR.equals(str)) return Const.IMOBI;
		if (Const.ADMOB_STR.equals(str)) return Const.ADMOB;
		if (Const.WV_AD_STR.equals(str)) return Const.WV_AD;
		if (Const.WV_OWN_STR.equals(str)) return Const.WV_OWN;
		if (Const.GENIEE_STR.equals(str)) return Const.GENIEE;
		if (Const.DFP_STR.equals(str)) return Const.DFP;
		return 0;
	}

	public int getDesign_type() { return design_type; }
	/**
	 * Every code numerically at or above LANDSCAPE_1 counts as landscape, so the result depends on
	 * how Const orders its design codes.
	 */
	public boolean is_landscape() { return design_type >= Const.LANDSCAPE_1; }
	public boolean is_ad_liquid() { return ad_liquid; }

	public int getTitle_ad_top_type() { return title_ad_top_type; }
	public int getTitle_ad_top_comp() { return title_ad_top_comp; }
	public int getTitle_ad_bottom_type() { return title_ad_bottom_type; }
	public int getTitle_ad_bottom_comp() { return title_ad_bottom_comp; }
	public int getPlay_ad_top_type() { return play_ad_top_type; }
	public int getPlay_ad_top_comp() { return play_ad_top_comp; }
	public int getPlay_ad_bottom_type() { return play_ad_bottom_type; }
	public int getPlay_ad_bottom_comp() { return play_ad_bottom_comp; }
	public int getResult_ad_bottom_type() { return result_ad_bottom_type; }
	public int getResult_ad_bottom_comp() { return result_ad_bottom_comp; }

	public String getUrl_dalterel() { return url_dalterel; }
	public String getUrl_chatii() { return url_chatii; }
	public String getUrl_store() { return url_store; }
	public String getUrl_dalterel_tests() { return url_dalterel_tests; }
	public String getSend_comment() { return send_comment; }
	public String getMail_subject() { return mail_subject; }
	public String getQ_no_format() { return q_no_format; }

	public int getText_area_width() { return text_area_width; }
	public void setText_area_width(int text_area_width) { this.text_area_width = text_area_width; }
	public int getLand_motif_width() { return land_motif_width; }
	public void setLand_motif_width(int land_motif_width) { this.land_motif_width = land_motif_width; }
	public void setLand_motif_height(int land_motif_height) { this.land_motif_height = land_motif_height; }
	public int getLand_window_width() { return land_window_width; }
	public void setLand_window_width(int land_window_width) { this.land_window_width = land_window_width; }

	public int getLaunch_title() { return launch_title; }
	public void setLaunch_title(int launch_title) { this.launch_title = launch_title; }
	public int getLaunch_play() { return launch_play; }
	public void setLaunch_play(int launch_play) { this.launch_play = launch_play; }
	public int getLaunch_result() { return launch_result; }
	public void setLaunch_result(int launch_result) { this.launch_result = launch_result; }

	public int getRow_height() { return row_height; }
	public void setRow_height(int row_height) { this.row_height = row_height; }
	public int getAd_height() { return ad_height; }
	public void setAd_height(int ad_height) { this.ad_height = ad_height; }

	/**
	 * Subclasses can override these result and size accessors to use their own fields, so callers
	 * should go through the accessors rather than assume these fields hold the values.
	 */
	public int getResult_value() { return result_value; }
	public void setResult_value(int result_value) { this.result_value = result_value; }
	public String getResult_detail() { return result_detail; }
	public void setResult_detail(String result_detail) { this.result_detail = result_detail; }
	/**
	 * Both setters store the caller's list reference, so later changes to that list remain visible
	 * through this object.
	 */
	public void setResult_detail_array(ArrayList<String> result_detail_array) { this.result_detail_array = result_detail_array; }
	public void setSelected_rate_array(ArrayList<Integer> selected_rate_array) { this.selected_rate_array = selected_rate_array; }
}
