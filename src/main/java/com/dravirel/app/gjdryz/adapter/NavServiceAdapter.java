/*
 * Shows up to four NavService entries of a perimeter-nav detail as icon-and-title cells. The
 * adapter starts empty and grows through addServices. buildView reuses cells through a
 * NavServiceHolder tag, loads the icon from the server URL and sets a NavServiceClickListener
 * carrying the position. A click opens PerimeterNavDetailActivity with that service's id and
 * title.
 */
package com.dravirel.app.gjdryz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dravirel.app.gjdryz.R;
import com.dravirel.app.gjdryz.activity.guide.PerimeterNavDetailActivity;
import com.dravirel.app.gjdryz.bean.PerimeterNavDetailBean.NavService;

import java.util.ArrayList;

import com.nostra13.universalimageloader.core.ImageLoader;

public class NavServiceAdapter extends BaseAdapter {
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private ArrayList<NavService> services;
	private Context context;
	private LayoutInflater inflater;

	public NavServiceAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		// Starts with an empty list so the adapter can be attached before any data arrives.
		services = new ArrayList<NavService>();
	}

	private View buildView(int position, View view) {
		NavServiceHolder holder;
		if (view == null) {
			view = inflater.inflate(R.layout.nav_service_item, null);
			holder = new NavServiceHolder();
			ViewUtils.inject(holder, view);
			view.setTag(holder);
		} else {
			holder = (NavServiceHolder) view.getTag();
		}
		// The listener is replaced on every bind, so a recycled cell opens the service it now
		// shows.
		view.setOnClickListener(new NavServiceClickListener(position));

		NavService service = getService(position);
		holder.titleText.setText(service.getTitle());
		imageLoader.displayImage(context.getString(R.string.server_url) + "filemanage/refimage.do?storeFileName=" + service.getImage(), holder.iconImage);
		return view;
	}

	public NavService getService(int position) {
		return services.get(position);
	}

	/**
	 * Appends rather than replaces, so passing the same list twice doubles the entries; a null
	 * argument adds nothing but still triggers a redraw.
	 */
	public void addServices(ArrayList<NavService> navServices) {
		if (navServices != null) {
			services.addAll(navServices);
		}
		notifyDataSetChanged();
	}

	// shows at most 4 services
	@Override
	public int getCount() {
		// Example: 2 services give 2 cells and 7 give 4; entries past the fourth stay in the list
		// but are never bound.
		return services != null && services.size() < 4 ? services.size() : 4;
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

	public class NavServiceHolder {
		@ViewInject(R.id.item_name)
		TextView titleText;
		@ViewInject(R.id.item_icon)
		ImageView iconImage;
	}

	class NavServiceClickListener implements View.OnClickListener {
		private int position;

		public NavServiceClickListener(int position) {
			super();
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// The service is looked up by the stored position at click time, so it reflects the
			// list as it is then.
			NavService service = getService(position);
			PerimeterNavDetailActivity.start(context, service.getId(), service.getTitle());
		}
	}
}
