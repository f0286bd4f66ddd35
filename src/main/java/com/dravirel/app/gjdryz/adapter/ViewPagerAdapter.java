/*
 * Pages through a fixed list of ready-made views. instantiateItem adds the view for a position to
 * the container and returns that same view as the page key. destroyItem removes it again, and
 * isViewFromObject matches a view to its key by identity.
 */
package com.dravirel.app.gjdryz.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

	private List<View> pages;

	public ViewPagerAdapter(List<View> pages) {
		this.setPages(pages);
		System.out.println("1");
	}

	public List<View> getPages() {
		return pages;
	}

	public void setPages(List<View> pages) {
		this.pages = pages;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(pages.get(position));
		System.out.println("2");
	}

	@Override
	public int getCount() {
		System.out.println("4");
		return pages.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Returning the view itself as the key is what lets isViewFromObject compare with ==.
		container.addView(pages.get(position), 0);
		System.out.println("3");
		return pages.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		System.out.println("5");
		return view == object;
	}

}
