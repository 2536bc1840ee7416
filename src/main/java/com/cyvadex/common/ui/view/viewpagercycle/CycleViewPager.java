/*
 * Shows the caller's page views in a ViewPager with one dot per item, and maps page positions to
 * item indexes through toInfoIndex. setData copies the lists and calls showData. showData only
 * rebuilds the adapter and dots once onCreateView has found the pager, so data given before the
 * view exists appears when it is created. In cycle mode, an idle scroll state on either extra page
 * triggers a jump without animation to the page it copies. A runnable on the main-thread handler
 * turns pages while the wheel is on, and onDestroyView cancels it.
 */
package com.cyvadex.common.ui.view.viewpagercycle;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cyvadex.common.ui.R;
import com.cyvadex.common.ui.view.viewpagercycle.bean.ADInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner fragment: a ViewPager of the given views with one dot per item.
 * With cycle on, the views must be [last item, every item, first item]; reaching either extra page
 * jumps without animation to the real page it copies, so the banner turns endlessly. With wheel on,
 * it moves to the next page every setTime milliseconds. A tap on a page reports its item.
 */
public class CycleViewPager extends Fragment implements ViewPager.OnPageChangeListener {

    /**
     * Called when a page is tapped, with the item found by mapping the page's position through
     * toInfoIndex.
     */
    public interface ImageCycleViewListener {
        /** position is the item's index in the list given to setData. */
        void onImageClick(ADInfo info, int position, View imageView);
    }

    private ViewPager mViewPager;
    private LinearLayout mIndicatorLayout;
    /**
     * One dot per item in mInfos, not per page, so in cycle mode there are two fewer dots than
     * pages.
     */
    private final List<ImageView> mIndicators = new ArrayList<>();
    /**
     * Pages in adapter order; in cycle mode the first and last entries are the extra pages.
     */
    private final List<View> mViews = new ArrayList<>();
    private final List<ADInfo> mInfos = new ArrayList<>();
    private ImageCycleViewListener mListener;

