/*
 * Builds the title screen, or hands off to another activity. onCreate reads the "BonusMode" extra
 * to pick colours and, in normal mode, starts push registration. When ps_mode is not true it
 * forwards to MainActivity; otherwise it inflates one of four layouts chosen by
 * AdSettings.layoutType. It then fills a top and a bottom slot with an ad view, a history button
 * or a bonus button, according to layout ids from AdLayoutManager, and records each choice as a
 * tag in topAdId and bottomAdId. Those tags decide what onResume restarts, what onPause stops and
 * whether the history text is refreshed, while onWindowFocusChanged sizes the rows once per
 * AdSettings.focusCount, which onDestroy resets.
 */
package net.dalterel.pstemp.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.res.ResourcesCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder;
import com.google.android.gms.analytics.Tracker;
import com.vungle.publisher.VunglePub;

import java.util.ArrayList;

import jp.maru.mrd.IconCell;

import net.nend.android.NendAdIconView;
import net.nend.android.NendAdView;
import dalterel.dalterel.sampleapp.R;
import net.dalterel.pstemp.framework.Const;

import unnamed.RecomTabClickListener;
import unnamed.DialogWebViewClient;
import unnamed.CutinPrimaryButtonListener;
import unnamed.CutinSecondaryButtonListener;
import unnamed.DeviceTokenCallback;
import unnamed.InfoButtonClickListener;
import unnamed.RegistrationCallback;
import unnamed.SplashDelayRunnable;
import unnamed.TitleWebViewClient;
import unnamed.HistoryClickListener;
import unnamed.HistoryTouchListener;
import unnamed.BonusClickListener;
import unnamed.BonusTouchListener;
import unnamed.PressTouchListener;
import unnamed.ResultActivityHolder;
import unnamed.AdSettings;
import unnamed.AdLayoutManager;
import unnamed.JsonLoader;
import unnamed.ViewUtils;
import unnamed.AppInitializer;
import unnamed.DeviceRegistration;
import unnamed.RequestBuilder;
import unnamed.AdSize;
import unnamed.GenieeBannerView;
import unnamed.AdTouchMode;
import unnamed.ImobileWall;
import unnamed.IconCellAdLoader;
import unnamed.NendIconLoader;

/**
 * Title activity whose state is spread over many view fields that stay null until onCreate's
 * non-forwarding branch fills them; the lifecycle methods below assume that branch ran.
 */
public class OldTitleActivity extends Activity {

    private Button othersButton;      // その他
    private Button recomButton;       // レコメンド
    private Button reviewButton;      // レビュー
    private Button shareButton;       // 共有機能
    private Button mailTabButton;     // お問い合わせ
    private Button dalterelButton;
    private Button startButton;       // 診断スタート
    /**
     * Holds a color resource id, not an ARGB value, so readers must pass it through
     * ViewUtils.getColor, as the code below does with mainColor.
     */
    private int subColor;            // サブカラー
    /**
     * Normal or bonus main color resource id, chosen in onCreate from the BonusMode extra and used
     * to tint buttons, text and tab backgrounds.
     */
    private int mainColor;        // メインカラー
    /**
     * Second dialog on the web_view layout, kept apart from cutinDialog; onResume loads a page
     * from the launching Intent's rich-URL extra into it and shows it.
     */
    private Dialog webViewDialog;

    // 広告制御
    private String topAdId = "";                        // topアドID
    /**
     * Tags such as "ast_ic", "nend_ic", "admob_banner", "history" or "bonus" naming what each slot
     * received. An empty string means nothing tagged was placed, and a later block in onCreate
     * overwrites an earlier tag for the same slot.
     */
    private String bottomAdId = "";                     // bottomアドID
    private AdSettings adSettings;                       // 広告設定Bean
    /**
     * Parsed from the ad_liquid_height string resource; it stays null on the forwarding branch,
     * and onWindowFocusChanged unboxes it only after checking focusCount.
     */
    private Boolean adLiquidHeight;                     // 広告バナーの伸縮
    private NendIconLoader nendIconLoader;              // nendアドローダー
    private IconCellAdLoader<Integer> astIconLoader;    // ASTアドローダー

    // レイアウト
    private View splashView;                            // スプラッシュ画像
    private LinearLayout tabLayout;                     // タブレイアウト
    private LinearLayout adTopLayout;                   // 広告レイアウト上段
    private LinearLayout adBottomLayout;                // 広告レイアウト下段
    private LinearLayout titleMotifLayout;              // タイトルモチーフレイアウト

    // ボタン
    private Button bonusButton;
    private Button historyButton;
    /**
     * Read from the "BonusMode" Intent extra with a default of false, and public so other code
     * holding this activity can read it.
     */
    public Boolean bonusMode = false;                  // ボーナスモードかどうか
    /**
     * Set from the negation of hasLatestResult(), so in onResume a true value means no usable
     * saved result was found and the button shows the no-history text.
     */
    private Boolean historyAvailable = true;             // 履歴データが無いかどうか

    /**
     * Cutin dialog opened by the back key in normal mode; its page is loaded once in onCreate, so
     * it is ready when shown.
     */
    private Dialog cutinDialog;
    /**
     * The four nend icon views are kept as fields so that onWindowFocusChanged can resize them
     * after layout.
     */
    private NendAdIconView nendIcon1;
    private NendAdIconView nendIcon2;
    private NendAdIconView nendIcon3;
    private NendAdIconView nendIcon4;
    /**
     * Stays null unless a Geniee slot was built; onResume, onPause and onDestroy check it for null
     * before forwarding lifecycle calls.
     */
    private GenieeBannerView genieeBanner;

    // Get private variables
    public static View getSplashView(OldTitleActivity activity) {
        // These static accessors return private fields of the given activity as they stand at call
        // time. splashView, historyButton and bonusButton remain null when the matching branch of
        // onCreate did not run.
        return activity.splashView;
    }

    public static Boolean getHistoryAvailable(OldTitleActivity activity) {
        return activity.historyAvailable;
    }

    public static AdSettings getAdSettings(OldTitleActivity activity) {
        return activity.adSettings;
    }

