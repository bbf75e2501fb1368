/*
 * Bitmap helper that draws a source through a scaled BitmapShader into a circle on a new bitmap.
 */
package base.android.com.toolslibrary.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

public class UIUtils {

    /**
     * A square bitmap of the given diameter holding the source, scaled to cover it and centred,
     * clipped to a circle with transparent corners. A diameter of 0 or less uses the source's
     * shorter side. A null source gives null.
     */
    public static Bitmap createCircleImage(Bitmap source, int diameter) {
        if (source == null) {
            return null;
        }
        int shorter = Math.min(source.getWidth(), source.getHeight());
        int size = diameter > 0 ? diameter : shorter;
        // ARGB_8888 has an alpha channel, so the area outside the drawn circle stays transparent.
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);

        // Scaling by size over the shorter side makes the shorter side exactly fill the diameter.
        // For example, a 200x100 source with diameter 50 scales by 0.5 to 100x50, and the
        // translation shifts it left by 25 so its middle is kept.
        float scale = (float) size / shorter;
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((size - source.getWidth() * scale) / 2f,
                (size - source.getHeight() * scale) / 2f);
        // CLAMP only affects pixels past the source's edges; the scaled image already covers the
        // whole square.
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        float radius = size / 2f;
        new Canvas(result).drawCircle(radius, radius, radius, paint);
        return result;
    }
}
