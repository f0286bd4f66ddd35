/*
 * Shows the resident's profile page from values stored through UserPrefs and handles its taps.
 * onCreateView inflates the layout and injects the views. onActivityCreated then reads the stored
 * user and village data and draws either the bound or the unbound state. The edit icon opens
 * WriteVillageActivity for a result, and a RESULT_OK return re-reads the stored data and redraws
 * the page. Other taps open the help, about or dialer screens, or finish the host activity.
 */
package com.dravirel.app.gjdryz.fragment;

import android.support.annotation.NonNull;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dravirel.app.gjdryz.R;
import com.dravirel.app.gjdryz.activity.AboutActivity;
import com.dravirel.app.gjdryz.activity.MasterActivity;
import com.dravirel.app.gjdryz.activity.WriteVillageActivity;
import com.dravirel.app.gjdryz.utils.UserPrefs;

public class MineFragment extends BaseFragment {

    /**
     * These fields stay null until ViewUtils.inject runs in onCreateView, so nothing may touch
     * them before that.
     */
    @ViewInject(R.id.tv_title_content)
    TextView titleText;
    @ViewInject(R.id.iv_right_icon)
    ImageView rightIcon;
    @ViewInject(R.id.tv_head_color)
    ImageView headImage;
    @ViewInject(R.id.tv_village)
    TextView villageText;
    @ViewInject(R.id.tv_name_phone)
    TextView namePhoneText;
    @ViewInject(R.id.tv_server_person)
    TextView serverPersonText;
    @ViewInject(R.id.ll_help)
    LinearLayout helpLayout;
    /**
     * Reused by each click branch; it holds whichever intent was started last.
     */
    Intent intent;
    private String villageId;
    private String villageName;
    private String phone;
    private String realName;
    private String buildingNo, unitNo, roomNo;
    /**
     * Links the startActivityForResult call for the edit icon to the check in onActivityResult.
     */
    public static final int REQUEST_CODE_WRITE_VILLAGE = 100;
    private Activity activity;
    private boolean isMaster = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        ViewUtils.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@NonNull Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    /**
     * 初始化UI
     */
    private void initView() {
        // The host activity is cached here for the UserPrefs reads, the intents and finish. The
        // reload from onActivityResult also relies on it being set.
        activity = getActivity();
        titleText.setText("我的");
        rightIcon.setVisibility(View.VISIBLE);
        rightIcon.setImageResource(R.drawable.icon_edit);
        loadUserInfo();
    }

    /**
     * 读取用户登录信息
     */
    private void loadUserInfo() {
        //读取登录用户信息
        villageId = UserPrefs.getVillageId(activity);
        villageName = UserPrefs.getVillageName(activity);
        phone = UserPrefs.getPhone(activity);
        realName = UserPrefs.getRealName(activity);
        roomNo = UserPrefs.getRoomNum(activity);
        buildingNo = UserPrefs.getRoomBuilding(activity);
        unitNo = UserPrefs.getRoomUnit(activity);
        //更新用户信息
        if (!"".equals(villageName)) {
            showVillageInfo();
        } else {
            showUnboundState();
        }
    }

    /**
     * 显示小区信息
     */
    private void showVillageInfo() {
        // Empty parts are skipped. Name X with building 3, unit 2 and room 101 gives "X
        // 3栋2单元101号", and with no unit it gives "X   3栋101号". The three spaces come only with the
        // building number, so when the building is missing the unit follows the name directly.
        String text = villageName;
        if (!TextUtils.isEmpty(buildingNo)) {
            text = text + "   " + buildingNo + "栋";
        }
        if (!TextUtils.isEmpty(unitNo)) {
            text = text + unitNo + "单元";
        }
        if (!TextUtils.isEmpty(roomNo)) {
            text = text + roomNo + "号";
        }
        villageText.setText(text);
        // The bind prompt shows whenever phone is empty, even with a village name present.
        if (TextUtils.isEmpty(phone)) {
            headImage.setImageResource(R.drawable.master_head_color);
            namePhoneText.setText("点击右上角绑定");
            serverPersonText.setText("未绑定小区");
        } else {
            headImage.setImageResource(R.drawable.head_icon);
            namePhoneText.setText(realName + "   " + phone);
            serverPersonText.setText(getString(R.string.customer_service));
        }
        // Made visible again because showUnboundState hides it with INVISIBLE, which keeps its
        // space, and a later reload may land here.
        namePhoneText.setVisibility(View.VISIBLE);
    }

    /**
     * 未绑定小区状态显示
     */
    private void showUnboundState() {
        // serverPersonText is not touched here and keeps whatever it showed before.
        headImage.setImageResource(R.drawable.master_head_color);
        villageText.setText("未绑定小区");
        namePhoneText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed returns are ignored, and only REQUEST_CODE_WRITE_VILLAGE triggers a
        // reload.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_WRITE_VILLAGE:
                    loadUserInfo();
                    break;
            }
        }
    }


    @OnClick({R.id.iv_title_back,R.id.iv_right_icon,R.id.ll_help,
            R.id.tv_server_person,R.id.ll_about})
    private void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                // MasterActivity is opened first only when isMaster is true, and the host activity
                // finishes either way.
                if (isMaster) {
                    intent = new Intent(activity, MasterActivity.class);
                    startActivity(intent);
                }
                activity.finish();
                break;
            case R.id.iv_right_icon://绑定小区
                intent = new Intent(activity, WriteVillageActivity.class);
                startActivityForResult(intent, REQUEST_CODE_WRITE_VILLAGE);
                break;
            case R.id.ll_help://我要帮助
                intent = new Intent(activity, MasterActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_server_person://拨打客服电话
                // Same check as showVillageInfo. The text is only a service number when
                // phone is set.
                if (!TextUtils.isEmpty(phone)) {
                    // ACTION_DIAL opens the dialer with the number filled in and leaves placing
                    // the call to the user.
                    intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:"
                                    + serverPersonText.getText().toString().trim()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;
            case R.id.ll_about:
                intent = new Intent(activity, AboutActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
