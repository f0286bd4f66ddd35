/*
 * Collects a help request: trimmed text plus up to three pictures held in picPaths, which the
 * grid's ImageGridAdapter shares, so every change to the list is followed by notifyDataSetChanged.
 * Picture lists also arrive through onNewIntent, either as a replacement list or as new paths
 * merged in; grid taps open PhotoChooseFragment or ShowPicActivity. Commit reads the village,
 * phone and room from UserPrefs, validates the text and hands text and paths to
 * WriteVillageActivity. uploadImages posts the files, and submitHelp posts yzSendHelp, including
 * imageUrls when it has entries.
 */
package com.dravirel.app.gjdryz.activity;

import android.support.annotation.NonNull;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.dravirel.app.gjdryz.R;
import com.dravirel.app.gjdryz.adapter.ImageGridAdapter;
import com.dravirel.app.gjdryz.common.ToastUtil;
import com.dravirel.app.gjdryz.fragment.PhotoChooseFragment;
import com.dravirel.app.gjdryz.utils.PhotoPicker;
import com.dravirel.app.gjdryz.utils.UserPrefs;
import com.dravirel.app.gjdryz.widget.MyGridView;

import java.io.File;
import java.util.ArrayList;

@ContentView(R.layout.activity_initiate_help)
public class InitiateHelpActivity extends BaseActivity {

    @ViewInject(R.id.tv_title_content)
    TextView titleView;
    @ViewInject(R.id.et_content)
    EditText contentEdit;
    @ViewInject(R.id.gv_content)
    MyGridView gridView;
    @ViewInject(R.id.tv_commit)
    TextView commitView;

    ImageGridAdapter imageAdapter;
    /**
     * The same list object the adapter displays; replacing the reference instead of changing its
     * contents would detach the grid.
     */
    ArrayList<String> picPaths;
    ArrayList<String> imageUrls;
    private PhotoPicker photoChooser;
    /**
     * Reused for whichever screen was last opened from here.
     */
    Intent pendingIntent;
    private String roomNumber;
    private String helpContent;
    private String communityId;
    private String villageName;
    private String mobile;

    private void initViews() {
        titleView.setText("一键求助");
        picPaths = new ArrayList<>();
        imageUrls = new ArrayList<>();
        imageAdapter = new ImageGridAdapter(picPaths);
        gridView.setAdapter(imageAdapter);

        // Created here, so takePhoto and onActivityResult must not run before initViews.
        photoChooser = PhotoPicker.fromActivity(this, true, new ImagePickListener(this));
        loadData();
    }

    private void loadData() {

    }

    // Joins the entries with commas; the list must not be empty
    private String joinPaths(ArrayList<String> picPaths) {
        String ret = "";
        for (int i = 0; i < picPaths.size(); i++) {
            ret += picPaths.get(i) + ",";
        }
        // Drops the trailing comma, e.g. [a, b] builds "a,b," and returns "a,b".
        return ret.substring(0, ret.length() - 1);
    }

    private boolean checkContent() {
        if (contentEdit.getText() == null || "".equals(contentEdit.getText().toString().trim())) {
            ToastUtil.show(this, "请输入帮助内容");
            return false;
        } else {
            helpContent = contentEdit.getText().toString().trim();
            return true;
        }
    }

    private void uploadImages() {
        showLoading("");
        RequestParams params = new RequestParams();
        for (int i = 0; i < picPaths.size(); i++) {
            File pic = new File(picPaths.get(i));
            // Files are added as image0, image1 and so on in list order, one part per picture.
            params.addBodyParameter("image" + i, pic);
        }
        httpClient.post("filemanage/uploadImg.do", params, new PublishCallback(this));
    }

    final void submitHelp() {
        showLoading("");
        RequestParams params = new RequestParams();
        params.addBodyParameter("method", "yzSendHelp");
        params.addBodyParameter("xqId", communityId);
        params.addBodyParameter("mobile", mobile);
        params.addBodyParameter("helpContent", helpContent);
        // roomNumber is sent unless it is the empty string; images is sent only when imageUrls has
        // entries, which also keeps joinPaths off an empty list.
        if (!"".equals(roomNumber)) {
            params.addBodyParameter("roomNumber", roomNumber);
        }
        if (imageUrls.size() > 0) {
            params.addBodyParameter("images", joinPaths(imageUrls));
        }
        httpClient.post("gjdrService/interface", params, new SendHelpCallback(this));
    }

    @OnClick({R.id.iv_title_back, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.tv_commit:
                communityId = UserPrefs.getVillageId(this);
                villageName = UserPrefs.getVillageName(this);
                mobile = UserPrefs.getPhone(this);
                roomNumber = UserPrefs.getRoomNum(this);
                // Commit does not post here; the text and pictures go to WriteVillageActivity,
                // with state naming this screen.
                if (checkContent()) {
                    Intent intent = new Intent(this, WriteVillageActivity.class);
                    intent.putExtra("state", "InitiateHelpActivity");
                    intent.putExtra("content", helpContent);
                    intent.putStringArrayListExtra("picPaths", picPaths);
                    startActivity(intent);
                }
                break;
        }
    }

    @OnItemClick({R.id.gv_content})
    public void onGridItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.gv_content:
                // The cell after the last picture is the "add picture" cell
                if (picPaths.size() == position) {
                    new PhotoChooseFragment().show(getSupportFragmentManager(), "PhotoChooseFragment");
                } else {
                    // Tapping a picture opens ShowPicActivity with the whole list under
                    // "picBeans", not only the tapped one.
                    pendingIntent = new Intent(this, ShowPicActivity.class);
                    Bundle b = new Bundle();
                    b.putStringArrayList("picBeans", picPaths);
                    pendingIntent.putExtras(b);
                    startActivity(pendingIntent);
                }
                break;
        }
    }

    public void takePhoto() {
        photoChooser.takePhoto();
    }

    public void openPhotoWall() {
        pendingIntent = new Intent(InitiateHelpActivity.this, PhotoWallActivity.class);
        startActivity(pendingIntent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on to the PhotoPicker after the framework's own handling.
        photoChooser.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        initViews();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent with sdate "ShowPic" replaces picPaths entirely with its picList, which must
        // be non-null.
        if ("ShowPic".equals(intent.getStringExtra("sdate"))) {
            picPaths.clear();
            picPaths.addAll(intent.getStringArrayListExtra("picList"));
            imageAdapter.notifyDataSetChanged();
        } else if (intent.getIntExtra("code", -1) == 100) {
            ArrayList<String> pathList = intent.getStringArrayListExtra("paths");
            boolean dataChanged = false;
            for (String path : pathList) {
                if (picPaths.contains(path)) {
                    continue;
                }
                if (picPaths.size() == 3) {
                    ToastUtil.show(this, "最多可添加3张图片。");
                    break;
                }
                picPaths.add(path);
                dataChanged = true;
            }
            // The grid is refreshed only when at least one path was added.
            if (dataChanged) {
                imageAdapter.notifyDataSetChanged();
            }
        }
    }

}
