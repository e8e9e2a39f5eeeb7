/*
 * Wraps image loading so that every entry point first checks that the context and view exist and
 * that an activity context is not finishing or destroyed. Only then does it build a Glide request
 * with disk caching or a custom bitmap transformation. Placeholder and error drawables follow the
 * DEFULT_TYPE passed in. One transformation crops to a centered square and paints it as a circle;
 * the other shrinks the image and applies a two-pass box blur.
 */
package cmj.baselibrary.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * 图片加载（Glide 3.7）
 */
public class GlideAppUtil {

    /**
     * 默认图类型：焦点图、富屏（大图）、用户头像、列表小图
     */
    public enum DEFULT_TYPE {
        JIAODIANTU, FUPING, USER_HEAD, LIST
    }

    private static Drawable placeholder(DEFULT_TYPE type) {
        // A new drawable is built on each call, and USER_HEAD gets a different flat color from all
        // other types.
        if (type == DEFULT_TYPE.USER_HEAD) return new ColorDrawable(Color.parseColor("#CCCCCC"));
        return new ColorDrawable(Color.parseColor("#EEEEEE"));
    }

    private static boolean canLoad(Context context, ImageView imageView) {
        if (context == null || imageView == null) return false;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // Requests are not started for a page that is going away.
            if (activity.isFinishing() || activity.isDestroyed()) return false;
        }
        return true;
    }

    public static void glide(Context context, String url, ImageView imageView) {
        // Uses the LIST placeholder by default.
        glide(context, url, imageView, DEFULT_TYPE.LIST);
    }

    public static void glide(Context context, String url, ImageView imageView, DEFULT_TYPE type) {
        if (!canLoad(context, imageView)) return;
        // DiskCacheStrategy.ALL caches both the source image and the transformed result.
        Glide.with(context).load(url).placeholder(placeholder(type)).error(placeholder(type))
                .centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    /**
     * 铺满（不保持比例）
     */
    public static void glideFitXY(Context context, String url, ImageView imageView) {
        if (!canLoad(context, imageView)) return;
        // The scale type is forced on the view itself, and this variant uses no placeholder or
        // error drawable.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    /**
     * 圆形
     */
    public static void glideRound(Context context, String url, ImageView imageView, DEFULT_TYPE type) {
        if (!canLoad(context, imageView)) return;
        Glide.with(context).load(url).placeholder(placeholder(type)).error(placeholder(type))
                .transform(new CircleTransform(context)).into(imageView);
    }

    /**
     * 模糊背景
     */
    public static void glideBlur(Context context, String url, ImageView imageView) {
        if (!canLoad(context, imageView)) return;
        // No placeholder is used; the output is about a quarter of the source on each side, so how
        // it fills the view depends on the view's scale type.
        Glide.with(context).load(url).transform(new BlurTransform(context)).into(imageView);
    }

    static class CircleTransform extends BitmapTransformation {

        CircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // Takes the largest centered square: for a 300x200 source, size is 200, x is 50 and y
            // is 0.
            int size = Math.min(source.getWidth(), source.getHeight());
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;
            Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
            // Reuses a pooled bitmap when one of that size exists; the output is always size by
            // size and ignores outWidth and outHeight.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);
            return result;
        }

        @Override
        public String getId() {
            // The id must be stable and unique per transformation, because Glide uses it in the
            // cache key for transformed images.
            return "cmj.baselibrary.CircleTransform";
        }
    }

    static class BlurTransform extends BitmapTransformation {

        /**
         * Each pass averages 2 * 8 + 1 = 17 neighbours on the downsampled image.
         */
        private static final int RADIUS = 8;
        /**
         * Scale-down factor per side: a 400x300 source is blurred at 100x75, which also widens the
         * blur once it is shown at full size.
         */
        private static final int SAMPLING = 4;

        BlurTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // Math.max keeps each side at least 1 pixel for very small sources.
            int w = Math.max(1, source.getWidth() / SAMPLING);
            int h = Math.max(1, source.getHeight() / SAMPLING);
            Bitmap small = Bitmap.createScaledBitmap(source, w, h, true);
            int[] pixels = new int[w * h];
            small.getPixels(pixels, 0, w, 0, 0, w, h);
            // Pixels are packed ARGB ints in row-major order at index y * w + x.
            boxBlur(pixels, w, h, RADIUS);
            Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            result.setPixels(pixels, 0, w, 0, 0, w, h);
            return result;
        }

        /**
         * 简单的横竖两遍均值模糊
         */
        private static void boxBlur(int[] p, int w, int h, int r) {
            // The horizontal pass writes to tmp so each average reads unblurred input; the
            // vertical pass reads tmp and writes the final values back into p.
            int[] tmp = new int[p.length];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int a = 0, rr = 0, g = 0, b = 0, n = 0;
                    for (int k = -r; k <= r; k++) {
                        // Edges are clamped, so at x = 0 with r = 8 the window holds pixel 0 nine
                        // times and then pixels 1 to 8; n always ends at 2r + 1.
                        int xx = Math.min(w - 1, Math.max(0, x + k));
                        int c = p[y * w + xx];
                        // >>> 24 extracts alpha without sign extension, while masking with 0xff
                        // isolates each of the other channels.
                        a += (c >>> 24); rr += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff; n++;
                    }
                    // Integer division truncates each channel average before it is repacked; with
                    // 17 samples of at most 255, the sums stay far below int overflow.
                    tmp[y * w + x] = ((a / n) << 24) | ((rr / n) << 16) | ((g / n) << 8) | (b / n);
                }
            }
            for (int x = 0; x < w; x++) {
                for (int y = 0; y < h; y++) {
                    int a = 0, rr = 0, g = 0, b = 0, n = 0;
                    for (int k = -r; k <= r; k++) {
                        int yy = Math.min(h - 1, Math.max(0, y + k));
                        int c = tmp[yy * w + x];
                        a += (c >>> 24); rr += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff; n++;
                    }
                    p[y * w + x] = ((a / n) << 24) | ((rr / n) << 16) | ((g / n) << 8) | (b / n);
                }
            }
        }

        @Override
        public String getId() {
            return "cmj.baselibrary.BlurTransform";
        }
    }
}
