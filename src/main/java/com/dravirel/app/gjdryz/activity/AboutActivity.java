/*
 * Shows a fixed about page in a web view: onCreate injects the annotated views, then initWebView
 * titles the screen, enables zoom and loads a page whose address is the server_url string resource
 * with the aboutWe query appended.
 */
package com.dravirel.app.gjdryz.activity;

import android.support.annotation.NonNull;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dravirel.app.gjdryz.R;
import com.dravirel.app.gjdryz.widget.HProgressWebView;

@ContentView(R.layout.activity_webview)
public class AboutActivity extends BaseActivity {


    private String aboutUrl;
    @ViewInject(R.id.tv_title_content)
    TextView titleView;
    @ViewInject(R.id.content)
    HProgressWebView webView;

    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        titleView.setText("关于我们");
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // The server_url value is joined to the path with no separator, so it must end with the
        // path separator itself.
        aboutUrl = getString(R.string.server_url) + "gjdrService/interface?method=aboutWe&isPage=1";
        webView.loadUrl(aboutUrl);
    }

    @OnClick({R.id.iv_title_back})
    public void onBackClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
        }
    }

    @Override
    protected void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before initWebView, which dereferences webView and titleView.
        ViewUtils.inject(this);
        initWebView();
    }

}
