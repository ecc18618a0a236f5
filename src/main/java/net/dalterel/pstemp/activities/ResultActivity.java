/*
 * Shows a test's result screen and the ads around it. init reads a Config and ResultInfo from the
 * launching Intent, picks a layout and orientation by design type, builds the result views, wires
 * the buttons and attaches one bottom ad layout. Each init step reads views or fields that an
 * earlier step sets. The base class inflates a default result pattern, while subclasses supply
 * theirs through buildResultView and loadResultData. On the first window focus, adjustViewSize
 * re-breaks the portrait text and matches heights to the measured views, counted by config's
 * launch_result. onResume and onPause start and stop the bottom ad named in bottom_ad, back may
 * show an interstitial first, and onDestroy resets the counters.
 */
package net.dalterel.pstemp.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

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
import net.dalterel.pstemp.framework.Config;
import net.dalterel.pstemp.framework.Const;
import net.dalterel.pstemp.framework.Hyphenation;
import net.dalterel.pstemp.framework.TestController;
import net.dalterel.pstemp.framework.TrackingApp;
import net.dalterel.pstemp.framework.Utility;

import dalterel.dalterel.sampleapp.R;

import unnamed.ResultInfo;

/**
 * 診断結果表示Activity
 *
 */
public class ResultActivity extends BaseActivity {

	/**
	 * Draw value that triggers an interstitial in showCutin. It is compared with
	 * Utility.getRand(1, result_cutin_ratio).
	 */
	private static final int CUTIN_ON=1;
	private ImageView	dalterel_logo_img			=null;															//テスティーロゴ
	private ImageView	chatii_logo_img			=null;															//チャティーロゴ
	private TestController	ctrl = null;													//テスティーコントローラ
	private Button		recom_tab;																				//ユーザーにおすすめ
	private Button		others_tab;																				//他のアプリ
	private Button		dalterel_intro_btn;																		//イントロランチャー
	private Button		chatii_intro_btn;																		//チャットランチャー
	private Button		share_tab;																		//シェア
	private Button		mail_tab;																		//メール
	private Button		review_tab;																				//レビュー
	private Button		sns_btn;																				//SNS画像投稿ボタン
	private Button		back_btn;																				//戻るボタン
	private Button		result_recom_btn;																		//結果画面用おすすめアプリボタン
	/**
	 * Created once in setAdView, only for the AST icon layout, and started and stopped through the
	 * bottom_ad key.
	 */
	private IconLoader<Integer> myIconLoader; 																	//AST
	private NendAdIconView mIconView1;																			//nend
	private NendAdIconView mIconView2;
	private NendAdIconView mIconView3;
	private NendAdIconView mIconView4;
	private NendAdIconLoader mIconLoader;
	private AppCCloud appCCloud;
	private LinearLayout ad_bottom_lay;																			//下部広告領域

	/**
	 * Stays -1 until setResultData copies it from config. setDefaultViews prints it, followed by
	 * the unit suffix.
	 */
	protected int 		resultValue	=-1;																	//診断結果を格納する
	protected String		result_detail	="";																	//診断コメントを格納する
	/**
	 * setResultData fills this before setViewsInLayout, so a subclass's loadResultData can already
	 * read it.
	 */
	protected ResultInfo	resultData;																			//結果の表示データ(画像・色・文)
	/**
	 * Read from R.string.result_type. setDefaultViews uses it to choose the default pattern
	 * layout.
	 */
	private String 		result_pattern_txt;																		//レイアウトのパターンを格納する
	/**
	 * Key of the bottom ad kind, set by setAdView only when the layout id it gets matches one of
	 * the six ad layouts. adStartLoading and adStopLoading branch on it.
	 */
	private String		bottom_ad;																				//広告データを保存する
	protected FrameLayout 		result_pattern;																		//レイアウト
	private ImageView 			motif_img;																			//モチーフ画像
	protected LinearLayout		resultContainer;																	//レイアウトを収める入れ物
	private TextView			result_detail_txt;																	//診断の詳細
	protected TextView			result_value_txt;																	//診断の結果
	private TextView 			dalterel_intro_txt;																	//テスティーの紹介文
	private LinearLayout 		tab_lay;																			//タブ広告領域
	private LinearLayout 		right_lay;																			//右タグ領域(ランドスケープ限定)
	/**
	 * Motif area. It is set by setDefaultViews for picture patterns, or by a subclass through
	 * setValue_lay. Landscape sets its width, and adjustViewSize may set its height.
	 */
	protected LinearLayout 		value_lay;																			//外枠(モチーフ画像領域)
	private int 				detail_txt_width;																	//タグ領域の幅
	private int 			motif_width;																			//モチーフエリアの幅
	private int 			motif_height;																			//モチーフエリアの高さ
	private String 				design_type;																		//デザインタイプ
	private Boolean 			is_ad_liquid_height;																//アドの高さを変える
	/**
	 * Built in makeStarDialog and handed to the back-button listener in setListener, so it must
	 * exist before setListener runs.
	 */
	private AlertDialog 		alertDialog;																		//星を押すと出るダイアログ
	protected Config			config;																				//設定データ
	/**
	 * Created with the instance and set to null in initLaunchTime.
	 */
	Handler handler = new Handler();

