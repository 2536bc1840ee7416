/*
 * Shows a paged, searchable list of help items, and tapping one opens CMHelpDetailActivity with
 * that item's id. The fragment does not fetch data itself. getHelpList sends a what=9 message
 * carrying pageIndex and title through mCallBack, and the answer comes back in onStateChanged as
 * what=20 (result under "news_result") or what=21 (failure). stateRefresh records whether the
 * latest request was a refresh or search (page 0, replace the list) or a pull-up (next page,
 * append), and onStateChanged uses it to merge. The first load happens once: in onCreateView if
 * the fragment is already visible, otherwise in setUserVisibleHint.
 */
package com.cyvadex.dlcppcc.activity.help;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.rongcloud.im.base.BaseFragment;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.vo.response.GetCMHelpListRetInfo;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.adapter.help.CMHelpAdapter;

import java.util.ArrayList;
import java.util.List;

public class CMHelpFragment extends BaseFragment {

    @BindView(R.id.ac_et_search)
    EditText acEtSearch;
    @BindView(R.id.my_listview)
    MyListView myListview;
    @BindView(R.id.pulltorefresh)
    PullToRefreshScrollView pulltorefresh;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    private CMHelpAdapter adapter;
    private List<GetCMHelpListRetInfo.GetCMHelpModel> helpList;
    /**
     * The page to request next. A refresh or search sets it to 0 and a pull-up adds 1. A
     * successful result overwrites it with the server's page index, and a failed pull-up (what 21)
     * takes the 1 back.
     */
    private int pageIndex = 0;
    private String mFilter = "";
    /**
     * Starts as PULL_FROM_START, so the first load replaces the list.
     */
    private PullToRefreshBase.Mode stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
    private boolean isReaderUpdate = false;
    /**
     * True until the first load. If the view is created while not visible, setUserVisibleHint
     * loads once the fragment becomes visible.
     */
    private boolean isFirst = true;
    /**
     * The trimmed search text sent with every request. Clearing the search resets it to "".
     */
    private String title = "";

    /**
     * The tapped item's u_help_mainoid becomes the "id" extra that CMHelpDetailActivity fetches in
     * request 601.
     */
    private CMHelpAdapter.OnHelpListener listener = (helpModel) -> {
        mActivity.get().doStartActivity(getActivity(), CMHelpDetailActivity.class, "id", helpModel.getU_help_mainoid());
    };
    /**
     * A pull-down restarts at page 0, and any other mode advances one page. The mode is stored
     * before the request so the reply is merged the right way.
     */
    private PullToRefreshBase.OnRefreshListener onRefreshListener = (base) -> {
        if (base.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
            stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
            pageIndex = 0;
        } else {
            stateRefresh = PullToRefreshBase.Mode.PULL_FROM_END;
            pageIndex++;
        }
        getHelpList();
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cm_help, container, false);
        unbinder = ButterKnife.bind(this, view);

        initView();
        // Loads at once if the fragment is already visible. isFirst is cleared so
        // setUserVisibleHint will not load a second time.
        if (getUserVisibleHint()) {
            isFirst = false;
            getHelpList();
        }
        acEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // A search restarts at page 0 and replaces the list.
                    title = acEtSearch.getText().toString().trim();
                    pageIndex = 0;
                    stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
                    getHelpList();
                    return true;
                }
                return false;
            }

        });

        // Tapping the right-hand drawable clears the search
        acEtSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The tap counts as a clear when its raw x lies within twice the right
                    // drawable's width of the field's right edge. Example: right = 1000 and a
                    // drawable width of 40 means taps at x ≥ 920 clear. getCompoundDrawables()[2]
                    // is the right-hand drawable.
                    if (event.getRawX() >= (acEtSearch.getRight() - acEtSearch.getCompoundDrawables()[2].getBounds().width()*2)) {
                        acEtSearch.setText("");
                        acEtSearch.clearFocus();

                        title = "";
                        pageIndex = 0;
                        stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
                        getHelpList();
                        return true;
                    }
                }
                return false;
            }
        });
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getView() is null before onCreateView. In that case this does nothing, and onCreateView
        // performs the load instead.
        if (isFirst && isVisibleToUser && getView() != null) {
            getHelpList();
            isFirst = false;
        }
    }

    private void initView() {
        pulltorefresh.setOnRefreshListener(onRefreshListener);
        // BOTH enables pull-down to refresh and pull-up to load more.
        pulltorefresh.setMode(PullToRefreshBase.Mode.BOTH);

        // The same list object is given to the adapter and later handed back through setData, so
        // changes made in onStateChanged are the data it shows.
        helpList = new ArrayList<>();
        adapter = new CMHelpAdapter(getActivity(), helpList);
        adapter.setOnNoticeListener(listener);
        myListview.setAdapter(adapter);
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onStateChanged(Message msg) {
        if (msg != null) {
            Bundle b = msg.getData();
            // what 20 carries a result from the host; what 21 reports a failed request.
            if (msg.what == 20) {
                mActivity.get().dismissProgressDialog("");

                GetCMHelpListRetInfo result = (GetCMHelpListRetInfo) b.getSerializable("news_result");
                if (stateRefresh == PullToRefreshBase.Mode.PULL_FROM_START) {
                    if (result.isSucc()) {
                        helpList.clear();
                        // The server's page index replaces the local one, so the next pull-up
                        // continues from where the server says.
                        pageIndex = result.getDataPageIndex();
                        helpList.addAll(result.getDataList());

                    } else {
                        helpList.clear();
                        if (result != null)
                            CommonUtils.showToast(mActivity.get(), result.getMsg(), Toast.LENGTH_LONG);
                    }
                } else {
                    if (result.isSucc()) {
                        // Drop the trailing partial page before appending the reloaded one
                        int count = helpList.size();
                        // Example with pages of 30: 65 items gives flag 5, and removals at indexes
                        // 64, 63, 62, 61 and 60 leave 60 items. Removing by count - i works from
                        // the end, so earlier indexes stay valid.
                        final int flag = helpList.size() % 30;
                        if (flag > 0) {
                            for (int i = 1; i <= flag; i++) {
                                helpList.remove(count - i);
                            }
                        }
                        pageIndex = result.getDataPageIndex();
                        helpList.addAll(result.getDataList());
                    } else {
                        if (result != null) {
                            // A failed pull-up still takes the page index the server reports.
                            pageIndex = result.getDataPageIndex();
                            CommonUtils.showToast(mActivity.get(), result.getMsg(), Toast.LENGTH_LONG);
                        }
                    }
                }
                // Runs on every what=20 result, whether it succeeded or failed, so the list and
                // the pull animation always reset.
                adapter.setData(helpList);
                pulltorefresh.onRefreshComplete();
                if (isReaderUpdate) {
                    isReaderUpdate = false;
                }
            } else if (msg.what == 21) {
                // A failed request: a pull-up gives back its page, and the pull animation ends.
                if (stateRefresh == PullToRefreshBase.Mode.PULL_FROM_END) {
                    pageIndex--;
                }
                pulltorefresh.onRefreshComplete();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views. The listeners keep their own references.
        unbinder.unbind();
    }

    private void getHelpList() {
        Message msg = new Message();
        // what 9 is the request code the host handles. The matching reply arrives in
        // onStateChanged.
        msg.what = 9;
        Bundle b = new Bundle();
        // Every request asks the host to show a progress indicator, which is dismissed when a
        // what=20 result comes back.
        b.putBoolean("isShow", true);
        b.putInt("pageIndex", this.pageIndex);
        b.putString("title", title);

        msg.setData(b);
        mCallBack.onChanged(msg);
    }
}
