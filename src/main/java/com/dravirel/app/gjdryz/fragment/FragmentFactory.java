/*
 * Builds the three tab fragments on the first call and returns the same instances by index
 * afterwards: 0 home, 1 master, 2 mine. Any other index throws IndexOutOfBoundsException.
 */
package com.dravirel.app.gjdryz.fragment;

import android.support.v4.app.Fragment;

import java.util.ArrayList;

public class FragmentFactory {
    private static ArrayList<Fragment> fragments;
    public static Fragment getFragment(int position){
        if (fragments == null||fragments.size()<=0){
            fragments = new ArrayList<>();
            fragments.add(new HomeFragment());
            fragments.add(new MasterFragment());
            fragments.add(new MineFragment());
        }
        return fragments.get(position);
    }
}
