/*
 * Plugs UIUtils.createCircleImage into Glide's transformation chain, producing a circle whose
 * diameter is the loaded bitmap's shorter side.
 */
package base.android.com.toolslibrary.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide transformation that shows the loaded image as a circle (avatars).
 */
public class GlideCircleTransform extends BitmapTransformation {

    public GlideCircleTransform(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Passing 0 makes the circle's size follow the source bitmap's shorter side rather than
        // outWidth and outHeight.
        return UIUtils.createCircleImage(toTransform, 0);
    }

    @Override
    public String getId() {
        // Glide uses this id in cache keys, so every instance counts as the same transformation.
        return GlideCircleTransform.class.getName();
    }
}
