/*
 * Cleans a show's image list before its original images are used.
 */
package cmj.app_square.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我秀图片
 */
public class ShowImgUtil {

    /**
     * 原图地址：去掉空地址；没有图片时为 null
     */
    public static List<String> getOriginalImages(List<String> imgs) {
        if (imgs == null) return null;
        List<String> list = new ArrayList<>();
        for (String img : imgs) {
            if (!TextUtils.isEmpty(img)) list.add(img.trim());
        }
        // Example: ["a.jpg ", "", null] gives ["a.jpg"]. A list with only empty entries gives
        // null, the same as a null input.
        return list.isEmpty() ? null : list;
    }
}
