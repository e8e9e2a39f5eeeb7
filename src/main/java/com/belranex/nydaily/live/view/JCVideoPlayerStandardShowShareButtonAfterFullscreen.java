/*
 * A thin subclass of the library's JCVideoPlayerStandard: both constructors pass straight to the
 * parent, and startVideoPlay exposes the inherited startVideo so outside code can start playback.
 */
package com.belranex.nydaily.live.view;

import android.content.Context;
import android.util.AttributeSet;

import com.videoplayer.lib.JCVideoPlayerStandard;

/**
 * 单个视频播放器（全屏后显示分享按钮的标准播放器）。
 */
public class JCVideoPlayerStandardShowShareButtonAfterFullscreen extends JCVideoPlayerStandard {

    public JCVideoPlayerStandardShowShareButtonAfterFullscreen(Context context) {
        super(context);
    }

    public JCVideoPlayerStandardShowShareButtonAfterFullscreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 开始播放 */
    public void startVideoPlay() {
        startVideo();
    }
}
