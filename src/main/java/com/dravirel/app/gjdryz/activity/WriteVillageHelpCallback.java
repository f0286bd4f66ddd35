package com.dravirel.app.gjdryz.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.dravirel.app.gjdryz.common.ToastUtil;
import com.dravirel.app.gjdryz.utils.FileUtils;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * Handles the image upload response. On success the returned paths are added and the help form is
 * submitted.
 */
class WriteVillageHelpCallback extends RequestCallBack<String> {
	final WriteVillageActivity activity;

	WriteVillageHelpCallback(WriteVillageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException e, String msg) {
		activity.uploadPending = false;
		activity.cachedPicPaths.clear();
		activity.hideLoading();
		// On failure, the pending upload and the copies are dropped and the cache folder is
		// deleted, so nothing from this attempt is reused. cacheReady stays set (the copy task has
		// ended), so a retry uploads the original files.
		FileUtils.deleteFile(new File(activity.cacheDir));
		ToastUtil.show(activity, "服务器繁忙，请稍后再试！");
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String line = responseInfo.result;
		// Response format: status###path1#*#path2...
		if ("1".equals(line.split("###")[0])) {
			// The asterisk is escaped because split takes a regex. "1###a.jpg#*#b.jpg" gives
			// [a.jpg, b.jpg].
			List<String> imgPaths = Arrays.asList(line.split("###")[1].split("#\\*#"));
			// Names from an earlier upload whose request was not sent are not sent again.
			activity.imagePaths.clear();
			activity.imagePaths.addAll(imgPaths);
			activity.submitHelp();
		} else {
			activity.hideLoading();
			ToastUtil.show(activity, "发起帮助失败，请重新尝试！");
		}
		// This cleanup runs after both branches, once submitHelp has been called with the paths
		// already added. cacheReady stays set, so a retry uploads again.
		activity.uploadPending = false;
		activity.cachedPicPaths.clear();
		FileUtils.deleteFile(new File(activity.cacheDir));
	}
}
