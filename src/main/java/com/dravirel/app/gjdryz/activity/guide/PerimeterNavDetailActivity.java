/*
 * Shows one nearby place. Started with an id and a title, it requests the place's detail from the
 * server together with the device location held by LocationHelper; PerimeterNavDetailCallback
 * parses the reply and hands the bean to bindDetail. bindDetail fills the icon, texts and service
 * grid, then centres the embedded Baidu map on the place's coordinates. The phone and address rows
 * dial the number or open MapDetailActivity once a detail has arrived. The MapView follows the
 * activity through onResume, onPause and onDestroy.
 */
package com.dravirel.app.gjdryz.activity.guide;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dravirel.app.gjdryz.R;
import com.dravirel.app.gjdryz.activity.BaseActivity;
import com.dravirel.app.gjdryz.activity.MapDetailActivity;
import com.dravirel.app.gjdryz.adapter.NavServiceAdapter;
import com.dravirel.app.gjdryz.bean.PerimeterNavDetailBean;
import com.dravirel.app.gjdryz.utils.LocationHelper;
import com.dravirel.app.gjdryz.widget.MyGridView;

@ContentView(R.layout.activity_perimeter_nav_detail)
public class PerimeterNavDetailActivity extends BaseActivity {
	public static final String EXTRA_TITLE = "title", EXTRA_ID = "id";
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	BaiduMap baiduMap;
	private String itemId;
	private NavServiceAdapter adapter;
	@ViewInject(R.id.iv_icon) ImageView iconImage;
	@ViewInject(R.id.tv_title) TextView titleView;
	@ViewInject(R.id.tv_activity) TextView activityText;
	@ViewInject(R.id.tv_services_time) TextView servicesTimeText;
	@ViewInject(R.id.tv_address) TextView addressText;
	@ViewInject(R.id.tv_phone) TextView phoneText;
	@ViewInject(R.id.gv_content) MyGridView contentGrid;
	@ViewInject(R.id.tv_title_content) TextView titleText;
	@ViewInject(R.id.bmapView) MapView mapView;

	private PerimeterNavDetailBean detailBean;

	/**
	 * Builds the launch intent: id selects the place to fetch, and title fills the title bar
	 * before the detail arrives.
	 */
	public static void start(Context context, String id, String title) {
		Intent intent = new Intent(context, PerimeterNavDetailActivity.class);
		intent.putExtra(EXTRA_ID, id);
		intent.putExtra(EXTRA_TITLE, title);
		context.startActivity(intent);
	}

	/**
	 * Called by PerimeterNavDetailCallback on a successful reply; detailBean is stored first
	 * because updateMap and the phone and address clicks read it.
	 */
	void bindDetail(PerimeterNavDetailBean detail){
		detailBean = detail;

		// The icon is fetched from the server's refimage.do endpoint using the place's stored
		// image file name appended to server_url.
		final String avatarUrl = getString(R.string.server_url) + "filemanage/refimage.do?storeFileName=" + detail.getImage();
		imageLoader.displayImage(avatarUrl, iconImage);
		titleView.setText(detail.getTitle());
		activityText.setText(detail.getYhxx());
		servicesTimeText.setText("营业时间："+detail.getYysj());
		addressText.setText("地址："+detail.getAddress());
		phoneText.setText("电话："+detail.getPhone());
		adapter.addServices(detail.getTzbdhList());

		updateMap();
	}
	/**
	 * Runs after ViewUtils.inject, so the injected views exist; the adapter is attached before
	 * requestDetail so bindDetail can fill it when the reply comes.
	 */
	private void initViews() {
		adapter = new NavServiceAdapter(this);
		contentGrid.setAdapter(adapter);
		itemId = getIntent().getStringExtra(EXTRA_ID);
		titleText.setText(getIntent().getStringExtra(EXTRA_TITLE));

		requestDetail();
	}

	/**
	 * Shows the loading indicator, which PerimeterNavDetailCallback hides; only the URL's query
	 * string with id, lat and lng goes out with the GET.
	 */
	private void requestDetail() {
		double lat = LocationHelper.latitude;
		double lng= LocationHelper.longitude;
		showLoading("");
		RequestParams params = new RequestParams();
		params.addBodyParameter("method", "getTzbdhDetail");
		params.addBodyParameter("id", itemId);
		params.addBodyParameter("lat", lat+"");
		params.addBodyParameter("lng", lng+"");

		String url = "gjdrService/interface?method=getTzbdhDetail"+"&id="+ itemId + "&lat=" + lat + "&lng=" + lng;

		httpClient.get(url, new PerimeterNavDetailCallback(this));
	}


	/**
	 * A missing lat or lng stays 0, so a place with no coordinates centres the map at 0,0; a
	 * non-numeric value makes Double.valueOf throw NumberFormatException.
	 */
	private void updateMap(){
		double lat=0, lng= 0;
		if(!TextUtils.isEmpty(detailBean.getLat())){
			lat = Double.valueOf(detailBean.getLat());
		}
		if(!TextUtils.isEmpty(detailBean.getLng())){
			lng= Double.valueOf(detailBean.getLng());
		}

		baiduMap = mapView.getMap();
		baiduMap.setMyLocationEnabled(true);
		// The place's point is set as the map's location data, so it is drawn with the my-location
		// marker enabled just above.
		MyLocationData locData = new MyLocationData.Builder()
				.direction(100).latitude(lat).longitude(lng).build();

		baiduMap.setMyLocationData(locData);

		LatLng point = new LatLng(lat, lng);
		MapStatus.Builder builder = new MapStatus.Builder();
		// The camera animates to the point at zoom level 15.
		builder.target(point).zoom(15.0f);
		baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder
				.build()));
	}
	/**
	 * ViewUtils binds this handler to the back button and to the phone and address rows.
	 */
	@OnClick({R.id.iv_title_back, R.id.tv_phone, R.id.tv_address})
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.iv_title_back:
			finish();
			break;
		case R.id.tv_phone:
			// These cases read detailBean, which is set only by bindDetail after a successful
			// load; until then they do nothing.
			if (detailBean == null) break;
			String phone = detailBean.getPhone();
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			break;
		case R.id.tv_address:
			if (detailBean == null) break;
			Intent mapIntent = new Intent(this, MapDetailActivity.class);
			mapIntent.putExtra(MapDetailActivity.EXTRA_LAT, detailBean.getLat());
			mapIntent.putExtra(MapDetailActivity.EXTRA_LNG, detailBean.getLng());
			mapIntent.putExtra(MapDetailActivity.EXTRA_TITLE, detailBean.getTitle());
			mapIntent.putExtra(MapDetailActivity.EXTRA_ADDRESS, detailBean.getAddress());
			startActivity(mapIntent);
			break;
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ViewUtils.inject(this);

		initViews();
	}

	/**
	 * The location layer is switched off only when updateMap has run and set baiduMap; the MapView
	 * is destroyed before super.onDestroy.
	 */
	@Override
	protected void onDestroy() {
		// 关闭定位
		if (baiduMap != null) {
			baiduMap.setMyLocationEnabled(false);
		}
		mapView.onDestroy();
		mapView = null;
		super.onDestroy();
	}
	@Override
	protected void onPause() {
		// MapView的生命周期与Activity同步，当activity挂起时需调用MapView.onPause()
		mapView.onPause();
		super.onPause();
	}
	@Override
	protected void onResume() {
		// MapView的生命周期与Activity同步，当activity恢复时需调用MapView.onResume()
		mapView.onResume();
		super.onResume();
	}

}
