/* Stand-in for AutoLayout: the base activity (no screen-size scaling is done). */
package com.zhy.autolayout;

import android.support.v7.app.AppCompatActivity;

public class AutoLayoutActivity extends AppCompatActivity {
}
