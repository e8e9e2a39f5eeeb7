/*
 * Builds a fixed title bar in code from three TextViews placed in a FrameLayout by gravity: a back
 * label on the left that finishes the hosting Activity, a single-line centred title, and a share
 * label on the right. The share label stays hidden until setTopShareListener gets a non-null
 * listener. All three share one height of 48dp and use a quarter of it as side padding.
 */
package cmj.baselibrary.weight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 标题栏：左边返回（结束所在 Activity），中间标题，右边分享（设置监听后显示）
 */
public class TopHeadView extends FrameLayout {

    private TextView mBack;
    private TextView mTitle;
    private TextView mShare;

    public TopHeadView(Context context) {
        this(context, null);
    }

    public TopHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 48dp converted to pixels with the screen density; at density 3 that is 144 px, which
        // gives pad = 36 px.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        int pad = height / 4;
        setMinimumHeight(height);
        setBackgroundColor(Color.WHITE);

        mBack = new TextView(context);
        mBack.setText("返回");
        mBack.setTextColor(Color.parseColor("#333333"));
        mBack.setGravity(Gravity.CENTER);
        mBack.setPadding(pad, 0, pad, 0);
        mBack.setOnClickListener(v -> {
            // Only an Activity context can be finished; with any other context type, the click
            // does nothing.
            if (getContext() instanceof Activity) ((Activity) getContext()).finish();
        });
        addView(mBack, new LayoutParams(LayoutParams.WRAP_CONTENT, height, Gravity.START | Gravity.CENTER_VERTICAL));

        mTitle = new TextView(context);
        mTitle.setTextColor(Color.parseColor("#333333"));
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setSingleLine(true);
        addView(mTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, height, Gravity.CENTER));

        mShare = new TextView(context);
        mShare.setText("分享");
        mShare.setTextColor(Color.parseColor("#333333"));
        mShare.setGravity(Gravity.CENTER);
        mShare.setPadding(pad, 0, pad, 0);
        // Hidden by default; only setTopShareListener changes its visibility.
        mShare.setVisibility(View.GONE);
        addView(mShare, new LayoutParams(LayoutParams.WRAP_CONTENT, height, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public String getTitle() {
        // Converts the shown CharSequence to a String; before any setTitle call this is the
        // TextView's empty initial text.
        return mTitle.getText().toString();
    }

    public void setTopShareListener(View.OnClickListener listener) {
        mShare.setOnClickListener(listener);
        // Passing null clears the listener and hides the label again; any non-null listener shows
        // it.
        mShare.setVisibility(listener == null ? View.GONE : View.VISIBLE);
    }
}
