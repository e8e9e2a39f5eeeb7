/*
 * Keeps the image URL in fragment arguments, which the framework restores when it recreates the
 * fragment. The click listener is a plain field set by the caller. The image is loaded with the
 * base library's Glide helper.
 */
package com.evvovo.ui.dialog;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evvovo.R;

import cmj.baselibrary.util.GlideAppUtil;

/**
 * 首页弹窗广告：点图片回调 OnAdClickListener 并关闭，点关闭按钮只关闭
 */
public class ScreenAdDialog extends DialogFragment {

    private static final String KEY_IMG = "imgUrl";
    private OnAdClickListener mListener;

    /**
     * Creating the dialog here routes the URL through the arguments rather than a field.
     */
    public static ScreenAdDialog getIntance(String imgUrl) {
        ScreenAdDialog dialog = new ScreenAdDialog();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_IMG, imgUrl);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setOnAdClickListener(OnAdClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            // A transparent window background leaves only the inflated layout visible.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View view = inflater.inflate(R.layout.app_dialog_screen_ad, container, false);
        ImageView image = view.findViewById(R.id.mAdImage);
        // Without arguments the URL is null, and it is still handed to the image loader.
        String url = getArguments() == null ? null : getArguments().getString(KEY_IMG);
        GlideAppUtil.glide(getActivity(), url, image, GlideAppUtil.DEFULT_TYPE.FUPING);
        image.setOnClickListener(v -> {
            // Dismisses before notifying. The state-loss variant avoids the exception a plain
            // dismiss throws after the host's state has been saved.
            dismissAllowingStateLoss();
            // The listener is optional; with none set, the tap only closes the dialog.
            if (mListener != null) mListener.onAdClick();
        });
        view.findViewById(R.id.mAdClose).setOnClickListener(v -> dismissAllowingStateLoss());
        return view;
    }

    public interface OnAdClickListener {
        void onAdClick();
    }
}
