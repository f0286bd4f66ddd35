/*
 * Supplies a fixed home-screen grid of twelve HomeItem entries and routes a tap on an entry to a
 * screen chosen by its span. loadItems builds the entries once, in the constructor. getView
 * delegates to buildView, which reuses recycled views through a HomeItemHolder tag, sets the title
 * and icon, and attaches a HomeItemClickListener holding the position. On a tap the listener looks
 * the item up again. It starts WebViewActivity for span 2, LifeServicesListActivity for span 3 or
 * PerimeterNavListActivity for span 4, passing the item's group as the id extra.
 */
package com.dravirel.app.gjdryz.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dravirel.app.gjdryz.R;
import com.dravirel.app.gjdryz.activity.WebViewActivity;
import com.dravirel.app.gjdryz.activity.guide.PerimeterNavListActivity;
import com.dravirel.app.gjdryz.activity.life.LifeServicesListActivity;

import java.util.ArrayList;

public class HomeAdapter extends BaseAdapter {
	/**
	 * Used both to create the inflater and to start the target activities on click.
	 */
	private Context context;
	private ArrayList<HomeItem> items;
	private LayoutInflater inflater;

	public HomeAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		loadItems();
	}

	private View buildView(int position, View view) {
		HomeItemHolder holder;
		if (view == null) {
			view = inflater.inflate(R.layout.home_item, null);
			holder = new HomeItemHolder();
			ViewUtils.inject(holder, view);
			view.setTag(holder);
		} else {
			holder = (HomeItemHolder) view.getTag();
		}
		// The listener is set on every bind, not only on inflation, since a recycled view may now
		// stand for another position.
		view.setOnClickListener(new HomeItemClickListener(position));

		HomeItem item = getHomeItem(position);
		holder.title.setText(item.getTitle());
		holder.icon.setImageResource(item.getIconRes());
		return view;
	}

	/*
	 * span: 2 代表连接 3 代表活动列表 4 代表商家列表; group 代表列表id
	 */
	private void loadItems() {
		items = new ArrayList<HomeItem>();
		// The first four entries use group 0 with span 2; their group is not sent anywhere,
		// because span 2 passes only the title and span to WebViewActivity.
		HomeItem item = new HomeItem(0, 2, "我的小区", R.drawable.home_quarter);
		items.add(item);
		item = new HomeItem(0, 2, "小区故事", R.drawable.home_story);
		items.add(item);
		item = new HomeItem(0, 2, "入住指南", R.drawable.home_services);
		items.add(item);
		item = new HomeItem(0, 2, "物业账单", R.drawable.home_bill);
		items.add(item);

		// From here on, group is the list id sent as the id extra. For example, the tenth entry
		// (group 1, span 4) opens PerimeterNavListActivity with id 1 and its title as name.
		item = new HomeItem(1, 3, "送水服务", R.drawable.home_deliver_water);
		items.add(item);
		item = new HomeItem(2, 3, "家政服务", R.drawable.home_housekeeping_servie);
		items.add(item);
		item = new HomeItem(3, 3, "取件服务", R.drawable.home_pickup);
		items.add(item);
		item = new HomeItem(4, 3, "房租租售", R.drawable.home_housing_rental);
		items.add(item);
		item = new HomeItem(2, 4, "照片打印", R.drawable.home_photo_print);
		items.add(item);
		item = new HomeItem(1, 4, "美食", R.drawable.home_food);
		items.add(item);
		item = new HomeItem(3, 4, "医院", R.drawable.home_hospital);
		items.add(item);
		item = new HomeItem(4, 4, "银行", R.drawable.home_bank);
		items.add(item);
	}

	public HomeItem getHomeItem(int position) {
		return items.get(position);
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return getHomeItem(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return buildView(position, convertView);
	}

	class HomeItemClickListener implements View.OnClickListener {
		private int position;

		public HomeItemClickListener(int position) {
			super();
			this.position = position;
		}

		@Override
		public void onClick(View view) {
			HomeItem homeItem = getHomeItem(position);
			String title = homeItem.getTitle();
			int span = homeItem.getSpan();
			int id = homeItem.getGroup();
			// A span other than 2, 3 or 4 matches no case, so the tap does nothing.
			switch (span) {
			case 2:// 连接
				WebViewActivity.start(context, title, span);
				break;
			case 3:// 活动列表
				Intent lifeIntent = new Intent(context, LifeServicesListActivity.class);
				lifeIntent.putExtra("id", id);
				lifeIntent.putExtra("name", title);
				context.startActivity(lifeIntent);
				break;
			case 4:// 商家列表
				Intent navIntent = new Intent(context, PerimeterNavListActivity.class);
				navIntent.putExtra("id", id);
				navIntent.putExtra("name", title);
				context.startActivity(navIntent);
				break;
			}
		}
	}

	/**
	 * 首页类
	 *
	 */
	public class HomeItem {
		/**
		 * Drawable resource id handed to setImageResource in buildView.
		 */
		private int iconRes;
		private String title;
		private int span;
		private int group;// 代表列表的id

		public HomeItem() {
			super();
		}

		public HomeItem(int group, int span, String title, int iconRes) {
			super();
			this.group = group;
			this.span = span;
			this.title = title;
			this.iconRes = iconRes;
		}

		/**
		 * Leaves group and span at 0, so a tap on such an item matches no case in
		 * HomeItemClickListener.
		 */
		public HomeItem(String title, int iconRes) {
			super();
			this.title = title;
			this.iconRes = iconRes;
		}

		public int getGroup() {
			return group;
		}

		public void setGroup(int group) {
			this.group = group;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getTitle() {
			return title;
		}

		public void setIconRes(int iconRes) {
			this.iconRes = iconRes;
		}

		public int getIconRes() {
			return iconRes;
		}

		public void setSpan(int span) {
			this.span = span;
		}

		public int getSpan() {
			return span;
		}

	}

	/**
	 * The fields are filled by ViewUtils.inject from the matching ids in home_item.
	 */
	public class HomeItemHolder {
		@ViewInject(R.id.item_name)
		TextView title;
		@ViewInject(R.id.item_icon)
		ImageView icon;
	}
}
