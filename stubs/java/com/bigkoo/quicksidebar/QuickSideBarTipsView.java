// Stand-in for the QuickSideBar library's QuickSideBarTipsView: a round bubble showing the picked
// letter at the height it was picked.
package com.bigkoo.quicksidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class QuickSideBarTipsView extends View {
    private final Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private float centreY;

    public QuickSideBarTipsView(Context context) {
        this(context, null);
    }

    public QuickSideBarTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bubblePaint.setColor(Color.rgb(0x2b, 0x7d, 0xe0));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Shows letter with the bubble centred at height y; position is the letter's index. */
    public void setText(String letter, int position, float y) {
        text = letter;
        centreY = y;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        radius = Math.min(radius, 30 * getResources().getDisplayMetrics().density);
        float cx = getWidth() - radius;
        float cy = Math.max(radius, Math.min(getHeight() - radius, centreY));
        canvas.drawCircle(cx, cy, radius, bubblePaint);
        textPaint.setTextSize(radius);
        canvas.drawText(text, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