    public static int getSubColor(OldTitleActivity activity) {
        return activity.subColor;
    }

    public static Button getHistoryButton(OldTitleActivity activity) {
        return activity.historyButton;
    }

    public static Button getBonusButton(OldTitleActivity activity) {
        return activity.bonusButton;
    }

    // Vungleインスタンス取得
    final VunglePub vunglePub = VunglePub.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first, before any window or content calls.
        super.onCreate(savedInstanceState);

        // 初期起動、プッシュ通信登録
        bonusMode = getIntent().getBooleanExtra("BonusMode", false);
        // Normal mode sets up push registration; bonus mode skips it and only switches to the
        // bonus color pair.
        if (!bonusMode) {
            // The sender id depends only on whether the package_domain resource equals
            // "net.dalterel"; any other value selects the laspro id.
            String senderId = getString(R.string.package_domain).equals("net.dalterel") ? getString(R.string.sender_id_dalterel) : getString(R.string.sender_id_laspro);
            // Initialisation with the application and client keys is issued before the current
            // DeviceRegistration is fetched and asked for an id below.
            AppInitializer.initialize(this, getString(R.string.key_application), getString(R.string.key_client));

            DeviceRegistration dr = DeviceRegistration.getCurrent();
            // Registration runs asynchronously; its result is handled by RegistrationCallback,
            // which receives both this activity and the registration object.
            dr.requestRegistrationId(senderId, new RegistrationCallback(this, dr));
            mainColor = R.color.main_color;
            subColor = R.color.sub_color_alpha;
        } else {
            mainColor = R.color.bonus_main_color;
            subColor = R.color.bonus_sub_color_alpha;
        }

