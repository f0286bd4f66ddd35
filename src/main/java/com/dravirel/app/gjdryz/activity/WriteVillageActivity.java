/*
 * Serves two modes chosen by the "state" extra: "InitiateHelpActivity" collects the address and
 * contact details for a help request and submits it, and any other value edits the stored user
 * profile. Both modes prefill from UserPrefs and share validateInput. In help mode the picked
 * images are compressed into a cache directory on a background task while the user types; on
 * submit, uploadImages posts them if there are any, otherwise submitHelp sends the request
 * directly. Profile mode writes the values back to UserPrefs and closes with RESULT_OK.
 */
package com.dravirel.app.gjdryz.activity;

import android.support.annotation.NonNull;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dravirel.app.gjdryz.R;
import com.dravirel.app.gjdryz.common.ToastUtil;
import com.dravirel.app.gjdryz.dialog.VillageDialog;
import com.dravirel.app.gjdryz.utils.FileUtils;
import com.dravirel.app.gjdryz.utils.PhoneValidator;
import com.dravirel.app.gjdryz.utils.UserPrefs;

import java.io.File;
import java.util.ArrayList;

@ContentView(R.layout.activity_write_village)
public class WriteVillageActivity extends BaseActivity {

    @ViewInject(R.id.tv_title_content)
    TextView titleView;

    @ViewInject(R.id.tv_right_icon)
    TextView rightIconView;

    @ViewInject(R.id.ll_village)
    LinearLayout villageLayout;

    @ViewInject(R.id.tv_village)
    TextView villageView;

    @ViewInject(R.id.et_room_building)
    EditText buildingEdit;

    @ViewInject(R.id.et_room_unit)
    EditText unitEdit;

    @ViewInject(R.id.et_room_num)
    EditText roomNumEdit;

    @ViewInject(R.id.et_phone)
    EditText phoneEdit;

    @ViewInject(R.id.et_real_name)
    EditText nameEdit;

    @ViewInject(R.id.tv_commit_ok)
    TextView commitOkView;

    @ViewInject(R.id.tv_anonymous)
    TextView anonymousView;

    @ViewInject(R.id.v_loading)
    View loadingView;

    /**
     * A new instance is made on each tap of the village row; VillageSelectCallback reads the
     * village list from the current one.
     */
    private VillageDialog villageDialog;

    /**
     * Only the value "InitiateHelpActivity" selects help mode; any other value, or null, gives
     * profile mode.
     */
    private String state;

    private String helpContent;

    /**
     * Original image paths from the caller; set only in help mode, so it is null in profile mode.
     */
    private ArrayList<String> picPaths;

    /**
     * Sent as xqId; loaded from UserPrefs and replaced when a village is picked. validateInput
     * checks the shown village name, not this id.
     */
    private String communityId;

    /**
     * These fields start with the saved profile and are overwritten by the trimmed form values
     * once validateInput passes.
     */
    private String villageName;

    private String phone;

    private String roomBuilding;

    private String roomUnit;

    private String roomNum;

    private String ownerName;

    /**
     * Compressed copies made by LoadImagesTask, index-aligned with picPaths; stays empty when
     * external storage is not mounted.
     */
    ArrayList<String> cachedPicPaths;

    /**
     * Created empty in help mode; submitHelp sends it comma-joined as "images" only when it has
     * entries.
     */
    ArrayList<String> imagePaths;

    Intent intent;

    /**
     * Set on the background thread to the gjdryz folder on external storage; stays empty if
     * storage is not mounted.
     */
    String cacheDir = "";

    /**
     * Becomes true when LoadImagesTask finishes compressing; read and written only under the
     * activity's lock.
     */
    boolean cacheReady = false;

    /**
     * Records that a submit asked for the upload, so LoadImagesTask can start it if the copies
     * were not ready yet.
     */
    boolean uploadPending = false;

