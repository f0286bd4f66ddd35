/*
 * Holds a ViewPager filled with one ImageView per entry of the images list. Callers set the images
 * and an ImageLoader and then call start, which builds the pages; start needs the loader whenever
 * the list is not empty. Auto-play is separate: startAutoPlay posts a task on the handler that
 * turns the page and reposts itself until stopAutoPlay removes it.
 */
package com.dravirel.app.gjdryz.widget.banner;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dravirel.app.gjdryz.widget.banner.listener.OnBannerClickListener;
import com.dravirel.app.gjdryz.widget.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager of images, one page per image, that can turn itself every few seconds. Clicks report
 * the page counted from 1.
 */
public class Banner extends FrameLayout {

    private static final long DELAY_MILLIS = 3000;

    private ViewPager viewPager;
    private List<?> images = new ArrayList<Object>();
    /**
     * Read by the auto-play task as the page count; replaced on each start.
     */
    private List<ImageView> pages = new ArrayList<ImageView>();
    private ImageLoader imageLoader;
    private OnBannerClickListener bannerClickListener;
    /**
     * Tied to the thread that creates the view, so the task runs on that thread.
     */
    private Handler handler = new Handler();

    /** Turns to the next page, back to the first after the last, and posts itself again. */
    private Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            if (pages.size() > 1) {
                // With three pages on the last one (index 2), (2 + 1) % 3 = 0 returns to the
                // first.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pages.size());
            }
            // Reposts even with one page or none, so the task keeps running until stopAutoPlay.
            handler.postDelayed(this, DELAY_MILLIS);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner setOnBannerClickListener(OnBannerClickListener listener) {
        bannerClickListener = listener;
        return this;
    }

    public Banner setImages(List<?> images) {
        this.images = images;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    /** Builds one page per image with the image loader and shows the first. */
    public void start() {
        // A fresh list and adapter on each start drop the pages of an earlier call.
        pages = new ArrayList<ImageView>();
        for (int i = 0; i < images.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Passes i + 1, so the third image reports 3.
            imageView.setOnClickListener(new PageClickListener(i + 1));
            imageLoader.displayImage(getContext(), images.get(i), imageView);
            pages.add(imageView);
        }
        viewPager.setAdapter(new BannerPagerAdapter(pages));
    }

    public void startAutoPlay() {
        // Clearing first keeps repeated calls from stacking several tasks and turning pages
        // faster.
        handler.removeCallbacks(autoPlayTask);
        handler.postDelayed(autoPlayTask, DELAY_MILLIS);
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(autoPlayTask);
    }

    class PageClickListener implements OnClickListener {
        private final int position;

        PageClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (bannerClickListener != null) {
                bannerClickListener.OnBannerClick(position);
            }
        }
    }

    static class BannerPagerAdapter extends PagerAdapter {
        private final List<ImageView> views;

        BannerPagerAdapter(List<ImageView> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by the view itself, which instantiateItem returns.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page's ImageView is made once in start and only added to or removed from the
            // container here.
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
