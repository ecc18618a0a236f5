/*
 * Holds integer and string codes for ad companies, ad slot kinds and layout variants, plus static
 * helpers that wire title and menu buttons and map a screen's configured ad slots to layout
 * resources. Each setOn...Listener call stores the activity (and for some, a layout or dialog) in
 * static fields. Every click handler reads those fields when it fires, not its own arguments, so
 * all listeners act on the activity that registered last. setConfig must run before any click,
 * since every handler except the two back buttons reads Const.config. findAdViewTop and
 * findAdViewBottom read the configured type and company for the calling screen and return a layout
 * id, or 0 when nothing matches.
 */
package net.dalterel.pstemp.framework;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import net.dalterel.pstemp.activities.PlayActivity;
import net.dalterel.pstemp.activities.TitleActivity;

import dalterel.dalterel.sampleapp.R;

public class Const {
	public static final String URI_STORE_PRE = "market://details?id=";
	public static final String ICON_STR = "icon";
	public static final String BANNER_STR = "banner";
	
    /**
     * Company codes, 1 to 4, compared against the *_comp values in findAdViewTop and
     * findAdViewBottom.
     */
    public static final int AST = 1;
    public static final int NEND = 2;
    public static final int IMOBI = 3;
    public static final int ADMOB = 4;
    
    public static final String AST_STR = "ast";
    public static final String NEND_STR = "nend";
    public static final String IMOBI_STR = "imobile";
    public static final String ADMOB_STR = "admob";
    
    /**
     * Slot type codes used by the outer switch of the ad lookups: ICON accepts companies 1 to 3,
     * and BANNER accepts companies 2 to 4.
     */
    public static final int ICON = 1;
    public static final int BANNER = 2;
    
    /**
     * Layout variant codes. The portrait values run from 1 to 3, the landscape value starts at 10,
     * and each has a string form below.
     */
    public static final int PORTRAIT_1 = 1;
    public static final int PORTRAIT_2 = 2;
    public static final int PORTRAIT_3 = 3;
    public static final int LANDSCAPE_1 = 10;
    public static final String PORTRAIT_1_STR = "port_1";
    public static final String PORTRAIT_2_STR = "port_2";
    public static final String PORTRAIT_3_STR = "port_3";
    public static final String LANDSCAPE_1_STR = "land_1";
	
	/**
	 * Shared configuration that the click handlers read and the start button sends to the play
	 * screen; it is set through setConfig.
	 */
	public static Config config;
	/**
	 * Activity from the most recent listener registration. Every setOn... call overwrites it, and
	 * every click reads it.
	 */
	public static Activity activity;

    /**
     * Dialog shown by the button registered through setOnBackBtnWithDListener. A later
     * registration replaces it for every such button.
     */
    public static AlertDialog dialog;
    /**
     * Layout whose size the start click measures in landscape mode.
     */
    public static LinearLayout motif_lay;
	
	public static void setConfig(Config config){
		Const.config = config;
	}
	
    /**
     * At click time Const.activity must be a TitleActivity, because the handler casts it to read
     * the text area width. The width is read on the click, after layout, not at registration.
     */
    public static void setOnStartBtnClickListener(Activity act, Button btn, LinearLayout motif_lay){
    	Const.activity = act;
    	Const.motif_lay = motif_lay;

        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Const.activity, PlayActivity.class);
                
                Const.config.setText_area_width(((TitleActivity) Const.activity).getTextAreaWidth());
                Utility.log(Const.activity.getClass().getName(), "text_area_width / onClick" + ((TitleActivity) Const.activity).getTextAreaWidth());

