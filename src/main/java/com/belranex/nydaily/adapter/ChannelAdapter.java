/*
 * Drives the channel-management popup from two lists, myList and otherList, which are split from
 * the input by isdefault. Adapter positions map onto them as one header, the my-channel rows, a
 * second header, then the other rows. Taps, drags and removals mutate the lists and set isChanged.
 * sendChange turns the pending change into one broadcast, either when the popup closes or before a
 * channel click is reported. The ItemTouchHelper calls canMove/onItemMove, and the long-press
 * handler starts drags, so all of these share the same position rules.
 */
package com.belranex.nydaily.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.belranex.nydaily.R;
import com.belranex.nydaily.column.helper.OnItemMoveListener;
import com.belranex.nydaily.news.NewsFragment;
import com.belranex.nydaily.responbean.GetNextcolumnListRsp;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道管理：我的频道（isdefault==1，可点击切换、编辑时点击移除、长按拖动排序）和
 * 更多频道（点击添加）。弹窗关闭时若有改动，发送 NewsFragment.NOTIFTCOLUMN 广播，
 * COLUMNDATA 为全部栏目（我的频道在前，按显示顺序）。
 * 条目类型：0 我的频道标题，1 我的频道，2 更多频道标题，3 更多频道。
 */
public class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnItemMoveListener {

    public static final int TYPE_MY_HEADER = 0;
    public static final int TYPE_MY = 1;
    public static final int TYPE_OTHER_HEADER = 2;
    public static final int TYPE_OTHER = 3;

    public interface OnMyChannelItemCliclListener {
        void onitemClick(View v, int position);
    }

    private Context context;
    private PopupWindow popupWindow;
    private ItemTouchHelper itemTouchHelper;
    /**
     * List order is display order; sendChange rewrites orderid from it.
     */
    private List<GetNextcolumnListRsp> myList = new ArrayList<>();
    private List<GetNextcolumnListRsp> otherList = new ArrayList<>();
    /**
     * isEdit only changes how rows are bound and what a tap does. isChanged is set by add, remove
     * and move, and cleared by sendChange.
     */
    private boolean isEdit;
    private boolean isChanged;
    private OnMyChannelItemCliclListener listener;

