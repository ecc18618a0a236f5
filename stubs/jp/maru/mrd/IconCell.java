/* Stand-in for the AST/maru icon ad SDK (jp.maru.mrd), written for this project: no network, draws a plain placeholder icon and records what it is asked. */
package jp.maru.mrd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class IconCell extends LinearLayout {
    public float titleTextSize;

    public IconCell(Context context) {
        super(context);
        placeholder();
    }

    public IconCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        placeholder();
    }

    private void placeholder() {
        setBackgroundColor(0xFF1976D2);
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        setMinimumWidth(size);
        setMinimumHeight(size);
    }

    public void addToIconLoader(IconLoader<?> loader) {
        loader.cells.add(this);
    }

    public void setTitleTextSize(float size) {
        titleTextSize = size;
    }

    /** The obfuscated name OldTitleActivity calls: adds the cell to the loader. */
    public void a(IconLoader<?> loader) {
        addToIconLoader(loader);
    }

    /** The obfuscated no-argument call OldTitleActivity makes after adding the cell: counted. */
    public int aCount;

    public void a() {
        aCount++;
    }
}
