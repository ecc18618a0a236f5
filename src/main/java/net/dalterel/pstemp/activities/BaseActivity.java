/*
 * Base activity that sorts the result screen into a numeric type and replaces the package name the
 * rest of the class uses. onCreate maps the simple name of ResultActivityHolder.resultClass to one
 * of the type codes below. It then builds a package name from two string resources and reads the
 * version name and two banner ad IDs. Because getPackageName is overridden to return that built
 * name, the getIdentifier helpers and the version lookup all use it. onStart sends one screen-view
 * hit per start, and subclasses get helpers for dp conversion, the title motif image and starting
 * a LoadTask.
 */
package net.dalterel.pstemp.activities;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import dalterel.dalterel.sampleapp.R;

import unnamed.LoadListener;
import unnamed.LoadTask;
import unnamed.ResultActivityHolder;

public class BaseActivity extends Activity {

    /**
     * Result type codes. onCreate stores one of them in resultType, chosen from the result
     * activity's class name.
     */
    public final int typeNormal = 0;
    public final int typeChara = 1;
    public final int typeSlide = 2;
    public final int typeFill = 3;
    public final int typeAlpha = 4;

    private String packageName;
    public final String marketUrl = "market://details?id=%s";

    public int resultType;
    public String versionName;

    public String bannerAdId;
    public String bigBannerAdId;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        String classString = ResultActivityHolder.resultClass.getSimpleName();
        // Both "ResultActivity" and any name not listed leave type at 0 (typeNormal); for example
        // "SlideGraphResultActivity" gives 2. ResultActivityHolder.resultClass must be non-null
        // before any subclass is created.
        int type = 0;
        if (!classString.equals("ResultActivity")) {
            if (classString.equals("CharaTestResultActivity")) {
                type = typeChara;
            } else if (classString.equals("SlideGraphResultActivity")) {
                type = typeSlide;
            } else if (classString.equals("FillGraphResultActivity")) {
                type = typeFill;
            } else if (classString.equals("AlphaResultActivity")) {
                type = typeAlpha;
            }
        }
        resultType = type;

        // Must be assigned before getVersionName runs below, because that lookup goes through the
        // overridden getPackageName, which returns this field and is null until this line.
        packageName = getString(R.string.package_domain)
                + "." + getString(R.string.package_app_name);

        versionName = this.getVersionName();
        bannerAdId = getString(R.string.ads_imobile_banner_id);
        bigBannerAdId = getString(R.string.ads_imobile_big_banner_id);
    }

	@Override
	public void onStart() {
		super.onStart();

		// A new tracker is made on each start, so every onStart sends exactly one screen-view hit.
		Tracker tracker = GoogleAnalytics.getInstance(getApplicationContext())
                .newTracker("UA-00000000-0");

		String className = this.getClass().getSimpleName();
		String appName = getString(R.string.package_app_name);

		// The screen name is the concrete subclass name, a hyphen, then the app name string, for
		// example "InfoActivity-" followed by package_app_name.
		tracker.setScreenName(className + "-" + appName);
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
	}

    /**
     * getIdentifier searches the resource-built package name and returns 0 when no id with that
     * name exists; getDrawableId below does the same for drawables.
     */
    public final int getResourceId(String _name) {
        return getResources().getIdentifier(_name, "id", this.getPackageName());
    }

    public final int getDrawableId(String _name) {
        return getResources().getIdentifier(_name, "drawable", this.getPackageName());
    }

    /**
     * On NameNotFoundException the stack trace is printed and an empty string is returned instead
     * of failing.
     */
    private String getVersionName() {
        PackageManager pm = this.getPackageManager();
        String result = "";
        try {
            PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), 0);
            result = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Every getPackageName() call in this class and its subclasses sees the name built in
     * onCreate, not the platform value; it is null until onCreate sets it.
     */
    @Override
    public String getPackageName() {
        return packageName;
    }

    /**
     * DpiをPixelに変換
     * @param _dp 変換したいdp値
     * @param _context
     * @return 変換後のpx値
     */
    public static float dpToPx(float _dp, Context _context) {
        // Not rounded: 16 dp at density 2.0 gives 32.0 px, and at density 1.5 it gives 24.0.
        return _dp * _context.getResources().getDisplayMetrics().density;
    }

    /**
     * タイトルモチーフを追加する
     * @param _parent
     */
    public final void addTitleMotif(ViewGroup _parent) {
        // タイトルモチーフを追加
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.title_motif);
        // Inflated with a null parent, so the root's layout attributes are not applied; the image
        // only gets the parent's default params when added below.
        ImageView contentView = (ImageView) getLayoutInflater().inflate(R.layout._dialog_imageview, null);
        contentView.setImageBitmap(bitmap);

        _parent.addView(contentView);
    }

    /**
     * Holds only the most recent task; each startLoading call replaces the reference with a new
     * LoadTask built from the listener and pattern, then executes it.
     */
    public LoadTask loadTask;
    public final void startLoading(LoadListener _listener, int _pattern) {
        loadTask = new LoadTask(_listener, _pattern);
        loadTask.execute();
    }
}
