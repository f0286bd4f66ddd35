/*
 * Subclassing TypeToken keeps the generic argument at runtime, so getType yields
 * ArrayList<HelpBean> for Gson to parse the help list.
 */
package com.dravirel.app.gjdryz.fragment;

import com.google.gson.reflect.TypeToken;
import com.dravirel.app.gjdryz.bean.HelpBean;

import java.util.ArrayList;

class HelpListTypeToken extends TypeToken<ArrayList<HelpBean>> {
    final MasterRequestCallBack requestCallBack;

    HelpListTypeToken(MasterRequestCallBack requestCallBack) {
        this.requestCallBack = requestCallBack;
    }
}
