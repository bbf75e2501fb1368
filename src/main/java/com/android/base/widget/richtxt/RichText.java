/*
 * Renders HTML with Html.fromHtml, giving each image tag an empty placeholder drawable and loading
 * the real picture with Glide. When a picture arrives, the placeholder is sized to fit the view
 * and the text is set again so the layout makes room. The html field holds the text being shown,
 * so pictures meant for older text are ignored.
 */
package com.android.base.widget.richtxt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

import com.android.base.config.ApiConfig;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * A TextView for HTML text such as exam questions and answers. Pictures in the HTML are loaded
 * with Glide (relative addresses against the web server) and appear as they arrive, no wider than
 * the view.
 */
public class RichText extends TextView {

    /**
     * The HTML last passed to setRichText, compared by content in each image callback.
     */
    private String html = "";

    public RichText(Context context) {
        super(context);
    }

    public RichText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the given HTML; null shows nothing. */
    public void setRichText(String text) {
        final String shown = text == null ? "" : text;
        html = shown;
        // fromHtml calls this getter once for each image tag while it builds the text.
        setText(Html.fromHtml(shown, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                ImageHolder holder = new ImageHolder();
                loadImage(source, holder, shown);
                return holder;
            }
        }, null));
    }

    private void loadImage(String source, final ImageHolder holder, final String forHtml) {
        if (source == null || source.isEmpty()) {
            return;
        }
        String url = source.startsWith("http://") || source.startsWith("https://") ? source : ApiConfig.webUrl + source;
        // The application context ties the load to the application rather than to an activity, so
        // the html check in the callback is what drops stale results.
        Glide.with(getContext().getApplicationContext()).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                // A picture for text that has since been replaced is dropped.
                if (!forHtml.equals(html)) {
                    return;
                }
                holder.setImage(new BitmapDrawable(getResources(), bitmap), availableWidth());
                // Lays the text out again so the line makes room for the picture.
                setText(getText());
            }
        });
    }

    private int availableWidth() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Before layout the width is zero or less, so the screen width is used instead.
        return width > 0 ? width : getResources().getDisplayMetrics().widthPixels;
    }

    /** Stands in the text for a picture: empty until the picture is loaded. */
    private static class ImageHolder extends Drawable {
        private Drawable image;

        void setImage(Drawable image, int maxWidth) {
            int width = image.getIntrinsicWidth();
            int height = image.getIntrinsicHeight();
            // Example: a 1200 by 800 picture with maxWidth 600 becomes 600 by 400; a narrower
            // picture keeps its own size.
            if (width > maxWidth && width > 0) {
                height = height * maxWidth / width;
                width = maxWidth;
            }
            image.setBounds(0, 0, width, height);
            // The holder's bounds give the line its size; the image's bounds tell the image where
            // to draw inside the holder.
            setBounds(0, 0, width, height);
            this.image = image;
        }

        @Override
        public void draw(Canvas canvas) {
            if (image != null) {
                image.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            // Translucent because the holder draws nothing until a picture is set.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
