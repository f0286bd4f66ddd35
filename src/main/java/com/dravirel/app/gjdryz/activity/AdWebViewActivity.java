/*
 * Displays one advert in a web view. start packs the title and advert id into the intent; onCreate
 * reads them, sends a detail request for that id through HttpHelper with an AdInfoCallback, then
 * configures the web view and calls loadContent. loadContent renders whichever of contentUrl and
 * htmlContent is set, so nothing is shown until one of those fields has a value.
 */
package com.dravirel.app.gjdryz.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dravirel.app.gjdryz.R;
import com.dravirel.app.gjdryz.common.HttpHelper;
import com.dravirel.app.gjdryz.utils.PhoneValidator;
import com.dravirel.app.gjdryz.widget.HProgressWebView;

@ContentView(R.layout.activity_webview)
public class AdWebViewActivity extends BaseActivity {
    String contentUrl;
    String htmlContent;
    @ViewInject(R.id.content)
    HProgressWebView webView;
    String titleText;
    private String adId;

    /**
     * The extra keys "title" and "id" must match the ones readIntent reads.
     */
    public static void start(Context context, String name, String id) {
        Intent starter = new Intent(context, AdWebViewActivity.class);
        starter.putExtra("title", name);
        starter.putExtra("id", id);
        context.startActivity(starter);
    }

    private void readIntent() {
        titleText = getIntent().getStringExtra("title");
        adId = getIntent().getStringExtra("id");
        // The request is sent before initViews, so the loadContent call there may still find both
        // content fields empty.
        loadAdvert();
    }

    private void initViews() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        ((TextView) findViewById(R.id.tv_title_content)).setText(titleText);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        loadContent();
    }

    // Prefers the advert's URL; falls back to its inline HTML
    final void loadContent() {
        // Package-visible, so other code in this package can call it again once a content field is
        // filled; when both fields are empty the web view is left unchanged.
        if (PhoneValidator.isEmpty(contentUrl)) {
            if (!PhoneValidator.isEmpty(htmlContent)) {
                // A null base URL and history URL render the HTML string as given, decoded as
                // UTF-8.
                webView.loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8", null);
            }
        } else {
            webView.loadUrl(contentUrl);
        }
    }

    @OnClick({R.id.iv_title_back})
    public void onBackClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
        }
    }

    public void loadAdvert() {
        HttpHelper.getInstance(getApplicationContext()).get("gjdrService/interface?method=getAdvertDetail&id=" + adId, new AdInfoCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        readIntent();
        initViews();
    }
}
