/*
 * Runs the title screen: it loads a Config, shares it through Const, sets orientation and layout
 * from the design type, binds views, and fills the top and bottom ad areas with the ad layouts
 * Const picks. The first focus gain since the counter was reset sizes the tab row and ad areas
 * from measured heights when liquid height is on, and writes row and ad height back into Config.
 * onResume reattaches button listeners and starts whichever ad loaders setAdView recorded in
 * top_ad and bottom_ad, and onPause stops them. The back key opens a web dialog whose first button
 * ends the activity, and onStart reports a screen view to the analytics tracker.
 */
package net.dalterel.pstemp.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import jp.maru.mrd.IconCell;
import jp.maru.mrd.IconLoader;

import net.app_c.cloud.sdk.AppCCloud;
import net.nend.android.NendAdIconLoader;
import net.nend.android.NendAdIconView;
import net.nend.android.NendAdView;
import net.dalterel.pstemp.framework.Config;
import net.dalterel.pstemp.framework.Const;
import net.dalterel.pstemp.framework.TrackingApp;
import net.dalterel.pstemp.framework.Utility;

import dalterel.dalterel.sampleapp.R;

/**
 * タイトル画面。
 */
public class TitleActivity extends Activity {
	/** アプリ設定値 */
	private Config config;
	
	/** STARTボタン */
	private Button start_btn; 
	
	/** testiiボタン */
	private Button dalterel_btn;
	
	/** モチーフエリア */
	private LinearLayout motif_lay;
	/** 上部広告エリア */
	private LinearLayout ad_top_lay;
	/** 下部広告エリア */
	private LinearLayout ad_bottom_lay;
	/** タブエリア */
	private LinearLayout tab_lay;
	
	/** メールボタン */
	private Button mail_tab;
	/** シェアボタン */	
	private Button share_tab;
	/** レビューボタン */
	private Button review_tab;
	/** おすすめボタン */	
	private Button recom_tab;
	/** その他ボタン */	
	private Button others_tab;
	
	/** 流動式広告設定値 */
	private Boolean is_ad_liquid_height;
	
	/** アプリ評価画面ダイアログフラグ */
	static Boolean TestCompletion = false;
	/** メールエラーハンドリング用変数 */
	static Exception error = null;
	
	/** WEBウィンドウ */
	private WebView web;
	/** WEBダイアログ */
	private Dialog web_d;
	 
	/** ASTROアドAPI */
	private IconLoader<Integer> myIconLoader;
	/** 上部広告のアドファクタ */
	private String top_ad;
	/** 下部広告のアドファクタ */	
	private String bottom_ad;
	
	/** Nendアイコン */
	private NendAdIconView mIconView1;
	/**
	 * These views, like mIconView1, are bound in setAdView only when a Nend icon layout is placed,
	 * and stay null otherwise.
	 */
	private NendAdIconView mIconView2;
	private NendAdIconView mIconView3;
	private NendAdIconView mIconView4;
	/** Nendアイコンローダー */
	private NendAdIconLoader mIconLoader;
	
	/** app-c cloud */
	private AppCCloud appCCloud;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Config must be initialized before anything reads the design type below; Const.setConfig
		// hands the same instance to Const's static listener and ad helpers.
		config = new Config();
		config.init(this);
		Const.setConfig(config);
		
		// Boolean.parseBoolean is true only for "true" in any letter case, so any other resource
		// text means fixed ad height.
		is_ad_liquid_height = Boolean.parseBoolean(getString(R.string.ad_liquid_height)); 	// 広告高さ固定:false、流動:true
		
		// デザインタイプごとにレイアウトをわける
		setSelectedContentView();
		// Must follow setSelectedContentView because findViewById only searches the content view
		// just set, and must precede setAdView, which adds children to the ad areas bound here.
		setViewsInLayout();	// コントロール取得
		
		// Setting of splash screen.
		if(config.getDesign_type() == Const.PORTRAIT_1 || config.getDesign_type() == Const.PORTRAIT_2 || config.getDesign_type() == Const.PORTRAIT_3){
			// Only the three portrait designs get the splash; LANDSCAPE_1 shows its content at
			// once.
			setSplash();
		}
			
