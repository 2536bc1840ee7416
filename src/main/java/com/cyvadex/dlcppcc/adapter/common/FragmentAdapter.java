/*
 * Feeds a ViewPager one page per BaseFragment in the given list, in list order; the list is held
 * by reference, so its size sets the page count.
 */
package com.cyvadex.dlcppcc.adapter.common;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.rongcloud.im.base.BaseFragment;

import java.util.List;

/**
 * Pager adapter over a fixed list of fragments: page i shows fragmentList.get(i).
 */
public class FragmentAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> fragmentList;

    public FragmentAdapter(FragmentManager fm, List<BaseFragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        // The fragment is returned as it is; FragmentPagerAdapter asks for it only when it has no
        // instance for that page yet.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
