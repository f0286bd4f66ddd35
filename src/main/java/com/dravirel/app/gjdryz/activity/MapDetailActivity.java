/*
 * Shows one place on an embedded map and can hand driving directions to an external map app.
 * onCreate injects the views, and loadIntentData reads the coordinates, title and address from the
 * starting intent, fills the labels and calls initMap to center on that point. The navigation
 * button runs openNavigation, which checks the installed packages. It then either launches the app
 * with a directions intent or offers an install dialog. onPause, onResume and onDestroy keep the
 * MapView in step with the activity lifecycle.
 */
package com.dravirel.app.gjdryz.activity;

import android.support.annotation.NonNull;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dravirel.app.gjdryz.R;
import com.dravirel.app.gjdryz.dialog.ConfirmDialog;
import com.dravirel.app.gjdryz.utils.LocationHelper;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_map_detail)
public class MapDetailActivity extends BaseActivity {
    @ViewInject(R.id.tv_title_content)
    TextView titleText;
    @ViewInject(R.id.bmapView)
    MapView mapView;
    @ViewInject(R.id.iv_nav)
    ImageView navButton;
    @ViewInject(R.id.tv_title)
    TextView titleLabel;
    @ViewInject(R.id.tv_address)
    TextView addressView;
    BaiduMap baiduMap;
    /**
     * The device's position is copied from LocationHelper when the activity object is created.
     * It does not follow later changes.
     */
    public double latitude, longitude, myLatitude = LocationHelper.latitude, myLongitude = LocationHelper.longitude;
    public String title, address;
    public final String TAG = "MapDetailActivity";
    /**
     * Built the first time it is needed in openNavigation and reused after that.
     */
    ConfirmDialog installDialog = null;
    /**
     * Keys for the intent extras; the lat and lng values are passed as numeric strings.
     */
    public static String EXTRA_LAT = "lat";
    public static String EXTRA_LNG = "lng";
    public static String EXTRA_TITLE = "title";
    public static String EXTRA_ADDRESS = "address";

    /**
     * 判断app是否已经安装
     *
     * @param context
     * @param packageName
     * @return
     */
    private boolean isAppInstalled(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        List<String> pName = new ArrayList<String>();// 用于存储所有已安装程序的包名
        // 从pinfo中将包名字逐一取出，压入pName list中
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);// 判断pName中是否有目标程序的包名，有TRUE，没有FALSE
    }

    private void loadIntentData() {
        titleText.setText("商家地址");
        Intent intent = getIntent();
        // Both coordinate extras must be present and numeric, because Double.valueOf throws on
        // null or unparsable text, and that would fail onCreate.
        latitude = Double.valueOf(intent.getStringExtra(EXTRA_LAT));
        longitude = Double.valueOf(intent.getStringExtra(EXTRA_LNG));
        title = intent.getStringExtra(EXTRA_TITLE);
        address = intent.getStringExtra(EXTRA_ADDRESS);
        titleLabel.setText(title);
        addressView.setText(address);
        // initMap runs last, after the coordinates are set, because it uses them as the map
        // target.
        initMap();
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        baiduMap = mapView.getMap();
        baiduMap.setMyLocationEnabled(true);
        // The location-layer marker is placed at the target coordinates from the intent, with a
        // fixed direction of 100.
        MyLocationData locData = new MyLocationData.Builder()
                .direction(100).latitude(latitude)
                .longitude(longitude).build();
        baiduMap.setMyLocationData(locData);
        LatLng point = new LatLng(latitude, longitude);
        MapStatus.Builder builder = new MapStatus.Builder();
        // Centers on the point at zoom level 16, and animateMapStatus moves the view there with an
        // animation.
        builder.target(point).zoom(16.0f);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder
                .build()));
    }

    /**
     * 获取导航
     */
    private void openNavigation() {
        // The origin uses LocationHelper's values at click time, not the myLatitude copy taken at
        // construction. Both endpoints are plain "lat,lng" text.
        String origin = LocationHelper.latitude + "," + LocationHelper.longitude;
        String destination = latitude + "," + longitude;
        // 调用百度地图应用进行导航
        if (isAppInstalled(this, "com.baidu.BaiduMap")) {
            try {
                Intent intent = Intent
                        .getIntent("intent://map/direction?origin=" + origin
                                + "&destination=" + destination
                                + "&mode=driving&src=examplecorp|exampleapp#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, e.getMessage());
            }
        } else {// 弹出提示（未安装百度地图）
            if (installDialog == null) {
                installDialog = new ConfirmDialog(this, "提示", "您尚未安装百度地图app或app版本过低，点击确认安装？");
                installDialog.setOnConfirmListener(new MapMarketListener(this));
            }
            installDialog.show();
        }
    }

    @OnClick({R.id.iv_title_back, R.id.iv_nav})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                this.finish();
                break;
            case R.id.iv_nav:
                openNavigation();
                break;
        }
    }

    @Override
    protected void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        loadIntentData();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // 关闭定位图层
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        // Cleared after onDestroy so the destroyed view is not used again.
        mapView = null;
        super.onDestroy();
    }
}
