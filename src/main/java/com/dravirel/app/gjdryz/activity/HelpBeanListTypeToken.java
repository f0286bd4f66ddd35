/*
 * Gson type token giving the full generic type ArrayList<HelpBean>, which SearchResponseCallback
 * needs to parse a page of help entries.
 */
package com.dravirel.app.gjdryz.activity;

import com.google.gson.reflect.TypeToken;
import com.dravirel.app.gjdryz.bean.HelpBean;

import java.util.ArrayList;

class HelpBeanListTypeToken extends TypeToken<ArrayList<HelpBean>> {
	final SearchResponseCallback callback;

	HelpBeanListTypeToken(SearchResponseCallback callback) {
		this.callback = callback;
	}
}
