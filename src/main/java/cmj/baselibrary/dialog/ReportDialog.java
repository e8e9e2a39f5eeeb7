/*
 * Builds one radio button per REASONS entry when the view is created, tagging each with its index.
 * On commit it passes the checked button's index and label to the listener. With nothing checked
 * it shows a toast and stays open; cancel closes it without a callback.
 */
package cmj.baselibrary.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.evvovo.R;

/**
 * 举报：选择原因后提交，回调 (原因序号, 原因文字)
 */
public class ReportDialog extends DialogFragment {

    /**
     * Array order defines the code sent on commit, so reordering entries changes the codes; for
     * example 人身攻击 gives code 3.
     */
    private static final String[] REASONS = {"垃圾广告", "色情低俗", "违法信息", "人身攻击", "其他"};
    private OnClickCommitListener mListener;

    public void setOnClickCommitListener(OnClickCommitListener listener) {
        this.mListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.base_dialog_report, container, false);
        final RadioGroup group = view.findViewById(R.id.mReasonGroup);
        for (int i = 0; i < REASONS.length; i++) {
            RadioButton button = new RadioButton(getActivity());
            // A unique id lets getCheckedRadioButtonId report this button and findViewById find it
            // again.
            button.setId(View.generateViewId());
            button.setTag(i);
            button.setText(REASONS[i]);
            group.addView(button);
        }
        view.findViewById(R.id.mCancel).setOnClickListener(v -> dismissAllowingStateLoss());
        view.findViewById(R.id.mCommit).setOnClickListener(v -> {
            // With nothing checked the id is -1, findViewById returns null, and the toast branch
            // runs.
            RadioButton checked = group.findViewById(group.getCheckedRadioButtonId());
            if (checked == null || TextUtils.isEmpty(checked.getText())) {
                Toast.makeText(getActivity(), "请选择举报原因", Toast.LENGTH_SHORT).show();
                return;
            }
            dismissAllowingStateLoss();
            // The tag holds the boxed loop index. Choosing 其他 calls onCommit(4, "其他").
            if (mListener != null) mListener.onCommit((Integer) checked.getTag(), checked.getText().toString());
        });
        return view;
    }

    public interface OnClickCommitListener {
        void onCommit(int code, String reason);
    }
}
