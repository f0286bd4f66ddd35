package com.dravirel.app.gjdryz.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.dravirel.app.gjdryz.R;
import com.dravirel.app.gjdryz.activity.SearchActivity;
import com.dravirel.app.gjdryz.bean.HelpBean;

import java.util.List;

/**
 * 
 * @description 搜索结果适配器
 *
 * Rows are built as HelpOrderAdapter builds them (item_master); only the taps go to the search
 * screen instead of a fragment, so the fragment handed to HelpOrderAdapter stays null.
 */
public class HelpListAdapter extends HelpOrderAdapter {
	private SearchActivity activity;

	public HelpListAdapter(List<HelpBean> helps, SearchActivity activity) {
		super(null, helps);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = super.getView(position, convertView, parent);
		HelpOrderHolder holder = (HelpOrderHolder) convertView.getTag();
		HelpListClickListener listener = new HelpListClickListener(position);
		holder.detailLayout.setOnClickListener(listener);
		holder.evaluationText.setOnClickListener(listener);
		return convertView;
	}

	public class HelpListClickListener implements View.OnClickListener {
		private int position;

		public HelpListClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.ll_detail:
				activity.openDetail(position);
				break;
			case R.id.tv_evaluation:
				activity.openEvaluation(position);
				break;
			}
		}
	}
}
