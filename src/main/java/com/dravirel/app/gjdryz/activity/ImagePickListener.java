/*
 * Receives each photo path chosen for InitiateHelpActivity and appends it to picPaths, capped at
 * three images, then refreshes imageAdapter so the grid shows it.
 */
package com.dravirel.app.gjdryz.activity;

import com.dravirel.app.gjdryz.common.ToastUtil;
import com.dravirel.app.gjdryz.utils.PhotoPicker;

class ImagePickListener implements PhotoPicker.PathCallback {

    final InitiateHelpActivity activity;

    ImagePickListener(InitiateHelpActivity _activity) {
        activity = _activity;
    }

    @Override
    public void onPathObtained(final String path) {
        // A path already in the list is ignored without any message.
        if (!activity.picPaths.contains(path)) {
            if (activity.picPaths.size() == 3) {
                ToastUtil.show(activity, "最多可添加3张图片。");
            } else {
                activity.picPaths.add(path);
                activity.imageAdapter.notifyDataSetChanged();
            }
        }
    }
}
