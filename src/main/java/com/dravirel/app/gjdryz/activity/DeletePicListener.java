package com.dravirel.app.gjdryz.activity;

import android.content.DialogInterface;

class DeletePicListener implements DialogInterface.OnClickListener {
	final ShowPicActivity activity;

	DeletePicListener(ShowPicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The same index is removed from both lists, which keeps imageViews and picBeans aligned.
		activity.imageViews.remove(activity.currentIndex);
		activity.picBeans.remove(activity.currentIndex);
		if (activity.picBeans.size() <= 0) {
			activity.returnToInitiate();
		}
		activity.pagerAdapter.notifyDataSetChanged();
		// The indicator names the page the pager now shows. Deleting the second of three shows
		// "2/2".
		activity.pageIndicator.setText(((activity.viewPager.getCurrentItem() + 1) + "/" + activity.picBeans.size()));
	}
}
