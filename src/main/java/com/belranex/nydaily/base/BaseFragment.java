/*
 * Stores the host as an AppCompatActivity for subclasses to use.
 */
package com.belranex.nydaily.base;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

/**
 * Fragment 基类：activity 为所在的页面（onAttach 时赋值）
 */
public class BaseFragment extends Fragment {

    protected AppCompatActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host of any other type leaves activity null, as it is before onAttach runs.
        if (context instanceof AppCompatActivity) {
            activity = (AppCompatActivity) context;
        }
    }
}
