/*
 * Gson type token for ArrayList<PerimeterNavBean>, keeping the element type that erasure drops, so
 * PerimeterNavListCallback can parse a page of places.
 */
package com.dravirel.app.gjdryz.activity.guide;

import com.google.gson.reflect.TypeToken;
import com.dravirel.app.gjdryz.bean.PerimeterNavBean;

import java.util.ArrayList;

class PerimeterNavListTypeToken extends TypeToken<ArrayList<PerimeterNavBean>> {
	final PerimeterNavListCallback callback;

	PerimeterNavListTypeToken(PerimeterNavListCallback callback) {
		this.callback = callback;
	}
}