        // Patch dynamic loading
        if (!(Boolean.parseBoolean(getString(R.string.ps_mode)))) {
            // Boolean.parseBoolean is true only for a case-insensitive "true", so any other
            // ps_mode value, including an empty one, takes this forwarding branch.
            Class<?> activityClass = null;
            try {
                // The target is looked up by name through reflection; if it is absent, only a
                // warning is logged.
                activityClass = Class.forName("net.dalterel.pstemp.contents.MainActivity");
            } catch (ClassNotFoundException e) {
                Log.w(getClass().getSimpleName(), "[warn] ClassNotFoundException: Not Found MainActivity for Patch");
            }
            startActivity(new Intent(this, activityClass));  // TODO potential null reference
            // Calling finish() inside onCreate makes the framework go straight to onDestroy,
            // skipping onResume. None of the fields below get set, which is the case covered by
            // onDestroy's null check on adSettings.
            finish();
        } else {
            // Settings are loaded first and then handed to AdLayoutManager, so that its static
            // calls below and in onResume work from the same instance.
            adSettings = new AdSettings();
            adSettings.load(this);
            AdLayoutManager.setSettings(adSettings);

            // Read here but used only in onWindowFocusChanged, where the row heights are known.
            adLiquidHeight = Boolean.parseBoolean(getString(R.string.ad_liquid_height));

            // Each case fixes the orientation before inflating its layout. The default case only
            // logs, leaves no content view and leaves every following findViewById returning null.
            switch (adSettings.layoutType) {
                case Const.PORTRAIT_1:
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    setContentView(R.layout.port_1_activity_title);
                    break;
                case Const.PORTRAIT_2:
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    setContentView(R.layout.port_2_activity_title);
                    break;
                case Const.PORTRAIT_3:
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    setContentView(R.layout.port_3_activity_title);
                    // ボーナスモードの場合はStart_ICを「メインコンテンツ」に変更する
                    if (bonusMode) {
                        ImageView titleMotif = (ImageView) findViewById(R.id.title_motif_iv);
                        LinearLayout start_bg = (LinearLayout) findViewById(R.id.port3_start_ic_bg);
                        LinearLayout dalterel_bg = (LinearLayout) findViewById(R.id.port3_dalterel_ic_bg);

                        titleMotif.setImageResource(R.drawable.bonus_title_motif);
                        start_bg.setBackgroundColor(ViewUtils.getColor(this, mainColor));
                        dalterel_bg.setBackgroundColor(ViewUtils.getColor(this, mainColor));
                    }
                    break;
                case Const.LANDSCAPE_1:
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    setContentView(R.layout.land_1_activity_title);
                    break;
                default:
                    Log.d(this.getClass().getName(), "setContent失敗");
                    break;
            }

            // These four views are looked up for every layout type; recomButton later gets a click
            // listener unconditionally, so the id has to exist in the chosen layout.
            startButton = (Button) findViewById(R.id.title_start_btn);
            dalterelButton = (Button) findViewById(R.id.title_dalterel_btn);
            titleMotifLayout = (LinearLayout) findViewById(R.id.title_motif_lay);
            recomButton = (Button) findViewById(R.id.recom_tab);         // レコメンド

            // setPressEffect installs a touch listener, replacing any touch listener set earlier
            // on the same view.
            setPressEffect(startButton);
            setPressEffect(dalterelButton);

            // port_1の場合は、追加のボタン類の設定
            if (adSettings.layoutType == Const.PORTRAIT_1) {
                this.mailTabButton = (Button) findViewById(R.id.mail_tab);
                boolean bg = Boolean.parseBoolean(getString(R.string.bg_vertical_line));
                if (bg) {
                    startButton.setBackgroundResource(R.drawable.port_1_btn_start);
                    dalterelButton.setBackgroundResource(R.drawable.port_1_btn_dalterel);
                }
            }

            // The ad rows, tab bar and tab buttons are looked up only for portrait layouts; in
            // landscape these fields stay null.
            if (!adSettings.isLandscape) {
                adTopLayout = (LinearLayout) findViewById(R.id.title_ad_top_lay);
                adBottomLayout = (LinearLayout) findViewById(R.id.title_ad_bottom_lay);
                tabLayout = (LinearLayout) findViewById(R.id.title_tab_lay);
                shareButton = (Button) findViewById(R.id.share_tab);         // 共有機能
                reviewButton = (Button) findViewById(R.id.review_tab);       // レビュー
                othersButton = (Button) findViewById(R.id.others_tab);       // その他

                // Bonus mode paints the four tab backgrounds with the bonus main color and gives
                // the four tab buttons the press effect; normal mode gives the tabs no press
                // effect here.
                if (bonusMode) {
                    // ボタンの背景色をボーナスカラーに変更
                    View titleTabColoredLay1 = findViewById(R.id.tab_colored_lay1); // 共有
                    View titleTabColoredLay2 = findViewById(R.id.tab_colored_lay2); // レビュー
                    View titleTabColoredLay3 = findViewById(R.id.tab_colored_lay3); // レコメンド
                    View titleTabColoredLay4 = findViewById(R.id.tab_colored_lay4); // その他

                    titleTabColoredLay1.setBackgroundColor(ViewUtils.getColor(this, mainColor));
                    titleTabColoredLay2.setBackgroundColor(ViewUtils.getColor(this, mainColor));
                    titleTabColoredLay3.setBackgroundColor(ViewUtils.getColor(this, mainColor));
                    titleTabColoredLay4.setBackgroundColor(ViewUtils.getColor(this, mainColor));


                    setPressEffect(shareButton);
                    setPressEffect(reviewButton);
                    setPressEffect(recomButton);
                    setPressEffect(othersButton);
                }
            }

            // スプラッシュ非表示
            if (adSettings.layoutType == Const.PORTRAIT_1 || adSettings.layoutType == Const.PORTRAIT_2 || adSettings.layoutType == Const.PORTRAIT_3) {
                // The Handler is created on the main thread in onCreate, so SplashDelayRunnable
                // runs on the UI thread 3000 ms later. Only portrait layouts get a splash; in
                // landscape splashView stays null.
                Handler handler = new Handler();
                splashView = findViewById(R.id.splash_img);

                // スプラッシュイメージ出しわけ
                if (bonusMode) {
                    // Bonus mode replaces the splash background with the bonus drawable; normal
                    // mode keeps whatever the layout defines.
                    Drawable dr = ResourcesCompat.getDrawable(this.getResources(), R.drawable.splash_dalterel_bonus, null);
                    ViewUtils.setBackground(splashView, dr);
                }

                handler.postDelayed(new SplashDelayRunnable(this), 3000);
            }

            // 広告バナーの読み込み
            int top_id = AdLayoutManager.getTopLayoutId(this, adSettings);
            // top_id and bottom_id are layout resource ids, and each block below compares them
            // with one candidate layout to decide what goes into each slot.
            int bottom_id = AdLayoutManager.getBottomLayoutId(this, adSettings);
            RelativeLayout imobileAdView;

            Log.d(getClass().getName(), "top_id" + top_id);
            Log.d(getClass().getName(), "bottom_id" + bottom_id + "type=" + adSettings.bottomAdType + "comp=" + adSettings.bottomAdCompany);

            // Vungle is initialised only in normal mode, when the result video button type is
            // "vungle" or AdLayoutManager reports no other video ad. Bonus mode instead forces the
            // top slot to the imobile banner, whatever the settings say.
            if (!bonusMode) {
                if (getString(R.string.result_video_btn_type).equals("vungle") || (!AdLayoutManager.hasOtherVideoAd(this))) {
                    vunglePub.init(this, getString(R.string.vungle_id));
                }
            } else {
                // ボーナスモードでは上段にimobileバナーを表示
                top_id = R.layout.ad_imobile_banner;
            }

            // A single AST icon layout is inflated, and the top slot takes priority through the
            // else branch. If both ids are ad_ast_icon, only the top slot gets it and bottomAdId
            // is left unchanged.
            if (top_id == R.layout.ad_ast_icon || bottom_id == R.layout.ad_ast_icon) {
                LinearLayout astLayout = (LinearLayout) (getLayoutInflater().inflate(R.layout.ad_ast_icon, null));
                if (top_id == R.layout.ad_ast_icon) {
                    topAdId = "ast_ic";
                    Log.d(this.getClass().getName(), "top_id=ast_ic");
                    adTopLayout.addView(astLayout);
                } else {
                    if (bottom_id == R.layout.ad_ast_icon) {
                        bottomAdId = "ast_ic";
                        Log.d(this.getClass().getName(), "bottom_id=ast_ic");
                        adBottomLayout.addView(astLayout);
                    }
                }

                // The loader is built only once per activity instance. The four IconCell views are
                // found through the activity after the layout has been attached above, so the
                // addView calls must come first.
                if (astIconLoader == null) {
                    astIconLoader = new IconCellAdLoader<Integer>(getString(R.string.ast_icon_id),this);
                    ((IconCell) findViewById(R.id.myCell1)).a(astIconLoader);
                    ((IconCell) findViewById(R.id.myCell2)).a(astIconLoader);
                    ((IconCell) findViewById(R.id.myCell3)).a(astIconLoader);
                    ((IconCell) findViewById(R.id.myCell4)).a(astIconLoader);
                    ((IconCell) findViewById(R.id.myCell1)).a();
                    ((IconCell) findViewById(R.id.myCell2)).a();
                    ((IconCell) findViewById(R.id.myCell3)).a();
                    ((IconCell) findViewById(R.id.myCell4)).a();
                    // The refresh interval comes from a string resource, and Integer.parseInt
                    // throws NumberFormatException if that string is not a plain integer.
                    astIconLoader.setRefreshInterval(Integer.parseInt(getString(R.string.ast_refresh_rate)));
                }
            }

            // nend icons follow the same top-first rule as the AST block. The four icon views are
            // looked up after the layout is attached and stored in fields for resizing in
            // onWindowFocusChanged.
            if (top_id == R.layout.ad_nend_icon || bottom_id == R.layout.ad_nend_icon) {
                LinearLayout nendLayout = (LinearLayout) (getLayoutInflater().inflate(R.layout.ad_nend_icon, null));
                if (top_id == R.layout.ad_nend_icon) {
                    topAdId = "nend_ic";
                    Log.d(this.getClass().getName(), "top_id=ast_ic");
                    adTopLayout.addView(nendLayout);
                } else {
                    if (bottom_id == R.layout.ad_nend_icon) {
                        bottomAdId = "nend_ic";
                        Log.d(this.getClass().getName(), "bottom_id=ast_ic");
                        adBottomLayout.addView(nendLayout);
                    }
                }
                nendIcon1 = (NendAdIconView) (findViewById(R.id.nend_icon1));
                nendIcon2 = (NendAdIconView) (findViewById(R.id.nend_icon2));
                nendIcon3 = (NendAdIconView) (findViewById(R.id.nend_icon3));
                nendIcon4 = (NendAdIconView) (findViewById(R.id.nend_icon4));

                String nend_key = getString(R.string.nend_icon_api_key);
                // The spot id is a string resource parsed as int; a non-numeric value throws
                // NumberFormatException here.
                int nend_spot = Integer.parseInt(getString(R.string.nend_icon_sid));

                // The application context is passed rather than the activity. The four icon views
                // registered next are kept in the order given by the inline comments.
                nendIconLoader = new NendIconLoader(getApplicationContext(), nend_spot, nend_key);
                nendIconLoader.addIconView(nendIcon1);   //1スポット目のアイコンを表示したい場所にあるNendAdIconViewオブジェクトを登録します。
                nendIconLoader.addIconView(nendIcon2);   //2スポット目のアイコンを表示したい場所にあるNendAdIconViewオブジェクトを登録します。
                nendIconLoader.addIconView(nendIcon3);   //3スポット目のアイコンを表示したい場所にあるNendAdIconViewオブジェクトを登録します。
                nendIconLoader.addIconView(nendIcon4);   //4スポット目のアイコンを表示したい場所にあるNendAdIconViewオブジェクトを登録します。
            }

            // The imobile icon layout uses the same top-first rule as the other icon blocks; it
            // needs no setup beyond being attached.
            if (top_id == R.layout.ad_imobile_icon || bottom_id == R.layout.ad_imobile_icon) {
                imobileAdView = (RelativeLayout) (getLayoutInflater().inflate(R.layout.ad_imobile_icon, null));
                if (top_id == R.layout.ad_imobile_icon) {
                    topAdId = "imobile_ic";
                    Log.d(this.getClass().getName(), "top_id=imobile_ic");
                    adTopLayout.addView(imobileAdView);
                } else {
                    if (bottom_id == R.layout.ad_imobile_icon) {
                        bottomAdId = "imobile_ic";
                        Log.d(this.getClass().getName(), "bottom_id=imobile_ic");
                        adBottomLayout.addView(imobileAdView);
                    }
                }
            }

            // nend
            if (top_id == R.layout.ad_nend_banner || bottom_id == R.layout.ad_nend_banner) {
                // The nend banner layout is just inflated and attached, again with the top slot
                // taking priority.
                final NendAdView nendAdView;
                nendAdView = (NendAdView) (getLayoutInflater().inflate(R.layout.ad_nend_banner, null));
                if (top_id == R.layout.ad_nend_banner) {
                    topAdId = "nend_banner";
                    Log.d(this.getClass().getName(), "top_id=nend_banner");
                    adTopLayout.addView(nendAdView);
                } else {
                    if (bottom_id == R.layout.ad_nend_banner) {
                        bottomAdId = "nend_banner";
                        Log.d(this.getClass().getName(), "bottom_id=nend_banner");
                        adBottomLayout.addView(nendAdView);
                    }
                }
            }

            // アライアンス imobileバナー読み込み
            if (top_id == R.layout.ad_imobile_banner || bottom_id == R.layout.ad_imobile_banner) {
                // 複数配置できないためコピーが必要
                imobileAdView = (RelativeLayout) (getLayoutInflater().inflate(R.layout.ad_imobile_banner, null));
                // Top and bottom are tested separately here, so both slots can hold an imobile
                // banner, for example the bonus top together with a configured bottom.
                if (top_id == R.layout.ad_imobile_banner) {
                    topAdId = "imobile_banner";
                    Log.d(this.getClass().getName(), "top_id=imobile_banner");
                    adTopLayout.addView(imobileAdView);
                }
                // bottom_layoutにヒモ付け
                if (bottom_id == R.layout.ad_imobile_banner) {
                    // A View can have only one parent, so when the top slot already holds the
                    // banner, the separate ad_imobile_banner2 layout is inflated for the bottom.
                    // Otherwise the view inflated above goes to the bottom.
                    if (top_id == R.layout.ad_imobile_banner) {
                        imobileAdView = (RelativeLayout) (getLayoutInflater().inflate(R.layout.ad_imobile_banner2, null));
                    }
                    bottomAdId = "imobile_banner";
                    Log.d(this.getClass().getName(), "bottom_id=imobile_banner");
                    adBottomLayout.addView(imobileAdView);
                }
            }

            // admobバナー読み込み
            if (top_id == R.layout.ad_admob_banner || bottom_id == R.layout.ad_admob_banner) {
                // The admob layout is inflated without requesting an ad; onResume finds the AdView
                // by R.id.adView and loads it each time the activity returns.
                RelativeLayout admobAdView = (RelativeLayout) (getLayoutInflater().inflate(R.layout.ad_admob_banner, null));
                if (top_id == R.layout.ad_admob_banner) {
                    topAdId = "admob_banner";
                    Log.d(this.getClass().getName(), "top_id=admob_banner");
                    adTopLayout.addView(admobAdView);
                }
                if (bottom_id == R.layout.ad_admob_banner) {
                    bottomAdId = "admob_banner";
                    Log.d(this.getClass().getName(), "bottom_id=admob_banner");
                    adBottomLayout.addView(admobAdView);
                }
            }

            // AD WebView読み込み
            if (top_id == R.layout.ad_wv_banner || bottom_id == R.layout.ad_wv_banner) {
                // The WebView goes to the top slot when top_id matches and otherwise to the
                // bottom. Its URL is chosen by that slot's company value: WV_OWN loads the
                // own-banner URL, WV_AD the ad URL, and any other value loads nothing.
                final WebView adWebView = (WebView) (getLayoutInflater().inflate(R.layout.ad_wv_banner, null));
                Log.d(this.getClass().getName(), "setAdView : WV 通過");
                if (top_id == R.layout.ad_wv_banner) {
                    topAdId = "wv_banner";
                    adTopLayout.addView(adWebView);
                    if (adSettings.topAdCompany == Const.WV_OWN) {
                        adWebView.loadUrl(getString(R.string.url_wv_own_banner));
                    } else if (adSettings.topAdCompany == Const.WV_AD) {
                        adWebView.loadUrl(getString(R.string.url_wv_ad));
                    }
                } else {
                    bottomAdId = "wv_banner";
                    adBottomLayout.addView(adWebView);
                    if (adSettings.bottomAdCompany == Const.WV_OWN) {
                        adWebView.loadUrl(getString(R.string.url_wv_own_banner));
                    } else if (adSettings.bottomAdCompany == Const.WV_AD) {
                        adWebView.loadUrl(getString(R.string.url_wv_ad));
                    }
                }
                Log.d("setAdview", "title_top_comp=" + adSettings.topAdCompany);
                // WebViewClient設定
                adWebView.getSettings().setJavaScriptEnabled(true);
                // JavaScript and TitleWebViewClient are set on the same WebView after loadUrl has
                // been called above.
                adWebView.setWebViewClient(new TitleWebViewClient(this));
            }

            // Geniee
            if (top_id == R.layout.ad_geniee_banner || bottom_id == R.layout.ad_geniee_banner) {
                // The Geniee banner is built in code at W320H50 and added to AdviewLayout filling
                // it. The field keeps the view so that the lifecycle methods can resume, pause and
                // destroy it.
                LinearLayout genieeLayout = (LinearLayout) (getLayoutInflater().inflate(R.layout.ad_geniee_banner, null));
                LinearLayout geniee = (LinearLayout) (genieeLayout.findViewById(R.id.AdviewLayout));
                genieeBanner = new GenieeBannerView(this, AdSize.W320H50, AdTouchMode.TAP_AND_FLICK);
                genieeBanner.setAppId(getString(R.string.geniee_banner_id));
                geniee.addView(genieeBanner, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                if (top_id == R.layout.ad_geniee_banner) {
                    topAdId = "geniee_banner";
                    Log.d(this.getClass().getName(), "top_id=admob_banner");
                    adTopLayout.addView(genieeLayout);
                }
                if (bottom_id == R.layout.ad_geniee_banner) {
                    bottomAdId = "geniee_banner";
                    Log.d(this.getClass().getName(), "bottom_id=admob_banner");
                    adBottomLayout.addView(genieeLayout);
                }
            }

            // Dfp
            if (top_id == R.layout.ad_dfp_banner || bottom_id == R.layout.ad_dfp_banner) {
                // Unlike the admob block, the DFP request is sent immediately on creation and is
                // not repeated in onResume.
                RelativeLayout dfpView = (RelativeLayout) (getLayoutInflater().inflate(R.layout.ad_dfp_banner, null));
                PublisherAdView publisherAdView = (PublisherAdView)(dfpView.findViewById(R.id.dfpBannerView));

                // AdMobと異なり、ここでリクエストを送る。
                PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
                publisherAdView.loadAd(adRequest);

                if (top_id == R.layout.ad_dfp_banner) {
                    topAdId = "dfp_banner";
                    Log.d(this.getClass().getName(), "top_id=" + topAdId);
                    adTopLayout.addView(dfpView);
                }
                if (bottom_id == R.layout.ad_dfp_banner) {
                    bottomAdId = "dfp_banner";
                    Log.d(this.getClass().getName(), "bottom_id=" + bottomAdId);
                    adBottomLayout.addView(dfpView);
                }
            }

            /**
             *  最新結果ボタンの配置
             *  id が重複した場合、配置されず
             */
            // historyButtonを任意のレイアウトに配置
            if (top_id == R.layout.last_time_result_btn || bottom_id == R.layout.last_time_result_btn) {
                // If both slots name the history button layout, nothing is placed and neither tag
                // changes. Otherwise the button goes to whichever slot matched, and that slot's
                // tag becomes "history", which switches on the refresh in onResume.
                if (top_id == bottom_id) {
                    // 衝突した場合
                    Log.w(this.getClass().getName(), "history_btn is duplicated.");
                } else {
                    if (top_id == R.layout.last_time_result_btn) {
                        // adTopにhistory_btn設置
                        addHistoryButton(adTopLayout, top_id);
                        topAdId = "history";
                        Log.d(this.getClass().getName(), "history_btn is placed on ad_top.");
                    } else {
                        // adBottomにhistory_btn設置
                        addHistoryButton(adBottomLayout, bottom_id);
                        bottomAdId = "history";
                        Log.d(this.getClass().getName(), "history_btn is placed on ad_bottom.");
                    }
                }
            }

            // bonus_btnを任意のレイアウトに配置
            if (top_id == R.layout.bonus_btn || bottom_id == R.layout.bonus_btn) {
                // Same collision rule for the bonus button: when both ids are bonus_btn, neither
                // slot gets it; otherwise the matching slot is filled and tagged "bonus".
                if (top_id == bottom_id) {
                    Log.w(this.getClass().getName(), "[warn] history_btn is duplicated.");
                } else {
                    if (top_id == R.layout.bonus_btn) {
                        // adTopにbonus_btn設置
                        addBonusButton(adTopLayout, top_id);
                        topAdId = "bonus";
                        Log.d(this.getClass().getName(), "bonus_btn is placed on ad_top.");
                    } else {
                        // adBottomにbonus_btn設置
                        addBonusButton(adBottomLayout, bottom_id);
                        bottomAdId = "bonus";
                        Log.d(this.getClass().getName(), "bonus_btn is placed on ad_bottom.");
                    }

                }
            }

            // 戻るボタンカットインページ表示
            cutinDialog = new Dialog(this);
            // Android requires requestWindowFeature to be called before setContentView, which is
            // why each dialog asks for no title first.
            cutinDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            cutinDialog.setContentView(R.layout.web_view);

            // 再読み込み用webView
            webViewDialog = new Dialog(this);
            // Built like cutinDialog but kept separate, so a rich-URL page shown from onResume
            // does not replace the cutin page loaded next.
            webViewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            webViewDialog.setContentView(R.layout.web_view);

            // The cutin page starts loading now, while the dialog is still hidden, so the back key
            // in normal mode shows an already loaded page.
            final WebView cutinWebView = (WebView) cutinDialog.findViewById(R.id.webview);
            String cutinUrl = getString(R.string.url_webview_cutin);
            loadCutinPage(cutinDialog, cutinWebView, cutinUrl);

            // imobileWall読み込み
            ImobileWall.register(this, getString(R.string.imobile_pid), getString(R.string.imobile_mid), getString(R.string.imobile_sid_wall));
            // The wall is started with the same sid string that was passed to register just before
            // it.
            ImobileWall.start(getString(R.string.imobile_sid_wall));

            // ボタン処理を付加
            recomButton.setOnClickListener(new RecomTabClickListener(this));
        }
    }

