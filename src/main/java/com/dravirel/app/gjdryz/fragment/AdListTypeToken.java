/*
 * Subclassing TypeToken keeps the generic argument at runtime, so getType yields ArrayList<AdBean>
 * for Gson to fill from the ad JSON.
 */
package com.dravirel.app.gjdryz.fragment;

import com.google.gson.reflect.TypeToken;
import com.dravirel.app.gjdryz.bean.AdBean;

import java.util.ArrayList;

class AdListTypeToken extends TypeToken<ArrayList<AdBean>> {
    final AdRequestCallBack requestCallBack;

    AdListTypeToken(AdRequestCallBack requestCallBack) {
        this.requestCallBack = requestCallBack;
    }
}
