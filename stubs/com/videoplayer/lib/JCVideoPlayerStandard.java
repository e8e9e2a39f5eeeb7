/* Stand-in for the JC video player library: the standard player view (a start button over the video). */
package com.videoplayer.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class JCVideoPlayerStandard extends JCVideoPlayer {
    protected final TextView startButton;

    public JCVideoPlayerStandard(Context context) {
        this(context, null);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        startButton = new TextView(context);
        startButton.setText("播放");
        startButton.setGravity(Gravity.CENTER);
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startVideo();
            }
        });
    }

    @Override
    public void startVideo() {
        super.startVideo();
        startButton.setVisibility(getCurrentState() == CURRENT_STATE_PLAYING ? View.GONE : View.VISIBLE);
    }

    @Override
    public void release() {
        super.release();
        startButton.setVisibility(View.VISIBLE);
    }
}
