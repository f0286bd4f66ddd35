package com.dravirel.app.gjdryz.bean;

import android.support.v4.app.Fragment;

/**
 * A pager page's fragment, once made; isNewInstance tells that it exists.
 */
public class InitFragmentBean {
    private Fragment fragment;
    private boolean isNewInstance;

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public boolean isNewInstance() {
        return isNewInstance;
    }

    public void setIsNewInstance(boolean isNewInstance) {
        this.isNewInstance = isNewInstance;
    }
}
