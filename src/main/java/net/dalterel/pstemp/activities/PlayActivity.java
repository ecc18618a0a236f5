/*
 * Runs the quiz play screen. onCreate reads a Config from the launching intent, picks the layout
 * and orientation from its design type, and builds a TextGenerator and ButtonGenerator that a
 * TestController fills from a JSON resource. setAdView then inserts ad views into the top and
 * bottom slots and records which kind went where in top_ad and bottom_ad. The lifecycle methods
 * read those tags to start and stop loaders. The first window focus sizes the ad slots to the
 * button height, and the back key may show an interstitial before the screen closes.
 */
package net.dalterel.pstemp.activities;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import jp.co.imobile.sdkads.android.ImobileSdkAd;
import jp.co.imobile.sdkads.android.ImobileSdkAdListener;
import jp.maru.mrd.IconCell;
import jp.maru.mrd.IconLoader;

import net.app_c.cloud.sdk.AppCCloud;
import net.nend.android.NendAdIconLoader;
import net.nend.android.NendAdIconView;
import net.nend.android.NendAdInterstitial;
import net.nend.android.NendAdView;
import net.dalterel.pstemp.framework.ButtonGenerator;
import net.dalterel.pstemp.framework.Config;
import net.dalterel.pstemp.framework.Const;
import net.dalterel.pstemp.framework.TestController;
import net.dalterel.pstemp.framework.TextGenerator;
import net.dalterel.pstemp.framework.TrackingApp;
import net.dalterel.pstemp.framework.Utility;

import dalterel.dalterel.sampleapp.R;

public class PlayActivity extends Activity {
	/**
	 * q_no_txt is handed to TestController, which receives it together with the generators.
	 */
	private TextView text_view_top,q_no_txt;
	private TextGenerator handler;
	private ButtonGenerator btn_handler;

	private LinearLayout buttons_lay,ad_top_lay,ad_bottom_lay,q_lay,under_q_lay;
	
	private TestController ctrl;
	private Config config;
	/**
	 * Layout weights of the question area and the area under it, saved once by setViewsInLayout
	 * and read by getButtonHeight; landscape stores 1 and 0.
	 */
	private float q_lay_weight;
	private float under_q_lay_weight;
	private int motif_lay_width;
	/**
	 * Value a back-press draw must equal for the interstitial to be shown.
	 */
	private static final int CUTIN_ON=1;
	
	
	
	private Button back_btn;
	//アストIC
	private IconLoader<Integer> myIconLoader;
	private AppCCloud appCCloud;
	//nendIC
	private NendAdIconLoader mIconLoader;
	private NendAdIconView mIconView1;
	private NendAdIconView mIconView2;
	private NendAdIconView mIconView3;
	private NendAdIconView mIconView4;
	/**
	 * Tags such as "ast_ic" or "nend_banner" set only in setAdView; they stay null for a slot with
	 * no matching layout, which is why they are always compared as "literal".equals(tag).
	 */
	private String top_ad;
	private String bottom_ad;
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        
	    //cutin広告
        if(getString(R.string.play_cutin).equals("nend")){
		//nend
  		NendAdInterstitial.loadAd(getApplicationContext(), "YOUR_NEND_API_KEY", 499324);	
        }else if(getString(R.string.play_cutin).equals("imobile")){
        //imobile
    		ImobileSdkAd.registerSpotFullScreen(this,getString(R.string.imobile_pid),
    				getString(R.string.imobile_mid),getString(R.string.imobile_sid));
    		ImobileSdkAd.start(getString(R.string.imobile_sid));
        } else if(getString(R.string.play_cutin).equals("appc")){
        //appc
        }
		
		
		//config取得
		config = (Config) getIntent().getSerializableExtra("config");
		// Order matters: the content view must exist before setViewsInLayout looks views up, and
		// text_view_top and buttons_lay must be found before the generators below are built from
		// them.
		setSelectedContentView();
		setViewsInLayout();
		handler = new TextGenerator(text_view_top,true,config);
		// These string resources are parsed as numbers, so a non-numeric value throws here during
		// onCreate.
		handler.setInterval(Integer.parseInt(getString(R.string.txt_interval))); 
		