    /**
     * 最新の診断結果を表示するボタンの表示を担当
     */
    private void addHistoryButton(LinearLayout adLayout, int layoutId) {
        // 余白削除
        adLayout.setPadding(0, 0, 0, 0);
        // ボタンを広告レイアウトに設置
        LinearLayout lay = (LinearLayout) (getLayoutInflater().inflate(layoutId, null));
        // データがあるかでボタンの利用可能を出し分け (データ無しの場合はボタン無効)
        historyAvailable = !hasLatestResult();
        // 判定結果にかかわらずfalseに設定
        historyAvailable = false;
        // By this point historyAvailable is false whichever way hasLatestResult() answered, but
        // that call has already copied the saved result into adSettings; onResume recomputes the
        // flag and sets the text. The button is looked up inside the inflated layout, since the
        // layout is not attached until addView below.
        historyButton = (Button) lay.findViewById(R.id.history_btn);
        historyButton.setTextColor(ViewUtils.getColor(this, mainColor));
        // クリックリスナー 詳しくは文字を参照
        historyButton.setOnClickListener(new HistoryClickListener(this));
        // タッチリスナー - 押下時に色変化
        historyButton.setOnTouchListener(new HistoryTouchListener(this));
        // The layout is attached only after the listeners are set, and the slot's padding was
        // cleared first so the button fills the ad row.
        adLayout.addView(lay);
    }

