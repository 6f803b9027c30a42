/*
 * Supplies pictures for HTML shown in a TextView. getDrawable hands back an empty
 * LevelListDrawable at once, and a Glide bitmap load fills it in later. When the bitmap arrives,
 * it is scaled to fit the view's inner width and set as level 1 with matching bounds. The
 * TextView's text is then set again, so the image span is measured and drawn with the real picture
 * instead of the empty placeholder.
 */
package com.xy.NetKao.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class ImageGetterUtils {

    /**
     * Loads each <img> with Glide; when the picture arrives it is put in place and the TextView
     * lays its text out again.
     */
    public static class MyImageGetter implements Html.ImageGetter {

        private Context context;
        private TextView textView;

        public MyImageGetter(Context context, TextView textView) {
            this.context = context;
            this.textView = textView;
        }

        @Override
        public Drawable getDrawable(String source) {
            LevelListDrawable drawable = new LevelListDrawable();
            Glide.with(context.getApplicationContext()).asBitmap().load(source).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    int width = resource.getWidth();
                    int height = resource.getHeight();
                    // A picture wider than the text area is scaled down to its width.
                    int maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                    // Example: a 1200x800 picture in a view with 600 px inside its padding becomes
                    // 600x400. Height is scaled first because it needs the old width. A width of 0
                    // or less, as before the view is laid out, leaves the picture at its own size.
                    if (maxWidth > 0 && width > maxWidth) {
                        height = height * maxWidth / width;
                        width = maxWidth;
                    }
                    drawable.addLevel(1, 1, new BitmapDrawable(context.getResources(), resource));
                    drawable.setBounds(0, 0, width, height);
                    // Level 1 selects the bitmap added above. Until then the drawable has no level
                    // holding a picture, so it draws nothing.
                    drawable.setLevel(1);
                    textView.setText(textView.getText());
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });
            return drawable;
        }
    }
}
