/*
 * Backs an image-picking grid whose list starts with one placeholder that always stays last and is
 * drawn as an add tile. addData inserts URLs before that placeholder. A delete tap removes the
 * same index from this list and from MoveAddBaseActivity.path, so both lists must keep one order.
 * ImageCrop is a static helper that cuts the centred square out of a bitmap.
 */
package com.belranex.nydaily.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belranex.nydaily.R;
import com.belranex.nydaily.square.MoveAddBaseActivity;
import com.belranex.nydaily.tools.GlideTools;
import com.belranex.nydaily.tools.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class SourceAdapter extends BaseAdapter {
    private List<String> arr = new ArrayList<>();

    public SourceAdapter() {
        arr.add("ahsduisadf");
    }

    @Override
    public int getCount() {
        // The placeholder entry is counted too, so the grid never shows zero items.
        return arr == null ? 0 : arr.size();
    }

    @Override
    public String getItem(int position) {
        return arr.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        //构建容器类
        Viewholder holder = new Viewholder();
        // Inflates a new view on every call and ignores convertView, so rows are never recycled.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_source_add_item, null);
        holder.delete = view.findViewById(R.id.delete);
        holder.img = view.findViewById(R.id.img);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.img.getLayoutParams();
        // Each tile is a square one fifth of the screen width plus 5 pixels, so a 1080-pixel-wide
        // screen gives 221 by 221.
        int imgWidth = ScreenUtil.getScreenWidth(parent.getContext()) / 5 + 5;
        layoutParams.width = imgWidth;
        layoutParams.height = imgWidth;
        String url = arr.get(position);
        holder.img.setTag(url);
        //删除
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The captured position is current because each delete's notify rebuilds every
                // row.
                arr.remove(position);
                MoveAddBaseActivity.path.remove(position);
                SourceAdapter.this.notifyDataSetChanged();
            }
        });
        // The last entry, which is the placeholder, becomes the add tile with no delete button.
        if (position == arr.size() - 1) {
            holder.delete.setVisibility(View.GONE);
            holder.img.setBackgroundResource(R.drawable.addpicture);

        } else {
            holder.delete.setVisibility(View.VISIBLE);
            GlideTools.Glide(parent.getContext(), url, holder.img, R.drawable.moren_icon);
        }
        return view;
    }


    private class Viewholder {
        ImageView img;
        TextView delete;
    }

    public static Bitmap ImageCrop(Bitmap bitmap) {
        int w = bitmap.getWidth(); // 得到图片的宽，高
        int h = bitmap.getHeight();

        // The side is the shorter edge, so the crop always fits inside the bitmap.
        int wh = w > h ? h : w;// 裁切后所取的正方形区域边长

        // Centres the square on the longer axis. A 400 by 300 bitmap gives side 300, x offset 50
        // and y offset 0.
        int retX = w > h ? (w - h) / 2 : 0;//基于原图，取正方形左上角x坐标
        int retY = w > h ? 0 : (h - w) / 2;

        return Bitmap.createBitmap(bitmap, retX, retY, wh, wh, null, false);
    }

    public void addData(String url) {
        // Inserts before the placeholder, so ["p"] plus "u" gives ["u", "p"]. No notify is made,
        // so the caller must call notifyDataSetChanged before the grid changes.
        arr.add(arr.size() - 1, url);

    }
}
