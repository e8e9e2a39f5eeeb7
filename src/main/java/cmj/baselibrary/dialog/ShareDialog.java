/*
 * Share sheet built from ShareData that newsIntent places in the fragment arguments, which survive
 * re-creation of the dialog. onCreateView reads the data back, titles the sheet, and wires a
 * system share chooser and a copy-link action. Both actions dismiss afterwards. Missing data falls
 * back to a default title and empty text.
 */
package cmj.baselibrary.dialog;

import android.app.DialogFragment;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.evvovo.R;

import cmj.baselibrary.data.ShareData;

/**
 * 分享：交给系统分享（标题、内容、链接或图片地址），或复制链接
 */
public class ShareDialog extends DialogFragment {

    private static final String KEY_DATA = "shareData";
    private ShareData mData;

    /**
     * Use this factory rather than setting fields, because only arguments are restored when the
     * system re-creates the fragment.
     */
    public static ShareDialog newsIntent(ShareData data) {
        ShareDialog dialog = new ShareDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_DATA, data);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Returns null until onCreateView has read the arguments.
     */
    public ShareData getShareData() {
        return mData;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mData = getArguments() == null ? null : (ShareData) getArguments().getSerializable(KEY_DATA);
        View view = inflater.inflate(R.layout.base_dialog_share, container, false);
        TextView title = view.findViewById(R.id.mTitle);
        // An absent or empty title shows the default 分享.
        title.setText(mData == null || TextUtils.isEmpty(mData.getTitle()) ? "分享" : mData.getTitle());
        view.findViewById(R.id.mShareSystem).setOnClickListener(v -> {
            shareBySystem();
            dismissAllowingStateLoss();
        });
        view.findViewById(R.id.mShareCopy).setOnClickListener(v -> {
            copyLink();
            dismissAllowingStateLoss();
        });
        view.findViewById(R.id.mCancel).setOnClickListener(v -> dismissAllowingStateLoss());
        return view;
    }

    private String link() {
        if (mData == null) return "";
        // Prefers the page url, then the image address, then an empty string; for example an empty
        // url with imgUrl a.png yields a.png.
        return !TextUtils.isEmpty(mData.getUrl()) ? mData.getUrl() : (mData.getImgUrl() == null ? "" : mData.getImgUrl());
    }

    private void shareBySystem() {
        if (getActivity() == null) return;
        StringBuilder text = new StringBuilder();
        // Content is followed by a space before the link. Content Hi with link u gives "Hi u", and
        // with no link the trim below turns "Hi " into "Hi".
        if (mData != null && !TextUtils.isEmpty(mData.getContent())) text.append(mData.getContent()).append(' ');
        text.append(link());
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The subject extra is added only when a title exists.
        if (mData != null && !TextUtils.isEmpty(mData.getTitle())) intent.putExtra(Intent.EXTRA_SUBJECT, mData.getTitle());
        intent.putExtra(Intent.EXTRA_TEXT, text.toString().trim());
        try {
            // If starting the chooser throws, a toast is shown instead.
            getActivity().startActivity(Intent.createChooser(intent, "分享到"));
        } catch (Exception e) {
            Toast.makeText(getActivity(), "没有可分享的应用", Toast.LENGTH_SHORT).show();
        }
    }

    private void copyLink() {
        if (getActivity() == null) return;
        ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            // An empty link still copies an empty string and still shows the toast.
            cm.setPrimaryClip(ClipData.newPlainText("link", link()));
            Toast.makeText(getActivity(), "链接已复制", Toast.LENGTH_SHORT).show();
        }
    }
}
