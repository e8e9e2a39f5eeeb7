/*
 * Caches the child views of a reused list item so repeated lookups by id skip findViewById. The
 * cache is a SparseArray stored as a keyed tag on the item's root view, so it is recycled together
 * with that view.
 */
package com.belranex.nydaily.tools;

import android.util.SparseArray;
import android.view.View;

/**
 * 列表条目的控件缓存
 */
public class VHUtil {

    public static class ViewHolder {
        /**
         * 在 convertView 中找 id 对应的控件，找过的缓存在 convertView 的 tag 中
         */
        @SuppressWarnings("unchecked")
        public static <T extends View> T get(View convertView, int id) {
            // Any other object stored under this key is replaced by a fresh cache rather than
            // cast.
            Object tag = convertView.getTag(com.belranex.nydaily.R.id.vhutil_holder);
            SparseArray<View> holder;
            if (tag instanceof SparseArray) {
                holder = (SparseArray<View>) tag;
            } else {
                holder = new SparseArray<View>();
                convertView.setTag(com.belranex.nydaily.R.id.vhutil_holder, holder);
            }
            View child = holder.get(id);
            // A miss searches the view tree, and so does an id that was cached as null. For
            // example, the first call for an id searches, and the second returns the cached view.
            if (child == null) {
                child = convertView.findViewById(id);
                holder.put(id, child);
            }
            return (T) child;
        }
    }
}
