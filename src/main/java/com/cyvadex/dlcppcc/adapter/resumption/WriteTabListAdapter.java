/*
 * Backs a tabbed pager with one WriteListFragment per tab entry. All fragments are created at once
 * in the constructor, so getItem returns that prebuilt instance and getPageTitle uses the entry's
 * codename. The page count follows tabList, which must not grow past the fragment list built from
 * it.
 */
package com.cyvadex.dlcppcc.adapter.resumption;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;

import cn.rongcloud.im.base.BaseActivity;

import com.cyvadex.common.library.webapi.vo.response.GetDisByNameRetInfo;
import com.cyvadex.dlcppcc.activity.resumption.WriteListFragment;

import java.util.ArrayList;
import java.util.List;

public class WriteTabListAdapter extends FragmentStatePagerAdapter {

    private BaseActivity mContext;
    private List<GetDisByNameRetInfo.DisListItem> tabList;
    /**
     * Public so callers can reach the same fragment instances; position n matches tabList entry n.
     */
    public List<WriteListFragment> fragments;

    public WriteTabListAdapter(BaseActivity context, List<GetDisByNameRetInfo.DisListItem> tabList) {
        super(context.getSupportFragmentManager());
        this.mContext = context;
        this.tabList = tabList;
        fragments = new ArrayList<>();
        for (GetDisByNameRetInfo.DisListItem item : tabList) {
            WriteListFragment fragment = new WriteListFragment();
            fragments.add(fragment);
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
    public CharSequence getPageTitle(int position) {
        return tabList.get(position).getCodename();
    }
}