    public ChannelAdapter(Context context, PopupWindow popupWindow, ItemTouchHelper itemTouchHelper,
                          List<GetNextcolumnListRsp> list) {
        this.context = context;
        this.popupWindow = popupWindow;
        this.itemTouchHelper = itemTouchHelper;
        // Input order is kept inside each list. A null list leaves just the two headers.
        if (list != null) {
            for (GetNextcolumnListRsp rsp : list) {
                if (rsp.isdefault == 1) {
                    myList.add(rsp);
                } else {
                    otherList.add(rsp);
                }
            }
        }
        if (popupWindow != null) {
            // Replaces any dismiss listener already on the popup. Closing always leaves edit mode
            // and flushes pending changes.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (isEdit) {
                        isEdit = false;
                        notifyDataSetChanged();
                    }
                    sendChange();
                }
            });
        }
    }

    public void setOnMyChannelItemCliclListener(OnMyChannelItemCliclListener listener) {
        this.listener = listener;
    }

    /**
     * 把改动后的栏目交给 NewsFragment（重建页面并写入数据库）
     */
    private void sendChange() {
        // isChanged is cleared before sending, so a later dismiss or click does not broadcast the
        // same change again.
        if (!isChanged) {
            return;
        }
        isChanged = false;
        ArrayList<GetNextcolumnListRsp> data = new ArrayList<>();
        data.addAll(myList);
        data.addAll(otherList);
        // orderid is renumbered across the combined list, so other channels come after my
        // channels; for example, 3 mine plus 2 others get 0 to 4. The objects from the
        // constructor's list are changed in place.
        for (int i = 0; i < data.size(); i++) {
            data.get(i).orderid = i;
        }
        Intent intent = new Intent(NewsFragment.NOTIFTCOLUMN);
        intent.putExtra(NewsFragment.COLUMNDATA, data);
        context.sendBroadcast(intent);
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 of my channels, position 0 is the first header, 1 to 3 are my channels, 4 is the
        // second header and 5 onward are other channels.
        if (position == 0) {
            return TYPE_MY_HEADER;
        } else if (position <= myList.size()) {
            return TYPE_MY;
        } else if (position == myList.size() + 1) {
            return TYPE_OTHER_HEADER;
        }
        return TYPE_OTHER;
    }

    @Override
    public int getItemCount() {
        // Two extra rows for the headers, so an empty adapter still shows both.
        return myList.size() + otherList.size() + 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_MY_HEADER || viewType == TYPE_OTHER_HEADER) {
            return new HeaderHolder(inflater.inflate(R.layout.layout_news_channel_header, parent, false));
        }
        return new ChannelHolder(inflater.inflate(R.layout.layout_news_channel_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_MY_HEADER) {
            HeaderHolder h = (HeaderHolder) holder;
            h.title.setText("我的频道");
            h.hint.setText(isEdit ? "拖动排序，点击移除" : "点击进入频道");
            h.edit.setVisibility(View.VISIBLE);
            h.edit.setText(isEdit ? "完成" : "编辑");
            h.edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A full rebind is needed because every my-channel row changes its "×" suffix
                    // and the header changes its texts.
                    isEdit = !isEdit;
                    notifyDataSetChanged();
                }
            });
            h.close.setVisibility(View.VISIBLE);
            h.close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            });
        } else if (type == TYPE_OTHER_HEADER) {
            HeaderHolder h = (HeaderHolder) holder;
            h.title.setText("更多频道");
            h.hint.setText("点击添加频道");
            h.edit.setVisibility(View.GONE);
            h.close.setVisibility(View.GONE);
        } else if (type == TYPE_MY) {
            final ChannelHolder h = (ChannelHolder) holder;
            // Position 0 is the header, so position - 1 is the myList index.
            GetNextcolumnListRsp rsp = myList.get(position - 1);
            // 第一个频道固定，不可移除
            boolean removable = isEdit && position - 1 != 0;
            h.name.setText(removable ? rsp.mobilecolumnname + " ×" : rsp.mobilecolumnname);
            h.name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time because the bound position goes stale
                    // after moves; NO_POSITION (-1) fails the range check.
                    int pos = h.getAdapterPosition();
                    if (pos < 1 || pos > myList.size()) {
                        return;
                    }
                    if (isEdit) {
                        removeMyChannel(pos);
                    } else if (listener != null) {
                        // Pending edits are broadcast before the click is reported, so the
                        // receiver rebuilds its pages before switching to index pos - 1.
                        sendChange();
                        listener.onitemClick(v, pos - 1);
                    }
                }
            });
            h.name.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A long press enters edit mode, refreshing only the header and the my-channel
                    // rows.
                    if (!isEdit) {
                        isEdit = true;
                        notifyItemChanged(0);
                        notifyItemRangeChanged(1, myList.size());
                    }
                    // Drag starts only above position 1, so the fixed first channel cannot be
                    // picked up.
                    if (itemTouchHelper != null && h.getAdapterPosition() > 1) {
                        itemTouchHelper.startDrag(h);
                    }
                    return true;
                }
            });
        } else {
            final ChannelHolder h = (ChannelHolder) holder;
            // For 3 of my channels, position 5 gives otherList index 5 - 3 - 2 = 0.
            GetNextcolumnListRsp rsp = otherList.get(position - myList.size() - 2);
            h.name.setText("+ " + rsp.mobilecolumnname);
            h.name.setOnLongClickListener(null);
            h.name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = h.getAdapterPosition();
                    int index = pos - myList.size() - 2;
                    if (index < 0 || index >= otherList.size()) {
                        return;
                    }
                    // The added channel goes to the end of myList and is marked as default.
                    GetNextcolumnListRsp item = otherList.remove(index);
                    item.isdefault = 1;
                    myList.add(item);
                    isChanged = true;
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * pos is an adapter position. A removed channel moves to the front of otherList with isdefault
     * 0, so it shows first under "more channels".
     */
    private void removeMyChannel(int pos) {
        int index = pos - 1;
        if (index == 0) {
            Toast.makeText(context, "该频道不能移除", Toast.LENGTH_SHORT).show();
            return;
        }
        if (myList.size() <= 1) {
            Toast.makeText(context, "至少保留一个频道", Toast.LENGTH_SHORT).show();
            return;
        }
        GetNextcolumnListRsp item = myList.remove(index);
        item.isdefault = 0;
        otherList.add(0, item);
        isChanged = true;
        notifyDataSetChanged();
    }

    /**
     * Both positions must lie in 2..myList.size(), which keeps drags inside my channels and off
     * the fixed first one.
     */
    @Override
    public boolean canMove(int fromPosition, int toPosition) {
        // 只在我的频道内移动，第一个频道固定
        return fromPosition > 1 && toPosition > 1
                && fromPosition <= myList.size() && toPosition <= myList.size();
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Adapter positions become list indices by subtracting the header. A move from 2 to 4
        // takes myList index 1 and reinserts it at index 3, matching notifyItemMoved.
        GetNextcolumnListRsp item = myList.remove(fromPosition - 1);
        myList.add(toPosition - 1, item);
        isChanged = true;
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Shared by both header rows; the second header hides edit and close.
     */
    static class HeaderHolder extends RecyclerView.ViewHolder {
        TextView title, hint, edit, close;

        HeaderHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.channel_title);
            hint = itemView.findViewById(R.id.channel_hint);
            edit = itemView.findViewById(R.id.channel_edit);
            close = itemView.findViewById(R.id.channel_close);
        }
    }

    static class ChannelHolder extends RecyclerView.ViewHolder {
        TextView name;

        ChannelHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.channel_name);
        }
    }
}
