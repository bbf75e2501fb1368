// Stand-in for the co.hkm.soltag library's TagView: one rounded text tag of a TagContainerLayout.
package co.hkm.soltag;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

public class TagView extends TextView {

    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);
    }

    public TagView(Context context, String text) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        setText(text);
        setTextSize(13);
        setTextColor(Color.rgb(0x66, 0x66, 0x66));
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        setPadding((int) (10 * density), (int) (4 * density), (int) (10 * density), (int) (4 * density));
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(12 * density);
        background.setStroke(Math.max(1, (int) density), Color.rgb(0xcc, 0xcc, 0xcc));
        background.setColor(Color.WHITE);
        setBackground(background);
    }
}
