/*
 * Binds a list of HelpBean help orders to rows inflated from item_master, with clicks handled by a
 * MasterFragment. getView reuses recycled rows through a HelpOrderHolder kept as the view tag. It
 * shows one status label per order state, fills in the order number and times, and puts a new
 * HelpOrderClickListener carrying the row position on the detail area and the evaluation label.
 * That listener turns a click into a call on the fragment, keyed by position.
 */
package com.dravirel.app.gjdryz.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dravirel.app.gjdryz.R;
import com.dravirel.app.gjdryz.bean.HelpBean;
import com.dravirel.app.gjdryz.fragment.MasterFragment;

import java.util.List;

/**
 * 
 * @description 帮助订单适配器
 *
 */
public class HelpOrderAdapter extends BaseAdapter {
	/**
	 * Receives the openHelpDetail and openEvaluation calls made from row clicks; it is set once in
	 * the constructor.
	 */
	private MasterFragment fragment;
	/**
	 * The list reference is kept as given; getCount and getView read it on every call, so later
	 * changes to it show on the next redraw.
	 */
	private List<HelpBean> orders;

	public HelpOrderAdapter(MasterFragment fragment, List<HelpBean> orders) {
		super();
		this.orders = orders;
		this.fragment = fragment;// 传入来确定下面的点击方法调用的是谁
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HelpOrderHolder holder;
		// The layout is inflated and the views injected only when no recycled view is supplied;
		// later binds read the holder back from the tag.
		if (convertView == null) {
			convertView = LinearLayout.inflate(parent.getContext(), R.layout.item_master, null);
			holder = new HelpOrderHolder();
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (HelpOrderHolder) convertView.getTag();
		}
		HelpBean help = orders.get(position);

		// Each state shows one of the pending, evaluation, complete and handling labels. State 0
		// hides the go label and the handling date, while states 1 to 3 show both. A state outside
		// 0 to 3 matches no case, so the row keeps the visibility it had when it was last bound.
		switch (help.getState()) {
		case 0:
			holder.pendingText.setVisibility(View.VISIBLE);
			holder.completeText.setVisibility(View.GONE);
			holder.handlingText.setVisibility(View.GONE);
			holder.evaluationText.setVisibility(View.GONE);
			holder.goText.setVisibility(View.GONE);
			holder.endDateText.setVisibility(View.GONE);
			break;
		case 1:
			holder.pendingText.setVisibility(View.GONE);
			holder.completeText.setVisibility(View.GONE);
			holder.handlingText.setVisibility(View.GONE);
			holder.evaluationText.setVisibility(View.VISIBLE);
			holder.goText.setVisibility(View.VISIBLE);
			holder.endDateText.setVisibility(View.VISIBLE);
			break;
		case 2:
			holder.pendingText.setVisibility(View.GONE);
			holder.completeText.setVisibility(View.VISIBLE);
			holder.evaluationText.setVisibility(View.GONE);
			holder.handlingText.setVisibility(View.GONE);
			holder.goText.setVisibility(View.VISIBLE);
			holder.endDateText.setVisibility(View.VISIBLE);
			break;
		case 3:
			holder.pendingText.setVisibility(View.GONE);
			holder.completeText.setVisibility(View.GONE);
			holder.evaluationText.setVisibility(View.GONE);
			holder.handlingText.setVisibility(View.VISIBLE);
			holder.goText.setVisibility(View.VISIBLE);
			holder.endDateText.setVisibility(View.VISIBLE);
			break;
		}

		// A new listener is made on every bind because a recycled row may now show another
		// position, and the old listener would report the old one.
		HelpOrderClickListener listener = new HelpOrderClickListener(position);
		holder.detailLayout.setOnClickListener(listener);
		holder.evaluationText.setOnClickListener(listener);

		holder.orderNumberText.setText("单号：" + help.getOrderNumber());
		holder.startDateText.setText("求助时间：" + help.getHelpTime());
		holder.endDateText.setText("处理时间：" + help.getDoTime());
		// The last row keeps the bottom view's space (INVISIBLE) while other rows drop it (GONE);
		// with 5 orders, only position 4 reserves that space.
		if (position == orders.size() - 1) {
			holder.bottomText.setVisibility(View.INVISIBLE);
		} else {
			holder.bottomText.setVisibility(View.GONE);
		}
		return convertView;
	}

	public class HelpOrderHolder {
		@ViewInject(R.id.tv_order_num)
		TextView orderNumberText;
		@ViewInject(R.id.tv_pending)
		TextView pendingText;
		@ViewInject(R.id.tv_complete)
		TextView completeText;
		@ViewInject(R.id.tv_evaluation)
		TextView evaluationText;
		@ViewInject(R.id.tv_handing)
		TextView handlingText;
		@ViewInject(R.id.ll_detail)
		LinearLayout detailLayout;
		@ViewInject(R.id.tv_start_date)
		TextView startDateText;
		@ViewInject(R.id.tv_end_date)
		TextView endDateText;
		@ViewInject(R.id.tv_go)
		TextView goText;
		@ViewInject(R.id.tv_bottom)
		TextView bottomText;
	}

	/**
	 * The detail area and the evaluation label share one listener, so it tells them apart by view
	 * id; any other id is ignored.
	 */
	public class HelpOrderClickListener implements android.view.View.OnClickListener {
		private int position;

		public HelpOrderClickListener(int position) {
			super();
			this.position = position;
		}

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.ll_detail:
				fragment.openHelpDetail(position);
				break;
			case R.id.tv_evaluation:
				fragment.openEvaluation(position);
				break;
			}
		}
	}
}
