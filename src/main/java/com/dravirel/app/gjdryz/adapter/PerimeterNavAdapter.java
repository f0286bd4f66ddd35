/*
 * Lists PerimeterNavBean merchants, each with a server-hosted icon, a title, an address and the
 * text from getYhxx. Tapping an entry opens PerimeterNavDetailActivity for it. buildView reuses
 * rows through a PerimeterNavHolder tag and puts one PerimeterNavClickListener holding the
 * position on the row container. The click is matched by view id, and the bean at that position
 * supplies the id and title passed to the detail screen.
 */
package com.dravirel.app.gjdryz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dravirel.app.gjdryz.R;
import com.dravirel.app.gjdryz.activity.guide.PerimeterNavDetailActivity;
import com.dravirel.app.gjdryz.bean.PerimeterNavBean;

import java.util.ArrayList;

import com.nostra13.universalimageloader.core.ImageLoader;

public class PerimeterNavAdapter extends BaseAdapter {
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private Context context;
	private ArrayList<PerimeterNavBean> items;
	private LayoutInflater inflater;

	public PerimeterNavAdapter(ArrayList<PerimeterNavBean> items, Context context) {
		this.items = items;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	private View buildView(int position, View view) {
		PerimeterNavHolder holder;
		if (view == null) {
			view = inflater.inflate(R.layout.perimeter_nav_item, null);
			holder = new PerimeterNavHolder();
			ViewUtils.inject(holder, view);
			view.setTag(holder);
		} else {
			holder = (PerimeterNavHolder) view.getTag();
		}

		// A new listener is made on every bind so that the recycled row carries its current
		// position.
		PerimeterNavClickListener clickListener = new PerimeterNavClickListener(position);
		holder.container.setOnClickListener(clickListener);

		PerimeterNavBean nav = getNav(position);
		// Uses the same refimage.do URL scheme as the other server-image adapters: the server_url
		// resource, then the path, then the stored file name.
		imageLoader.displayImage(context.getString(R.string.server_url) + "filemanage/refimage.do?storeFileName=" + nav.getImage(), holder.icon);
		holder.titleText.setText(nav.getTitle());
		holder.addressText.setText(nav.getAddress());
		holder.activityText.setText(nav.getYhxx());
		return view;
	}

	public PerimeterNavBean getNav(int position) {
		return items.get(position);
	}

	@Override
	public int getCount() {
		// A null list shows as empty.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return getNav(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return buildView(position, convertView);
	}

	public class PerimeterNavHolder {
		/**
		 * The container id ll_life_services is also the value onClick switches on, so renaming it
		 * in the layout means changing both places.
		 */
		@ViewInject(R.id.ll_life_services)
		LinearLayout container;
		@ViewInject(R.id.iv_icon)
		ImageView icon;
		@ViewInject(R.id.tv_title)
		TextView titleText;
		@ViewInject(R.id.tv_address)
		TextView addressText;
		@ViewInject(R.id.tv_activity)
		TextView activityText;
	}

	public class PerimeterNavClickListener implements android.view.View.OnClickListener {
		private int position;

		public PerimeterNavClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			// Only the container has this listener attached, so this is the only case reached.
			case R.id.ll_life_services:
				PerimeterNavBean nav = getNav(position);
				PerimeterNavDetailActivity.start(context, nav.getId(), nav.getTitle());
				break;
			}
		}

	}
}
