/*
 * Makes a ListView measure at its full content height by replacing the parent's height spec with a
 * huge AT_MOST spec, which leaves scrolling to the enclosing container.
 */
package base.android.com.widgetslibrary.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView that is as tall as all its rows, for use inside a scrolling parent.
 */
public class ListNoScrollView extends ListView {

    public ListNoScrollView(Context context) {
        super(context);
    }

    public ListNoScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest size that fits in a measure spec's 30 size bits, so every row is measured.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The width spec passes through unchanged; only the height bound is lifted.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
