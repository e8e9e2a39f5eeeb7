/*
 * Agreement dialog that cannot be closed by back or an outside touch, so only its two buttons end
 * it. Each button dismisses and then notifies the listener. With no listener set, either button
 * just closes the dialog.
 */
package cmj.baselibrary.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvovo.R;

/**
 * 用户协议与隐私政策：同意 → OnDialogSureClick，不同意 → OnDialogCancleClick。不能点外部或返回关闭
 */
public class PrivacyProtocolDialog extends DialogFragment {

    private OnDialogClickListener mListener;

    public PrivacyProtocolDialog() {
        // Set in the constructor so the flag is already in place when the dialog window is
        // created.
        setCancelable(false);
    }

    public void setOnDialogSureClickListener(OnDialogClickListener listener) {
        this.mListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.base_dialog_privacy_protocol, container, false);
        TextView sure = view.findViewById(R.id.mSure);
        TextView cancel = view.findViewById(R.id.mCancel);
        sure.setOnClickListener(v -> {
            // The dismissal is requested before the callback runs, so the listener's code executes
            // with the dismissal already queued.
            dismissAllowingStateLoss();
            if (mListener != null) mListener.OnDialogSureClick();
        });
        cancel.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (mListener != null) mListener.OnDialogCancleClick();
        });
        return view;
    }

    public interface OnDialogClickListener {
        void OnDialogSureClick();

        void OnDialogCancleClick();
    }
}
