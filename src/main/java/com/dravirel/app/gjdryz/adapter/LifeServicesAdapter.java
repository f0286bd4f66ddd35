/*
 * Lists LifeServicesBean entries, each with an icon fetched from the server, a title, an address
 * and a price. Tapping a row opens a detail screen, and tapping the phone icon opens the dialer
 * with the service's number. buildView reuses rows through a LifeServicesHolder tag and binds two
 * LifeServicesClickListener instances, one on the row container and one on the phone icon. The
 * listener branches on the clicked view's id: the container starts LifeServicesDetailActivity with
 * the bean as the lifeInfo extra, and the phone icon starts the dialer with a tel: URI.
 */
package com.dravirel.app.gjdryz.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.dravirel.app.gjdryz.activity.life.LifeServicesDetailActivity;
import com.dravirel.app.gjdryz.bean.LifeServicesBean;

import java.util.ArrayList;

import com.nostra13.universalimageloader.core.ImageLoader;

public class LifeServicesAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Process-wide ImageLoader instance, the same one the other adapters get from getInstance.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private ArrayList<LifeServicesBean> items;
	private LayoutInflater inflater;

	public LifeServicesAdapter(ArrayList<LifeServicesBean> items, Context context) {
		this.items = items;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	private View buildView(int position, View view) {
		LifeServicesHolder holder;
		if (view == null) {
			view = inflater.inflate(R.layout.life_services_item, null);
			holder = new LifeServicesHolder();
			ViewUtils.inject(holder, view);
			view.setTag(holder);
		} else {
			holder = (LifeServicesHolder) view.getTag();
		}

		// Listeners are set on every bind so that a recycled row reports its current position.
		holder.phoneButton.setOnClickListener(new LifeServicesClickListener(position));
		holder.container.setOnClickListener(new LifeServicesClickListener(position));

		LifeServicesBean service = getService(position);
		// The image URL is the server_url string resource plus the refimage.do path, with the
		// bean's stored file name appended as is.
		imageLoader.displayImage(context.getString(R.string.server_url) + "filemanage/refimage.do?storeFileName=" + service.getImage(), holder.icon);
		holder.titleText.setText(service.getTitle());
		holder.addressText.setText(service.getAddress());
		holder.priceText.setText(service.getPrice());
		return view;
	}

	public LifeServicesBean getService(int position) {
		return items.get(position);
	}

	@Override
	public int getCount() {
		// A null list shows as an empty list view instead of throwing.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return getService(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return buildView(position, convertView);
	}

	public class LifeServicesHolder {
		@ViewInject(R.id.ll_life_services)
		LinearLayout container;
		@ViewInject(R.id.iv_icon)
		ImageView icon;
		@ViewInject(R.id.tv_title)
		TextView titleText;
		@ViewInject(R.id.tv_price)
		TextView priceText;
		@ViewInject(R.id.tv_address)
		TextView addressText;
		@ViewInject(R.id.iv_phone)
		ImageView phoneButton;
	}

	public class LifeServicesClickListener implements android.view.View.OnClickListener {
		private int position;

		public LifeServicesClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.ll_life_services:
				Intent intent = new Intent(context, LifeServicesDetailActivity.class);
				// The bean travels as an intent extra, so LifeServicesBean has to be Serializable
				// or Parcelable.
				intent.putExtra("lifeInfo", getService(position));
				context.startActivity(intent);
				break;
			case R.id.iv_phone:
				String phone = getService(position).getPhone();
				// ACTION_DIAL opens the dialer with the number filled in but does not place the
				// call itself.
				Intent phoneIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
				/* 通知启动开一个新的Activity的标志FLAG_ACTIVITY_NEW_TASK */
				phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(phoneIntent);
				break;
			}
		}

	}
}
