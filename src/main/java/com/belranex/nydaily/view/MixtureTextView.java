/*
 * A TextView that sets line spacing to 1.2 times the normal height in every constructor and shows
 * null String text as empty.
 */
package com.belranex.nydaily.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 图文混排的说明文字：多行显示，文字自动换行
 */
public class MixtureTextView extends AppCompatTextView {

    public MixtureTextView(Context context) {
        super(context);
        init();
    }

    public MixtureTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MixtureTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setLineSpacing(0, 1.2f);
    }

    /**
     * This is an overload, not an override: only calls whose argument is statically a String get
     * the null check, while CharSequence calls go straight to TextView.
     */
    public void setText(String text) {
        super.setText(text == null ? "" : text);
    }
}
