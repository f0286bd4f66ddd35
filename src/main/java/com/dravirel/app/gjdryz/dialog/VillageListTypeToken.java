/*
 * A named TypeToken subclass whose generic superclass carries the ArrayList<VillageBean> type that
 * VillageListCallBack hands to Gson.
 */
package com.dravirel.app.gjdryz.dialog;

import com.google.gson.reflect.TypeToken;
import com.dravirel.app.gjdryz.bean.VillageBean;

import java.util.ArrayList;

class VillageListTypeToken extends TypeToken<ArrayList<VillageBean>> {

    final VillageListCallBack callBack;

    VillageListTypeToken(VillageListCallBack callBack) {
        this.callBack = callBack;
    }
}