                // In landscape mode the motif layout's current size is copied into the config and
                // also passed as a separate extra. The window width is the larger of the two
                // window dimensions, so it is the long side whichever way the device reports it.
                if(Const.config.is_landscape()){
                    intent.putExtra("motif_lay_width", Const.motif_lay.getWidth());
                    // The log tag here is the anonymous listener's class name, not the activity's.
                    Utility.log(this.getClass().getName(), "motif_lay_width / onClick" + Const.motif_lay.getWidth());

                    Const.config.setLand_motif_width(Const.motif_lay.getWidth());
                    Const.config.setLand_motif_height(Const.motif_lay.getHeight());
                    Const.config.setLand_window_width(Math.max(Utility.getWindowSize(Const.activity).x, Utility.getWindowSize(Const.activity).y));
                }

                // The config is attached only after the fields above are set, so PlayActivity
                // receives the measured widths. putExtra needs the config to be Serializable or
                // Parcelable.
                intent.putExtra("config", Const.config);
                Const.activity.startActivity(intent);
            }
        });
    }
    
    /**
     * The URL is read from Const.config on each click, so a config replaced later through
     * setConfig is picked up.
     */
    public static void setOnDalterelBtnClickListener(Activity act, Button btn){
    	Const.activity = act;
    	
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.startBrowser(Const.activity, Const.config.getUrl_dalterel());
            }
        });
    }
    
    public static void setOnChatiiBtnClickListener(Activity act, Button btn){
    	Const.activity = act;
    	
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.startBrowser(Const.activity, Const.config.getUrl_chatii());
            }
        });
    }
    
    /**
     * Shares config.getSend_comment() through Utility.startActionSend, started from the
     * last-registered activity.
     */
    public static void setOnSendActionBtnClickListener(Activity act, Button btn){
    	Const.activity = act;
    	
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.startActionSend(Const.activity, Const.config.getSend_comment());
            }
        });
    }
    
    public static void setOnStoreBtnClickListener(Activity act, Button btn){
    	Const.activity = act;
    	
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.startBrowser(Const.activity, Const.config.getUrl_store());
            }
        });
    }
    
    public static void setOnOthersBtnClickListener(Activity act, Button btn){
    	Const.activity = act;
    	
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.startBrowser(Const.activity, Const.config.getUrl_dalterel_tests());
            } 
        });
    }
    
    public static void setOnSendMailActionBtnClickListener(Activity act, Button btn){
    	Const.activity = act;
    	
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The recipient address comes from a string resource; only the subject comes from
                // the config.
                Utility.startActionSendMail(Const.activity, Const.activity.getString(R.string.mail_dalterel_address), Const.config.getMail_subject());
            }
        });
    }
    
    public static void setOnBackBtnListener(Activity act, Button btn){
    	Const.activity = act;
    	
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes whichever activity registered last, which may not be the one that owns
                // this button.
                Const.activity.finish();
            }
        });
    }
    
    public static void setOnBackBtnWithDListener(Activity act, Button btn, AlertDialog dialog){
    	Const.activity = act;
    	Const.dialog = dialog;
    	
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click does not finish anything itself; it only shows Const.dialog, which
                // must be non-null.
                Const.dialog.show();
            }
        });
    }

    /**
     * Returns the layout id for the calling screen's top ad slot. Only TitleActivity and
     * PlayActivity are recognised, by exact class, so a subclass or any other screen keeps type 0
     * and gets 0. For example, type ICON (1) with company code 4 has no icon case, so the result
     * is 0.
     */
    public static int findAdViewTop(Activity act, Config config){
        int top_type = 0;
        int top_comp = 0;
        
        if(act.getClass() == TitleActivity.class){
            top_type = config.getTitle_ad_top_type();
            top_comp = config.getTitle_ad_top_comp();
        }else if(act.getClass() == PlayActivity.class){
        	top_type = config.getPlay_ad_top_type();
            top_comp = config.getPlay_ad_top_comp();
        }
        
        switch(top_type){
            case Const.ICON:
                switch(top_comp){
                    case Const.AST:
                        return R.layout.ad_ast_icon;
                    case Const.NEND:
                        return R.layout.ad_nend_icon;
                    case Const.IMOBI:
                        return R.layout.ad_imobile_icon;
                    default:
                        Utility.log("Const#findAdViewTop", "AdViewのICONがない");
                        return 0;
                }
            // An unmatched banner company breaks out of the inner switch and falls into the outer
            // default, which logs a second time and returns 0. So type BANNER with company code 1
            // yields 0.
            case Const.BANNER:
                switch(top_comp){
                    case Const.NEND:
                        return R.layout.ad_nend_banner;
                    case Const.IMOBI:
                        return R.layout.ad_imobile_banner;
                    case Const.ADMOB:
                        return R.layout.ad_admob_banner;
                    default:
                        Utility.log("Const#findAdViewTop", "AdViewのBANNERがない");
                        break;
                }
            default:
                Utility.log("Const#findAdViewTop", "title_ad_top_typeがない");
                return 0;
        }
    }

    /**
     * Uses the same mapping as findAdViewTop, for the bottom slot. A third branch covers any
     * activity whose simple class name contains ResultActivity; that regex is tried only after
     * both exact class checks fail.
     */
    public static int findAdViewBottom(Activity act, Config config){
        int bottom_type = 0;
        int bottom_comp = 0;
        if(act.getClass() == TitleActivity.class){
            bottom_type = config.getTitle_ad_bottom_type();
            bottom_comp = config.getTitle_ad_bottom_comp();
        }else if(act.getClass() == PlayActivity.class){
            bottom_type = config.getPlay_ad_bottom_type();
            bottom_comp = config.getPlay_ad_bottom_comp();
        }else if(act.getClass().getSimpleName().matches(".*ResultActivity.*")){
        	bottom_type = config.getResult_ad_bottom_type();
            bottom_comp = config.getResult_ad_bottom_comp();
        }
        switch(bottom_type){
            case Const.ICON:
                switch(bottom_comp){
                    case Const.AST:
                        return R.layout.ad_ast_icon;
                    case Const.NEND:
                        return R.layout.ad_nend_icon;
                    case Const.IMOBI:
                        return R.layout.ad_imobile_icon;
                    default:
                        Utility.log("Const#findAdViewBottom", "AdViewのICONがない");
                        return 0;
                }
            // As in findAdViewTop, an unknown banner company falls through to the outer default
            // and returns 0.
            case Const.BANNER:
                switch(bottom_comp){
                    case Const.NEND:
                        return R.layout.ad_nend_banner;
                    case Const.IMOBI:
                        return R.layout.ad_imobile_banner;
                    case Const.ADMOB:
                        return R.layout.ad_admob_banner;
                    default:
                        Utility.log("Const#findAdViewTop", "AdViewのBANNERがない");
                        break;
                }
            default:
                Utility.log("Const#findAdViewBottom", "title_ad_top_typeがない");
                return 0;
        }
    }

    /**
     * Slot kinds only the other-version title (OldTitleActivity) places: banners of a web view
     * (the ad company's page or the own one), Geniee and DFP; the latest-result and bonus buttons.
     */
    public static final int WV_AD = 5;
    /**
     * These values continue the numbering after ADMOB. Neither lookup above has a case for them,
     * so a slot set to one of them yields 0.
     */
    public static final int WV_OWN = 6;
    public static final int GENIEE = 7;
    public static final int DFP = 8;
    public static final String WV_AD_STR = "wv_ad";
    public static final String WV_OWN_STR = "wv_own";
    public static final String GENIEE_STR = "geniee";
    public static final String DFP_STR = "dfp";
    /**
     * HISTORY and BONUS reuse the numbers 3 and 4, which IMOBI, PORTRAIT_3 and ADMOB also use.
     * Their meaning therefore depends on which config field the value is read from.
     */
    public static final int HISTORY = 3;
    public static final int BONUS = 4;
    public static final String HISTORY_STR = "history";
    public static final String BONUS_STR = "bonus";
}
