/*
 * Creates centre-cropped image views for Banner pages and loads each item into one with
 * GlideAppUtil, using a news result's img field or any other item's toString as the URL.
 */
package cmj.baselibrary.weight.banner;

import android.content.Context;
import android.widget.ImageView;

import cmj.baselibrary.data.result.GetNewsListResult;
import cmj.baselibrary.util.GlideAppUtil;

/**
 * 轮播图加载：条目为新闻（取其图片）或图片地址
 */
public class BannerImageLoader {

    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    public void displayImage(Context context, Object item, ImageView imageView) {
        // Stays null for a null item, and that null is still passed to the image call.
        String url = null;
        if (item instanceof GetNewsListResult) {
            url = ((GetNewsListResult) item).img;
        } else if (item != null) {
            url = item.toString();
        }
        GlideAppUtil.glide(context, url, imageView, GlideAppUtil.DEFULT_TYPE.JIAODIANTU);
    }
}
