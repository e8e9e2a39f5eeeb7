/* Stand-in for the JC video player library: a plain video view with a title; releaseAllVideos()
 * stops whichever player is playing. */
package com.videoplayer.lib;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import java.lang.ref.WeakReference;

public class JCVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PLAYING = 2;

    private static WeakReference<JCVideoPlayer> current;

    protected final VideoView videoView;
    protected final TextView titleTextView;
    protected String url;
    protected int currentState = CURRENT_STATE_NORMAL;

    public JCVideoPlayer(Context context) {
        this(context, null);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        titleTextView = new TextView(context);
        addView(titleTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    /** Sets the video address and title; false when there is no address. */
    public boolean setUp(String url, Object... objects) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        this.url = url;
        titleTextView.setText(objects != null && objects.length > 0 && objects[0] != null ? objects[0].toString() : "");
        currentState = CURRENT_STATE_NORMAL;
        return true;
    }

    public String getUrl() {
        return url;
    }

    public int getCurrentState() {
        return currentState;
    }

    public void startVideo() {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        releaseAllVideos();
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
        // The state becomes playing at once, before the media has loaded; the library's player
        // passes through a preparing state first and reports playing only once the video is
        // prepared.
        currentState = CURRENT_STATE_PLAYING;
        current = new WeakReference<>(this);
    }

    public void release() {
        videoView.stopPlayback();
        currentState = CURRENT_STATE_NORMAL;
    }

    public static void releaseAllVideos() {
        JCVideoPlayer player = current == null ? null : current.get();
        current = null;
        if (player != null) {
            player.release();
        }
    }
}