    /**
     * bonus btnの表示を担当
     */
    private void addBonusButton(LinearLayout adLayout, int layoutId) {
        // 余白削除
        adLayout.setPadding(0, 0, 0, 0);
        // ボタンを広告レイアウトに設置
        LinearLayout lay = (LinearLayout) (getLayoutInflater().inflate(layoutId, null));
        // Both labels come from the inflated layout, and both are tinted with the current main
        // color, so bonus mode shows the bonus color.
        TextView bonusTitle = (TextView) lay.findViewById(R.id.bonus_title);
        TextView bonusSubTitle = (TextView) lay.findViewById(R.id.bonus_sub_title);
        bonusTitle.setTextColor(ViewUtils.getColor(this, mainColor));
        bonusSubTitle.setTextColor(ViewUtils.getColor(this, mainColor));

        if (lay == null) {
            Log.d(getClass().getSimpleName(), "[debug] lay is null");
        }
        // ボーナスモードの場合はメインコンテンツへのボタンとして表示
        if (bonusMode) {
            // In bonus mode the button leads back to the main content, so it shows the app name
            // and a main-content subtitle instead of the layout's own text.
            bonusTitle.setText(getText(R.string.app_name));
            bonusSubTitle.setText("メインコンテンツ");
        }

        bonusButton = (Button) lay.findViewById(R.id.bonus_btn);
        // クリックリスナー 詳しくは文字参照
        bonusButton.setOnClickListener(new BonusClickListener(this));
        // タッチリスナー 押下時に色変化
        String bonus_btn_name = getString(R.string.bonus_app_name);
        // The touch listener gets the title view and the bonus_app_name string together with a
        // false flag; the click behaviour lives in BonusClickListener.
        bonusButton.setOnTouchListener(new BonusTouchListener(this, false, bonusTitle, bonus_btn_name));
        adLayout.addView(lay);
    }

