/* Stand-in, written for this project, for the Android support library's ResourcesCompat (android.support.v4.content.res): hands on to the framework's own call. */
package android.support.v4.content.res;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public class ResourcesCompat {
    public static Drawable getDrawable(Resources res, int id, Resources.Theme theme) {
        return res.getDrawable(id, theme);
    }
}
