/*
 * Shows the main screen: onCreate injects the views, then init registers the activity, sets the
 * tab listener, puts page 0 into the content frame, reads the installed version and sends a
 * version query. Pages come from FragmentFactory and are swapped in by showFragment, which the tab
 * listener reaches through this activity. The version callback also gets the activity and can call
 * showUpdateDialog. The back key goes to a two-press exit.
 */
package com.dravirel.app.gjdryz.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dravirel.app.gjdryz.R;
import com.dravirel.app.gjdryz.common.ToastUtil;
import com.dravirel.app.gjdryz.dialog.ConfirmDialog;
import com.dravirel.app.gjdryz.fragment.FragmentFactory;
import com.dravirel.app.gjdryz.utils.CommonUtil;
import com.dravirel.app.gjdryz.utils.MHActivityManagerUtil;

@ContentView(R.layout.activity_main)
public class MainActivity extends BaseActivity {

    /**
     * Set in init before the first showFragment call; showFragment would throw if it ran earlier.
     */
    private FragmentManager fragmentManager;
    @ViewInject(R.id.tab_rg)
    RadioGroup tabGroup;
    @ViewInject(R.id.tab_help)
    ImageView helpTab;
    String versionName = "", updateUrl;
    int versionCode;
    ConfirmDialog updateDialog;
    /**
     * Time in milliseconds of the last back press that showed the exit hint; 0 means there has
     * been none yet.
     */
    private long lastBackPressTime = 0;

    /**
     * 选项卡按钮点击事件
     *
     * @param view
     */
    @OnClick({R.id.tab_help,})
    private void onHelpClick(View view) {
        switch (view.getId()) {
            case R.id.tab_help:
                startActivity(new Intent(this, InitiateHelpActivity.class));
                break;
        }
    }

    /**
     * Replaces what is in the content frame with the factory's fragment for page. If the factory
     * returns null, the empty transaction is still committed and the current page stays.
     */
    void showFragment(int page) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = FragmentFactory.getFragment(page);
        if (fragment != null) {
            transaction.replace(R.id.fl_content, fragment);
        }
        transaction.commit();
    }

    /**
     * 弹出新版本更新提示
     *
     * @param version
     */
    void showUpdateDialog(String version) {
        // The dialog and its listener are built once and reused, so repeated checks show the same
        // dialog.
        if (updateDialog == null) {
            updateDialog = new ConfirmDialog(this, "新版本更新", "新版来袭，更加靓丽，Oh yeah！");
            updateDialog.setOnConfirmListener(new UpdateDialogListener(this));
        }
        updateDialog.show();
    }

    private void init() {
        MHActivityManagerUtil.getInstance().addActivity(this);
        fragmentManager = getSupportFragmentManager();
        tabGroup.setOnCheckedChangeListener(new TabCheckedListener(this));
        // 初始化页面后，马上需要显示第一个页面
        showFragment(0);
        // Reading the version first means versionName and versionCode are set before the query is
        // sent.
        readVersionInfo();
        checkVersion();
    }

    private void readVersionInfo() {
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, versionName stays empty and versionCode stays 0.
            e.printStackTrace();
        }
    }

    private void checkVersion() {
        String url = "gjdrService/interface?method=queryVerConfiguration&typeVer=1&type=1";
        httpClient.get(url, new VersionCheckCallback(this));

    }

    public void exitOnDoubleBack() {
        // Example: a press at 10000 ms is more than 2000 after 0, so it shows the hint and stores
        // 10000. A press at 11500 ms is only 1500 later and exits. A press at 12500 ms would show
        // the hint again.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastUtil.show(this, getString(R.string.more_click_to_exit));
            lastBackPressTime = System.currentTimeMillis();
        } else {
            CommonUtil.exitApp();
        }
    }

    public FragmentManager getContentFragmentManager() {
        return fragmentManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                exitOnDoubleBack();
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
}