    //初期ロード
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}


	/**
	 * 初期設定
	 */
	protected void init(){

		// Runs first and reads only resources, registering the interstitial and wall spots before
		// any button or back press can show them.
		initAd();
		Utility.log(this.getClass().getName(),"onCreate");
		// Const.setConfig shares this object with the static Const helpers, for example the star
		// dialog's store URL.
		config = (Config)getIntent().getSerializableExtra("config");
		Const.setConfig(config);
		design_type= getString(R.string.design_type);
		is_ad_liquid_height=Boolean.parseBoolean(getString(R.string.ad_liquid_height));
		// setResultData runs before the layout steps, because setDefaultViews prints resultValue
		// and landscape pre-breaks result_detail. initLayout must set the content view before
		// setViewsInLayout looks up any view.
		setResultData();			//結果データ
		initLayout();	//初期セレクト
		setViewsInLayout();			//ランドスケープ領域にタブ領域・レイアウト・ボタンをアサインする
									//ボタンはランドスケープとポートレイト共通
		dalterel_intro_btn=(Button)findViewById(R.id.dalterel_intro_btn);
		dalterel_logo_img=(ImageView)findViewById(R.id.dalterel_logo_img);
		chatii_intro_btn=(Button)findViewById(R.id.chatii_intro_btn);
		chatii_logo_img=(ImageView)findViewById(R.id.chatii_logo_img);
		if (config.is_landscape()){
		// Only landscape gets a computed logo height. Portrait copies the logo image heights
		// later, in adjustViewSize.
		dalterel_intro_btn.setHeight(getLogoHeight());				//横画面のロゴエリアの高さを指定
		}
		makeStarDialog();				//星を押したらこのダイアログが表示される
		setListener();					//リスナーアサイン
		// Last step, because it adds into ad_bottom_lay, which setViewsInLayout found. bottom_ad
		// is set here before onResume reads it.
		setAdView();					//広告の表示

	}

	//結果データを読み込む
	protected void setResultData(){
		resultValue=config.getResult_value();
		result_detail=config.getResult_detail();
		resultData=(ResultInfo)getIntent().getSerializableExtra("resultInfo");
		// The app's own tests' new result is kept for OldTitleActivity's latest-result button
		// (not the mini tests' subclass, nor the stored one reopened by that button).
		if (getClass()==ResultActivity.class && !getIntent().getBooleanExtra("history",false)){
			// The SharedPreferences file "ResultData" keeps percent, detail and the current time
			// as "yyyy/MM/dd HH:mm". apply writes in the background and overwrites the previous
			// entry.
			getSharedPreferences("ResultData",MODE_PRIVATE).edit().putInt("percent",resultValue).putString("detail",result_detail)
					.putString("date",new SimpleDateFormat("yyyy/MM/dd HH:mm",Locale.JAPAN).format(new Date())).apply();
		}
	}

	/**
	 * Hook called by setViewsInLayout only for subclasses, before the shared views are looked up.
	 */
	protected void buildResultView(){};

	/**
	 * Second subclass hook, called right after buildResultView.
	 */
	protected void loadResultData(){};


	/**
	 * クラスに応じた所定のレイアウトを読み込む
	 */
	protected void initLayout() {

			// Each known design type locks the orientation and sets its own result layout. Any
			// other value only logs and sets no content view.
			switch (config.getDesign_type()) {
			case Const.PORTRAIT_1:
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				setContentView(R.layout.port_1_activity_result);
				break;
			case Const.PORTRAIT_2:
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				setContentView(R.layout.port_2_activity_result);
				break;
			case Const.PORTRAIT_3:
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				setContentView(R.layout.port_3_activity_result);
				break;
			case Const.LANDSCAPE_1:
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				setContentView(R.layout.land_1_activity_result);
				break;
				default:
				Utility.log(this.getClass().getName(), "setContent失敗");
				break;
			}
	}

	/**
	 * layoutをレイアウトに張り付ける
	 */
	private void setViewsInLayout(){
		//それぞれのリソース定数から画面設定データ取得
		resultContainer		=(LinearLayout)findViewById(R.id.result_pattern_lay);
		// Read before the branch because setDefaultViews compares it.
		result_pattern_txt		=getString(R.string.result_type);
		// Only the base class builds the default result views. Subclasses supply their own through
		// buildResultView and loadResultData; they must set value_lay and motif_img through the
		// setters for landscape, and may set them to get the motif-height adjustment.
		if(getClass() ==ResultActivity.class){
			setDefaultViews();
		}else{
			buildResultView();
			loadResultData();
		}
		//共通レイアウト設定(タグエリア・背景)

		result_detail_txt		=(TextView)findViewById(R.id.result_detail_txt);
		dalterel_intro_txt		=(TextView)findViewById(R.id.result_dalterel_intro_txt);
		back_btn				=(Button)findViewById(R.id.result_back_btn);
		ad_bottom_lay			=(LinearLayout)findViewById(R.id.result_ad_bottom_lay);
		recom_tab				=(Button)findViewById(R.id.recom_tab);

		//横画面レイアウト設定(タブエリア・ボタン)
		if (config.is_landscape()){
			right_lay = (LinearLayout)findViewById(R.id.result_right_lay_land_1);
			// Width comes from config rather than measurement, because no layout has happened yet
			// during onCreate.
			value_lay.getLayoutParams().width=config.getLand_motif_width();
			detail_txt_width = getDetailWidth();
			Utility.log(this.getClass().getName(),"detail_width"+detail_txt_width);
			// The punctuation flag is static Hyphenation state. It is set true only around the
			// intro text and reset to false before result_detail is broken to the same computed
			// width.
			Hyphenation.setIsPunctuationToEnd(true);
			dalterel_intro_txt.setText(Hyphenation.japaneseHyphenation(getString(R.string.dalterel_intro_txt),dalterel_intro_txt,detail_txt_width));
			Hyphenation.setIsPunctuationToEnd(false);
			result_detail_txt.setText(Hyphenation.japaneseHyphenation(result_detail,result_detail_txt,detail_txt_width));
		}

		//縦画面レイアウト設定(タブエリア・ボタン)
		else{
			// Portrait-only tabs. setListener and setRowHeight use them only on portrait paths.
			tab_lay					=(LinearLayout)findViewById(R.id.result_tab_lay);
			share_tab				=(Button)findViewById(R.id.share_tab);
			review_tab				=(Button)findViewById(R.id.review_tab);
			others_tab				=(Button)findViewById(R.id.others_tab);
		}


		//デフォルトボタン用微調整
		if (config.getDesign_type()==Const.PORTRAIT_1){
			// PORTRAIT_1 alone has the recommend button and the mail tab, and every other design
			// uses sns_btn. setListener and setRowHeight repeat the same design test.
			result_recom_btn		=(Button)findViewById(R.id.result_recom_btn);
			mail_tab				=(Button)findViewById(R.id.mail_tab);
			// Boolean.parseBoolean gives true only for "true" in any case, so any other resource
			// text keeps the layout's own backgrounds.
			if (Boolean.parseBoolean(getString(R.string.bg_vertical_line))){
				findViewById(R.id.scroll_view).setBackgroundResource(R.drawable.port_1_btn_9);
				findViewById(R.id.result_btn_lay1).setBackgroundResource(R.drawable.port_1_btn_9);
				findViewById(R.id.result_btn_lay2).setBackgroundResource(R.drawable.port_1_btn_9);

			}
		}else{
			sns_btn		=(Button)findViewById(R.id.result_sns_btn);
		}
	}


	protected void setDefaultViews(){
		// Only the two text patterns add the unit string. With resultValue 80 and unit U, they
		// show "80U", and picture patterns show "80".
		String foot="";
		// The two text patterns match by exact name. The picture patterns match by substring in
		// the order left, right, top, center, horizontal, so a type holding both "left" and "top"
		// gets left.
		if (result_pattern_txt.equals("default_result_pattern_patch")){
			result_pattern=(FrameLayout)getLayoutInflater().inflate(R.layout.default_result_pattern_patch,null);
			foot=getString(R.string.result_unit_txt);
		}else if (result_pattern_txt.equals("default_result_pattern_txt")){
			result_pattern=(FrameLayout)getLayoutInflater().inflate(R.layout.default_result_pattern_txt,null);
			foot=getString(R.string.result_unit_txt);
		}else{
			if (getString(R.string.result_type).matches(".*left.*")){
				result_pattern=(FrameLayout)getLayoutInflater().inflate(R.layout.default_result_pattern_left,null);
			}else if (getString(R.string.result_type).matches(".*right.*")){
				result_pattern=(FrameLayout)getLayoutInflater().inflate(R.layout.default_result_pattern_right,null);
			}else if (getString(R.string.result_type).matches(".*top.*")){
				result_pattern=(FrameLayout)getLayoutInflater().inflate(R.layout.default_result_pattern_top,null);
			}else if (getString(R.string.result_type).matches(".*center.*")){
				result_pattern=(FrameLayout)getLayoutInflater().inflate(R.layout.default_result_pattern_center,null);
			}else if (getString(R.string.result_type).matches(".*horizontal.*")){
				result_pattern=(FrameLayout)getLayoutInflater().inflate(R.layout.default_result_pattern_horizontal,null);
			}
			// Only picture patterns set motif_img and value_lay. Text patterns leave them null,
			// which adjustViewSize checks for value_lay.
			motif_img				=(ImageView)result_pattern.findViewById(R.id.result_motif_img);
			value_lay				=(LinearLayout)result_pattern.findViewById(R.id.result_value_lay);
		}
		result_value_txt		=(TextView)result_pattern.findViewById(R.id.result_value_text);
		resultContainer.addView(result_pattern);
		result_value_txt.setText(resultValue+foot);
	}


	/**
	 * リスナーにアサインする
	 */
	private void setListener(){

		//シェア
		if ( !config.is_landscape() ){

			// Portrait-only listeners, since these tabs are looked up only in the portrait branch.
			// Each is attached through a static Const helper.
			Const.setOnSendActionBtnClickListener(this, share_tab);

			//レビュー
			Const.setOnStoreBtnClickListener(this, review_tab);

			//自社アプリ
			Const.setOnOthersBtnClickListener(this, others_tab);

			//戻るボタン
			Const.setOnBackBtnWithDListener(this, back_btn,alertDialog);

			//テスティー・チャティー紹介
			Const.setOnDalterelBtnClickListener(this, dalterel_intro_btn);
			Const.setOnChatiiBtnClickListener(this, chatii_intro_btn);
		}

		//(デフォルトボタンは)画像送信
		if (config.getDesign_type()==Const.PORTRAIT_1){
			// Matches the PORTRAIT_1 test in setViewsInLayout, so only the button that was looked
			// up gets a listener.
			Const.setOnSendMailActionBtnClickListener(this, mail_tab);
		}else{
			Const.setOnSendActionBtnClickListener(this, sns_btn);
		}

		// With use_dalterel_ad false, the whole rectangle ad area is hidden instead of wired.
		if(Boolean.parseBoolean(getString(R.string.use_dalterel_ad))){
			ImageView rect_ad_img = (ImageView)findViewById(R.id.rect_ad_img);
			// 広告表示画像のタッチリスナー
			rect_ad_img.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Dims on press and restores on release or cancel. setAlpha exists only from
					// API 11, hence the version checks.
					if(event.getAction() == MotionEvent.ACTION_DOWN) {
						if (Build.VERSION.SDK_INT >= 11){
							v.setAlpha(0.5f);
						}
					}
					if(event.getAction() ==  MotionEvent.ACTION_UP){
						if (Build.VERSION.SDK_INT >= 11){
							v.setAlpha(1.0f);
						}
					}
					if(event.getAction() ==  MotionEvent.ACTION_CANCEL){
						if (Build.VERSION.SDK_INT >= 11){
							v.setAlpha(1.0f);
						}
					}
					// Returning false leaves the event unconsumed, so the click listener below
					// still fires.
					return false;
				}
			});
			// 広告表示画像のクリックリスナー
			rect_ad_img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Utility.startBrowser(ResultActivity.this, getString(R.string.rect_ad_url));
				}
			});
		}else{
			findViewById(R.id.result_dalterel_rect_ad_area).setVisibility(View.GONE);
		}

		//おすすめウォール
		recom_tab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Shows the wall spot that initAd registered and started under imobile_sid_wall.
				ImobileSdkAd.showAd(ResultActivity.this, getString(R.string.imobile_sid_wall));
			}
		});

		//おすすめウォール(デフォルトパターン)
		if (config.getDesign_type()==Const.PORTRAIT_1){
			result_recom_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ImobileSdkAd.showAd(ResultActivity.this, getString(R.string.imobile_sid_wall));
				}
			});
		}
	}




	/**
	 * ランドスケープ用logoエリアの設定高さ変更
	 */
	private int getLogoHeight(){

		// The logo takes two thirds of the free width at a 10:3 aspect. For window 1280, motif 640
		// and padding 20: inner = 600, w = 400, h = 120.
		float inner_w = config.getLand_window_width()-config.getLand_motif_width()-(getResources().getDimension(R.dimen.result_tag_area_padding))*2;
		Utility.log(this.getClass().getName(),"logo_inner:"+inner_w);
		float w= inner_w*2/3;
		Utility.log(this.getClass().getName(),"logo_w:"+w);
		float h=w*3f/10f;
		Utility.log(this.getClass().getName(),"logo_h:"+h);
		return (int)h;

	}

	/**
	 * ランドスケープのレイアウト比率をもとに、テキストの幅を計算する
	 * @return タグエリアの幅
	 */
	private int getDetailWidth(){
		float w=0;
		// Free width beside the motif, minus both paddings on each side. For window 1280, motif
		// 640, text padding 16 and tag padding 20: 1280-640-32-40 = 568.
		w=config.getLand_window_width()-config.getLand_motif_width()-2*getResources().getDimensionPixelSize(R.dimen.port_3_txt_area_padding_h)-2*getResources().getDimensionPixelSize(R.dimen.result_tag_area_padding);
		return (int)w;
	}

	/**
	 * タブと広告の高さをロードされた値で変更
	 */
	private void setRowHeight(){
		// Applies only when config.is_ad_liquid is true. The tabs get the configured row height,
		// and the bottom ad area gets config's ad height.
		int height = config.getRow_height();
		if (config.is_ad_liquid()){
			tab_lay.getLayoutParams().height=height;
			share_tab.getLayoutParams().height=height;
			review_tab.getLayoutParams().height=height;
			recom_tab.getLayoutParams().height=height;
			others_tab.getLayoutParams().height=height;
			ad_bottom_lay.getLayoutParams().height=config.getAd_height();
			if (config.getDesign_type()==Const.PORTRAIT_1){//デフォルトパターン
				// mail_tab exists only in PORTRAIT_1, so the same design test guards it here.
				mail_tab.getLayoutParams().height=height;
			}
		}
	}

	/**
	 * レビュー星を押すと出るダイアログを作る
	 */
	private void makeStarDialog(){

		// The positive button opens the store URL through the static Const activity and config.
		// The negative button closes this screen, and back outside the dialog just dismisses it.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setTitle(getString(R.string.result_intro_review_title_txt));
		alertDialogBuilder.setMessage(getString(R.string.result_intro_review_txt));
		alertDialogBuilder.setPositiveButton("書き込む", new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int which) {
		        Utility.startBrowser(Const.activity,Const.config.getUrl_store());
		    }
		});
		alertDialogBuilder.setNegativeButton("タイトルへ", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		});
		alertDialogBuilder.setCancelable(true);
		alertDialog = alertDialogBuilder.create();

	}

    //初めできる時の設定
	@Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus changes fire on every gain or loss, so adjustViewSize relies on config's
        // launch_result counter to do its work only once.
        adjustViewSize();
    }

	/**
	 * それぞれの領域の幅の調整・本文の分割などを行う
	 */
    protected void adjustViewSize(){
		Utility.log(this.getClass().getName(),"adjustViewSize#value_lay:"+(value_lay==null));
		Utility.log(this.getClass().getName(),"adjustViewSize#value_lay:"+(motif_img==null));
    	// Zero means the first focus since the counter was last reset. That happens in
    	// initLaunchTime when this activity is destroyed.
    	if(config.getLaunch_result()==0){


	    	//横画面だったらレイアウトが終わったタイミングでdetail_txtの横幅を読む
			if (config.is_landscape()){
				// Landscape text was already broken in setViewsInLayout, so only the measured
				// width is logged here.
				Utility.log(this.getClass().getName(),"detail_width:"+result_detail_txt.getWidth());
			}else{
				//すっきり読むために画面幅に合わせてテキストを改行する
				CharSequence intro = Hyphenation.japaneseHyphenation(getString(R.string.dalterel_intro_txt),dalterel_intro_txt);
				Hyphenation.setIsPunctuationToEnd(false);
				CharSequence res = Hyphenation.japaneseHyphenation(result_detail, result_detail_txt);
				Hyphenation.setIsPunctuationToEnd(true);
				dalterel_intro_txt.setText(intro);
				result_detail_txt.setText(res);

				//初回だけ、読み込むことしかできない変数を読みレイアウトに反映させる
				//縦画面にてモチーフビューの高さをモチーフ画像に合わせて調整する
				if (value_lay != null && (getString(R.string.result_type).matches(".*left.*")
				 || getString(R.string.result_type).matches(".*right.*")
				 || getString(R.string.result_type).matches(".*top.*"))){
					// Picture patterns whose motif sits left, right or top get an outer height
					// equal to the measured motif image height. Text patterns and subclasses that
					// never set value_lay are skipped.
					value_lay.getLayoutParams().height=motif_img.getHeight();
				}
				//ロゴの高さを汎用的に変更する
				if (dalterel_logo_img!=null){//ビットマップが存在しなかったときに怒られる
					// Intro buttons take the measured heights of their logo images, so button and
					// logo line up.
					dalterel_intro_btn.getLayoutParams().height=dalterel_logo_img.getHeight();
					chatii_intro_btn.getLayoutParams().height=chatii_logo_img.getHeight();
				}
				//タブの高さをロードされた値で変更
				setRowHeight();

				if (config.getResult_ad_bottom_comp() == Const.NEND){
				}
			}
            // Incremented in both orientations, so later focus changes skip all of the above.
            config.setLaunch_result(config.getLaunch_result()+1);
    		Utility.log(this.getClass().getName(),"first_launch");
    	}
    }


	//戻るボタンを押したとき
	@Override
	public void onBackPressed() {

		// Back never calls super, so showCutin decides whether and when the screen closes.
		showCutin();
	}

	/**
	 * 戻るボタンを押したときにインタースティシャル
	 */
	protected void showCutin(){

		// The ratio must be an integer string, or parseInt throws. The logged draw comes from its
		// own call, so it can differ from r.
		String r_str=getString(R.string.result_cutin_ratio);
		Utility.log(this.getClass().getName(),"cutin_rand="+Utility.getRand(1, Integer.parseInt(r_str)));
		int r=Utility.getRand(1, Integer.parseInt(r_str));
		if (r==CUTIN_ON){
			Utility.log(this.getClass().getName(),"1です");
			// The cut-in kind comes from result_cutin. The imobile branch closes the screen only
			// once the ad reports it has closed.
			if (getString(R.string.result_cutin).equals("nend")){
				NendAdInterstitial.showFinishAd(this, 499324);
				Utility.log(this.getClass().getName(),"nend");
			}else if (getString(R.string.result_cutin).equals("imobile")){
				ImobileSdkAd.showAd(this, getString(R.string.imobile_sid), new ImobileSdkAdListener(){
					@Override
					public void onAdCloseCompleted() {
						finish();
					}
				});
			}else{
				// appc, or no cut-in
				finish();
			}

		}else{
			// When no interstitial is drawn, back closes the screen directly. onBackPressed never
			// calls super, so these finish calls and the ad-close callbacks are the only exits
			// through back.
			finish();
		}
		Utility.log(this.getClass().getName(),"finish");
	}

	/**
	 * このタイミングで広告ローダーを呼び出す
	 */
	@Override
	protected void onResume() {
		super.onResume();

		// Each resume restarts the bottom ad loader that setAdView chose during onCreate.
		adStartLoading();		//広告ローダーをスタートさせる

	}

	protected void adStartLoading(){
		// Only AST icons, nend icons and the AdMob banner get an explicit load call. The other ad
		// kinds get no call here.
		if (bottom_ad.equals("ast_ic")){

			myIconLoader.startLoading();

		}else if(bottom_ad.equals("nend_ic")){
			mIconLoader.loadAd();
		}else if (bottom_ad.equals("admob_banner")){

            // This AdView is in the ad_admob_banner layout that setAdView added to ad_bottom_lay.
            AdView mAdView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
	}

	/**
	 * 広告を消し、起動回数を初期化する
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees ad resources, then resets the launch counters on config.
		dismissAd();
		initLaunchTime();
	}

	/**
	 * Checks R.string.play_cutin before closing the nend interstitial. The imobile cleanup runs
	 * for every ad kind.
	 */
	protected void dismissAd(){

			//nendのインタースティシャルを閉じる
			if (getString(R.string.play_cutin).equals("nend")){
				NendAdInterstitial.dismissAd();
			}

            //imobileの広告を破棄する
            ImobileSdkAd.activityDestory();
	}

	protected void initLaunchTime(){
		//自分で領域を追加したものは自分でnullにすること
		handler=null;
		ctrl=null;
		// Both counters return to 0, so a result screen using this config treats its next focus as
		// the first.
		config.setLaunch_play(0);
		config.setLaunch_result(0);

	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_result, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();
		// The settings item is consumed with no action.
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	//onPauseで広告ローダーを止める
	@Override
	protected void onPause(){
		super.onPause();
		adStopLoading();
	}

	protected void adStopLoading(){
		Utility.log(this.getClass().getName(),"onPause");
		// Mirrors adStartLoading for the two icon loaders. The AdMob banner gets no call here.
		if (bottom_ad.equals("ast_ic")){
			myIconLoader.stopLoading();
		}else if (bottom_ad.equals("nend_ic")){
			mIconLoader.pause();
		}
	}


	private void initAd(){

		//結果画面のインタースティシャル広告
		if (getString(R.string.result_cutin).equals("nend")){
			// The interstitial is loaded ahead of time so showCutin can show it on back. The
			// "appc" branch sets nothing up.
			NendAdInterstitial.loadAd(this.getApplicationContext(), "YOUR_NEND_API_KEY", 499324);
		}else if (getString(R.string.result_cutin).equals("imobile")){
			ImobileSdkAd.registerSpotFullScreen(this, getString(R.string.imobile_pid), getString(R.string.imobile_mid), getString(R.string.imobile_sid));
			ImobileSdkAd.start(getString(R.string.imobile_sid));
		}else if(getString(R.string.result_cutin).equals("appc")){
		}


		//imobileのおすすめウォール
		ImobileSdkAd.registerSpotFullScreen(this, getString(R.string.imobile_pid), getString(R.string.imobile_mid), getString(R.string.imobile_sid_wall));
		// Registered for every cut-in kind, because recom_tab always opens the wall.
		ImobileSdkAd.start(getString(R.string.imobile_sid_wall));

	}
	/**
	 * 運用広告に応じた画面表示
	 */
	private void setAdView(){
			int bottom_id;
			// Const.findAdViewBottom picks one layout id from config. Each test below compares it
			// with a different ad layout, so at most one branch inflates its view into
			// ad_bottom_lay and sets bottom_ad.
			bottom_id = Const.findAdViewBottom(this, config);

    		Utility.log(this.getClass().getName(),"bottom_id"+bottom_id);
			if (bottom_id==R.layout.ad_ast_icon){

				LinearLayout lay = (LinearLayout)getLayoutInflater().inflate(R.layout.ad_ast_icon,null);
				bottom_ad="ast_ic";
	    		Utility.log(this.getClass().getName(),"bottom_id=ast_ic");
				this.ad_bottom_lay.addView(lay);
				// setup IconLoader and IconCell
				if (myIconLoader == null) {
					myIconLoader = new IconLoader<Integer>(getString(R.string.ast_icon_id), this);

					((IconCell)this.findViewById(R.id.myCell1)).addToIconLoader(myIconLoader);
					((IconCell)this.findViewById(R.id.myCell2)).addToIconLoader(myIconLoader);
					((IconCell)this.findViewById(R.id.myCell3)).addToIconLoader(myIconLoader);
					((IconCell)this.findViewById(R.id.myCell4)).addToIconLoader(myIconLoader);
					//テキストサイズを変える
					((IconCell)this.findViewById(R.id.myCell1)).setTitleTextSize(24f);
					((IconCell)this.findViewById(R.id.myCell2)).setTitleTextSize(24f);
					((IconCell)this.findViewById(R.id.myCell3)).setTitleTextSize(24f);
					((IconCell)this.findViewById(R.id.myCell4)).setTitleTextSize(24f);

					myIconLoader.setRefreshInterval(Integer.parseInt(getString(R.string.ast_refresh_rate)));
				}

			}
			if (bottom_id==R.layout.ad_nend_icon){

				LinearLayout lay = (LinearLayout)getLayoutInflater().inflate(R.layout.ad_nend_icon,null);
				bottom_ad="nend_ic";
	    		Utility.log(this.getClass().getName(),"bottom_id=nend_ic");
				this.ad_bottom_lay.addView(lay);
				//アド領域を横いっぱい広げる
				lay.getLayoutParams().width=LayoutParams.MATCH_PARENT;
				mIconView1 = (NendAdIconView) findViewById(R.id.nend_icon1);
				mIconView2 = (NendAdIconView) findViewById(R.id.nend_icon2);
				mIconView3 = (NendAdIconView) findViewById(R.id.nend_icon3);
				mIconView4 = (NendAdIconView) findViewById(R.id.nend_icon4);
				mIconView1.getLayoutParams().width=LayoutParams.WRAP_CONTENT;
				mIconView2.getLayoutParams().width=LayoutParams.WRAP_CONTENT;
				mIconView3.getLayoutParams().width=LayoutParams.WRAP_CONTENT;
				mIconView4.getLayoutParams().width=LayoutParams.WRAP_CONTENT;

				String ad_key = getString(R.string.nend_icon_api_key);
				int spot_key = Integer.parseInt(getString(R.string.nend_icon_sid));

			//	Load ads for the icons.
				mIconLoader = new NendAdIconLoader(getApplicationContext(),spot_key,ad_key );
				mIconLoader.addIconView(mIconView1);
				mIconLoader.addIconView(mIconView2);
				mIconLoader.addIconView(mIconView3);
				mIconLoader.addIconView(mIconView4);
			}
			if (bottom_id==R.layout.ad_imobile_icon){
				// The i-mobile icons and the nend, i-mobile and AdMob banners are only inflated
				// and added here. Of these, only the AdMob banner is told to load, in
				// adStartLoading.
				RelativeLayout lay = (RelativeLayout)getLayoutInflater().inflate(R.layout.ad_imobile_icon,null);
				bottom_ad="imobile_ic";
	    		Utility.log(this.getClass().getName(),"bottom_id=imobile_ic");
				this.ad_bottom_lay.addView(lay);
			}
			if (bottom_id==R.layout.ad_nend_banner){
				NendAdView lay = (NendAdView)getLayoutInflater().inflate(R.layout.ad_nend_banner,null);
				bottom_ad="nend_banner";
	    		Utility.log(this.getClass().getName(),"bottom_id=nend_banner");
				this.ad_bottom_lay.addView(lay);
			}
			if (bottom_id==R.layout.ad_imobile_banner){
				RelativeLayout lay = (RelativeLayout)getLayoutInflater().inflate(R.layout.ad_imobile_banner,null);
				bottom_ad="imobile_banner";
	    		Utility.log(this.getClass().getName(),"bottom_id=imobile_banner");
				this.ad_bottom_lay.addView(lay);
			}
			if (bottom_id==R.layout.ad_admob_banner){
				RelativeLayout lay = (RelativeLayout)getLayoutInflater().inflate(R.layout.ad_admob_banner,null);
				bottom_ad="admob_banner";
	    		Utility.log(this.getClass().getName(),"bottom_id=admob_banner");
				this.ad_bottom_lay.addView(lay);
			}
	}

	/**
	 * Gives subclasses the container that the default pattern is added to.
	 */
	public LinearLayout getResult_pattern_lay() {
		return resultContainer;
	}

	public void setResult_pattern(FrameLayout result_pattern){
		this.result_pattern=result_pattern;
	}

	/**
	 * Subclasses set this and value_lay so adjustViewSize can match heights. Landscape needs
	 * value_lay set before its width is assigned.
	 */
	public void setMotif_img(ImageView motif_img){
		this.motif_img=motif_img;
	}

	public void setValue_lay(LinearLayout value_lay){
		this.value_lay=value_lay;
	}

	@Override
	public void onStart() {
	    super.onStart();
		// Runs on every start, so a screen view is sent each time the screen becomes visible.
		initAnalytics();
	}

	protected void initAnalytics(){
		Tracker t = ((TrackingApp)getApplication()).getTracker(
				TrackingApp.TrackerName.APP_TRACKER);
		// The screen name uses the runtime class, so subclasses report under their own names
		// followed by package_app_name.
		t.setScreenName(getClass().getSimpleName()+"-"+getString(R.string.package_app_name));	//画面名
		t.send(new HitBuilders.AppViewBuilder().build());
	}

}
