/*
 * Hosts the app's four bottom tabs and swaps one fragment per tab into the app_content container.
 * The news, square and mine fragments come from component services looked up through the Router,
 * while the e-paper fragment is built here. initView builds the bar and shows tab 0. Every tab
 * change runs setSelectedItem, which recolors the toolbar and status bar only when crossing into
 * or out of tab 3, then calls addOrShowFragment to hide the visible fragment and add or show the
 * chosen one. selectPosition remembers the last tab other than 3 so that tab can be reselected
 * after an activity result or a state restore.
 */
package com.evvovo.ui;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.gowhere.ChoiceSkip;
import cmj.baselibrary.util.ActivityUtil;
import cmj.baselibrary.util.AppUtils;
import cmj.baselibrary.util.DeviceUtils;
import cmj.baselibrary.util.LightStatusBarUtils;
import cmj.baselibrary.util.SPUtils;
import cmj.baselibrary.util.TimeType;
import cmj.baselibrary.util.ToolbarUtil;
import cmj.bottomviewbar.BottomNavigationBar;
import cmj.bottomviewbar.BottomNavigationItem;
import cmj.componentservice.mine.MineService;
import cmj.componentservice.news.NewsService;
import cmj.componentservice.square.SquareService;

import com.luojilab.component.componentlib.router.Router;
import com.evvovo.R;
import com.evvovo.ui.contract.MainActivityContract;
import com.evvovo.ui.dialog.ScreenAdDialog;
import com.evvovo.ui.dialog.VersionDialog;
import com.evvovo.ui.presenter.MainActivityPresenter;

import java.util.Date;

public class MainActivity extends BaseActivity implements MainActivityContract.View{
    private BottomNavigationBar mBottomNavigationBar;
    private MainActivityContract.Presenter mPresenter;
    /**
     * Time of the previous back press; onBackPressed compares against it to require a second press
     * within 2000 ms.
     */
    private long pressTime;
    private Fragment mNewsFragment;
    private Fragment mEPaperFragment;
    private Fragment mSquareFragment;
    private Fragment mMineFragment;
    private Fragment mGovermentFragment;
    /**
     * The fragment now visible; addOrShowFragment hides it before showing another and skips work
     * when the same one is chosen again.
     */
    private Fragment currentFragment;
    private ScreenAdDialog mAdDialog;
    private VersionDialog mVersionDialog;
    /**
     * Last selected tab among 0, 1 and 2; tab 3 is never stored here, so this always names a tab
     * the bar can return to.
     */
    private int selectPosition = 0;
    Router router;
    /**
     * True while the light toolbar color is applied; only tab 3 sets it false, so the color calls
     * run only when crossing to or from that tab.
     */
    private boolean isLightBarColor = true;


    @Override
    public void initData(Bundle bundle) {
        // The presenter is built with this view; the field is filled only when setPresenter is
        // called.
        new MainActivityPresenter(this);
    }

