/*
 * Binds one show to the square_item_show row: author avatar, name, time, text, praise and comment
 * counts, and up to nine image slots. Rows come from the list given at construction. Clicks on the
 * more button, the praise count and every image slot go to the adapter's child-click listener.
 * updateSupport redraws a single row after its data changes.
 */
package cmj.app_square.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import cmj.app_square.R;
import cmj.baselibrary.data.result.GetShowListResult;
import cmj.baselibrary.util.GlideAppUtil;

/**
 * 我秀列表项：作者、时间、内容、最多 9 张图、点赞数和评论数；更多（one_xiala）、点赞（one_zan）和图片可点
 */
public class ShowAdapter extends BaseQuickAdapter<GetShowListResult, BaseViewHolder> {
    /**
     * Nine fixed slots, so images past the ninth in a show's list are never displayed.
     */
    private static final int[] IMG_IDS = {R.id.show_img_0, R.id.show_img_1, R.id.show_img_2, R.id.show_img_3,
            R.id.show_img_4, R.id.show_img_5, R.id.show_img_6, R.id.show_img_7, R.id.show_img_8};

    public ShowAdapter(@Nullable List<GetShowListResult> data) {
        super(R.layout.square_item_show, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetShowListResult item) {
        GlideAppUtil.glideRound(mContext, item.getHeadimg(), helper.getView(R.id.mHeadIV), GlideAppUtil.DEFULT_TYPE.USER_HEAD);
        helper.setText(R.id.mNameTV, item.getUsername())
                .setText(R.id.mTimeTV, item.getAddtime())
                .setText(R.id.mContentTV, item.getContent())
                .setText(R.id.one_zan, String.valueOf(item.getPraisenum()))
                .setText(R.id.mCommentTV, String.valueOf(item.getCommentnum()))
                .addOnClickListener(R.id.one_xiala, R.id.one_zan);
        // The praise view is selected, marking the show as already praised, only when isparised
        // equals 1.
        helper.getView(R.id.one_zan).setSelected(item.getIsparised() == 1);
        List<String> imgs = item.getImgs();
        for (int i = 0; i < IMG_IDS.length; i++) {
            // A null image list hides every slot. With three images, slots 0–2 are shown and slots
            // 3–8 are gone.
            boolean shown = imgs != null && i < imgs.size();
            helper.setGone(IMG_IDS[i], shown).addOnClickListener(IMG_IDS[i]);
            if (shown) {
                // Hidden slots are skipped, so no image load starts for them.
                GlideAppUtil.glide(mContext, imgs.get(i), helper.getView(IMG_IDS[i]));
            }
        }
    }

    /**
     * 点赞后重绘该项（position 为数据位置）
     */
    public void updateSupport(GetShowListResult item, int position) {
        // Adapter positions count header views first, so data position 2 with one header redraws
        // adapter item 3.
        notifyItemChanged(position + getHeaderLayoutCount());
    }
}
