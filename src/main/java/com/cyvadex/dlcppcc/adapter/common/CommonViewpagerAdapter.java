/*
 * Serves a fixed list of prebuilt views to a ViewPager: each page's view is added to the pager
 * when the page is created and removed when it is destroyed, and the view itself serves as the
 * page key.
 */
package com.cyvadex.dlcppcc.adapter.common;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class CommonViewpagerAdapter extends PagerAdapter {
    List<View> pageViews;
    Context context;

    public CommonViewpagerAdapter(Context context, List<View> pageViews){
        this.context = context;
        this.pageViews = pageViews;
    }

    /**
     * Empties the caller's own list, since the constructor keeps the reference rather than a copy.
     */
    public void recyle() {
        pageViews.clear();
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    /**
     * Defers to PagerAdapter, which reports every page as unchanged, so notifyDataSetChanged
     * leaves existing pages in place.
     */
    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    /**
     * Removes by index, so the list still has to hold the view at i when this runs.
     */
    @Override
    public void destroyItem(View view, int i, Object object) {
        ((ViewPager) view).removeView(pageViews.get(i));
    }

    @Override
    public Object instantiateItem(View view, int i) {
        ((ViewPager)view).addView(pageViews.get(i));
        return pageViews.get(i);
    }

    @Override
    public void restoreState(Parcelable parcelable, ClassLoader classLoader) {

    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View view) {

    }

    @Override
    public void finishUpdate(View view) {

    }
}
