/*
 * Handles the ad list response for HomeFragment. On respcode 1 it parses the data array into
 * AdBean objects, puts them in homeFragment.ads in place of the old ones and restarts the banner
 * with one image URL per ad. Any other respcode shows respmessage as a toast, and a network
 * failure shows a busy message; both end with dismissLoading on the fragment.
 */
package com.dravirel.app.gjdryz.fragment;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.dravirel.app.gjdryz.R;
import com.dravirel.app.gjdryz.bean.AdBean;
import com.dravirel.app.gjdryz.common.ToastUtil;
import com.dravirel.app.gjdryz.widget.banner.loader.GlideImageLoader;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告请求回调
 */
class AdRequestCallBack extends RequestCallBack<String> {
    final HomeFragment homeFragment;

    AdRequestCallBack(HomeFragment fragment) {
        homeFragment = fragment;
    }

    @Override
    public void onFailure(HttpException e, String s) {
        homeFragment.dismissLoading();
        ToastUtil.show(homeFragment.activity, "服务器繁忙，请稍后再试！");

    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            // TextUtils.isEmpty is true for null or empty text, so a blank body returns at once
            // and leaves the ads and the banner as they were.
            if (TextUtils.isEmpty(responseInfo.result) || "".equals(responseInfo.result)) {
                return;
            }
            ArrayList<AdBean> adlist = new ArrayList<>();
            JSONObject object = new JSONObject(responseInfo.result);
            Log.i("result", "++" + responseInfo.result);
            Gson gson = new Gson();
            // getInt and getString throw JSONException when the key is missing or cannot be
            // converted, which sends control to the catch below.
            if (1 == object.getInt("respcode")) {
                //如果服务器成功返回数据
                // 1.创建TypeToken的子类
                // 2.调用gson的fromjson();
                // 3.传入json, type
                Type type = new AdListTypeToken(this).getType();
                adlist = gson.fromJson(object.getString("data"),
                        type);
                // The list is cleared before it is filled, so ads holds only this response, in the
                // same order as the images; HomeBannerClickListener relies on that when it maps a
                // banner position back to an ad.
                homeFragment.ads.clear();
                homeFragment.ads.addAll(adlist);
                //广告数据
                List<String> images = new ArrayList<>();
                for (AdBean adBean : adlist) {
                    // For an ad whose titleimg is a.jpg, the URL is the server_url string followed
                    // by filemanage/refimage.do?storeFileName=a.jpg.
                    images.add(homeFragment.activity.getString(R.string.server_url) + "filemanage/refimage.do?storeFileName="
                            + adBean.getTitleimg());
                }
                // The banner is restarted with these images, none for an estate without adverts.
                homeFragment.banner.setImages(images).setImageLoader(
                            new GlideImageLoader()).start();
            } else {
                ToastUtil.show(homeFragment.activity, object.getString("respmessage"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            homeFragment.dismissLoading();
        }
        homeFragment.dismissLoading();
    }
}