    private void setPressEffect(View btn) {
        // Every press effect is a fresh PressTouchListener bound to the same view it is installed
        // on.
        btn.setOnTouchListener(new PressTouchListener(this, btn));
    }

    // モーダルウィンドウ・カットインの読み込み
    private void loadCutinPage(Dialog dialog, WebView webView, String url) {
        // The URL load is issued before the client is set; both dialog buttons get listeners
        // holding the given dialog. onResume calls this again on webViewDialog, replacing its
        // earlier listeners with new ones.
        webView.loadUrl(url);
        webView.setWebViewClient(new DialogWebViewClient(this));

        Button button1 = (Button) (dialog.findViewById(R.id.web_d_btn1));
        Button button2 = (Button) (dialog.findViewById(R.id.web_d_btn2));

        button1.setOnClickListener(new CutinPrimaryButtonListener(this, dialog));
        button2.setOnClickListener(new CutinSecondaryButtonListener(this, dialog));
    }

    public static void registerDeviceToken(DeviceRegistration dr) {
        // Builds a query for DeviceRegistration records whose deviceToken equals this
        // registration's token and runs it asynchronously; DeviceTokenCallback handles the result.
        RequestBuilder<DeviceRegistration> rb = DeviceRegistration.query();
        rb.addCondition("deviceToken", dr.getDeviceToken());
        rb.execute(new DeviceTokenCallback(dr));
    }

