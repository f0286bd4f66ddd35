/*
 * Shows one life service in detail. It starts from the LifeServicesBean passed in the lifeInfo
 * extra, puts its title in the bar and asks the server for the full record by id. DetailCallBack
 * parses the reply and calls showDetail, which fills the views and keeps the bean in detail. The
 * phone and address clicks then read that stored bean to open the dialer or the map screen.
 */
package com.dravirel.app.gjdryz.activity.life;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dravirel.app.gjdryz.R;
import com.dravirel.app.gjdryz.activity.BaseActivity;
import com.dravirel.app.gjdryz.activity.MapDetailActivity;
import com.dravirel.app.gjdryz.bean.LifeServicesBean;
import com.dravirel.app.gjdryz.bean.LifeServicesDetailBean;

import com.nostra13.universalimageloader.core.ImageLoader;

@ContentView(R.layout.activity_life_services_detail)
public class LifeServicesDetailActivity extends BaseActivity {
    /**
     * Key of the Serializable LifeServicesBean extra that initData reads; the launching intent
     * must carry it.
     */
    public static final String EXTRA_LIFE_INFO = "lifeInfo";


    @ViewInject(R.id.tv_title_content)
    TextView titleContent;

    @ViewInject(R.id.iv_icon)
    ImageView icon;
    @ViewInject(R.id.tv_title)
    TextView title;
    @ViewInject(R.id.tv_price)
    TextView price;
    @ViewInject(R.id.tv_address)
    TextView address;
    @ViewInject(R.id.tv_services_area)
    TextView area;
    @ViewInject(R.id.tv_phone)
    TextView phone;
    @ViewInject(R.id.webview)
    WebView webView;
    /**
     * Id of the service taken from the launch extra; requestDetail puts it in the query.
     */
    private String serviceId;
    private LifeServicesDetailBean detail;
    protected ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * Called by DetailCallBack on a successful reply. Storing the bean first is what lets the
     * phone and address clicks act.
     */
    void showDetail(LifeServicesDetailBean bean) {
        detail=bean;
        // The stored image name is appended to the app server's file-service address.
        String url = getString(R.string.server_url) + "filemanage/refimage.do?storeFileName="
                + bean.getImage();
        imageLoader.displayImage(url, icon);
        title.setText(bean.getTitle());
        area.setText("服务区域：" + bean.getArea());
        address.setText("地址：" + bean.getAddress());
        phone.setText("电话：" + bean.getPhone());
        //使用webview显示html内容
        WebSettings settings = webView.getSettings();
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        settings.setDefaultTextEncodingName("UTF-8");
        try {
            // The content field is HTML markup, loaded as a string with a null base URL.
            webView.loadDataWithBaseURL(null, bean.getContent(), "text/html", "UTF-8", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        price.setText(bean.getPrice());
    }

    private void initData() {
        // The extra must be present, because lifeInfo is used without a null check.
        LifeServicesBean lifeInfo = (LifeServicesBean) getIntent().getSerializableExtra(EXTRA_LIFE_INFO);
        serviceId = lifeInfo.getId();
        titleContent.setText(lifeInfo.getTitle());
        requestDetail();
    }

    private void requestDetail() {
        // The indicator shown here is hidden by DetailCallBack on success and on failure.
        showLoading("");
        RequestParams params = new RequestParams();
        String url = "gjdrService/interface?method=getTshfwDetail&id=";
        params.addBodyParameter("method", "getTshfwDetail");
        params.addBodyParameter("id", serviceId);
        // The id is appended to the query string. The reply goes to DetailCallBack, which calls
        // back into this activity.
        httpClient.get(url + serviceId, new DetailCallBack(this));
    }

    /**
     * The phone and address cases read detail, which stays null until showDetail has run after a
     * successful reply; until then they do nothing.
     */
    @OnClick({R.id.iv_title_back, R.id.tv_phone, R.id.tv_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.tv_phone:
                if (detail == null) break;
                String phone=detail.getPhone();
                // ACTION_DIAL opens the dialer with the number filled in; it does not place the
                // call itself.
                Intent intent=new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+phone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.tv_address:
                if (detail == null) break;
                Intent mapIntent=new Intent(this, MapDetailActivity.class);
                // MapDetailActivity receives the coordinates, title and address of the stored
                // detail.
                mapIntent.putExtra(MapDetailActivity.EXTRA_LAT,detail.getLat());
                mapIntent.putExtra(MapDetailActivity.EXTRA_LNG,detail.getLng());
                mapIntent.putExtra(MapDetailActivity.EXTRA_TITLE,detail.getTitle());
                mapIntent.putExtra(MapDetailActivity.EXTRA_ADDRESS,detail.getAddress());
                startActivity(mapIntent);
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before initData, which writes into the injected titleContent.
        ViewUtils.inject(this);
        initData();
    }
}
