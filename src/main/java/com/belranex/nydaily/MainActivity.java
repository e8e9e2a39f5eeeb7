/*
 * Hosts the bottom tab bar, swapping four tab fragments in one content frame and opening the mall
 * as a separate screen. Each fragment is tagged with its tab button's view id, so tab changes,
 * state restore and the first news fragment all reach the same instance through the fragment
 * manager. On creation it also opens a detail screen for a push launch, asks for storage
 * permission, and sends two requests: one for a popup ad that closes itself after five seconds,
 * and one that offers an update dialog when the server reports a higher version code. Leaving
 * takes two back presses within two seconds.
 */
package com.belranex.nydaily;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.android.volley.Response;
import com.belranex.nydaily.dialog.MainAdDialog;
import com.belranex.nydaily.goverment.FragmentGoverment;
import com.belranex.nydaily.mall.MallActivity;
import cmj.app_mine.MineFragment;
import com.belranex.nydaily.news.NewsDetailsActivity;
import com.belranex.nydaily.news.NewsFragment;
import com.belranex.nydaily.news.ProjectDetialActivity;
import com.belranex.nydaily.requestbean.BeanGetMobileVersion;
import com.belranex.nydaily.requestbean.GetAdListReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetAdListRsp;
import com.belranex.nydaily.responbean.GetMobileVersion;
import com.belranex.nydaily.slidingback.IntentUtils;
import com.belranex.nydaily.square.LiveDetailsActivity;
import cmj.app_square.SquareFragment;
import com.zhy.autolayout.AutoLayoutActivity;

public class MainActivity extends AutoLayoutActivity {

    private FrameLayout content;
    private RadioGroup radioGroup;
    private RadioButton news;
    private RadioButton square;
    private RadioButton goverment;
    private RadioButton mime;
    /**
     * Cached tab fragments. Each tab change reloads them by tag before use, so they are null until
     * that tab has been opened.
     */
    private Fragment fragmentNews;
    private Fragment fragmentSquare;
    private Fragment fragmentGoverment;
    private Fragment fragmentMime;