		btn_handler = new ButtonGenerator(this, buttons_lay, config);
		btn_handler.setDelay(Integer.parseInt(getString(R.string.btn_delay)));
		btn_handler.setAnim_type(getString(R.string.anim_type));
		btn_handler.setFrom_alpha(Float.parseFloat(getString(R.string.from_alpha)));
		
		
		ctrl = new TestController(getString(R.string.json_file_name), getResources(), handler, btn_handler, q_no_txt, config);
		ctrl.show();
		
		// Runs last because it adds views into ad_top_lay and ad_bottom_lay, which
		// setViewsInLayout found; ad_top_lay is only looked up in portrait.
		setAdView();
		
		
	}

	/**
	 * デザインタイプによってContentViewを切り替える
	 */
	private void setSelectedContentView() {
		// A design type matching no case only logs, so no layout is set and every later
		// findViewById lookup returns null.
		switch (config.getDesign_type()) {
		case Const.PORTRAIT_1:
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			setContentView(R.layout.port_1_activity_play);
			break;
		case Const.PORTRAIT_2:
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			setContentView(R.layout.port_2_activity_play);
			break;
		case Const.PORTRAIT_3:
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			setContentView(R.layout.port_3_activity_play);
			break;
		case Const.LANDSCAPE_1:
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			setContentView(R.layout.land_1_activity_play);
			break;
		default:
			Utility.log(getClass().getName(), "setContent失敗");
			break;
		}
	}

	/**
	 * レイアウトに割り当てられているViewの取得
	 */
	private void setViewsInLayout() {
		text_view_top = (TextView) findViewById(R.id.text_top);
		buttons_lay = (LinearLayout) findViewById(R.id.buttons_lay);
		ad_bottom_lay = (LinearLayout) findViewById(R.id.ad_bottom_lay);
		q_lay = (LinearLayout) findViewById(R.id.q_lay);
		q_no_txt = (TextView)findViewById(R.id.q_no_txt);
		// Landscape takes the question area width from the intent extra, with 0 when it is absent,
		// and uses fixed weights.
		if(config.is_landscape()){
			motif_lay_width = getIntent().getIntExtra("motif_lay_width", 0);
			Log.d("PlayActivity", "motif_lay_width" +motif_lay_width);
			q_lay.getLayoutParams().width = motif_lay_width;
			//重み保存
			q_lay_weight = 1;
			under_q_lay_weight = 0;
			
		}else{
		ad_top_lay = (LinearLayout) findViewById(R.id.ad_top_lay);
		
		under_q_lay = (LinearLayout) findViewById(R.id.under_q_lay);
		//重み保存
		q_lay_weight = ((LinearLayout.LayoutParams)q_lay.getLayoutParams()).weight;
		under_q_lay_weight = ((LinearLayout.LayoutParams)under_q_lay.getLayoutParams()).weight;

		
		//重み保存
		q_lay_weight = ((LinearLayout.LayoutParams)q_lay.getLayoutParams()).weight;
		under_q_lay_weight = ((LinearLayout.LayoutParams)under_q_lay.getLayoutParams()).weight;
		
		// Only the third portrait design has its own back button.
		if(config.getDesign_type() == Const.PORTRAIT_3){

			back_btn = (Button) findViewById(R.id.play_back_btn);
			Const.setOnBackBtnListener(this, back_btn);
		}
		}
	}

	/**
	 * ボタン一つの高さを返す
	 */
	public float getButtonHeight(int btn_num){
		//ウィンドウのサイズとボタンの数からButtonの高さを取得
		Point size = Utility.getWindowSize(this);
		
		
		// Height of the area that holds the buttons and the ad rows.
		float under_q_layHeight;
		// Each ad row counts as one button-height cell: landscape has only the bottom row, and
		// portrait adds the top row.
		int ad_cell = 1;
		if(config.is_landscape()){
			under_q_layHeight = Math.min(size.x, size.y);
		}else{
		//under_q_lay占有の割合を計算
		float under_q_lay_ratio = under_q_lay_weight / (q_lay_weight + under_q_lay_weight);
        under_q_layHeight = size.y * under_q_lay_ratio;
        ad_cell++;
		}
        //ここで割り出したunder_q_layからbtnの個数と広告の高さを与えて、Buttonの高さを決めるだけ
        float btn_height;
		if(config.is_ad_liquid()){//広告の高さが可変の場合
	        // Continuing that portrait example with 4 buttons: 600 / (4 + 2) = 100 px per button,
	        // which is the same height the ad rows get.
	        btn_height = (float)(under_q_layHeight) / (float)(btn_num + ad_cell);
        }else{
        	// With fixed ad heights the divisor is the button count plus the two dimension values
        	// in pixels, as getDimension returns them.
        	float ad_top_scale = getResources().getDimension(R.dimen.ad_height_top);
        	float ad_bottom_scale = getResources().getDimension(R.dimen.ad_height_bottom);
        	btn_height = (float)(under_q_layHeight) / (float)(btn_num + ad_top_scale + ad_bottom_scale);
        }
        return btn_height;
        

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Layout sizes are only known once the window has focus, so the resizing runs here, and
		// launch_play keeps it to the first focus; onDestroy resets the counter to 0.
		if(config.getLaunch_play() == 0){//一回目の起動のみ
		if(config.is_ad_liquid()){
		//広告と解答のviewの高さを修正
			if(!config.is_landscape()){
		ad_top_lay.getLayoutParams().height = (int)btn_handler.getButtonHeight();//ADtopの高さをbtnと同じに
			}
		ad_bottom_lay.getLayoutParams().height = (int)btn_handler.getButtonHeight();//ADbottomの高さをbtnと同じに
			//アイコンの高さ調節
			int margin = Utility.dpToPx(getResources(), 16);
			// && binds tighter than ||, so this is true when either slot holds a nend icon; only
			// then are mIconView1 to mIconView4 assigned by setAdView.
			if(config.getPlay_ad_top_type() == Const.ICON && config.getPlay_ad_top_comp() == Const.NEND ||
					config.getPlay_ad_bottom_type() == Const.ICON && config.getPlay_ad_bottom_comp() == Const.NEND ){
				mIconView1.getLayoutParams().height = (int)btn_handler.getButtonHeight() - margin ;
				mIconView2.getLayoutParams().height = (int)btn_handler.getButtonHeight() - margin ;
				mIconView3.getLayoutParams().height = (int)btn_handler.getButtonHeight() - margin ;
				mIconView4.getLayoutParams().height = (int)btn_handler.getButtonHeight() - margin ;
			}
		
		}
			// Incremented outside the liquid check, so later focus changes skip this block
			// whatever the ad mode.
			config.setLaunch_play(config.getLaunch_play()+1);
			Utility.log(getClass().getName(), "first_launch");

		}
	}

	/**
	 * バックキー押したときの処理
	 */
	@Override
	public void onBackPressed() {
    	String r_str = getString(R.string.play_cutin_ratio);
    	Utility.log(getClass().getName(), "cutin_rand=" +  Utility.getRand(1, Integer.parseInt(r_str)));
    	// The cut-in shows only when this draw equals CUTIN_ON, so a larger play_cutin_ratio makes
    	// it rarer.
    	int r = Utility.getRand(1, Integer.parseInt(r_str));
		if(r == CUTIN_ON){
			Utility.log(getClass().getName(), "1です");
			//インタースティシャル広告表示
	        if(getString(R.string.play_cutin).equals("nend")){
	        //nend
	        	NendAdInterstitial.showFinishAd(this, 499324);
	    		Utility.log(getClass().getName(), "nend");
	        }else if(getString(R.string.play_cutin).equals("imobile")){
	        //imobile
	        	ImobileSdkAd.showAd(this,getString(R.string.imobile_sid),new ImobileSdkAdListener() {
	        		@Override
	        		public void onAdCloseCompleted(){
	        			PlayActivity.this.finish();
	        		}
	        	});
	        } else {
	        //appc, or no cut-in
	        	finish();
	        }
		}else{//裏
			finish();
		}
		Utility.log(getClass().getName(), "finish");
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Loaders exist only for tags that setAdView recorded, so each start is guarded by the
		// same tag check.
		if ("ast_ic".equals(top_ad)||"ast_ic".equals(bottom_ad)) {
			myIconLoader.startLoading();//アスト
		}
		if("nend_ic".equals(top_ad)||"nend_ic".equals(bottom_ad)){
			mIconLoader.loadAd();
		}
		if("admob_banner".equals(top_ad)||"admob_banner".equals(bottom_ad)){
			AdView mAdView = (AdView) findViewById(R.id.adView);
		    AdRequest adRequest = new AdRequest.Builder().build();
		    // A new AdRequest is built and loaded on every resume.
		    mAdView.loadAd(adRequest);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Mirrors onResume so icon loading stops while the screen is not in the foreground.
		if ("ast_ic".equals(top_ad)||"ast_ic".equals(bottom_ad)) {
			myIconLoader.stopLoading();//アスト
		}
		if("nend_ic".equals(top_ad)||"nend_ic".equals(bottom_ad)){
			mIconLoader.pause();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(getString(R.string.play_cutin).equals("nend")){
			//nend
			NendAdInterstitial.dismissAd();//インタースティシャル広告破棄
		 }else if(getString(R.string.play_cutin).equals("imobile")){
		    //imobile
			ImobileSdkAd.activityDestory();
		 }
	    handler = null;
	    btn_handler = null;
	    ctrl = null;
	    // Resetting the counters on the shared Config lets the one-time sizing in
	    // onWindowFocusChanged run again when this config is next used.
	    config.setLaunch_play(0);
	    config.setLaunch_result(0);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();
		// The settings item is reported as handled without doing anything.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	
	private void setAdView(){
		// Each id is a layout resource chosen from the config; the blocks below compare it against
		// every known ad layout.
		int top_id = Const.findAdViewTop(this,config);
		int bottom_id = Const.findAdViewBottom(this,config);
		

		Utility.log(getClass().getName(), "top_id" + top_id);
		Utility.log(getClass().getName(), "bottom_id" + bottom_id);
		LinearLayout  lay;//実体
		// When both slots name the same layout, the else-if gives the single inflated view to the
		// top slot only.
		if(top_id == R.layout.ad_ast_icon || bottom_id == R.layout.ad_ast_icon){//astのアイコン広告
			lay =  (LinearLayout)getLayoutInflater().inflate(R.layout.ad_ast_icon, null);//astのアイコン広告
			if(top_id == R.layout.ad_ast_icon){//指定があるとき

				top_ad = "ast_ic";
				Utility.log(getClass().getName(), "top_id=ast_ic");
				ad_top_lay.addView(lay);
			}else if(bottom_id == R.layout.ad_ast_icon){
				bottom_ad = "ast_ic";
				Utility.log(getClass().getName(), "bottom_id=ast_ic");
				ad_bottom_lay.addView(lay);
			}
			//広告の設定
			if (myIconLoader == null) {
				myIconLoader = new IconLoader<Integer>(
						getString(R.string.ast_icon_id), this);
				((IconCell) findViewById(R.id.myCell1))
						.addToIconLoader(myIconLoader);
				((IconCell) findViewById(R.id.myCell2))
						.addToIconLoader(myIconLoader);
				((IconCell) findViewById(R.id.myCell3))
						.addToIconLoader(myIconLoader);
				((IconCell) findViewById(R.id.myCell4))
						.addToIconLoader(myIconLoader);
				((IconCell) findViewById(R.id.myCell1)).setTitleTextSize(24);
				((IconCell) findViewById(R.id.myCell2)).setTitleTextSize(24);
				((IconCell) findViewById(R.id.myCell3)).setTitleTextSize(24);
				((IconCell) findViewById(R.id.myCell4)).setTitleTextSize(24);

				// The refresh interval is read from a string resource and must parse as an
				// integer.
				myIconLoader.setRefreshInterval(Integer.parseInt(getString(R.string.ast_refresh_rate)));
			}
		}	
		if(top_id == R.layout.ad_nend_icon || bottom_id == R.layout.ad_nend_icon){//nendのアイコン広告
			lay =  (LinearLayout)getLayoutInflater().inflate(R.layout.ad_nend_icon, null);//nendのアイコン広告
			if(top_id == R.layout.ad_nend_icon){//指定があるとき

				top_ad = "nend_ic";
				Utility.log(getClass().getName(), "top_id=ast_ic");
				ad_top_lay.addView(lay);
				// Set after addView because a view inflated with a null parent has no layout
				// params until it is added.
				lay.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
			}else if(bottom_id == R.layout.ad_nend_icon){
				bottom_ad = "nend_ic";
				Utility.log(getClass().getName(), "bottom_id=ast_ic");
				ad_bottom_lay.addView(lay);
			}
			
			

			//広告の設定
			mIconView1 = (NendAdIconView) findViewById(R.id.nend_icon1);
			mIconView2 = (NendAdIconView) findViewById(R.id.nend_icon2);
			mIconView3 = (NendAdIconView) findViewById(R.id.nend_icon3);
			mIconView4 = (NendAdIconView) findViewById(R.id.nend_icon4);
			String apiKey = getString(R.string.nend_icon_api_key);
			int iconId = Integer.parseInt(getString(R.string.nend_icon_sid));
			mIconLoader = new NendAdIconLoader(getApplicationContext(),
					iconId, apiKey);
			mIconLoader.addIconView(mIconView1);
			mIconLoader.addIconView(mIconView2);
			mIconLoader.addIconView(mIconView3);
			mIconLoader.addIconView(mIconView4);
		}	

		// The imobile layouts are only inserted; nothing in onResume or onPause starts or stops
		// them.
		if(top_id == R.layout.ad_imobile_icon || bottom_id == R.layout.ad_imobile_icon){//imobileのアイコン広告
			RelativeLayout imobile_icon_lay =  (RelativeLayout)getLayoutInflater().inflate(R.layout.ad_imobile_icon, null);//imobileのアイコン広告
			if(top_id == R.layout.ad_imobile_icon){//指定があるとき

				top_ad = "imobile_ic";
				Utility.log(getClass().getName(), "top_id=imobile_ic");
				ad_top_lay.addView(imobile_icon_lay);
			}else if(bottom_id == R.layout.ad_imobile_icon){
				bottom_ad = "imobile_ic";
				Utility.log(getClass().getName(), "bottom_id=imobile_ic");
				ad_bottom_lay.addView(imobile_icon_lay);
			}
		}	
	
		if(top_id == R.layout.ad_nend_banner || bottom_id == R.layout.ad_nend_banner){//nendのバナー
			NendAdView nend_banner_view =  (NendAdView)getLayoutInflater().inflate(R.layout.ad_nend_banner, null);//nendのバナー
			if(top_id == R.layout.ad_nend_banner){//指定がある
				top_ad = "nend_banner";
				Utility.log(getClass().getName(), "top_id=nend_banner");
				ad_top_lay.addView(nend_banner_view);
			}else if(bottom_id == R.layout.ad_nend_banner){
				bottom_ad = "nend_banner";
				Utility.log(getClass().getName(), "bottom_id=nend_banner");
				ad_bottom_lay.addView(nend_banner_view);
			}
			}
		
		if(top_id == R.layout.ad_imobile_banner || bottom_id == R.layout.ad_imobile_banner){//imobileのバナー
			RelativeLayout imobile_banner_lay =  (RelativeLayout) getLayoutInflater().inflate(R.layout.ad_imobile_banner, null);
			if(top_id == R.layout.ad_imobile_banner){
				top_ad = "imobile_banner";
				Utility.log(getClass().getName(), "top_id=imobile_banner");
				ad_top_lay.addView(imobile_banner_lay);
			}else if(bottom_id == R.layout.ad_imobile_banner){
				bottom_ad = "imobile_banner";
				Utility.log(getClass().getName(), "bottom_id=imobile_banner");
				ad_bottom_lay.addView(imobile_banner_lay);
			}
		}	

	
	
		if(top_id == R.layout.ad_admob_banner || bottom_id == R.layout.ad_admob_banner){//admobのバナー
			RelativeLayout admob_banner_lay =  (RelativeLayout) getLayoutInflater().inflate(R.layout.ad_admob_banner, null);
			if(top_id == R.layout.ad_admob_banner){
				top_ad = "admob_banner";
				Utility.log(getClass().getName(), "top_id=admob_banner");
				ad_top_lay.addView(admob_banner_lay);
			}else if(bottom_id == R.layout.ad_admob_banner){
				bottom_ad = "admob_banner";
				Utility.log(getClass().getName(), "bottom_id=admob_banner");
				ad_bottom_lay.addView(admob_banner_lay);
			}
		}	
	}
	
	  @Override
	    public void onStart() {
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