		// Also records top_ad and bottom_ad, which onResume and onPause read to decide which
		// loaders to drive.
		setAdView();	// 広告部分を設定
		// Built here so the back key can show the dialog immediately.
		makeWebView();	// webViewの生成

		// appcloud start
		appCCloud = new AppCCloud(this).start();
		// app_c cloudのPushを有効化
		appCCloud = new AppCCloud(this).on(AppCCloud.API.PUSH).start();
		
		// タブ部のおすすめボタンではapp-c cloudのcutinを利用する
		recom_tab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Uses the app-c cloud instance stored last, the one created with PUSH enabled.
				appCCloud.Ad.callWebActivity();						// app-c cloudのCutIn広告を表示する
			}
		});
	}
	/**
	 * スプラッシュの表示時間を指定するメソッド
	 */
	private void setSplash(){
		// Substituting Handler for splash screen showing time setup.
		Handler splash_handler = new Handler();
		// The Handler is created on the UI thread in onCreate, so run executes on the main thread
		// 2000 ms later, where touching views is allowed.
		splash_handler.postDelayed(new Runnable(){
			@Override
			public void run() {				
				// find splash imageView for removing splash screen.
				View view = findViewById(R.id.splash_img);
				// find parent
				FrameLayout frame = (FrameLayout)findViewById(R.id.frame_layout_splash);
				// set alpha animation.
				AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
				// The animation takes the frame from fully transparent to opaque over 1000 ms;
				// setFillAfter keeps it at full opacity after it ends.
				animation.setDuration(1000);
				animation.setFillAfter(true);
				// The splash view is removed right after the animation is attached, so the content
				// under it is what fades in.
				frame.setAnimation(animation);
				// Deleting splash imageView from FrameLayout of parent.
				frame.removeView(view);				
			}	
		}, 2000);// runs the animation and deleting process after the delay.
	}
	
	/**
	 * 表示する画面レイアウトを設定するメソッド
	 */
	private void setSelectedContentView(){
		// Each case locks the orientation before inflating that design's layout; any other design
		// type only logs and sets no layout.
		switch(config.getDesign_type()){
			case Const.PORTRAIT_1:
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				setContentView(R.layout.port_1_activity_title);
				break;
			case Const.PORTRAIT_2:
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				setContentView(R.layout.port_2_activity_title);
				break;
			case Const.PORTRAIT_3:
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				setContentView(R.layout.port_3_activity_title);
				break;
			case Const.LANDSCAPE_1:
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				setContentView(R.layout.land_1_activity_title);
				break;
			default:
				Utility.log(getClass().getName(), "setContent失敗");
				break;
		}
	}

	/**
	 * コントロールを設定するメソッド
	 */
	private void setViewsInLayout(){
		// Looked up in whichever layout setSelectedContentView inflated, so every design's layout
		// must provide these IDs.
		start_btn = (Button)findViewById(R.id.title_start_btn);	// STARTボタン
		dalterel_btn = (Button)findViewById(R.id.title_dalterel_btn);	// testiiボタン
		motif_lay = (LinearLayout)findViewById(R.id.title_motif_lay); // モチーフ領域
		recom_tab = (Button)findViewById(R.id.recom_tab);   // おすすめボタン
		
		// メールボタン設定
		if(config.getDesign_type() == Const.PORTRAIT_1){
			// mail_tab is bound only for PORTRAIT_1, so code that touches it checks the design
			// type first.
			mail_tab = (Button)findViewById(R.id.mail_tab);
			// 余白帯なし場合
			if(Boolean.parseBoolean(getString(R.string.bg_vertical_line))){
				// When the bg_vertical_line resource parses as true, the START and testii buttons
				// switch to these PORTRAIT_1 backgrounds.
				start_btn.setBackgroundResource(R.drawable.port_1_btn_start);
				dalterel_btn.setBackgroundResource(R.drawable.port_1_btn_dalterel);
			}
		}
		// 縦モードの場合
		if(!config.is_landscape()){
			// The ad areas, tab row and share, review and others tabs are bound only in portrait;
			// they stay null in landscape, and later uses are guarded by is_landscape.
			ad_top_lay = (LinearLayout)findViewById(R.id.title_ad_top_lay);
			ad_bottom_lay = (LinearLayout)findViewById(R.id.title_ad_bottom_lay);
			tab_lay = (LinearLayout)findViewById(R.id.title_tab_lay);
			
			share_tab = (Button)findViewById(R.id.share_tab);  // シェアボタン
			review_tab = (Button)findViewById(R.id.review_tab);   // レビューボタン
			others_tab =  (Button)findViewById(R.id.others_tab);   // その他ボタン
			findViewById(R.id.title_info_btn).setVisibility(View.GONE);   // 情報ボタンはOldTitleActivity用
		}
	}
	
	/**
	 * タブ行の高さを取得するメソッド
	 * @return 行の高さ（ピクセル）の単精度浮動小数点型
	 */
	private float getRowHeight() {
		float height = 0.0f;	
		Point size = Utility.getWindowSize(this); 	// ウィンドウサイズ取得
		
		if(config.is_landscape()){
			// size.y / 4 is integer division done before widening to float, e.g. 1081 / 4 gives
			// 270.
			height = size.y / 4;	// 横モードは縦に1/4を広告に割り当て
		}else{
			tab_lay.getLayoutParams().height = LayoutParams.WRAP_CONTENT; 	// 一度高さを自動調整に戻して高さを再計算する
			if(config.getDesign_type() == Const.PORTRAIT_1){
				Utility.log(getClass().getName(), "tab_with_text height"+ findViewById(R.id.tab_with_txt).getHeight());
				// getHeight returns 0 until the view has been laid out, so this height is only
				// meaningful when called after layout, as from onWindowFocusChanged.
				height =  findViewById(R.id.tab_with_txt).getHeight(); // tab_with_txtのレイアウト実行後の配置に従う
			}else{
				height =  tab_lay.getHeight(); // タブエリアの高さを基準とする
			}  			
		}
		// Config keeps the truncated int value, while the caller gets the float.
		config.setRow_height((int)height); 	// 取得値をconfigに保存
		
		Utility.log(getClass().getName(), "getRowHeight:" + height);
		return height;
	}
	/**
	 * テキスト領域の幅を取得する（左右の余白分を差し引く）
	 * @return テキスト領域の幅（ピクセル）
	 */
	public int getTextAreaWidth() {
		Point size = Utility.getWindowSize(this); 	// ウィンドウ幅取得
		
		int area_width = 0;
		switch(config.getDesign_type()){
			// マージンの値だけ幅を縮める。
			case Const.PORTRAIT_1:
			case Const.PORTRAIT_2:
				// Example: window width 1080 and q_txt_margin 32 px give 1080 - 64 = 1016.
				area_width =  (int) (size.x - getResources().getDimensionPixelSize(R.dimen.q_txt_margin) * 2);	// 左右のmargin分スペースを縮める
				break;
			case Const.PORTRAIT_3:
				int txt_area_padding_h = getResources().getDimensionPixelSize(R.dimen.port_3_txt_area_padding_h);
				int txt_padding = getResources().getDimensionPixelSize(R.dimen.port_3_txt_padding);
				// Example: width 1080, area padding 16 and text padding 8 give 1080 - 32 - 16 =
				// 1032.
				area_width = size.x - txt_area_padding_h * 2 - txt_padding * 2;
				break;
			case Const.LANDSCAPE_1:
				// Uses the motif area's laid-out width rather than the window width, so the result
				// depends on layout having run.
				area_width =  motif_lay.getWidth() - getResources().getDimensionPixelSize(R.dimen.q_txt_margin) * 2; // 左右のmargin分スペースを縮める
				break;
			default:
				// Unknown design types fall through with area_width still 0.
				Utility.log(getClass().getName(), "getTextAreaWidth失敗");
				break;
		}
		Utility.log(getClass().getName(), "window_width" + size.x);
		return area_width;
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		
		// The launch_title counter makes this sizing run only on the first focus change after the
		// counter was reset. It is incremented below and set back to 0 in onDestroy. hasFocus is
		// not checked, so gaining or losing focus both count.
		if(config.getLaunch_title() == 0){
			if(is_ad_liquid_height){
				int height = (int)getRowHeight();
	
				if(config.is_landscape()){
					View lay = findViewById(R.id.title_bottom_lay_land_1); 
					lay.getLayoutParams().height = height; // 広告領域の高さを算出した値に設定
				}else{
					// Multiplication happens before integer division, e.g. ad_ratio 2, tab_ratio
					// 3, height 150 gives 300 / 3 = 100, and height 151 gives 302 / 3 = 100.
					int ad_height = Integer.parseInt(getString(R.string.ad_ratio)) * height / Integer.parseInt(getString(R.string.tab_ratio));

					config.setAd_height(ad_height);
					// Both ad areas get the same height, and the value is also stored in Config
					// for other screens to read.
					ad_top_lay.getLayoutParams().height = ad_height;
					ad_bottom_lay.getLayoutParams().height = ad_height;
					tab_lay.getLayoutParams().height = height;
					
					Utility.log(getClass().getName(), "share_tabの高さ:" + share_tab.getHeight());
					// Every tab button is forced to the full row height so the row stays uniform.
					share_tab.getLayoutParams().height = height;
					review_tab.getLayoutParams().height = height;
					recom_tab.getLayoutParams().height = height;
					others_tab.getLayoutParams().height = height;
					if(config.getDesign_type() == Const.PORTRAIT_1){
						mail_tab.getLayoutParams().height = height;
					}
					
					// Subtracted from ad_height so the Nend icons fit inside the ad area with a
					// margin.
					int offset = Utility.dpToPx(getResources(), 12);	// アイコン周りの余白（12dp）
					// 上部または下部の広告がtype=1かつcomp=2の場合はアイコンの高さを調整
					if((config.getTitle_ad_top_type() == Const.ICON && config.getTitle_ad_top_comp() == Const.NEND) ||  (config.getTitle_ad_bottom_type() == Const.ICON && config.getTitle_ad_bottom_comp() == Const.NEND)){
						mIconView1.getLayoutParams().height = ad_height - offset;
						mIconView2.getLayoutParams().height = ad_height - offset;
						mIconView3.getLayoutParams().height = ad_height - offset;
						mIconView4.getLayoutParams().height = ad_height - offset;
					}
				}
			}
			
			// Incrementing the counter means later focus changes skip the sizing until onDestroy
			// resets it.
			config.setLaunch_title(config.getLaunch_title() + 1);
		}
	}

	// 再表示の度に呼ぶようにしたい処理
	@Override
	protected void onResume() {
		super.onResume();
		// Resetting these counters lets the play and result screens redo their own first-time work
		// the next time they start.
		config.setLaunch_play(0);	// プレイ画面からの起動カウンター初期化
		config.setLaunch_result(0);	// リザルト画面からの起動カウンター初期化

		// 画面要素にリスナーを設定
		Const.setOnStartBtnClickListener(TitleActivity.this, start_btn, motif_lay);
		Const.setOnDalterelBtnClickListener(TitleActivity.this, dalterel_btn);
		if(!config.is_landscape()){
			Const.setOnSendActionBtnClickListener(TitleActivity.this, share_tab);	// シェアボタンの設定
			Const.setOnStoreBtnClickListener(TitleActivity.this, review_tab);	// レビューボタンの設定		
			Const.setOnOthersBtnClickListener(TitleActivity.this, others_tab);	// その他ボタンの設定
		}
		if (config.getDesign_type() == Const.PORTRAIT_1) {
			Const.setOnSendMailActionBtnClickListener(TitleActivity.this, mail_tab);	// メールボタンの設定
		}
		
		// ASTROの設定
		if("ast_ic".equals(top_ad) || "ast_ic".equals(bottom_ad)){
			// Comparing from the string literal means a null top_ad or bottom_ad gives false.
			// myIconLoader exists whenever an ASTRO layout was placed.
			myIconLoader.startLoading();
		}
		// Nendの設定
		if("nend_ic".equals(top_ad) || "nend_ic".equals(bottom_ad)){
			// Paired with mIconLoader.pause() in onPause.
			mIconLoader.loadAd();
		}
		// Admobの設定
		if("admob_banner".equals(top_ad) || "admob_banner".equals(bottom_ad) ){
			// Find the adView.
			AdView mAdView = (AdView) findViewById(R.id.adView);
			// Request for Ads	
			AdRequest adRequest = new AdRequest.Builder().build();
			// Start loading the ad in the background.
			mAdView.loadAd(adRequest); 
		}
		
		// app_c cloud の初期化
		appCCloud.Ad.initCutin();
	}

	// 画面が隠れる度に呼ばれる処理
	@Override
	protected void onPause() {
		// Mirrors onResume for ASTRO and Nend only; AdMob and app-c cloud are not touched here.
		super.onPause();
		
		// ASTROの設定
		if("ast_ic".equals(top_ad) || "ast_ic".equals(bottom_ad)){
			myIconLoader.stopLoading();
		}
		// Nendの設定
		if("nend_ic".equals(top_ad) || "nend_ic".equals(bottom_ad)){
			mIconLoader.pause();
		}
	}

	// 画面が破棄される度に呼ばれる処理
	@Override
	protected void onDestroy() {
		// Resetting launch_title lets the next title activity that is created redo the first-focus
		// sizing.
		super.onDestroy();
		// app_c cloudの利用を終了
		appCCloud.finish();
		
		// カウンターリセット
		config.setLaunch_title(0);
	}

	// backキーが押されたらdialogを表示する
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
	    boolean returnValue;

	    switch(keyCode){
	    case KeyEvent.KEYCODE_BACK:
			// Shows the exit dialog built in makeWebView; super.onKeyDown is not called for BACK,
			// and the activity closes only from that dialog's first button.
			web_d.show();
	     	returnValue = false;
	        break;
	    default:
	        returnValue = super.onKeyDown(keyCode, event);
	        break;
	    }
	    return returnValue;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_title, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			// The settings item is consumed with no action.
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * 初期配置（広告）
	 */
	private void setAdView(){
		// Const maps the config to layout resource IDs for each area. Each block below inflates
		// its layout and adds it to the top area if the top ID matches, otherwise to the bottom.
		// Because of the else-if, a kind chosen for both areas is placed only on top.
		int top_id = Const.findAdViewTop(this, config);
		int bottom_id = Const.findAdViewBottom(this, config);
		Utility.log(getClass().getName(), "top_id" + top_id);
		Utility.log(getClass().getName(), "bottom_id" + bottom_id);
		
		LinearLayout lay;	// 広告用のレイアウトファイル
		if(top_id == R.layout.ad_ast_icon || bottom_id == R.layout.ad_ast_icon){
			lay = (LinearLayout)getLayoutInflater().inflate(R.layout.ad_ast_icon, null);
			if(top_id == R.layout.ad_ast_icon){
				top_ad = "ast_ic";
				Utility.log(getClass().getName(), "top_id=ast_ic");
				ad_top_lay.addView(lay);	
			}else if(bottom_id == R.layout.ad_ast_icon){
				bottom_ad = "ast_ic";
				Utility.log(getClass().getName(), "bottom_id=ast_ic");
				ad_bottom_lay.addView(lay);	
			}
			
			// The null check creates the ASTRO loader once per activity instance, so a repeated
			// call reuses it.
			if (myIconLoader == null) {
				// IconLoaderの生成と、使用するIconCellへの登録
				myIconLoader = new IconLoader<Integer>(getString(R.string.ast_icon_id),
						this);
				
				//セルの添付
				IconCell myCell1 = (IconCell) findViewById(R.id.myCell1);
				IconCell myCell2 = (IconCell) findViewById(R.id.myCell2);
				IconCell myCell3 = (IconCell) findViewById(R.id.myCell3);
				IconCell myCell4 = (IconCell) findViewById(R.id.myCell4);
				// findViewById can reach these cells only because the inflated layout was just
				// added to the window's hierarchy; once registered, startLoading in onResume fills
				// them.
				myCell1.addToIconLoader(myIconLoader);
				myCell2.addToIconLoader(myIconLoader);
				myCell3.addToIconLoader(myIconLoader);
				myCell4.addToIconLoader(myIconLoader);
				
				//タイトルのフォントサイズの設定
				myCell1.setTitleTextSize(24);
				myCell2.setTitleTextSize(24);
				myCell3.setTitleTextSize(24);
				myCell4.setTitleTextSize(24);

				// IconLoaderのリフレッシュ間隔を設定する
				myIconLoader.setRefreshInterval(Integer.parseInt(getString(R.string.ast_refresh_rate)));
			}
		}
		// Unlike the ASTRO block, this creates a new Nend loader each time it runs.
		if(top_id == R.layout.ad_nend_icon || bottom_id == R.layout.ad_nend_icon){
			lay = (LinearLayout)getLayoutInflater().inflate(R.layout.ad_nend_icon, null);
			if(top_id == R.layout.ad_nend_icon){
				top_ad = "nend_ic";
				Utility.log(getClass().getName(), "top_id=ast_ic");	
				ad_top_lay.addView(lay);	
			}else if(bottom_id == R.layout.ad_nend_icon){
				bottom_ad = "nend_ic"; 
				Utility.log(getClass().getName(), "bottom_id=ast_ic");	
				ad_bottom_lay.addView(lay);	
			}
			
			//アイコンの設置
			mIconView1 = (NendAdIconView) findViewById(R.id.nend_icon1);
			mIconView2 = (NendAdIconView) findViewById(R.id.nend_icon2);
			mIconView3 = (NendAdIconView) findViewById(R.id.nend_icon3);
			mIconView4 = (NendAdIconView) findViewById(R.id.nend_icon4);
	
			// 初期化する
			String api_key = getString(R.string.nend_icon_api_key);
			// The slot ID resource must hold digits, or Integer.parseInt throws
			// NumberFormatException during onCreate.
			int sid = Integer.parseInt(getString(R.string.nend_icon_sid));
			// Built with the application context rather than the activity.
			mIconLoader = new NendAdIconLoader(getApplicationContext(), sid, api_key);
	
			// All four icon views are registered so one loadAd call in onResume fills every slot.
			mIconLoader.addIconView(mIconView1);
			mIconLoader.addIconView(mIconView2);
			mIconLoader.addIconView(mIconView3);
			mIconLoader.addIconView(mIconView4);
		}
		// i-mobile icons are only placed here; onResume and onPause start or stop no loader for
		// them.
		if(top_id == R.layout.ad_imobile_icon || bottom_id == R.layout.ad_imobile_icon ){
			// 初期配置
			RelativeLayout lay_1 = (RelativeLayout)getLayoutInflater().inflate(R.layout.ad_imobile_icon, null);
			if(top_id == R.layout.ad_imobile_icon){
				top_ad = "imobile_ic";
				Utility.log(getClass().getName(), "top_id=imobile_ic");
				ad_top_lay.addView(lay_1);	
			}else if(bottom_id == R.layout.ad_imobile_icon){
				bottom_ad = "imobile_ic";
				Utility.log(getClass().getName(), "bottom_id=imobile_ic");
				ad_bottom_lay.addView(lay_1);	
			}
		}
		// The Nend banner view is only added here; no load call for it appears in this class.
		if(top_id == R.layout.ad_nend_banner || bottom_id == R.layout.ad_nend_banner ){
			// 初期配置
			NendAdView lay_1 = (NendAdView)getLayoutInflater().inflate(R.layout.ad_nend_banner, null);
			if(top_id == R.layout.ad_nend_banner){
				top_ad = "nend_banner";
				Utility.log(getClass().getName(), "top_id=nend_banner");
				ad_top_lay.addView(lay_1);	
			}else if(bottom_id == R.layout.ad_nend_banner){
				bottom_ad = "nend_banner";
				Utility.log(getClass().getName(), "bottom_id=nend_banner");
				ad_bottom_lay.addView(lay_1);	
			}			
		}	
		if(top_id == R.layout.ad_imobile_banner || bottom_id == R.layout.ad_imobile_banner ){
			// 初期配置
			RelativeLayout lay_1 = (RelativeLayout)getLayoutInflater().inflate(R.layout.ad_imobile_banner, null);
			if(top_id == R.layout.ad_imobile_banner){
				top_ad = "imobile_banner";
				Utility.log(getClass().getName(), "top_id=imobile_banner");
				ad_top_lay.addView(lay_1);	
			}else if(bottom_id == R.layout.ad_imobile_banner){
				bottom_ad = "imobile_banner";
				Utility.log(getClass().getName(), "bottom_id=imobile_banner");
				ad_bottom_lay.addView(lay_1);	
			}			
		}
		// Only placed here; onResume finds R.id.adView and requests an ad when admob_banner was
		// recorded.
		if(top_id == R.layout.ad_admob_banner  || bottom_id == R.layout.ad_admob_banner){
			RelativeLayout lay_1;
			// 初期配置
			lay_1 = (RelativeLayout)getLayoutInflater().inflate(R.layout.ad_admob_banner, null);
			if(top_id == R.layout.ad_admob_banner){
				top_ad = "admob_banner";
				Utility.log(getClass().getName(), "top_id=admob_banner");
				ad_top_lay.addView(lay_1);	
			}else if(bottom_id == R.layout.ad_admob_banner){
				bottom_ad = "admob_banner";
				Utility.log(getClass().getName(), "bottom_id=admob_banner");
				ad_bottom_lay.addView(lay_1);	
			}			
		}
	}
	
	private void makeWebView(){
		web_d = new Dialog(this);
		// requestWindowFeature must come before setContentView, or Android throws when the feature
		// is requested.
		web_d.requestWindowFeature(Window.FEATURE_NO_TITLE);
		web_d.setContentView(R.layout.web_view);
		
		// WebViewを取得
		web  = (WebView)web_d.findViewById(R.id.webview);
		// The page URL comes from a string resource, and loading starts when the dialog is built,
		// not when it is shown.
		web.loadUrl(getString(R.string.url_webview_cutin));
		web.setWebViewClient(new WebViewClient(){
		
			@Override
			public void onPageStarted(WebView view, String url,
					Bitmap favicon) {
				// The progress indicator belongs to the activity's window and is switched on and
				// off around each page load.
				setProgressBarIndeterminateVisibility(true);
			}
		
			@Override
			public void onPageFinished(WebView view, String url) {
				setProgressBarIndeterminateVisibility(false);
			}
		   // override the shouldOverrideUrlLoading method
			@Override
		    public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// URIをGooglePlayに変換
				String store_uri = Utility.convertUriToStoreUri(url);
				// Returning true stops the WebView from loading the link itself; the link is
				// converted to a store URI and opened outside the dialog.
				Utility.startBrowser(TitleActivity.this, store_uri);
		        return true;
		    }
		});
		
		// ダイアログのボタン
		Button web_d_btn1 = (Button)web_d.findViewById(R.id.web_d_btn1);              
		Button web_d_btn2 = (Button)web_d.findViewById(R.id.web_d_btn2);
		web_d_btn1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is closed before finish() so its window is not left open on a
				// finishing activity.
				web_d.dismiss();
				finish();
			}
		});
		web_d_btn2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes the dialog and leaves the title screen running.
				web_d.cancel();
			}
		});
	}

	@Override
	public void onStart() {
		// A screen view is sent on each onStart, named with the class simple name, a hyphen and
		// the package_app_name string. The cast requires the Application to be a TrackingApp, or
		// it throws ClassCastException.
		super.onStart();
		// Get tracker.
		Tracker t = ((TrackingApp) getApplication()).getTracker(
				TrackingApp.TrackerName.APP_TRACKER);
		// Set screen name.
		t.setScreenName(getClass().getSimpleName() + "-" + getString(R.string.package_app_name));
		// Send a screen view.
		t.send(new HitBuilders.AppViewBuilder().build());
	}
}