    @Override
    public void initView() {
        router = Router.getInstance();
        mBottomNavigationBar = findViewById(R.id.bottomNavigationBar);
        mBottomNavigationBar
                .addItem(new BottomNavigationItem(R.drawable.xinwen
                ,getResources().getDrawable(R.drawable.xinwen02),"新闻"))
                .addItem(new BottomNavigationItem(R.drawable.epaper_h,getResources().getDrawable(R.drawable.epaper)
                ,"读报"))
                .addItem(new BottomNavigationItem(R.drawable.guangchang,getResources().getDrawable(R.drawable.guangchang02)
                ,"广场"))
                .addItem(new BottomNavigationItem(R.drawable.wo,getResources().getDrawable(R.drawable.wo02),"我"))
                .setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(int position) {
                        setSelectedItem(position);
                    }

                    @Override
                    public void onTabUnselected(int position) {

                    }

                    @Override
                    public void onTabReselected(int position) {

                    }
                })
                .setFirstSelectedPosition(0)
                .initialise();
        // Fills the content container with tab 0's fragment at start, matching the bar's first
        // selected position.
        setSelectedItem(0);
    }

    private void setSelectedItem(int position){
        // Choosing tab 3 leaves selectPosition unchanged, e.g. going from tab 1 to tab 3 keeps it
        // at 1 so the bar can later return to tab 1.
        if(position != 3) selectPosition = position;
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if(position == 0){
            if (!isLightBarColor) {
                isLightBarColor = true;
                ToolbarUtil.setColor(this, Color.parseColor("#dddddd"));
                LightStatusBarUtils.setLightStatusBar(this, isLightMode());
            }
            // Looks up the tag first so a fragment the FragmentManager already holds, including
            // one restored after recreation, is reused instead of added a second time; if the
            // Router has no such service the fragment stays null and addOrShowFragment does
            // nothing.
            mNewsFragment = manager.findFragmentByTag(NewsService.class.getSimpleName());
            if(mNewsFragment == null){
                if(router.getService(NewsService.class.getSimpleName()) != null){
                    mNewsFragment = ((NewsService)router.getService(NewsService.class.getSimpleName())).getNewsFragment();
                }
            }
            addOrShowFragment(transaction,mNewsFragment,NewsService.class.getSimpleName());
        }else if(position == 1){
            if (!isLightBarColor) {
                isLightBarColor = true;
                ToolbarUtil.setColor(this, Color.parseColor("#dddddd"));
                LightStatusBarUtils.setLightStatusBar(this, isLightMode());
            }
            // The e-paper fragment is created directly and tagged with its simple class name, so
            // later selections find it by that tag.
            mEPaperFragment = manager.findFragmentByTag(EPaperFragment.class.getSimpleName());
            if(mEPaperFragment == null){
                mEPaperFragment = new EPaperFragment();
            }
            addOrShowFragment(transaction,mEPaperFragment,EPaperFragment.class.getSimpleName());
        }else if(position == 2){
            if (!isLightBarColor) {
                isLightBarColor = true;
                ToolbarUtil.setColor(this, Color.parseColor("#dddddd"));
                LightStatusBarUtils.setLightStatusBar(this, isLightMode());
            }
            mSquareFragment = manager.findFragmentByTag(SquareService.class.getSimpleName());
            if(mSquareFragment == null){
                if(router.getService(SquareService.class.getSimpleName()) != null){
                    mSquareFragment = ((SquareService)router.getService(SquareService.class.getSimpleName())).getSquareFragment();
                }
            }
            addOrShowFragment(transaction,mSquareFragment,SquareService.class.getSimpleName());
        }else if(position == 3){
            // Tab 3 switches to the red toolbar color and turns the light status bar mode off; the
            // flag makes a repeat selection skip this.
            if (isLightBarColor) {
                isLightBarColor = false;
                ToolbarUtil.setColor(this, Color.parseColor("#D6293A"));
                LightStatusBarUtils.setLightStatusBar(this, false);
            }
            mMineFragment = manager.findFragmentByTag(MineService.class.getSimpleName());
            if(mMineFragment == null){
                if(router.getService(MineService.class.getSimpleName()) != null){
                    mMineFragment = ((MineService)router.getService(MineService.class.getSimpleName())).getMineFragment();
                }
            }
            addOrShowFragment(transaction,mMineFragment,MineService.class.getSimpleName());
        }
    }

    private void addOrShowFragment(FragmentTransaction transaction ,Fragment fragment,String tag){
        // Reselecting the visible fragment, or a tab whose service handed out no fragment, stops
        // here, and the transaction begun by the caller is never committed.
        if(currentFragment == fragment || fragment == null) return;
        // Flushes earlier commits so isAdded reflects fragments added by previous, still pending
        // transactions; otherwise a quick second switch could try to add the same fragment again.
        getSupportFragmentManager().executePendingTransactions();
        if (!fragment.isAdded()) { // 如果当前fragment未被添加，则添加到Fragment管理器中
            // On the first call there is no visible fragment to hide.
            if(currentFragment == null) transaction.add(R.id.app_content, fragment, tag).commit();
            else transaction.hide(currentFragment).add(R.id.app_content, fragment, tag).commit();
        } else {
            if(currentFragment == null) transaction.show(fragment).commit();
            else transaction.hide(currentFragment).show(fragment).commit();
        }
        // Recorded only after a commit, so an early return leaves the previous fragment as
        // current.
        currentFragment = fragment;
    }


    @Override
    public void setPresenter(MainActivityContract.Presenter presenter) {
        this.mPresenter = presenter;
        // bindPresenter runs as soon as the presenter is attached to this view.
        this.mPresenter.bindPresenter();
    }

    @Override
    public View getStatueLayout(int layoutId) {
        return this.findViewById(layoutId);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with request 1 and result 4097 moves the bar back to the remembered tab; a
        // 4099/4099 result goes to the news fragment, and every other result goes to the mine
        // fragment if it exists.
        if(requestCode == 1 && resultCode == 4097){
            mBottomNavigationBar.selectTab(selectPosition);
        }else if(requestCode == 4099 && resultCode == 4099 && mNewsFragment != null){
            mNewsFragment.onActivityResult(requestCode,resultCode,data);
        }else{
            if(mMineFragment != null)
                mMineFragment.onActivityResult(requestCode,resultCode,data);
        }
    }

    @Override
    public void showAdDialog() {
        // With no ad data nothing is shown; the dialog is built once from the first ad's image and
        // reused on later calls.
        if(mPresenter.getAdData() == null || mPresenter.getAdData().size() == 0) return;
        if (mAdDialog == null) {
            mAdDialog = ScreenAdDialog.getIntance(mPresenter.getAdData().get(0).getImgurl());
            mAdDialog.setOnAdClickListener(() -> {
                // The first ad is read when the click happens and passed to ChoiceSkip for
                // navigation.
                ChoiceSkip.adListSkip(this, mPresenter.getAdData().get(0));
            });
        }
        mAdDialog.show(this.getFragmentManager(), this.getLocalClassName());
    }

    @Override
    public void showVersionDialog() {
        //如果后台返回的版本号比当前的高则显示
        if(DeviceUtils.getVersionCode(this) >= Integer.valueOf(mPresenter.getVersionMessage().getVersions())) return;
        //如果之前不再提醒当前版本则不显示
        if(SPUtils.getInstance().contains("versioncode") && SPUtils.getInstance().getString("versioncode").equals(mPresenter.getVersionMessage().getVersions())) return;
        // The server's version string is parsed as an int above, e.g. installed code 12 and server
        // "13" passes that check; the dialog and its listeners are created once and reused.
        if (mVersionDialog == null) {
            mVersionDialog = VersionDialog.getIntance(mPresenter.getVersionMessage().getBewrite() , "");
            mVersionDialog.setOnVersionClickListener(new VersionDialog.OnVersionClickListener() {
                @Override
                public void OnUpdate() {
                    try {
                        mVersionDialog.dismiss();
                        // Opens the download address with ACTION_VIEW; any exception, such as no
                        // app to handle the address, is caught and printed.
                        Uri uri = Uri.parse(mPresenter.getVersionMessage().getUrl());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void OnNever() {
                    // Stores the server's version string so the check above suppresses the dialog
                    // for this version on later launches.
                    SPUtils.getInstance().put("versioncode" , mPresenter.getVersionMessage().getVersions());
                    mVersionDialog.dismiss();
                }
            });
        }
        mVersionDialog.show(this.getFragmentManager(), this.getLocalClassName());
    }

    @Override
    public void onBackPressed() {
        long curentTime = System.currentTimeMillis();
        // Two presses within 2000 ms exit: e.g. presses at 10000 and 11500 ms differ by 1500 and
        // quit, while 10000 and 12500 differ by 2500, show the toast again and restart the window.
        // Exiting first records usage from the app start time to now.
        if (curentTime - pressTime <= 2000) {
            AppUtils.useAppTime(this ,
                    BaseApplication.getInstance().getStartTime() ,
                    TimeType.getDate(new Date(System.currentTimeMillis()),"yyyy-MM-dd HH:mm:ss"));
            ActivityUtil.finishAllActivities();
        } else {
            showToastTips("再按一次退出应用");
            pressTime = curentTime;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 将当前位置保存
        outState.putInt("fposition", selectPosition);
        // "我"不存在 selectPosition 里，是否正显示"我"另存
        outState.putBoolean("fmine", currentFragment != null && currentFragment == mMineFragment);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The key exists only if onSaveInstanceState ran; the bar is moved back to the saved tab,
        // and on to 我 if that was showing.
        if(savedInstanceState.containsKey("fposition")){
            // 获得头部位置改变主界面下对应的图标
            selectPosition = savedInstanceState.getInt("fposition");
            // selectPosition is set before the bar moves, so after a restore to tab 3 the bar
            // still has a non-3 tab to return to.
            mBottomNavigationBar.selectTab(selectPosition);
            if(savedInstanceState.getBoolean("fmine")) mBottomNavigationBar.selectTab(3);
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }
}
