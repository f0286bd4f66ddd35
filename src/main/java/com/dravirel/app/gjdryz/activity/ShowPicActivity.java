/*
 * Previews a set of local images in a swipeable pager and sends the kept ones back to
 * InitiateHelpActivity. initData turns the path list in the intent's "picBeans" extra into PicBean
 * entries marked kept. It builds one ImageView per entry and loads each through Universal Image
 * Loader from a file URI. onPageSelected keeps currentIndex and the "n/total" indicator in step
 * with the pager, and onCheckedChanged uses currentIndex to mark the shown picture kept or not.
 * The back button calls returnToInitiate, which collects the kept paths, starts
 * InitiateHelpActivity with them and finishes.
 */
package com.dravirel.app.gjdryz.activity;

import android.support.annotation.NonNull;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dravirel.app.gjdryz.R;
import com.dravirel.app.gjdryz.bean.PicBean;

import java.util.ArrayList;

/**
 * 功能：图片显示页面
 * 
 */
@ContentView(R.layout.activity_show_pic)
public class ShowPicActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, ViewPager.OnPageChangeListener {

    @ViewInject(R.id.iv_back)
    ImageView backButton;
    @ViewInject(R.id.tv_page)
    TextView pageIndicator;
    @ViewInject(R.id.viewGroup)
    ViewGroup pageContainer;
    @ViewInject(R.id.viewPager)
    ViewPager viewPager;
    /**
     * One view per picture, index-aligned with picBeans; the pager adds and removes these same
     * view objects.
     */
    ArrayList<ImageView> imageViews;

    MyAdapter pagerAdapter;
    ArrayList<PicBean> picBeans;
    private ImageLoader imageLoader;
    /**
     * Position of the page in view; starts at 0 to match setCurrentItem(0).
     */
    int currentIndex=0;

    private void initData(){
        picBeans = new ArrayList<>();
        imageLoader=ImageLoader.getInstance();

        // Precondition: the starting intent carries this extra, since its size is read right away.
        ArrayList<String> imagePaths=getIntent().getStringArrayListExtra("picBeans");
        for (int i=0;i<imagePaths.size();i++){
            PicBean picBean=new PicBean();
            picBean.setPicPath(imagePaths.get(i));
            picBean.setState(true);
            picBeans.add(picBean);
        }
        imageViews=new ArrayList<>();
        for (int i=0;i<picBeans.size();i++) {
            ImageView imageView=new ImageView(this);
            // The path becomes a file URI for the loader, which fills the view asynchronously.
            imageLoader.displayImage("file:///" + picBeans.get(i).getPicPath(), imageView);
            imageViews.add(imageView);
        }
        pagerAdapter = new MyAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(0);
        // The indicator starts at the first page, e.g. "1/3" for three images.
        pageIndicator.setText("1" + "/" + picBeans.size());
    }

    /**
     * 返回发起求助页面
     */
    public void returnToInitiate(){
        // Only entries whose state is true are sent, in pager order.
        ArrayList<String> picList = new ArrayList<String>();
        for (PicBean picBean : picBeans) {
            if (picBean.isState()) {
                picList.add(picBean.getPicPath());
            }
        }
        Intent intent = new Intent(ShowPicActivity.this,InitiateHelpActivity.class);
        Bundle bundle=new Bundle();
        bundle.putStringArrayList("picList",picList);
        bundle.putString("sdate","ShowPic");
        intent.putExtras(bundle);

        startActivity(intent);
        // Finishing after the start takes this preview off the back stack.
        finish();
    }

    @Override
    protected void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        initData();
    }

    @OnClick({R.id.iv_back, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                returnToInitiate();
                break;
            case R.id.tv_delete:
                showDeleteDialog();
                break;
        }
    }

    // 删除当前显示的图片
    protected void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("要删除这张照片吗？");
        builder.setTitle("提示");
        builder.setPositiveButton("确认",
                new DeletePicListener(this));
        builder.setNegativeButton("取消",
                new DismissDialogListener(this));
        builder.create().show();
    }

    /**
     * Serves the prebuilt views by position. Returning POSITION_NONE from getItemPosition makes
     * the pager rebuild its pages on every notifyDataSetChanged, so changes to imageViews show up.
     */
    public class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(imageViews.get(position), 0);
            // The view is inserted at child index 0, but the pager matches pages by this returned
            // object through isViewFromObject, not by child order.
            return imageViews.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /***
     * 当某个页面被选择时执行的动作
     */
    @Override
    public void onPageSelected(int position) {
        // Turns the 0-based position into a 1-based label, e.g. position 2 of 5 shows "3/5".
        pageIndicator.setText((position + 1) + "/" + picBeans.size());
        currentIndex=position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Applies to whichever page is in view, as tracked by onPageSelected.
        picBeans.get(currentIndex).setState(isChecked);
    }
}
