/*
 * Shows an update prompt whose title and text come from fragment arguments. Each button hands
 * control to the caller's listener, and the dialog closes itself only when no listener is set.
 */
package com.evvovo.ui.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvovo.R;

/**
 * 新版本提示：显示更新说明；“立即更新”回调 OnUpdate，“不再提醒”回调 OnNever
 */
public class VersionDialog extends DialogFragment {

    private static final String KEY_CONTENT = "content";
    private static final String KEY_TITLE = "title";
    private OnVersionClickListener mListener;

    /**
     * bewrite 为更新说明，title 为空时显示“发现新版本”
     */
    public static VersionDialog getIntance(String bewrite, String title) {
        VersionDialog dialog = new VersionDialog();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_CONTENT, bewrite);
        bundle.putString(KEY_TITLE, title);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setOnVersionClickListener(OnVersionClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.app_dialog_version, container, false);
        // Missing arguments are treated as an empty bundle, so the dialog still shows the default
        // title and empty text.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        // A null or empty title falls back to the default heading, and missing content shows as
        // empty text.
        String title = args.getString(KEY_TITLE);
        ((TextView) view.findViewById(R.id.mTitle)).setText(TextUtils.isEmpty(title) ? "发现新版本" : title);
        ((TextView) view.findViewById(R.id.mContent)).setText(args.getString(KEY_CONTENT, ""));
        view.findViewById(R.id.mUpdate).setOnClickListener(v -> {
            // With a listener set, the dialog stays open until the listener dismisses it.
            if (mListener != null) mListener.OnUpdate();
            else dismissAllowingStateLoss();
        });
        view.findViewById(R.id.mNever).setOnClickListener(v -> {
            // Same rule as the update button: a listener must close the dialog itself.
            if (mListener != null) mListener.OnNever();
            else dismissAllowingStateLoss();
        });
        return view;
    }

    public interface OnVersionClickListener {
        void OnUpdate();

        void OnNever();
    }
}
