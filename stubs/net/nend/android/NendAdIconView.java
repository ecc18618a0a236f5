/* Stand-in for the nend ad SDK (net.nend.android), written for this project: no network, draws a plain placeholder icon. */
package net.nend.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class NendAdIconView extends ImageView {

    public NendAdIconView(Context context) {
        super(context);
        placeholder();
    }

    public NendAdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        placeholder();
    }

    private void placeholder() {
        setBackgroundColor(0xFF4CAF50);
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        setMinimumWidth(size);
        setMinimumHeight(size);
    }
}
