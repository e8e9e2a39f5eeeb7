/*
 * Plays one video from the path in the VIDEOPATH extra, starting playback as soon as the activity
 * is created, and releases every JCVideoPlayer player when the activity is left with back or
 * destroyed.
 */
package com.belranex.nydaily.square;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.belranex.nydaily.R;
import com.belranex.nydaily.live.view.JCVideoPlayerStandardShowShareButtonAfterFullscreen;
import com.videoplayer.lib.JCVideoPlayer;

public class DanVideoActivity extends AppCompatActivity {
    String videoPath;
    /**
     * Extra key under which callers pass the path or address given to the player's setUp.
     */
    public static final String VIDEOPATH = "videoPath";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dan_video);

        JCVideoPlayerStandardShowShareButtonAfterFullscreen videoPlayerStandardShowView = findViewById(R.id.videoPlayerStandardShowView);

        videoPath = getIntent().getStringExtra(VIDEOPATH);

        videoPlayerStandardShowView.setVisibility(View.VISIBLE);
        videoPlayerStandardShowView.setUp(videoPath,
                "");

        videoPlayerStandardShowView.startVideoPlay();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        JCVideoPlayer.releaseAllVideos();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs once super.onBackPressed has started finishing the activity, so players are
        // released without waiting for onDestroy.
        JCVideoPlayer.releaseAllVideos();
    }
}
