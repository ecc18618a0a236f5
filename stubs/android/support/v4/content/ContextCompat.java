/* Stand-in, written for this project, for the Android support library's ContextCompat: hands on to the framework's own call. */
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {
	public static int getColor(Context context, int id) {
		return context.getColor(id);
	}
}
