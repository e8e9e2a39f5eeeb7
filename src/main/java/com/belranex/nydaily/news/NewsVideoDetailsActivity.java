/*
 * Shows the video details layout and, three seconds after creation, switches its state view to
 * loading through a delayed runnable on a main-thread handler.
 */
package com.belranex.nydaily.news;

import android.os.Bundle;
import android.os.Handler;

import com.belranex.nydaily.R;
import com.belranex.nydaily.base.SlidingActivity;
import com.belranex.nydaily.multiStateLayout.MultiStateView;

public class NewsVideoDetailsActivity extends SlidingActivity {

    public static String NEWS_ID = "newsId";
    MultiStateView mMultiStateView;

    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_video_details);
        mMultiStateView=findViewById(R.id.mMultiStateView);
        // The runnable needs mMultiStateView, which is assigned just above, before it is posted.
        handler.postDelayed(runnable,3000);
    }
}