    /**
     * Reads the last result from the "ResultData" preferences and, as a side effect, always copies
     * percent, detail and date into adSettings. It returns false when percent still has its
     * default of 10000; otherwise it returns true, except for the character-test case below when
     * no rates list was saved.
     */
    private Boolean hasLatestResult() {
        // 最新の結果を取得
        SharedPreferences resultData = getSharedPreferences("ResultData", MODE_PRIVATE);
        int percent = resultData.getInt("percent", 10000);
        String detail = resultData.getString("detail", "データの算出に失敗");
        String date = resultData.getString("date", "");

        adSettings.latestPercent = percent;
        adSettings.latestDetail = detail;
        adSettings.latestDate = date;

        // resultActivityClass must be non-null before this runs, since its simple name decides
        // whether the rates list is parsed.
        String activityName = ResultActivityHolder.resultActivityClass.getSimpleName();

        Boolean hasSelectedRatesData = true;

        if (activityName.equals("CharaTestResultActivity")) {
            JsonLoader jsonLoader = new JsonLoader(getString(R.string.json_file_name), getResources());
            ArrayList<String> title = jsonLoader.titles;
            adSettings.resultTitles = title;
            // 心理テストの場合

            String[] result_names = getSharedPreferences("ResultData", MODE_PRIVATE).getString("rates", "0").split(",");
            ArrayList<Integer> result_rates = new ArrayList<Integer>();
            for (int i = 0, len = result_names.length; i < len; i++) {
                result_rates.add(i, Integer.parseInt(result_names[i]));
            }
            // A size of exactly one is treated as missing, so a saved list holding a single rate
            // is handled the same way as the default.
            if (result_rates.size() == 1) {
                hasSelectedRatesData = false;
                Log.d(this.getClass().getName(), "[debug] SelectedRates data was not found.");
            } else {
                adSettings.selectedRates = result_rates;
            }
        }

        Log.d(this.getClass().getName(), "[debug] The latest Result : (" + percent + ")<" + detail + ">" + date);

        // For example, a saved percent of 10000 yields false even when rates exist, while 42
        // yields hasSelectedRatesData, which is true for any non-character-test result activity.
        if (percent == 10000) {  // デフォルト値の場合
            return false;
        } else return hasSelectedRatesData;
    }

    // 画面復帰時処理
    @Override
    protected void onResume() {
        // super.onResume must run first; everything after it re-applies state that can change
        // while the activity is in the background.
        super.onResume();

        // 最新の結果を確認、更新
        if (topAdId.equals("history") || bottomAdId.equals("history")) {
            // Example: with nothing saved, percent stays 10000, hasLatestResult() returns false
            // and historyAvailable becomes true, so the button shows the no-history text;
            // otherwise it shows the saved date.
            historyAvailable = !hasLatestResult();
            if (historyAvailable) {
                historyButton.setText("履歴はありません");
            } else {
                historyButton.setText(adSettings.latestDate);
            }
        }

        // リッチURL付きで起動された場合の処理
        Log.d(this.getClass().getName(), "onResume :url=" + getIntent().getStringExtra("com.nifty.RichUrl"));
        if (getIntent().getStringExtra("com.nifty.RichUrl") != null && !getIntent().getStringExtra("com.nifty.RichUrl").equals("")) {
            if (getIntent().getStringExtra("com.nifty.RichUrl").equals("http://cutin")) {
                // URLが"http://cutin"の場合は、カットインページを読み込む
                loadCutinPage(webViewDialog, (WebView) webViewDialog.findViewById(R.id.webview), getString(R.string.url_webview_cutin));
            } else {
                loadCutinPage(webViewDialog, (WebView) webViewDialog.findViewById(R.id.webview), getIntent().getStringExtra("com.nifty.RichUrl"));
            }
            webViewDialog.show();
        }

        if (genieeBanner != null) {
            genieeBanner.resume();
        }

        // Forwarded in both modes, even though init may not have run in bonus mode.
        vunglePub.onResume();

        // Both counters in adSettings are cleared on every resume, so whatever reads them starts
        // again from zero.
        adSettings.resetCount = 0;
        adSettings.resetFlag = 0;   // フラグリセット
        Log.d(this.getClass().getName(), "onResume :top_ad=" + topAdId + "bottom_ad=" + bottomAdId);

        // （タイトルのみ）レイアウト色を変更
        if (adSettings.layoutType != Const.PORTRAIT_3) {
            // PORTRAIT_3 is left out because onCreate already painted its dalterel icon background
            // when in bonus mode.
            AdLayoutManager.applyDalterelButtonStyle(this, dalterelButton);
        }

        // The info button is looked up and its listeners are set again on every resume; in bonus
        // mode it is hidden rather than removed.
        if (!adSettings.isLandscape) {
            // （タイトルのみ）ボタン背景色を変更
            AdLayoutManager.applyShareTabStyle(this, shareButton);
            AdLayoutManager.applyReviewTabStyle(this, reviewButton);
            AdLayoutManager.applyOthersTabStyle(this, othersButton);

            // （タイトルのみ）情報ボタンの背景色変更
            Button information = (Button) findViewById(R.id.title_info_btn);
            information.setTextColor(ViewUtils.getColor(this, mainColor));
            setPressEffect(information);

            information.setOnClickListener(new InfoButtonClickListener(this));

            // ボーナスモードの場合は、情報を非表示に
            if (bonusMode) {
                information.setVisibility(View.GONE);
            }
        }

        // mailTabButton is non-null only for PORTRAIT_1, and that is the only case styled here.
        if (adSettings.layoutType == Const.PORTRAIT_1) {
            AdLayoutManager.applyMailTabStyle(this, mailTabButton);
        }
        // These tags pair with onPause: AST loading starts here and stops there, and the nend
        // loader resumes here and pauses there.
        if (topAdId.equals("ast_ic") || bottomAdId.equals("ast_ic")) {
            astIconLoader.startLoading();
        }
        if (topAdId.equals("nend_ic") || bottomAdId.equals("nend_ic")) {
            nendIconLoader.resume();
        }
        if (topAdId.equals("admob_banner") || bottomAdId.equals("admob_banner")) {
            // 復帰時にバナーを再読み込み
            AdView myAdView = (AdView) findViewById(R.id.adView);
            // A fresh AdRequest is sent on every resume to reload the admob banner found anywhere
            // in the activity's view tree.
            myAdView.loadAd(new AdRequest.Builder().build());
        }
    }

