/*
 * Loads images from URLs into ImageViews with Glide, in five display styles that share one path.
 * Each public method calls request(), which shows the placeholder and returns null for a null
 * view, blank URL or failing Glide setup. Otherwise request() returns a builder that caches the
 * source on disk and sets optional placeholder and error images. The public method adds its own
 * transform and passes the builder to into(), which falls back to the placeholder if loading
 * throws. Two nested BitmapTransformations cut bitmaps into a circle or a rounded rectangle.
 */
package com.belranex.nydaily.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * 图片加载（Glide）。placeholderRes 为占位图 / 出错图，&lt;= 0 时不设；地址为空时只显示占位图
 */
public class GlideTools {

    /**
     * 普通加载，居中裁剪
     */
    public static void Glide(Context context, String url, ImageView imageView, int placeholderRes) {
        DrawableRequestBuilder<String> builder = request(context, url, imageView, placeholderRes);
        if (builder != null) {
            // centerCrop fills the view and cuts off whatever overflows.
            into(builder.centerCrop(), imageView, placeholderRes);
        }
    }

    /**
     * 可以显示 gif 的加载（不做裁剪，按 ImageView 的 scaleType 显示）
     */
    public static void GlideGif(Context context, String url, ImageView imageView, int placeholderRes) {
        DrawableRequestBuilder<String> builder = request(context, url, imageView, placeholderRes);
        if (builder != null) {
            into(builder, imageView, placeholderRes);
        }
    }

    /**
     * 不裁剪、不缩放到控件大小
     */
    public static void GlideNofit(String url, ImageView imageView, int placeholderRes) {
        DrawableRequestBuilder<String> builder = request(imageView.getContext(), url, imageView, placeholderRes);
        if (builder != null) {
            into(builder.dontTransform(), imageView, placeholderRes);
        }
    }

    /**
     * 圆形图片（头像）
     */
    public static void GlideRound(String url, ImageView imageView, int placeholderRes) {
        Context context = imageView.getContext();
        DrawableRequestBuilder<String> builder = request(context, url, imageView, placeholderRes);
        if (builder != null) {
            // CenterCrop runs first, so the circle is cut from a bitmap already fitted to the view
            // size.
            into(builder.bitmapTransform(new CenterCrop(context), new CircleTransform(context)), imageView, placeholderRes);
        }
    }

    /**
     * 圆角图片，radius 单位 px
     */
    public static void GlideRounded(String url, ImageView imageView, int placeholderRes, int radius) {
        Context context = imageView.getContext();
        DrawableRequestBuilder<String> builder = request(context, url, imageView, placeholderRes);
        if (builder != null) {
            // Same order as GlideRound: the image is cropped to the view first and then its
            // corners are rounded, so radius applies to the cropped size.
            into(builder.bitmapTransform(new CenterCrop(context), new RoundTransform(context, radius)), imageView, placeholderRes);
        }
    }

    private static DrawableRequestBuilder<String> request(Context context, String url, ImageView imageView, int placeholderRes) {
        if (imageView == null) return null;
        // A URL made only of spaces counts as empty; real URLs are trimmed before loading.
        if (url == null || url.trim().length() == 0 || context == null) {
            showPlaceholder(imageView, placeholderRes);
            return null;
        }
        try {
            DrawableRequestBuilder<String> builder = com.bumptech.glide.Glide.with(context).load(url.trim())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE);
            // Resource ids are positive, so 0 or less means no placeholder; when set, the same
            // image is also shown on error.
            if (placeholderRes > 0) {
                builder = builder.placeholder(placeholderRes).error(placeholderRes);
            }
            return builder;
        } catch (Exception e) {
            //页面已销毁等情况
            showPlaceholder(imageView, placeholderRes);
            return null;
        }
    }

    private static void into(DrawableRequestBuilder<String> builder, ImageView imageView, int placeholderRes) {
        try {
            builder.into(imageView);
        } catch (Exception e) {
            showPlaceholder(imageView, placeholderRes);
        }
    }

    private static void showPlaceholder(ImageView imageView, int placeholderRes) {
        // Without a valid resource, the view keeps whatever it showed before.
        if (placeholderRes > 0) {
            try {
                imageView.setImageResource(placeholderRes);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 圆形裁剪
     */
    public static class CircleTransform extends BitmapTransformation {

        public CircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            if (toTransform == null) return null;
            // Takes the centred square: a 300x200 bitmap gives size 200, an x offset of 50 and a y
            // offset of 0.
            int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
            int x = (toTransform.getWidth() - size) / 2;
            int y = (toTransform.getHeight() - size) / 2;
            Bitmap squared = Bitmap.createBitmap(toTransform, x, y, size, size);
            // Reuses a pooled bitmap of the square's size when one is free, and otherwise
            // allocates a new one.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            // The shader paints the square's pixels, and drawing a circle limits them to the
            // circle's area; CLAMP never applies because the circle lies inside the square.
            paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            float r = size / 2f;
            // The radius is half the side, so the circle touches all four edges: size 200 draws a
            // circle of radius 100 centred at (100, 100).
            canvas.drawCircle(r, r, r, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide uses this id in its cache key; the circle has no parameters, so one fixed id
            // is enough.
            return "GlideTools.CircleTransform";
        }
    }

    /**
     * 圆角裁剪
     */
    public static class RoundTransform extends BitmapTransformation {
        private final float radius;

        public RoundTransform(Context context, int radiusPx) {
            super(context);
            this.radius = radiusPx;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            if (toTransform == null) return null;
            // The output keeps the input's size; outWidth and outHeight are not used.
            Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            canvas.drawRoundRect(new RectF(0f, 0f, toTransform.getWidth(), toTransform.getHeight()), radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            // The radius is part of the id so that images with different radii are cached apart;
            // radius 20 gives "GlideTools.RoundTransform20.0".
            return "GlideTools.RoundTransform" + radius;
        }
    }
}
