/*
 * Shows the app information screen. Three HTML string resources (pp, about and contact) are parsed
 * into styled text, placed in their TextViews and given a shared link movement method so the links
 * respond to taps. The header background is a state drawable whose colour depends on the design
 * type resource. onStart sends one screen-view hit named after the class and the app name.
 */
package net.dalterel.pstemp.activities;

import android.app.Activity;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import dalterel.dalterel.sampleapp.R;

import unnamed.AdLayoutManager;
import unnamed.ViewUtils;

/**
 * アプリ情報を表示するActivity
 *
 */
public class InfoActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_info);

		// ヘルプ内容を取得
		Spanned ppContent = Html.fromHtml(getString(R.string.info_pp_content));
		// Each string is parsed as HTML, so tags in the resources become styling and clickable
		// link spans rather than literal text.
		Spanned aboutContent = Html.fromHtml(getString(R.string.info_about_content));
		Spanned contactContent = Html.fromHtml(getString(R.string.info_contact_content));

		TextView ppTextView = (TextView) findViewById(R.id.tv_pp);
		TextView aboutTextView = (TextView) findViewById(R.id.tv_about);
		TextView contactTextView = (TextView) findViewById(R.id.tv_contact);

		// 内容を対応するTextViewにSpanned形式でセット
		ppTextView.setText(ppContent);
		aboutTextView.setText(aboutContent);
		contactTextView.setText(contactContent);

		// LinkMovementMethod.getInstance returns a shared instance, so the same object is set on
		// all three views; without it the link spans would show but not react to taps.
		MovementMethod method =	LinkMovementMethod.getInstance();

		// リンクをタップできるようにする
		ppTextView.setMovementMethod(method);
		aboutTextView.setMovementMethod(method);
		contactTextView.setMovementMethod(method);

		AdLayoutManager.setupBackButton(this, (Button) findViewById(R.id.info_home_back_btn));

		// The default header colour is R.color.main; only the design type "port_3" switches it to
		// R.color.main_color, and any other value keeps the default.
		int headerColor = ViewUtils.getColor(this, R.color.main);
		String designType = getString(R.string.design_type);
		if (designType.equals("port_3")) {
			headerColor = ViewUtils.getColor(this, R.color.main_color);
		}

		// The same colour is passed for both states, so the header looks the same whether or not
		// it is pressed.
		StateListDrawable backDrawable = ViewUtils.createStateDrawable(headerColor, headerColor);
		View infoHeader = findViewById(R.id.info_header);

		ViewUtils.setBackground(infoHeader, backDrawable);
	}

    /**
     * GAにレポートを送信
     */
	@Override
	public void onStart() {
		super.onStart();

		// A new tracker is created on every start; the screen name comes out as "InfoActivity-"
		// followed by the package_app_name string.
		Tracker tracker = GoogleAnalytics.getInstance(getApplicationContext())
                .newTracker("UA-00000000-0");

		String className = this.getClass().getSimpleName();
		String appName = getString(R.string.package_app_name);

		tracker.setScreenName(className + "-" + appName);
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
	}
}
