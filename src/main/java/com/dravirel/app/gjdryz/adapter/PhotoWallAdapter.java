/*
 * Binds a list of image file paths to grid cells, each a photo with a check box, and keeps which
 * positions are checked in selectionMap. The map is filled from the selected paths at construction
 * and on every notifyDataSetChanged. Taps then update it through PhotoCheckListener, and callers
 * read the result through getSelectionMap. Images load through the shared ImageLoader that
 * MyApplication sets up.
 */
package com.dravirel.app.gjdryz.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.dravirel.app.gjdryz.R;

import java.util.ArrayList;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 
 * @description 图片墙适配器：可勾选的图片格子
 *
 */
public class PhotoWallAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<String> paths;
	private ArrayList<String> selected;
	/**
	 * Checked state by position. Each data change fills it from the selected paths, so positions
	 * never shown still count as checked when their path is selected.
	 */
	private SparseBooleanArray selectionMap = new SparseBooleanArray();
	private ImageLoader imageLoader = ImageLoader.getInstance();

	public PhotoWallAdapter(Context context, ArrayList<String> paths, ArrayList<String> selected) {
		this.context = context;
		this.paths = paths;
		this.selected = selected;
		fillSelection();
	}

	/**
	 * Rebuilds the map from scratch. For example, paths [a, b, c] with selected [c] gives {2:
	 * true}. A null selected leaves the map empty, and a path listed twice in paths is checked at
	 * both positions.
	 */
	private void fillSelection() {
		selectionMap.clear();
		for (int i = 0; i < getCount(); i++) {
			if (selected != null && selected.contains(paths.get(i))) {
				selectionMap.put(i, true);
			}
		}
	}

	/**
	 * The map is refilled before the base call, so rows redrawn by that call read the new state.
	 */
	@Override
	public void notifyDataSetChanged() {
		fillSelection();
		super.notifyDataSetChanged();
	}

	public SparseBooleanArray getSelectionMap() {
		return selectionMap;
	}

	/**
	 * Only empties the map: rows already on screen keep their ticks until they are bound again.
	 */
	public void clearSelection() {
		selectionMap.clear();
	}

	@Override
	public int getCount() {
		return paths == null ? 0 : paths.size();
	}

	@Override
	public Object getItem(int position) {
		return paths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PhotoWallHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.photo_wall_item, parent, false);
			holder = new PhotoWallHolder();
			holder.photo = convertView.findViewById(R.id.photo_wall_item_photo);
			holder.checkBox = convertView.findViewById(R.id.photo_wall_item_cb);
			convertView.setTag(holder);
		} else {
			holder = (PhotoWallHolder) convertView.getTag();
		}
		// SparseBooleanArray.get returns false for a position never put, so unchecked is the
		// default.
		holder.checkBox.setChecked(selectionMap.get(position));
		// A fresh listener is made on each bind, since a recycled cell may now show another
		// position.
		PhotoCheckListener listener = new PhotoCheckListener(position, holder.checkBox);
		holder.checkBox.setOnClickListener(listener);
		holder.photo.setOnClickListener(listener);
		imageLoader.displayImage("file://" + paths.get(position), holder.photo);
		return convertView;
	}

	private class PhotoWallHolder {
		ImageView photo;
		CheckBox checkBox;
	}

	/**
	 * A tap on the box, or on the photo (which flips the box), records the box's state.
	 */
	private class PhotoCheckListener implements View.OnClickListener {
		private int position;
		private CheckBox checkBox;

		PhotoCheckListener(int position, CheckBox checkBox) {
			this.position = position;
			this.checkBox = checkBox;
		}

		@Override
		public void onClick(View view) {
			// A tap on the photo flips the box here; a tap on the box itself has already flipped
			// it before onClick runs.
			if (view != checkBox) {
				checkBox.toggle();
			}
			selectionMap.put(position, checkBox.isChecked());
		}
	}
}