    @Override
    protected void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // inject fills the @ViewInject fields and binds @OnClick, so it must run before initView
        // touches any view.
        ViewUtils.inject(this);
        initView();
    }

    /**
     * Sets the title and buttons for the mode and, in help mode, starts compressing images at
     * once, in parallel with the user filling the form; the saved profile is loaded in both modes.
     */
    private void initView() {
        state = getIntent().getStringExtra("state");
        if ("InitiateHelpActivity".equals(state)) {
            titleView.setText("发起求助");
            rightIconView.setVisibility(View.INVISIBLE);
            commitOkView.setVisibility(View.VISIBLE);
            anonymousView.setVisibility(View.VISIBLE);
            helpContent = getIntent().getStringExtra("content");
            picPaths = getIntent().getStringArrayListExtra("picPaths");
            imagePaths = new ArrayList<>();
            cachedPicPaths = new ArrayList<>();
            new LoadImagesTask().execute();
        } else {
            titleView.setText("个人资料");
            rightIconView.setVisibility(View.VISIBLE);
            commitOkView.setVisibility(View.GONE);
            rightIconView.setText("完成");
            anonymousView.setVisibility(View.GONE);
        }
        loadSavedInfo();
    }

    /**
     * An empty stored value leaves its view unchanged, so only saved values overwrite the layout's
     * text.
     */
    private void loadSavedInfo() {
        communityId = UserPrefs.getVillageId(this);
        villageName = UserPrefs.getVillageName(this);
        phone = UserPrefs.getPhone(this);
        roomBuilding = UserPrefs.getRoomBuilding(this);
        roomUnit = UserPrefs.getRoomUnit(this);
        roomNum = UserPrefs.getRoomNum(this);
        ownerName = UserPrefs.getRealName(this);
        if (!TextUtils.isEmpty(villageName)) {
            villageView.setText(villageName);
        }
        if (!TextUtils.isEmpty(roomBuilding)) {
            buildingEdit.setText(roomBuilding);
        }
        if (!TextUtils.isEmpty(roomUnit)) {
            unitEdit.setText(roomUnit);
        }
        if (!TextUtils.isEmpty(roomNum)) {
            roomNumEdit.setText(roomNum);
        }
        if (!TextUtils.isEmpty(phone)) {
            phoneEdit.setText(phone);
        }
        if (!TextUtils.isEmpty(ownerName)) {
            nameEdit.setText(ownerName);
        }
    }

    @Override
    public void onBackPressed() {
        // Returns RESULT_OK with the intent that started this activity; the title back button also
        // ends up here.
        setResult(RESULT_OK, getIntent());
        super.onBackPressed();
    }

    @OnClick({R.id.iv_title_back, R.id.tv_commit_ok, R.id.ll_village, R.id.tv_anonymous, R.id.tv_right_icon})
    private void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                onBackPressed();
                break;
            case R.id.ll_village:
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                villageDialog = new VillageDialog(this);
                villageDialog.setListener(new VillageSelectCallback());
                villageDialog.show(transaction, "VillageDialog");
                break;
            case R.id.tv_anonymous:
                // The view's selected state is the anonymity flag itself; submitHelp sends it as
                // isHide "1" or "0".
                if (anonymousView.isSelected()) {
                    anonymousView.setSelected(false);
                } else {
                    anonymousView.setSelected(true);
                }
                break;
            // Both submit buttons share this branch: tv_commit_ok is shown only in help mode and
            // tv_right_icon only in profile mode.
            case R.id.tv_commit_ok:
            case R.id.tv_right_icon:
                if (validateInput()) {
                    if ("InitiateHelpActivity".equals(state)) {
                        showLoading("");
                        // With images, the upload comes first; without them the help request goes
                        // straight out.
                        if (picPaths.size() > 0) {
                            uploadImages();
                        } else {
                            submitHelp();
                        }
                    } else {
                        // Profile mode saves first, then returns RESULT_OK with an empty intent
                        // and closes.
                        saveUserInfo();
                        setResult(RESULT_OK, new Intent());
                        finish();
                    }
                }
                break;
        }
    }

    /**
     * Checks in order: a village shown, building, unit and room all filled, then a phone present
     * and accepted by PhoneValidator; the name is optional. The first failure shows its toast,
     * focuses a field where there is one, and returns false. Trimmed values are copied into the
     * fields only after every check passes, so a failed attempt keeps the previous values.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(villageView.getText().toString().trim())) {
            ToastUtil.show(this, "请选择您所在的小区");
            return false;
        }
        if (TextUtils.isEmpty(buildingEdit.getText().toString().trim())
                || TextUtils.isEmpty(unitEdit.getText().toString().trim())
                || TextUtils.isEmpty(roomNumEdit.getText().toString().trim())
                ) {
            // Focus goes to the first empty part, e.g. building "3" with unit and room empty
            // focuses unit.
            if (TextUtils.isEmpty(buildingEdit.getText().toString().trim())) {
                buildingEdit.requestFocus();
            } else if (TextUtils.isEmpty(unitEdit.getText().toString().trim())) {
                unitEdit.requestFocus();
            } else if (TextUtils.isEmpty(roomNumEdit.getText().toString().trim())) {
                roomNumEdit.requestFocus();
            }
            ToastUtil.show(this, "请填写楼栋房号");
            return false;
        }
        if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
            phoneEdit.requestFocus();
            ToastUtil.show(this, "请填写手机号码");
            return false;
        }
        if (!PhoneValidator.isValid(phoneEdit.getText().toString().trim())) {
            phoneEdit.requestFocus();
            ToastUtil.show(this, "手机号码错误");
            return false;
        }
        villageName = villageView.getText().toString().trim();
        phone = phoneEdit.getText().toString().trim();
        roomBuilding = buildingEdit.getText().toString().trim();
        roomUnit = unitEdit.getText().toString().trim();
        roomNum = roomNumEdit.getText().toString().trim();
        ownerName = nameEdit.getText().toString().trim();
        return true;
    }

    /**
     * A selection copies the chosen village's name to the view and its id to communityId, both
     * read by position from the dialog's list, then dismisses the dialog.
     */
    public class VillageSelectCallback implements VillageDialog.VillageSelectListener {

        @Override
        public void onDismiss() {
            villageDialog.dismiss();
        }

        @Override
        public void onVillageSelected(int position) {
            villageView.setText(villageDialog.getVillages().get(position).getVillageName());
            communityId = villageDialog.getVillages().get(position).getId();
            villageDialog.dismiss();
        }
    }

    /**
     * Compresses each picked image into cacheDir on a background thread, naming copies by index,
     * so the second image becomes 1.jpg; the names repeat on each run, so earlier copies are
     * overwritten.
     */
    private class LoadImagesTask extends AsyncTask<Void, Void, ArrayList<String>> {

        @Override
        protected ArrayList<String> doInBackground(Void... params) {
            // When storage is not mounted no copies are made, and uploadImages falls back to the
            // original files.
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                cacheDir = Environment.getExternalStorageDirectory().getPath() + "/gjdryz/";
                FileUtils.createDir(cacheDir);
                for (int i = 0; i < picPaths.size(); i++) {
                    FileUtils.compressImage(picPaths.get(i), cacheDir + i + ".jpg");
                    cachedPicPaths.add(cacheDir + i + ".jpg");
                }
            }
            // Under the activity's lock, as uploadImages is, so exactly one of the two starts the
            // upload however a submit and the end of the copies meet.
            synchronized (WriteVillageActivity.this) {
                cacheReady = true;
                // the upload was requested before the copies were ready
                if (uploadPending) {
                    uploadImages();
                }
            }
            return cachedPicPaths;
        }
    }

    /**
     * Synchronized with the block in LoadImagesTask. It always records the request but posts only
     * when the copies are ready; called early, it returns without posting, and LoadImagesTask
     * calls it again on its background thread. Files go as parts image0, image1 and so on, using
     * the compressed copies when any exist, else the originals.
     */
    private synchronized void uploadImages() {
        uploadPending = true;
        if (cacheReady) {
            RequestParams params = new RequestParams();
            if (cachedPicPaths.size() > 0) {
                for (int i = 0; i < cachedPicPaths.size(); i++) {
                    params.addBodyParameter("image" + i, new File(cachedPicPaths.get(i)));
                }
            } else {
                for (int i = 0; i < picPaths.size(); i++) {
                    params.addBodyParameter("image" + i, new File(picPaths.get(i)));
                }
            }
            httpClient.post("filemanage/uploadImg.do", params, new WriteVillageHelpCallback(this));
        }
    }

    /**
     * Builds the yzSendHelp request from the values that validateInput stored. The room goes only
     * when all three parts exist, e.g. building "3", unit "2", room "501" gives "3栋2单元501号", and
     * the owner name goes only when one was given.
     */
    final void submitHelp() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("method", "yzSendHelp");
        params.addBodyParameter("xqId", communityId);
        params.addBodyParameter("mobile", phone);
        params.addBodyParameter("helpContent", helpContent);
        if (!TextUtils.isEmpty(roomBuilding) && !TextUtils.isEmpty(roomUnit) && !TextUtils.isEmpty(roomNum)) {
            params.addBodyParameter("roomNumber", roomBuilding + "栋" + roomUnit + "单元" + roomNum + "号");
        }
        if (!TextUtils.isEmpty(ownerName)) {
            params.addBodyParameter("yezhuname", ownerName);
        }
        if (imagePaths.size() > 0) {
            params.addBodyParameter("images", join(imagePaths));
        }
        if (anonymousView.isSelected()) {
            params.addBodyParameter("isHide", "1");
        } else {
            params.addBodyParameter("isHide", "0");
        }
        httpClient.post("gjdrService/interface", params, new WriteVillageSubmitCallback(this));
    }

    /**
     * Writes all seven values to UserPrefs, an empty owner name included, so loadSavedInfo
     * prefills them on the next visit.
     */
    final void saveUserInfo() {
        UserPrefs.setVillageId(this, communityId);
        UserPrefs.setVillageName(this, villageName);
        UserPrefs.setPhone(this, phone);
        UserPrefs.setRoomBuilding(this, roomBuilding);
        UserPrefs.setRoomUnit(this, roomUnit);
        UserPrefs.setRoomNum(this, roomNum);
        UserPrefs.setRealName(this, ownerName);
    }

    /**
     * Joins with commas and drops the trailing one: ["a","b"] gives "a,b". It needs at least one
     * element, since an empty list reaches substring(0, -1); submitHelp checks the size first.
     */
    private String join(ArrayList<String> paths) {
        String result = "";
        for (int i = 0; i < paths.size(); i++) {
            result += paths.get(i) + ",";
        }
        return result.substring(0, result.length() - 1);
    }
}
