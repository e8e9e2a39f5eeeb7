/*
 * A sex-choice dialog with male, female and cancel views. The two choice listeners are kept in
 * fields as well as set on the views, so a listener given before onCreateView is attached when the
 * layout is inflated. One given afterwards goes straight to the existing view.
 */
package cmj.app_mine.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cmj.app_mine.R;

/**
 * Asks for the user's sex: 男 or 女. The listeners may be set after show(); they are passed on
 * when the views exist.
 */
public class NotifySexDialog extends DialogFragment {
    /**
     * Hold the listeners until onCreateView runs; either may still be null then, leaving that
     * choice without a click handler.
     */
    private View.OnClickListener maleListener, femaleListener;
    private View mMale, mFemale;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mine_dialog_notify_sex, container, false);
        mMale = view.findViewById(R.id.mSexMale);
        mFemale = view.findViewById(R.id.mSexFemale);
        // Cancel only dismisses; nothing is reported to the choice listeners.
        view.findViewById(R.id.mSexCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mMale.setOnClickListener(maleListener);
        mFemale.setOnClickListener(femaleListener);
        return view;
    }

    public void choiceMaleClickListener(View.OnClickListener listener) {
        maleListener = listener;
        // Before onCreateView the view is still null, so only the field is set and onCreateView
        // attaches it later.
        if (mMale != null) {
            mMale.setOnClickListener(listener);
        }
    }

    public void choiceFemaleClickListener(View.OnClickListener listener) {
        femaleListener = listener;
        // Same rule as the male choice: the listener is stored first, then set on the view only if
        // the view already exists.
        if (mFemale != null) {
            mFemale.setOnClickListener(listener);
        }
    }
}
