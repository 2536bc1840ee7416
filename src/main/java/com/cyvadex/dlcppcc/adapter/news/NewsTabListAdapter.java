/*
 * Supplies one NewsListFragment page per tab entry to a fragment pager, using each entry's code
 * name as the page title. The constructor creates every fragment up front in list order, so page i
 * is fragments.get(i). The public fragments list lets callers reach the page instances.
 */
package com.cyvadex.dlcppcc.adapter.news;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;

import cn.rongcloud.im.base.BaseActivity;

import com.cyvadex.common.library.webapi.vo.response.GetDisByNameRetInfo;
import com.cyvadex.dlcppcc.activity.news.NewsListFragment;

import java.util.ArrayList;
import java.util.List;

public class NewsTabListAdapter extends FragmentStatePagerAdapter {

    private BaseActivity mContext;
    public List<NewsListFragment> fragments;
    private List<GetDisByNameRetInfo.DisListItem> tabList;

    public NewsTabListAdapter(BaseActivity context, List<GetDisByNameRetInfo.DisListItem> infoList)
    {
        super(context.getSupportFragmentManager());
        mContext = context;
        this.tabList = infoList;
        this.fragments = new ArrayList<>();
        // Creates one fragment per tab entry, so fragments and tabList stay the same length and
        // getItem and getPageTitle can index either by position.
        for (GetDisByNameRetInfo.DisListItem item : infoList) {
            NewsListFragment hotTopicFragment = new NewsListFragment();
            fragments.add(hotTopicFragment);
        }
    }

    @Override
    public int getCount() {
        return tabList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        return tabList.get(position).getCodename();
    }

}
