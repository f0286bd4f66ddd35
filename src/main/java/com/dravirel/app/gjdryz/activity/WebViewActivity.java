/*
 * Shows an HTML detail page fetched from the server in a zoomable web view. start() puts a title
 * and a flag into the intent. initParams reads them, maps flag 1 to getTrzznDetail and flag 2 to
 * getTwyfwDetail, and reads the village id. onCreate then runs initWebView, which sets the title
 * and calls requestDetail with a WebViewResponseCallback given this activity. loadHtml renders
 * htmlContent unless it is empty.
 */
package com.dravirel.app.gjdryz.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dravirel.app.gjdryz.R;
import com.dravirel.app.gjdryz.utils.PhoneValidator;
import com.dravirel.app.gjdryz.utils.UserPrefs;
import com.dravirel.app.gjdryz.widget.HProgressWebView;

/**
 * 功能：显示html页面
 * 
 */
public class WebViewActivity extends BaseActivity{

	/**
	 * HTML body to render; loadHtml does nothing while PhoneValidator.isEmpty reports it empty.
	 */
	String htmlContent;
	private String wyxqId;
	private String apiMethod;
	private int flag;
	private String name;

	public static final String EXTRA_NAME	= "name";
	public static final String EXTRA_FLAG	= "flag";
	@ViewInject(R.id.tv_title_content) TextView titleView;
	@ViewInject(R.id.content) HProgressWebView webView;
	private final String trzznMethod = "getTrzznDetail";
	private final String twyfwMethod = "getTwyfwDetail";

	public static void start(Context context, String name,int flag) {
		Intent starter = new Intent(context, WebViewActivity.class);
		starter.putExtra(EXTRA_NAME, name);
		starter.putExtra(EXTRA_FLAG, flag);
		context.startActivity(starter);

	}

	private void initParams(){
		name = getIntent().getStringExtra(EXTRA_NAME);
		flag = getIntent().getIntExtra(EXTRA_FLAG,0);
		// Any flag other than 1 or 2, including the default 0, leaves apiMethod unset.
		if(flag==1){
			apiMethod=trzznMethod;
		}else if(flag==2){
			apiMethod=twyfwMethod;
		}

		wyxqId=UserPrefs.getVillageId(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		// Injection must follow setContentView so the annotated views exist, and must precede
		// initWebView, which uses them.
		ViewUtils.inject(this);
		initParams();

		initWebView();

	}

	private void initWebView() {

		WebSettings settings = webView.getSettings();
		settings.setBuiltInZoomControls(true);
		settings.setSupportZoom(true);
		titleView.setText(name);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);//滚动条风格，为0就是不给滚动条空间

		requestDetail();



	}

	/**
	 * 加载详情
	 */
	final void loadHtml() {
		if(PhoneValidator.isEmpty(htmlContent)){

		}else{
			/** 参数baseUrl: 资源搜索开始路径(处理相对路径所用) */
			webView.loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8", null);
		}

	}



	/**
	 * 请求详情内容
	 */
	private void requestDetail(){
		showLoading("");
		// The query string is built from the method, the village id and the title passed in,
		// encoded so that a space, & or = in it stays part of the name.
		httpClient.get(	"gjdrService/interface?method="+apiMethod+"&wyxqId="+wyxqId+"&name="+Uri.encode(name),new WebViewResponseCallback(this));
	}


	@OnClick({R.id.iv_title_back})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_title_back:
				finish();
				break;
		}
	}


}