    private boolean mCycle;
    private boolean mWheel;
    private boolean mIndicatorCenter;
    private int mTime = 5000;
    /**
     * Latest state reported by the pager; the wheel only turns pages while this is idle, so it
     * never fights a drag.
     */
    private int mScrollState = ViewPager.SCROLL_STATE_IDLE;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mWheelRunnable = new Runnable() {
        @Override
        public void run() {
            // The modulo wraps back to page 0 after the last page. With cycle on and 5 pages,
            // going from page 3 lands on the extra page 4, and the idle handler then jumps to page
            // 1.
            if (mViewPager != null && mViews.size() > 1 && mScrollState == ViewPager.SCROLL_STATE_IDLE) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mViews.size(), true);
            }
            // The runnable reposts itself only while the wheel is on, so setWheel(false) ends the
            // chain once the pending post is removed.
            if (mWheel) {
                mHandler.postDelayed(this, mTime);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_cycle_viewpager, container, false);
        mViewPager = (ViewPager) view.findViewById(R.id.cycle_viewpager);
        mIndicatorLayout = (LinearLayout) view.findViewById(R.id.cycle_indicator);
        mViewPager.addOnPageChangeListener(this);
        // Applies data that setData stored before the view existed, when showData returned early.
        showData();
        // setIndicatorCenter may have run before the layout existed and only set the flag, so the
        // rule is applied here.
        if (mIndicatorCenter) {
            setIndicatorCenter();
        }
        setWheel(mWheel);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Stops the timer with the view. Nulling the pager makes showData and the runnable skip
        // their work until a new view is created.
        mHandler.removeCallbacks(mWheelRunnable);
        mViewPager = null;
        mIndicatorLayout = null;
        super.onDestroyView();
    }

    /** Call before setData: it decides how the pages map to the items. */
    public void setCycle(boolean cycle) {
        mCycle = cycle;
    }

    public boolean isCycle() {
        return mCycle;
    }

    /** The lists are copied, so the caller may reuse its own. */
    public void setData(List<View> views, List<ADInfo> infos, ImageCycleViewListener listener) {
        mViews.clear();
        mViews.addAll(views);
        mInfos.clear();
        mInfos.addAll(infos);
        mListener = listener;
        // Shows the new data at once only if the view already exists; otherwise onCreateView shows
        // it later.
        showData();
    }

    public void setWheel(boolean wheel) {
        mWheel = wheel;
        // Removing any pending post first keeps a single runnable queued, so repeated calls cannot
        // make pages turn faster.
        mHandler.removeCallbacks(mWheelRunnable);
        if (wheel) {
            mHandler.postDelayed(mWheelRunnable, mTime);
        }
    }

    /** Milliseconds between two automatic page turns. */
    public void setTime(int time) {
        mTime = time;
        // Restarts the countdown so the new interval applies from now.
        setWheel(mWheel);
    }

    /** Centres the dots along the bottom; by default they sit at the bottom right. */
    public void setIndicatorCenter() {
        // The flag is kept so that a view created later gets the same placement.
        mIndicatorCenter = true;
        if (mIndicatorLayout != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mIndicatorLayout.getLayoutParams();
            // A rule value of 0 removes the right alignment, so the centring rule can take effect.
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            mIndicatorLayout.setLayoutParams(params);
        }
    }

    private void showData() {
        if (mViewPager == null) {
            return;
        }
        // A new adapter makes the pager read the page count again.
        mViewPager.setAdapter(new CyclePagerAdapter());
        mIndicatorLayout.removeAllViews();
        mIndicators.clear();
        // Dots are 8 dp converted to px; at density 2 each dot is 16 px, with 8 px margins on each
        // side.
        int size = (int) (8 * mIndicatorLayout.getResources().getDisplayMetrics().density);
        for (int i = 0; i < mInfos.size(); i++) {
            ImageView dot = new ImageView(mIndicatorLayout.getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            mIndicatorLayout.addView(dot, params);
            mIndicators.add(dot);
        }
        // With cycle on and more than one page, this starts on page 1, the first real item, rather
        // than the extra page 0.
        mViewPager.setCurrentItem(mCycle && mViews.size() > 1 ? 1 : 0, false);
        setIndicator(0);
    }

    /**
     * Maps a page position to an item index. Java's % keeps the sign, hence the double modulo:
     * with cycle on and 3 items, page 0 gives -1, which becomes 2 (the last item), and page 4
     * gives 3, which becomes 0. With no items it returns 0.
     */
    private int toInfoIndex(int position) {
        int count = mInfos.size();
        if (count == 0) {
            return 0;
        }
        int index = mCycle ? position - 1 : position;
        return ((index % count) + count) % count;
    }

    /**
     * An index outside the dots leaves every dot unselected.
     */
    private void setIndicator(int selected) {
        for (int i = 0; i < mIndicators.size(); i++) {
            mIndicators.get(i).setBackgroundResource(i == selected ? R.mipmap.guide_selected_img : R.mipmap.guide_unselected_img);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The extra pages light the dot of the item they copy.
        setIndicator(toInfoIndex(position));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
        // Runs only after movement has fully stopped, and only with both extra pages plus at least
        // one real page.
        if (state == ViewPager.SCROLL_STATE_IDLE && mCycle && mViewPager != null && mViews.size() > 2) {
            int position = mViewPager.getCurrentItem();
            int last = mViews.size() - 1;
            // With 5 pages, last is 4: page 0 jumps to page 3 (the last real item) and page 4
            // jumps to page 1.
            if (position == 0) {
                mViewPager.setCurrentItem(last - 1, false);
            } else if (position == last) {
                mViewPager.setCurrentItem(1, false);
            }
        }
    }

    private class CyclePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final View view = mViews.get(position);
            // A view that still has a parent, for example from an earlier adapter, would make
            // addView throw, so it is detached first.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = toInfoIndex(position);
                    // When there are no items, toInfoIndex returns 0, and this bound check keeps
                    // get from reading the empty list.
                    if (mListener != null && index < mInfos.size()) {
                        mListener.onImageClick(mInfos.get(index), index, view);
                    }
                }
            });
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
