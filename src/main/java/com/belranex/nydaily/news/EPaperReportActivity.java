/*
 * Opens the e-paper page in the shared web view screen. When no url extra was given, it puts a
 * default address and isshowhead 0 into the intent before the parent onCreate reads it.
 */
package com.belranex.nydaily.news;

import android.os.Bundle;

import com.belranex.nydaily.square.ReaderWebviewActivity;

/**
 * E报（nyrb://news/reportlist）：电子报版面列表，即新闻首页"电子报"按钮打开的电子报网页
 */
public class EPaperReportActivity extends ReaderWebviewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (getIntent().getStringExtra("url") == null) {
            getIntent().putExtra("url", "http://epaper.example/NYIndex1.aspx");
            getIntent().putExtra("isshowhead", 0);
        }
        super.onCreate(savedInstanceState);
    }
}
