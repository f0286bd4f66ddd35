/*
 * Maps the checked radio button to its child index in the RadioGroup and shows that fragment; the
 * third button gives index 2.
 */
package com.dravirel.app.gjdryz.activity;

import android.widget.RadioGroup;

class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {

	final MainActivity activity;

	TabCheckedListener(MainActivity _activity) {
		activity = _activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		activity.showFragment(group.indexOfChild(activity
				.findViewById(checkedId)));
	}

}
