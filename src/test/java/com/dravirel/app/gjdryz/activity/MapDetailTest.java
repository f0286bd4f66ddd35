/*
 * Follows the path from the main screen to a shop's map. A saved estate and an enter count of 1
 * skip the guide, and a simulated GPS fix gives the user's position. The test opens home grid cell
 * nine, then the first shop, then its address, and checks that the map is centred and zoomed on
 * the shop. It then taps navigation twice: first with no map app, which brings up a dialog whose
 * confirm opens the market page, and then after that package is registered with the shadow package
 * manager, which starts a direction intent from the fix to the shop.
 */
package com.dravirel.app.gjdryz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.dravirel.app.gjdryz.AppTestSupport;
import com.dravirel.app.gjdryz.R;
import com.dravirel.app.gjdryz.activity.guide.PerimeterNavDetailActivity;
import com.dravirel.app.gjdryz.activity.guide.PerimeterNavListActivity;
import com.dravirel.app.gjdryz.utils.UserPrefs;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MapDetailTest extends AppTestSupport {

    /**
     * Reads the text of the TextView with this id under root. A view of another type throws
     * ClassCastException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void shopMapCentresOnTheShopAndNavigatesFromTheFixOrOffersTheInstall() throws Exception {
        // An enter count of 1 together with a saved estate lets the loading screen lead straight
        // to the main screen, with no guide.
        UserPrefs.setEnterCount(app, 1);
        UserPrefs.setVillageId(app, "1");
        UserPrefs.setVillageName(app, "东和春天");
        launch(LoadingActivity.class);
        // The platform's location service reports where the user is.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.6);
        fix.setLongitude(114.25);
        fix.setTime(System.currentTimeMillis());
        // simulateLocation hands the fix to the shadow location manager. The two seconds idled
        // then cover the loading screen's wait, as StartTest finds nothing started at 1.9 s.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        idleFor(2000);

        MainActivity main = follow(MainActivity.class);
        await(() -> main.findViewById(R.id.gv_home_content) != null);
        GridView grid = main.findViewById(R.id.gv_home_content);
        // Child 9 is the tenth cell of the home grid, which leads to the shop list.
        grid.getChildAt(9).performClick();
        PerimeterNavListActivity shops = follow(PerimeterNavListActivity.class);
        ListView list = shops.findViewById(R.id.plistview);
        // The rows come from the server, so the test waits until the list is both visible and
        // filled.
        await(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        PerimeterNavDetailActivity shop = follow(PerimeterNavDetailActivity.class);
        // Waits until the shop's details have loaded before the address is tapped.
        await(() -> text(shop.getWindow().getDecorView(), R.id.tv_address).length() > 0);
        shop.findViewById(R.id.tv_address).performClick();

        MapDetailActivity map = follow(MapDetailActivity.class);
        assertEquals("湘味小厨", text(map.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("东和春天商业街8号", text(map.getWindow().getDecorView(), R.id.tv_address));
        MapStatus centre = ((MapView) map.findViewById(R.id.bmapView)).getMap().getMapStatus();
        // The 1e-9 tolerance means the centre must equal the shop's coordinates exactly, and the
        // zoom must be exactly 16.
        assertEquals(30.51, centre.target.latitude, 1e-9);
        assertEquals(114.307, centre.target.longitude, 1e-9);
        assertEquals(16f, centre.zoom, 0f);

        // Without the map app: the install dialog, whose confirm opens its market page.
        map.findViewById(R.id.iv_nav).performClick();
        // getLatestDialog returns the last dialog shown, which here is the install prompt.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("您尚未安装百度地图app或app版本过低，点击确认安装？",
                text(dialog.getWindow().getDecorView(), R.id.dialog_content));
        dialog.findViewById(R.id.dialog_ensure).performClick();
        // getNextStartedActivity takes the intent that the confirm button started.
        Intent market = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.baidu.BaiduMap", market.getDataString());
        assertFalse(dialog.isShowing());

        // With it: its direction intent from the fix to the shop.
        PackageInfo baiduMap = new PackageInfo();
        baiduMap.packageName = "com.baidu.BaiduMap";
        // Registering the PackageInfo makes the package known to the package manager, so the next
        // tap takes the installed-app branch.
        shadowOf(app.getPackageManager()).installPackage(baiduMap);
        map.findViewById(R.id.iv_nav).performClick();
        Intent route = shadowOf(app).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", route.getPackage());
        // Worked: the origin is the fix's latitude and longitude (30.6,114.25), and the
        // destination is the shop's map centre (30.51,114.307).
        assertEquals("bdapp://map/direction?origin=30.6,114.25&destination=30.51,114.307"
                + "&mode=driving&src=examplecorp|exampleapp", route.getDataString());
    }
}