    // 広告レイアウト制御
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Row heights are known only after layout, so sizing happens here rather than in onCreate.
        // The focusCount check limits it to the first focus change until onDestroy resets the
        // counter.
        super.onWindowFocusChanged(hasFocus);

        // この処理を、onResume後に一度だけ行う
        if (adSettings.focusCount == 0) {
            if (adLiquidHeight) {
                float row_height;
                int adViewHeight;

                // レイアウト参照用
                int px;
                // A 12 dp margin converted to pixels for this screen, later taken off the nend
                // icon height.
                px = ViewUtils.dpToPx(getResources(), 12);

                if (adSettings.isLandscape) {
                    // 画面高さをそのまま利用
                    Point point = ViewUtils.getDisplaySize(this);
                    // Landscape uses a quarter of the display height with integer division, so a
                    // 1920-pixel-high display gives a row height of 480.
                    row_height = point.y / 4;
                } else {
                    // ビューの高さを固定
                    // タイトルはset直後に取得でなくonWindowFocusChanged()内で取得しないとNG
                    LinearLayout tab_layout = (LinearLayout) findViewById(R.id.title_tab_lay);
                    ViewGroup.LayoutParams paramss = tab_layout.getLayoutParams();
                    paramss.height = LinearLayout.LayoutParams.WRAP_CONTENT;

                    if (adSettings.layoutType == Const.PORTRAIT_1) {
                        View tab_with_text = findViewById(R.id.tab_with_txt);
                        Log.d(this.getClass().getName(), "tab_with_text height" + tab_with_text.getHeight());
                        // PORTRAIT_1 measures tab_with_txt, while other portrait layouts measure
                        // the whole tab bar.
                        row_height = tab_with_text.getHeight();
                    } else {
                        row_height = tab_layout.getHeight();
                    }
                }
                // The measured row height is stored in adSettings as an int, so fractional pixels
                // are dropped.
                adSettings.rowHeight = (int) row_height;
                // タブまたはモチーフ画像の高さを取得

                Log.d(this.getClass().getName(), "getRowHeight:" + row_height);
                // 得られたタブの高さを基に、広告バナーの高さを調節
                int tabHeight = (int) row_height;

                if (adSettings.isLandscape) {
                    // タイトルモチーフの高さを固定
                    findViewById(R.id.title_bottom_lay_land_1).getLayoutParams().height = tabHeight;
                } else {
                    // 広告レイアウトの高さ調節
                    adViewHeight = (tabHeight * Integer.parseInt(getString(R.string.ad_ratio))) / Integer.parseInt(getString(R.string.tab_ratio));
                    adSettings.adHeight = adViewHeight;
                    adTopLayout.getLayoutParams().height = adViewHeight;
                    adBottomLayout.getLayoutParams().height = adViewHeight;
                    // タブレイアウトの高さ調節
                    tabLayout.getLayoutParams().height = tabHeight;

                    Log.d(this.getClass().getName(), "share_tabの高さ:" + shareButton.getHeight());

                    shareButton.getLayoutParams().height = tabHeight;
                    reviewButton.getLayoutParams().height = tabHeight;
                    recomButton.getLayoutParams().height = tabHeight;
                    othersButton.getLayoutParams().height = tabHeight;

                    if (adSettings.layoutType == Const.PORTRAIT_1) {
                        mailTabButton.getLayoutParams().height = tabHeight;
                    }

                    // ボーナスモードでは上段はimobileバナー（nendアイコンなし）
                    if (adSettings.topAdType == Const.ICON && adSettings.topAdCompany == Const.NEND && !bonusMode || adSettings.bottomAdType == Const.ICON && adSettings.bottomAdCompany == Const.NEND) {
                        // nendのみ高さ調整
                        int nendAdjustHeight = adViewHeight - px;
                        nendIcon1.getLayoutParams().height = nendAdjustHeight;
                        nendIcon2.getLayoutParams().height = nendAdjustHeight;
                        nendIcon3.getLayoutParams().height = nendAdjustHeight;
                        nendIcon4.getLayoutParams().height = nendAdjustHeight;
                    }
                }
            }
            // The counter is raised whether or not liquid height was applied, so later focus
            // changes skip this block until onDestroy resets it.
            adSettings.focusCount = adSettings.focusCount + 1;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The splash view is released on every pause, including when it is null in landscape
        // layouts.
        ViewUtils.releaseView(splashView);
        if (topAdId.equals("ast_ic") || bottomAdId.equals("ast_ic")) {
            astIconLoader.stopLoading();
        }
        if (topAdId.equals("nend_ic") || bottomAdId.equals("nend_ic")) {
            nendIconLoader.pause();
        }
        if (genieeBanner != null) {
            genieeBanner.pause();
        }
        vunglePub.onPause();
    }

    @Override
    protected void onDestroy() {
        // Resetting focusCount lets the next title instance resize its rows; the null check covers
        // the forwarding branch, where adSettings was never created.
        super.onDestroy();
        if (adSettings != null) {
            adSettings.focusCount = 0;
        }

        if (genieeBanner != null) {
            // The Geniee banner is destroyed only if it was created in onCreate.
            genieeBanner.destroy();
        }
    }

    // 戻るボタン処理
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here, since super.onKeyDown is not called for it: bonus mode
        // closes the activity, and normal mode shows the cutin dialog. Other keys go to the
        // default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (bonusMode) {
                    finish();
                } else {
                    // カットインモーダル
                    cutinDialog.show();
                }
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_title, menu);
        // Returning true makes the inflated menu_title items appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is reported as handled without doing anything else.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Get an Analytics tracker to report app starts & uncaught exceptions etc.
        Tracker mTracker = GoogleAnalytics.getInstance(getApplicationContext()).newTracker("UA-XXXXXXXX-XX");
        // The screen name joins the class simple name and the package_app_name string with a
        // hyphen, and a new tracker is created on every onStart before the view hit is sent.
        mTracker.setScreenName(getClass().getSimpleName() + "-" + getString(R.string.package_app_name));
        mTracker.send(new ScreenViewBuilder().build());

    }
}
