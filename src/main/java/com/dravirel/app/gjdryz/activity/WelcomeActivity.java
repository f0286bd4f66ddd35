/*
 * Runs a three-page intro with a row of dots that marks the current page. onCreate inflates nav1
 * to nav3 and a guide layout, then builds one dot per page with the first marked. Only after that
 * does it set the guide layout as content. GuidePagerAdapter serves those prebuilt pages and, each
 * time it creates one, attaches enterClickListener to the enter button on the last page.
 * GuidePageChangeListener repaints the dots when the page changes.
 */
package com.dravirel.app.gjdryz.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lidroid.xutils.view.annotation.ContentView;
import com.dravirel.app.gjdryz.R;

import java.util.ArrayList;

/**
 * 导航用
 * 
 */
@ContentView(R.layout.activity_welcome)
public class WelcomeActivity extends BaseActivity {

	/** 底部小点图片 */

	private ImageView dotImage;
	/** 装载底部小点图片数组 */
	private ImageView[] dots;

	/** ViewPager */
	private ViewPager viewPager;
	/** 装载引导页面View数组 */
	private ArrayList<View> pages;
	
	private View rootView;
	
	private LinearLayout pointLayout;
	private ImageButton enterButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, which comes later in this method.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		LayoutInflater inflater = getLayoutInflater();
		pages = new ArrayList<View>();
		pages.add(inflater.inflate(R.layout.nav1, null));
		pages.add(inflater.inflate(R.layout.nav2, null));
		pages.add(inflater.inflate(R.layout.nav3, null));
		
		// One dot per page, so dots and pages share indices.
		dots = new ImageView[pages.size()];
		rootView = inflater.inflate(R.layout.guideview, null);
		viewPager = rootView
				.findViewById(R.id.viewpager);
		pointLayout = rootView
				.findViewById(R.id.point_layout);

		// 添加小圆点的图片
		for (int i = 0; i < pages.size(); i++) {
			dotImage = new ImageView(this);
			// Each dot is 20 by 20 pixels with 5 pixels of padding on either side.
			dotImage.setLayoutParams(new ViewGroup.LayoutParams(20, 20));
			dotImage.setPadding(5, 0, 5, 0);
			dots[i] = dotImage;
			if (i == 0) {
				dots[i].setImageResource(R.drawable.banner_focused);// 默认选中第一张图片
			} else {
				dots[i].setImageResource(R.drawable.banner_normal);
			}
			pointLayout.addView(dots[i]);// 添加到布局里面显示
		}
		setContentView(rootView);

		viewPager.setAdapter(new GuidePagerAdapter());
		viewPager.setOnPageChangeListener(new GuidePageChangeListener());

	}
	
	class GuidePagerAdapter extends PagerAdapter{

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(pages.get(position));
		}

		@Override
		public int getCount() {
			return pages.size();
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(pages.get(position));
			// The enter button is looked up on the last page's view, which already exists, so it
			// gets its listener whichever page is created first.
			enterButton = pages.get(pages.size()-1).findViewById(R.id.enter);
			enterButton.setOnClickListener(enterClickListener);
			return pages.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
		
	}
	
	 /**
	  * Field initializers run when the activity is constructed, so this listener exists before the
	  * adapter first needs it.
	  */
	 View.OnClickListener enterClickListener = new EnterClickListener(this);
	
	class GuidePageChangeListener implements ViewPager.OnPageChangeListener{

	

		@Override
		public void onPageScrollStateChanged(int state){

		}

	
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels){

		}

	
		@Override
		public void onPageSelected(int pos){
			// Every dot is set focused, then each one other than pos is reset to normal, leaving
			// only the selected dot focused; e.g. pos 1 of 3 leaves dot 1 focused.
			for (int i = 0; i < dots.length; i++) {
				dots[i].setImageResource(R.drawable.banner_focused);
				if (pos != i) {
					dots[i].setImageResource(R.drawable.banner_normal);
				}
			}
		}
		
	}


}