    /**
     * Last fragment tab shown: 1 news, 2 square, 3 government, 4 mine. The mall tab leaves it
     * unchanged so onActivityResult can return to that tab.
     */
    int state = 1;
    private static final int WRITE_STORAGE_REQUEST = 1;
    long backPress;
    boolean isSelectOnlineShop;
    /**
     * Popup ad from the latest ad reply, read by the delayed runnable so it can close the dialog.
     */
    MainAdDialog mainAdDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.old_activity_main);
        // The push check only reads the launch intent and posts the detail launch 500 ms later, so
        // it needs no views yet.
        getPushIntent();
        getPermissionToWriteStorage();

        radioGroup = findViewById(R.id.radioGroup);
        mime = findViewById(R.id.mime);
        square = findViewById(R.id.square);
        news = findViewById(R.id.news);
        goverment = findViewById(R.id.goverment);
        content = findViewById(R.id.content);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Every change first hides whichever of the four fragments exist, then the chosen
                // case adds or shows at most one, all in a single transaction.
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();

                // Lookup by tag, the button id as a string, reuses fragments the system restored
                // after recreation instead of adding duplicates.
                fragmentNews = fm.findFragmentByTag(String.valueOf(news.getId()));
                fragmentSquare = fm.findFragmentByTag(String.valueOf(square.getId()));
                fragmentGoverment = fm.findFragmentByTag(String.valueOf(goverment.getId()));
                fragmentMime=fm.findFragmentByTag(String.valueOf(mime.getId()));

                if (fragmentNews != null) ft.hide(fragmentNews);
                if (fragmentSquare != null) ft.hide(fragmentSquare);
                if (fragmentMime != null) ft.hide(fragmentMime);
                if (fragmentGoverment != null) ft.hide(fragmentGoverment);

                switch (checkedId) {

                    //首页
                    case R.id.news:
                        state = 1;
                        // The first visit creates the fragment and adds it with its tag. Later
                        // visits only show the hidden instance, which keeps its state.
                        if (fragmentNews == null) {
                            fragmentNews = new NewsFragment();
                            ft.add(R.id.content, fragmentNews, String.valueOf(news.getId()));
                        } else {
                            ft.show(fragmentNews);
                        }

                        break;

                    //广场
                    case R.id.square:
                        state = 2;
                        if (fragmentSquare == null) {
                            fragmentSquare = new SquareFragment();
                            ft.add(R.id.content, fragmentSquare, String.valueOf(square.getId()));

                        } else {
                            ft.show(fragmentSquare);
                        }

                        break;

                    //政务
                    case R.id.goverment:
                        state = 3;
                        if (fragmentGoverment == null) {

                            fragmentGoverment=new FragmentGoverment();
                            ft.add(R.id.content, fragmentGoverment, String.valueOf(goverment.getId()));

                        } else {
                            ft.show(fragmentGoverment);
                        }
                        break;

                    //线上商城
                    case R.id.mall:
                        // The mall opens as its own activity with request code 3. The fragments
                        // hidden above stay hidden, and state keeps the previous tab.
                        isSelectOnlineShop = true;
                        startActivityForResult(new Intent(MainActivity.this, MallActivity.class),3);
                        break;

                    //我的
                    case R.id.mime:
                        state = 4;
                        if (fragmentMime == null) {
                            fragmentMime = new MineFragment();
                            ft.add(R.id.content, fragmentMime, String.valueOf(mime.getId()));
                        } else {
                            ft.show(fragmentMime);
                        }
                        break;

                }
                // Committed for every checked id, including the mall and ids with no case, which
                // leave only the hides.
                ft.commit();
            }
        });


        // Only a fresh start adds the news fragment, because after recreation the fragment manager
        // restores the tagged fragments itself. The tag equals the news button id, so the news
        // case later finds this instance.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment fragment;
            fragment = new NewsFragment();
            fragmentManager.beginTransaction().replace(R.id.content, fragment, String.valueOf(news.getId())).commit();
        }
        // Both calls pass null as the third argument, so neither supplies an error handler.
        getAd();
        getUpdataVersion();
    }

    private void getUpdataVersion() {
        BeanGetMobileVersion version = new BeanGetMobileVersion();
        App.getInstance().requestJsonData(version, new VersionListener(), null);
    }

    /**
     * Parses the first entry's versions string as an integer and compares it with the installed
     * versionCode. For example, "12" against versionCode 10 opens the update dialog, and "10" does
     * nothing. An empty list, a non-numeric value or any other exception is caught and ignored, so
     * no dialog appears.
     */
    private class VersionListener implements Response.Listener<BaseBeanRsp<GetMobileVersion>> {
        @Override
        public void onResponse(BaseBeanRsp<GetMobileVersion> response) {
            try {
                if (Integer.valueOf( response.data.get(0).versions) > getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0).versionCode) {
                    updateDialog(response.data.get(0));
                }
            } catch (Exception e) {
                return;
            }
        }
    }


    // 恢复状态后按选中的tab显示对应的fragment
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // 循环遍历每个tab按钮
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            // Every child of the group is cast to RadioButton, so the group must hold only radio
            // buttons. A tab without a fragment still commits an empty transaction.
            RadioButton mTab = (RadioButton) radioGroup.getChildAt(i);
            FragmentManager fm = getSupportFragmentManager();
            Fragment fragment = fm.findFragmentByTag(String.valueOf(mTab.getId()));
            FragmentTransaction ft = fm.beginTransaction();
            if (fragment != null) {
                if (!mTab.isChecked()) {
                    ft.hide(fragment);
                } else {
                    ft.show(fragment);
                }
            }
            ft.commit();
        }
    }

    void getAd() {
        GetAdListReq adList = new GetAdListReq();
        adList.adtype = BaseConstant.TANCHUANGAD;
        App.getInstance().requestJsonData(adList, new dataListener(), null);
    }

    /**
     * Created on the main thread during construction, so the runnable runs on the UI thread.
     */
    Handler handler = new Handler();
    /**
     * Posted 5000 ms after the ad dialog opens. It does nothing if the activity is finishing, no
     * dialog exists or the dialog is already closed.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {

            if (isFinishing()) return;
            if (mainAdDialog == null) return;
            if (mainAdDialog.isShowing()) {
                mainAdDialog.cancel();
            }
        }
    };


    class dataListener implements Response.Listener<BaseBeanRsp<GetAdListRsp>> {
        @Override
        public void onResponse(BaseBeanRsp<GetAdListRsp> response) {
            // Only the first ad in the list is shown. Failed verification, an empty list or a reply
            // that comes after the activity was closed shows nothing.
            if (response.verification && response.data.size() > 0 && !isFinishing()) {
                // Kept in the field so the delayed runnable can cancel this dialog.
                mainAdDialog = new MainAdDialog(MainActivity.this, response.data.get(0));
                mainAdDialog.show();
                handler.postDelayed(runnable, 5000);
            }
        }
    }


    /**
     * The first press shows a toast, and a second press within 2000 ms calls the real
     * onBackPressed. Example: a press at 10000 ms with backPress 0 only toasts and stores 10000; a
     * press at 11500 ms passes 12000 > 11500 and exits. The timestamp is refreshed on every press,
     * so slow presses keep showing the toast.
     */
    void onBackPress() {
        // 点过一次back键
        if (backPress + 2000 > System.currentTimeMillis()) {
            super.onBackPressed();
        } else {
            Toast.makeText(this, "再次点击退出应用", Toast.LENGTH_SHORT).show();
        }
        backPress = System.currentTimeMillis();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is acted on, and every key, back included, returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPress();
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The check is on resultCode 3 from the mall screen, not on the request code. Re-checking
        // the tab recorded in state fires the group listener, which shows that tab's fragment
        // again in place of the mall selection.
        if (resultCode == 3) {
            switch (state) {

                case 1:
                    news.setChecked(true);
                    break;
                case 2:
                    square.setChecked(true);
                    break;
                case 3:
                    goverment.setChecked(true);
                    break;
                case 4:
                    mime.setChecked(true);
                    break;

            }

        }
    }

    /**
     * Called at startup and asks only when the permission is missing. It shows a toast first when
     * the system says a rationale is due, and the answer arrives in onRequestPermissionsResult
     * with request code 1.
     */
    public void getPermissionToWriteStorage() {
        if (ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(this,"需要读取缓存文件夹才能正常工作",Toast.LENGTH_SHORT).show();
            }
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    WRITE_STORAGE_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode == WRITE_STORAGE_REQUEST) {
            // An empty result array, as when the request is interrupted, shows no toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this,"已经获得读取缓存文件夹权限",Toast.LENGTH_SHORT).show();
            } else if(grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED ){
                Toast.makeText(this,"读取缓存文件夹权限获取失败",Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    /**
     * When isupdate is set, no cancel button is added, the back key does not close the dialog and
     * the cancel listener does nothing. Outside touches never close the dialog in either case.
     */
    public void updateDialog(final GetMobileVersion bean) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setView(null);
        builder.setTitle("温馨提示");
        builder.setMessage(bean.bewrite);
        // Confirm closes the dialog and then opens the store page, for both forced and optional
        // updates.
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                gotoAppMarket();
            }
        });
        if (bean.isupdate) {
            builder.setCancelable(false);
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                }
            });
        } else {
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
        }
        android.support.v7.app.AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * Opens this package's store page through a market URI, adding NEW_TASK to the view intent.
     */
    private void gotoAppMarket() {
        Uri uri = Uri.parse("market://details?id=com.belranex.nydaily");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * A missing newsid extra or a value of 0 means a normal start and returns at once. Otherwise,
     * after 500 ms the type extra picks the screen: 5 opens live details, 11 opens project
     * details, and any other value, including a missing type read as -1, opens news details. Each
     * screen receives newsid.
     */
    void getPushIntent() {
        final Intent intent = getIntent();
        final int newsid = intent.getIntExtra("newsid", 0);
        if (newsid == 0) return;

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                int type = intent.getIntExtra("type", - 1);
                switch (type) {

                    //直播详情页面
                    case 5:
                        Intent liveDetail = new Intent(MainActivity.this, LiveDetailsActivity.class);
                        liveDetail.putExtra("LiveID", newsid);
                        IntentUtils.getInstance().startActivity(MainActivity.this,liveDetail);
                        break;

                    //项目详情
                    case 11:
                        Intent projectDetail = new Intent(MainActivity.this, ProjectDetialActivity.class);
                        projectDetail.putExtra(ProjectDetialActivity.CONNECTID, newsid);
                        // Project details is started directly, while the other two screens go
                        // through IntentUtils.
                        startActivity(projectDetail);
                        break;

                    //其他
                    default:
                        Intent newsDetail = new Intent(MainActivity.this, NewsDetailsActivity.class);
                        newsDetail.putExtra(BaseConstant.NEWS_ID, newsid);
                        IntentUtils.getInstance().startActivity(MainActivity.this,newsDetail);
                        break;
                }
            }
        }, 500);
    }


}
