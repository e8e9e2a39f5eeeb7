/*
 * Menu sheet whose reply, delete and report rows can be hidden, with delete and report clicks sent
 * to listeners the caller supplies. Each setter stores its value and calls bind(), which reaches
 * the views only after onCreateView has found them. Values set before the view exists stay in the
 * fields and are applied when it is built, so setters work before or after show. Cancel dismisses,
 * and the reply row gets no listener here.
 */
package cmj.baselibrary.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvovo.R;

/**
 * 条目操作菜单：回复、删除、举报、取消。显示前设置各项是否可见与点击监听
 */
public class CommentItemDialog extends DialogFragment {

    private View.OnClickListener mDelListener;
    private View.OnClickListener mReportListener;
    /**
     * All three rows start visible unless a setter hides them.
     */
    private boolean replyVisiable = true;
    private boolean delVisiable = true;
    private boolean reportVisiable = true;
    private View mReply, mDel, mReport;

    public void setDelClickListener(View.OnClickListener listener) {
        mDelListener = listener;
        bind();
    }

    public void setReportClickListener(View.OnClickListener listener) {
        mReportListener = listener;
        bind();
    }

    public void setReplyViewVisiable(boolean visiable) {
        replyVisiable = visiable;
        bind();
    }

    public void setDelViewVisiable(boolean visiable) {
        delVisiable = visiable;
        bind();
    }

    public void setReportViewVisiable(boolean visiable) {
        reportVisiable = visiable;
        bind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.base_dialog_comment_item, container, false);
        mReply = view.findViewById(R.id.mReply);
        mDel = view.findViewById(R.id.mDel);
        mReport = view.findViewById(R.id.mReport);
        // dismissAllowingStateLoss avoids the exception a plain dismiss throws after the host's
        // state has been saved.
        view.findViewById(R.id.mCancel).setOnClickListener(v -> dismissAllowingStateLoss());
        bind();
        return view;
    }

    private void bind() {
        // mReply stays null until onCreateView runs, so this guard defers the work; the other two
        // views are found in the same step.
        if (mReply == null) return;
        mReply.setVisibility(replyVisiable ? View.VISIBLE : View.GONE);
        mDel.setVisibility(delVisiable ? View.VISIBLE : View.GONE);
        mReport.setVisibility(reportVisiable ? View.VISIBLE : View.GONE);
        // A null listener clears any earlier click handler on the row.
        mDel.setOnClickListener(mDelListener);
        mReport.setOnClickListener(mReportListener);
    }
}
