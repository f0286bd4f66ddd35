/*
 * Subclasses TypeToken to keep the full ArrayList<LifeServicesBean> type, so Gson in ListCallBack
 * can parse list replies.
 */
package com.dravirel.app.gjdryz.activity.life;

import com.google.gson.reflect.TypeToken;
import com.dravirel.app.gjdryz.bean.LifeServicesBean;

import java.util.ArrayList;

class ListTypeToken extends TypeToken<ArrayList<LifeServicesBean>> {
    final ListCallBack callBack;

     ListTypeToken(ListCallBack callBack) {
        this.callBack=callBack;
    }
}
