/*
 * A dialog fragment that lets the user pick a compound (小区) from a list fetched from the server.
 * Once the activity exists, initViews starts the request through VillageListCallBack, builds the
 * adapter and marks the saved position as selected. Row taps and back presses go to the
 * VillageSelectListener set by the owner. A back press with no stored compound id opens a
 * ConfirmDialog instead.
 */
package com.dravirel.app.gjdryz.dialog;

import android.support.annotation.NonNull;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.dravirel.app.gjdryz.R;
import com.dravirel.app.gjdryz.adapter.VillageAdapter;
import com.dravirel.app.gjdryz.bean.VillageBean;
import com.dravirel.app.gjdryz.common.HttpHelper;
import com.dravirel.app.gjdryz.utils.UserPrefs;

import java.util.ArrayList;
import java.util.List;

public class VillageDialog extends DialogFragment {

	Context context;
	@ViewInject(R.id.tv_title_content)
	TextView titleView;
	@ViewInject(R.id.lv_content)
	ListView listView;
	/**
	 * Shared with VillageListCallBack, which clears and refills this same list instance and then
	 * notifies the adapter built over it.
	 */
	List<VillageBean> villages;
	VillageAdapter adapter;
	private int selectedIndex;
	private VillageSelectListener listener;

	public VillageDialog(Context context) {
		this.context = context;
	}

	/**
	 * The system re-creates a shown picker with this after its activity is re-created. It then has
	 * no context or listener, so it closes, and its owner shows a new one when one is wanted.
	 */
	public VillageDialog() {
	}

	/**
	 * Created with the fragment and attached to the dialog in initViews.
	 */
	DialogInterface.OnKeyListener keyListener = new BackKeyListener(this);

	@Override
	@NonNull
	public View onCreateView(LayoutInflater inflater,
							 @NonNull ViewGroup container, @NonNull Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.dialog_village, container, false);
		ViewUtils.inject(this, v);
		return v;
	}

	@Override
	public void onCreate(@NonNull Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NORMAL, R.style.Transparent);
		// Without a context, as in the no-argument case, nothing can be loaded, so the fragment
		// closes itself.
		if (context == null) {
			dismiss();
		}
	}

	private void initViews() {
		setCancelable(false);
		// With setCancelable(false) the back key no longer closes the dialog, so this listener is
		// the only route for back presses.
		getDialog().setOnKeyListener(keyListener);
		villages = new ArrayList<>();
		// The request is asynchronous, so the list is still empty when the adapter is built below;
		// the callback fills it later.
		loadVillages();
		titleView.setText("选择小区");
		adapter = new VillageAdapter(villages);
		// Restores the highlight at the list index that onItemClick saved on the last pick.
		selectedIndex = UserPrefs.getVillagePosition(context);
		adapter.setSelectedPosition(selectedIndex);
		listView.setAdapter(adapter);
	}

	/**
	 * Handle the back key action.
	 */
	void handleBack() {
		// Leaving is allowed only once a compound id has been stored. Without one, the user is
		// told to choose a compound and the picker stays open.
		if (TextUtils.isEmpty(UserPrefs.getVillageId(context))) {
			ConfirmDialog dialog = new ConfirmDialog(context, "选择小区", "至少选择一个小区");
			dialog.show();
		} else {
			listener.onDismiss();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (context != null) {
			initViews();
		}
	}

	/**
	 * 获取小区列表
	 */
	private void loadVillages() {
		showLoading("");
		RequestParams params = new RequestParams();
		params.addBodyParameter("method", "getXqList");
		HttpHelper.getInstance(context).get("gjdrService/interface?method=getXqList", new VillageListCallBack(this));
	}

	@OnClick(R.id.iv_title_back)
	public void onBackClick(View view) {
		switch (view.getId()) {
			case R.id.iv_title_back:
				handleBack();
				break;
		}
	}

	@OnItemClick(R.id.lv_content)
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		switch (parent.getId()) {
			case R.id.lv_content:
				// Shows the check mark on the tapped row at once, then passes the position to the
				// owner and saves it for the next time the picker opens.
				ImageView imageView = view.findViewById(R.id.iv_state);
				imageView.setVisibility(View.VISIBLE);
				listener.onVillageSelected(position);
				UserPrefs.setVillagePosition(context, position);
				break;
		}
	}

	public interface VillageSelectListener {

		public void onVillageSelected(int position);

		public void onDismiss();
	}

	public void setListener(VillageSelectListener listener) {
		this.listener = listener;
	}

	protected LoadingDialog loadingDialog;

	protected void showLoading(String msg) {
		dismissLoading();
		loadingDialog = new LoadingDialog(context, msg);
		loadingDialog.setCancelable(true);
		loadingDialog.show();
	}

	protected void dismissLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	public void setVillages(List<VillageBean> villages) {
		this.villages = villages;
	}

	public VillageSelectListener getListener() {
		return listener;
	}

	public List<VillageBean> getVillages() {
		return villages;
	}
}
