/*
 * Lists estates by name and shows the state image only on the row whose position equals
 * selectedPosition. setSelectedPosition moves that mark and redraws the list.
 */
package com.dravirel.app.gjdryz.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dravirel.app.gjdryz.R;
import com.dravirel.app.gjdryz.bean.VillageBean;

import java.util.List;

/**
 * 
 * @description 小区列表适配器：显示小区名，选中的一行显示标记
 *
 */
public class VillageAdapter extends BaseAdapter {
	private List<VillageBean> villages;
	/**
	 * -1 matches no row, so nothing is marked until a position is set.
	 */
	private int selectedPosition = -1;

	public VillageAdapter(List<VillageBean> villages) {
		this.villages = villages;
	}

	/**
	 * The row at this position shows the mark; every other row hides it.
	 */
	public void setSelectedPosition(int position) {
		selectedPosition = position;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list shows as empty instead of failing.
		return villages == null ? 0 : villages.size();
	}

	@Override
	public Object getItem(int position) {
		return villages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VillageHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_village, parent, false);
			holder = new VillageHolder();
			// Fills the holder's @ViewInject fields with the views of those ids found in
			// convertView, so the lookup runs once per newly inflated row.
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (VillageHolder) convertView.getTag();
		}
		holder.nameText.setText(villages.get(position).getVillageName());
		holder.stateImage.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
		return convertView;
	}

	public class VillageHolder {
		@ViewInject(R.id.tv_village_name)
		TextView nameText;
		@ViewInject(R.id.iv_state)
		ImageView stateImage;
	}
}
