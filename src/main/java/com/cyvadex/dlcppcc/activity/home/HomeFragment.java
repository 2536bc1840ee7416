/*
 * Builds a home screen from a pull-to-refresh scroll view holding a banner carousel, a top row of
 * counter tiles, a grid of feature tiles, an image list and a grouped news list. Setup first fills
 * the tiles from string resources chosen by user type and from JSON cached in preferences, so
 * content shows before any reply arrives. It then issues requests 212, 201 and, when counter tiles
 * exist, 408. Replies come back through onStateChanged, which swaps adapter data, caches the menu
 * JSON and ends the refresh spinner. Tile, banner and news clicks open other screens based on each
 * item's key or fields.
 */
package com.cyvadex.dlcppcc.activity.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import cn.rongcloud.im.SealConst;
import cn.rongcloud.im.base.BaseFragment;

import com.cyvadex.common.library.util.ActivityCodeUtil;
import com.cyvadex.common.library.util.JsonUtil;
import com.cyvadex.common.library.util.PreferenceUtil;
import com.cyvadex.common.library.webapi.vo.response.GetHomeNumRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetNewsListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetUserPowerRetInfo;
import com.cyvadex.common.ui.util.PermissionsChecker;
import com.cyvadex.common.ui.view.MyGridView;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.common.ui.view.viewpagercycle.CycleViewPager;
import com.cyvadex.common.ui.view.viewpagercycle.bean.ADInfo;
import com.cyvadex.common.ui.view.viewpagercycle.utils.ViewFactory;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.activity.EmptyActivity;
import com.cyvadex.dlcppcc.activity.campaign.CampaignManagerActivity;
import com.cyvadex.dlcppcc.activity.campaign.CampaignTypeActivity;
import com.cyvadex.dlcppcc.activity.common.MoSaoActivity;
import com.cyvadex.dlcppcc.activity.cppcc.CppccInfoListActivity;
import com.cyvadex.dlcppcc.activity.cppcc.CppccResumptionListActivity;
import com.cyvadex.dlcppcc.activity.district.DistrictDynamicsActivity;
import com.cyvadex.dlcppcc.activity.help.HelpListActivity;
import com.cyvadex.dlcppcc.activity.login.LoginRankActivity;
import com.cyvadex.dlcppcc.activity.news.NewsDetailActivity;
import com.cyvadex.dlcppcc.activity.news.NewsFragmentListActivity;
import com.cyvadex.dlcppcc.activity.online.GovernmentOnlineActivity;
import com.cyvadex.dlcppcc.activity.resumption.ResumptionRankActivity;
import com.cyvadex.dlcppcc.activity.resumption.SharedSpaceActivity;
import com.cyvadex.dlcppcc.activity.resumption.WriteFragmentListActivity;
import com.cyvadex.dlcppcc.activity.resumption.count.ResumptionMemberTableActivity;
import com.cyvadex.dlcppcc.activity.resumption.count.ResumptionTableORGActivity;
import com.cyvadex.dlcppcc.activity.sign.SignListActivity;
import com.cyvadex.dlcppcc.activity.trainvideo.TrainVideoListActivity;
import com.cyvadex.dlcppcc.adapter.home.HomeImageAdapter;
import com.cyvadex.dlcppcc.adapter.home.HomeM4Adapter;
import com.cyvadex.dlcppcc.adapter.home.HomeModelAdapter;
import com.cyvadex.dlcppcc.adapter.home.HomeNewsCvListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Relies on mActivity, eaApp and the onStateChanged/initMessageHandler hooks inherited from
 * BaseFragment; request codes passed to mActivity.get().request come back as msg.what values
 * handled in onStateChanged.
 */
public class HomeFragment extends BaseFragment {

    private View rootView;
    /**
     * Carousel page views, filled only by setBannerData: it holds infos.size() + 2 views, with the
     * last banner at the front and the first banner at the end.
     */
    private List<View> views = new ArrayList<View>();
    /**
     * One ADInfo per banner item, in banner order, handed to the carousel alongside views.
     */
    private List<ADInfo> infos = new ArrayList<ADInfo>();
    /**
     * Found through the host activity's FragmentManager, not created here; setBannerData and the
     * banner click listener both use it.
     */
    private CycleViewPager cycleViewPager;// 广告位

    private LinearLayout linear_adv;
    private LinearLayout linear_m4;
    private LinearLayout linear_news_cv;
    private MyGridView gridview_representative, gridview_model;
    private LinearLayout linear_model;
    private ImageView img_sign;
    private MyListView list_image;
    private MyListView listview_news_cv;
    private ScrollView scrollLayout;
    private PullToRefreshScrollView pullToRefreshLayout;

    private HomeNewsCvListAdapter newsCvAdapter;
    /**
     * Flattened news list built by getNewsData; the same list object is shared with newsCvAdapter.
     */
    private List<GetNewsListRetInfo.NewsListItem> newsCvList;
    private HomeM4Adapter representativeAdapter;
    private HomeModelAdapter adapter;
    /**
     * Raw banner items from cache or from reply 201; setBannerData turns them into infos and
     * views.
     */
    private List<GetNewsListRetInfo.NewsListItem> bannerdata;

    private PermissionsChecker mPermissionsChecker;
    /**
     * userM4PowerList feeds the counter row and userPowerList feeds the feature grid; both fields
     * are reassigned to new lists from cache or server, so adapters get the new lists only through
     * setData.
     */
    private List<GetUserPowerRetInfo.UserPowerInfo> userM4PowerList, userPowerList;

    /**
     * m4Array/m4ValueArray and modelArray/modelValueArray/modelTypeArray are parallel by index,
     * giving the title, key and icon of each default tile.
     */
    private String[] m4Array;
    private String[] m4ValueArray;
    private String[] modelArray;
    private String[] modelValueArray;
    private TypedArray modelTypeArray;
    /**
     * Preference store for the cached "home_news_list" and "home_user_power" JSON and the
     * "timelog" value.
     */
    private PreferenceUtil util;

    /**
     * A pull from the top re-requests the menu (212) and the news (201); the spinner is stopped in
     * onStateChanged when a reply or an error message (8) arrives.
     */
    private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            mActivity.get().request(212, true);
            mActivity.get().request(201, true);
        }
    };


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, since the returned view is attached by the fragment
        // machinery; initView needs rootView set first.
        rootView = inflater.inflate(R.layout.activity_home, container, false);
        initView();
        return rootView;
    }

    private void initView() {
        // Only PULL_FROM_START is enabled, so refresh is triggered from the top edge alone.
        pullToRefreshLayout = (PullToRefreshScrollView) rootView.findViewById(R.id.pulltorefresh);
        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        pullToRefreshLayout.setMode(PullToRefreshScrollView.Mode.PULL_FROM_START);
        scrollLayout = pullToRefreshLayout.getRefreshableView();
        linear_adv = (LinearLayout) rootView.findViewById(R.id.linear_adv);
        linear_m4 = (LinearLayout) rootView.findViewById(R.id.linear_m4);
        gridview_representative = (MyGridView) rootView.findViewById(R.id.gridview_representative);

        linear_model = (LinearLayout) rootView.findViewById(R.id.linear_model);
        gridview_model = (MyGridView) rootView.findViewById(R.id.gridview_model);

        img_sign = (ImageView) rootView.findViewById(R.id.img_sign);
        list_image = (MyListView) rootView.findViewById(R.id.list_image);
        linear_news_cv = (LinearLayout) rootView.findViewById(R.id.linear_news_cv);
        listview_news_cv = (MyListView) rootView.findViewById(R.id.listview_news_cv);

        //广告位设置高度
        int width = ((WindowManager) mActivity.get().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        // Banner height is 8/15 of the screen width, divided first: width 1080 gives 72 * 8 = 576,
        // width 1000 gives 66 * 8 = 528 rather than 533.
        int height = (width / 15) * 8;
        linear_adv.setLayoutParams(new LinearLayout.LayoutParams(width, height));

        // Must be found before initData runs, because cached banner data makes setBannerData call
        // into it.
        cycleViewPager = (CycleViewPager) mActivity.get().getFragmentManager()
                .findFragmentById(R.id.fragment_cycle_viewpager_content);
        //初始先隐藏广告位
        linear_adv.setVisibility(View.GONE);

        // Used only by the sign button to test the camera permission.
        mPermissionsChecker = new PermissionsChecker(mActivity.get());

        util = new PreferenceUtil(mActivity.get());

        // Runs after every view, the permission checker and util are set up, since it reads the
        // cache and binds adapters to those views.
        initData();

        // The sign button depends on user type: type "1" needs the camera and opens MoSaoActivity,
        // type "2" opens SignListActivity, any other type does nothing.
        img_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eaApp.getCurUser().getUsertype().equals("1")) {

                    String[] PERMISSIONS = {Manifest.permission.CAMERA};

                    if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                        // When the camera permission is missing, only the permission screen opens
                        // on this tap; MoSaoActivity opens on a later tap once the permission is
                        // granted.
                        mActivity.get().startPermissionsActivity(PERMISSIONS);
                    } else {
                        mActivity.get().doStartActivity(mActivity.get(), MoSaoActivity.class);
                    }
                } else if (eaApp.getCurUser().getUsertype().equals("2")) {
                    mActivity.get().doStartActivity(mActivity.get(), SignListActivity.class);
                }
            }
        });
    }

    /**
     * 获取首页数据
     */
    private void initData() {
        // Lists and the news adapter are created before the cache is read, so getNewsData can fill
        // newsCvList and call newsCvAdapter.setData.
        bannerdata = new ArrayList<>();
        newsCvList = new ArrayList<>();
        newsCvAdapter = new HomeNewsCvListAdapter(mActivity.get(), newsCvList);
        newsCvAdapter.setOnHomeNewsCvListListener(newsListListener);
        listview_news_cv.setAdapter(newsCvAdapter);

        // Cached news shows at once; a missing cache or an empty banner list leaves the banner
        // hidden until reply 201.
        if (!TextUtils.isEmpty(util.getStringValue("home_news_list"))) {
            GetNewsListRetInfo result = JsonUtil.readObjectFromJson(util.getStringValue("home_news_list"), GetNewsListRetInfo.class);
            if (result != null && result.getDataList() != null && result.getDataList().size() > 0) {
                bannerdata.clear();
                bannerdata.addAll(result.getDataList());
                setBannerData();
            }
            // The news section is shown only for a non-empty grouped list and hidden otherwise.
            if (result != null && result.getDataList_cv() != null && result.getDataList_cv().size() > 0) {
                linear_news_cv.setVisibility(View.VISIBLE);
                newsCvList.clear();
                getNewsData(result.getDataList_cv());
            } else {
                linear_news_cv.setVisibility(View.GONE);
            }
        }

        // Both lists must exist before initModel appends the default resource tiles to them.
        userM4PowerList = new ArrayList<>();
        userPowerList = new ArrayList<>();
        initModel();

        // Cached menus take the place of the defaults only when the cached reply succeeded and the
        // matching list is non-empty; otherwise the resource defaults stay.
        if (!TextUtils.isEmpty(util.getStringValue("home_user_power"))) {
            GetUserPowerRetInfo result = JsonUtil.readObjectFromJson(util.getStringValue("home_user_power"), GetUserPowerRetInfo.class);
            if (result != null) {
                if (result.isSucc()) {
                    if (result.getObjectmenulist1() != null && result.getObjectmenulist1().size() > 0) {
                        // clear empties the default list object, then the field is pointed at the
                        // cached list.
                        userM4PowerList.clear();
                        userM4PowerList = result.getObjectmenulist1();
                    }
                    if (result.getObjectmenulist2() != null && result.getObjectmenulist2().size() > 0) {
                        userPowerList.clear();
                        userPowerList = result.getObjectmenulist2();
                    }
                }
            }
        }

        // Counts are requested only when there are counter tiles; otherwise the whole counter row
        // is hidden.
        if (userM4PowerList.size() > 0) {
            mActivity.get().request(408, true);
        } else {
            linear_m4.setVisibility(View.GONE);
        }
        // Both adapters get the list references current at this point; later replies reach them
        // only through setData.
        representativeAdapter = new HomeM4Adapter(mActivity.get(), userM4PowerList);
        representativeAdapter.setOnHomePowerListListener(powerListListener);
        gridview_representative.setAdapter(representativeAdapter);

        // Called after the final userPowerList is chosen, because the grid height depends on its
        // size.
        setModelHeight();
        adapter = new HomeModelAdapter(mActivity.get(), userPowerList);
        adapter.setOnHomePowerListListener(powerListListener);
        gridview_model.setAdapter(adapter);

        // Network requests always go out on creation, whatever was found in the cache.
        mActivity.get().request(212, true);
        mActivity.get().request(201, true);
    }

    /**
     * 初始化主页功能
     */
    private void initModel() {
        // Type "1" selects the commissioner resource arrays; every other user type, including "2",
        // gets the office arrays.
        if (eaApp.getCurUser().getUsertype().equals("1")) {
            m4Array = getResources().getStringArray(R.array.commissioner_m4_array);
            m4ValueArray = getResources().getStringArray(R.array.commissioner_m4_value_array);
            modelArray = getResources().getStringArray(R.array.commissioner_home_array);
            modelValueArray = getResources().getStringArray(R.array.commissioner_home_value_array);
            modelTypeArray = getResources().obtainTypedArray(R.array.commissioner_home_res_array);
        } else {
            m4Array = getResources().getStringArray(R.array.office_m4_array);
            m4ValueArray = getResources().getStringArray(R.array.office_m4_value_array);
            modelArray = getResources().getStringArray(R.array.office_home_array);
            modelValueArray = getResources().getStringArray(R.array.office_home_value_array);
            modelTypeArray = getResources().obtainTypedArray(R.array.office_home_res_array);
        }

        // Each value array must be at least as long as its title array, or indexing by i throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < m4Array.length; i++) {
            GetUserPowerRetInfo.UserPowerInfo info = new GetUserPowerRetInfo.UserPowerInfo();
            info.setKey(m4ValueArray[i]);
            info.setTitle(m4Array[i]);
            userM4PowerList.add(info);
        }

        for (int i = 0; i < modelArray.length; i++) {
            GetUserPowerRetInfo.UserPowerInfo info = new GetUserPowerRetInfo.UserPowerInfo();
            info.setKey(modelValueArray[i]);
            info.setTitle(modelArray[i]);
            // A missing or non-reference icon entry yields -1 as the icon resource.
            info.setIconResource(modelTypeArray.getResourceId(i, -1));
            userPowerList.add(info);
        }
        // The TypedArray is recycled once both loops finish, so modelTypeArray must not be read
        // again afterwards.
        modelTypeArray.recycle();
    }

    /**
     * 设置主要功能高度
     */
    private void setModelHeight() {
        // Rows are the ceiling of size / 4 for a four-column grid: 10 tiles give 2 rows plus 1 for
        // the remainder, so 3; 8 tiles give 2; 0 tiles give 0.
        int line = userPowerList.size() / 4;
        if (userPowerList.size() % 4 > 0) {
            line++;
        }
        // Width is the screen width minus the size_60 dimension.
        int localWidth = ((WindowManager) mActivity.get().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth()
                - getResources().getDimensionPixelOffset(R.dimen.size_60);
        // Height is rows times size_280 plus one size_40 gap more than the row count: 3 rows give
        // three size_280 heights and four size_40 gaps; 0 rows leave a single gap.
        linear_model.setLayoutParams(new LinearLayout.LayoutParams(localWidth,
                getResources().getDimensionPixelSize(R.dimen.size_280) * line
                        + getResources().getDimensionPixelSize(R.dimen.size_40) * (line + 1)));
    }

    @Override
    public void onResume() {
        // Counters are refreshed on every resume, but only when there are counter tiles.
        super.onResume();
        if (userM4PowerList.size() > 0) {
            mActivity.get().request(408, true);
        }
    }

    /**
     * Flattens groups into one list: every item gets its group's tabshowname, and only the first
     * item of a group is flagged as the header and carries tabtype, typedesc and tabicon. Groups A
     * (3 items) and B (2 items) give 5 entries with headers at positions 0 and 3; an empty group
     * adds nothing and no header.
     */
    private void getNewsData(List<GetNewsListRetInfo.NewsCVListItem> dataList_cv) {
        newsCvList.clear();
        for (GetNewsListRetInfo.NewsCVListItem info : dataList_cv) {
            for (int i = 0; i < info.getDataList_news().size(); i++) {
                GetNewsListRetInfo.NewsListItem info1 = info.getDataList_news().get(i);
                // Items are changed in place, so the objects from the reply become the entries the
                // adapter shows.
                info1.setTabshowname(info.getTabshowname());
                if (i == 0) {
                    info1.setTitleCv(true);
                    info1.setTabtype(info.getTabtype());
                    info1.setTypedesc(info.getTypedesc());
                    info1.setTabicon(info.getTabicon());
                } else {
                    info1.setTitleCv(false);
                }
                newsCvList.add(info1);
            }
        }
        newsCvAdapter.setData(newsCvList);
    }

    /**
     * Writes counts onto counter tiles by key; tiles whose key matches no branch keep their old
     * value. A null result or an empty list leaves the row unchanged.
     */
    private void getM4Value(GetHomeNumRetInfo numResult) {
        if (userM4PowerList.size() > 0 && numResult != null) {
            linear_m4.setVisibility(View.VISIBLE);
            for (int i = 0; i < userM4PowerList.size(); i++) {
                GetUserPowerRetInfo.UserPowerInfo info = userM4PowerList.get(i);
                // Each branch accepts a user_ key and an admin_ key; for example a tile keyed
                // "user_dlph" or "admin_dlph" gets getDenglupaiming().
                if (info.getKey().equals("user_hdqd") || info.getKey().equals("admin_dbtx")) {
                    userM4PowerList.get(i).setValue(numResult.getHuodongsum());
                } else if (info.getKey().equals("user_dlph") || info.getKey().equals("admin_dlph")) {
                    userM4PowerList.get(i).setValue(numResult.getDenglupaiming());
                } else if (info.getKey().equals("user_lztj") || info.getKey().equals("admin_lztj")) {
                    userM4PowerList.get(i).setValue(numResult.getLvzhiallsum());
                } else if (info.getKey().equals("user_lzph") || info.getKey().equals("admin_lzph")) {
                    userM4PowerList.get(i).setValue(numResult.getLvzhipaiming());
                }
            }
            // The counter adapter is given userM4PowerList here, which is also how it gets a list
            // that reply 212 replaced.
            representativeAdapter.setData(userM4PowerList);
        }

    }

    /**
     * 设置banner数据
     */
    private void setBannerData() {
        // Cleared on every call, so repeated replies replace the carousel rather than add to it.
        infos.clear();
        views.clear();
        if (bannerdata.size() > 0) {
            linear_adv.setVisibility(View.VISIBLE);
            for (int i = 0; i < bannerdata.size(); i++) {
                GetNewsListRetInfo.NewsListItem item = bannerdata.get(i);
                ADInfo info = new ADInfo();
                info.setTitle(item.getTitle());
                info.setContent(item.getContent());
                // The photo string is passed through SealConst.getPictureHeaderDir before use.
                info.setFirstphoto(SealConst.getPictureHeaderDir(mActivity.get(), item.getFirstphoto()));
                info.setIssueer(item.getIssueer());
                info.setIssuetime(item.getIssuetime());
                info.setIssueunit(item.getIssueunit());
                info.setNewsmainoid(item.getNewsmainoid());
                info.setNewstablename(item.getNewstablename());
                info.setStringsource(item.getSource());
                info.setTypedesc(item.getTypedesc());
                info.setVisittimes(item.getVisittimes());

                infos.add(info);
            }
            // 将最后一个ImageView添加进来
            views.add(ViewFactory.getImageView(mActivity.get(), infos.get(infos.size() - 1).getFirstphoto(),
                    infos.get(infos.size() - 1).getTitle()));
            // Page views wrap around the real pages: banners A, B, C give views [C, A, B, C, A],
            // five views for three infos, and a single banner gives three views.
            for (int i = 0; i < infos.size(); i++) {
                views.add(ViewFactory.getImageView(mActivity.get(), infos.get(i).getFirstphoto(),
                        infos.get(i).getTitle()));
            }
            // 将第一个ImageView添加进来
            views.add(ViewFactory.getImageView(mActivity.get(), infos.get(0).getFirstphoto(),
                    infos.get(0).getTitle()));
            // 设置循环，在调用setData方法前调用
            cycleViewPager.setCycle(true);
            // Page taps go to mAdCycleViewListener with the matching ADInfo.
            cycleViewPager.setData(views, infos, mAdCycleViewListener);
            // 设置轮播
            cycleViewPager.setWheel(true);

            // 设置轮播时间
            cycleViewPager.setTime(3000);
            // 设置圆点指示图标组居中显示
            cycleViewPager.setIndicatorCenter();

        } else {
            // With no banner items the slot is hidden and the carousel keeps its previous data.
            linear_adv.setVisibility(View.GONE);
        }
    }

    // 轮播监听
    private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {

        @Override
        public void onImageClick(ADInfo info, int position, View imageView) {
            // Taps open the detail screen only in cycle mode, which setBannerData always turns on
            // before supplying data.
            if (cycleViewPager.isCycle()) {
                // Only title, issuer, issue time and unit, table name, main id and photo are
                // copied; content, source and visit count stay unset, and the item is passed under
                // the "news" extra.
                GetNewsListRetInfo.NewsListItem item = new GetNewsListRetInfo.NewsListItem();
                item.setTitle(info.getTitle());
                item.setIssueer(info.getIssueer());
                item.setIssuetime(info.getIssuetime());
                item.setIssueunit(info.getIssueunit());
                item.setNewstablename(info.getNewstablename());
                item.setNewsmainoid(info.getNewsmainoid());
                item.setFirstphoto(info.getFirstphoto());
                item.setTableName("");
                mActivity.get().doStartActivity(mActivity.get(), NewsDetailActivity.class, "news", item);
            }

        }
    };

    /**
     * 行业动态列表点击事件
     */
    private HomeNewsCvListAdapter.OnHomeNewsCvListListener newsListListener
            = new HomeNewsCvListAdapter.OnHomeNewsCvListListener() {
        @Override
        public void onItemClick(GetNewsListRetInfo.NewsListItem info) {
            // Builds the same field subset as the banner tap, so both paths open
            // NewsDetailActivity with the same shape of item.
            GetNewsListRetInfo.NewsListItem item = new GetNewsListRetInfo.NewsListItem();
            item.setTitle(info.getTitle());
            item.setIssueer(info.getIssueer());
            item.setIssuetime(info.getIssuetime());
            item.setIssueunit(info.getIssueunit());
            item.setNewstablename(info.getNewstablename());
            item.setNewsmainoid(info.getNewsmainoid());
            item.setFirstphoto(info.getFirstphoto());
            item.setTableName("");
            mActivity.get().doStartActivity(mActivity.get(), NewsDetailActivity.class, "news", item);
        }
    };

    /**
     * 主要功能点击事件
     */
    private HomeM4Adapter.OnHomePowerListListener powerListListener
            = new HomeM4Adapter.OnHomePowerListListener() {
        @Override
        public void onItemClick(GetUserPowerRetInfo.UserPowerInfo info) {
            // Keys come from the resource arrays or from the server menus; a null key throws in
            // the string switch, and an unknown key is ignored by default.
            switch (info.getKey()) {
                case "admin_dbtx":
                    mActivity.get().doStartActivity(mActivity.get(), TodoReminderActivity.class, "title", info);
                    break;
                case "user_dlph":
                case "admin_dlph":
                    mActivity.get().doStartActivity(mActivity.get(), LoginRankActivity.class, "title", info);
                    break;
                case "user_lztj":
                    mActivity.get().doStartActivity(mActivity.get(), ResumptionMemberTableActivity.class, "title", info);
                    break;
                case "admin_lztj":
                    // Unlike user_lztj, this key starts its screen for a result with request code
                    // 1.
                    mActivity.get().doStartActivityForResult(mActivity.get(), ResumptionTableORGActivity.class, 1, "title", info);
                    break;
                case "user_lzph":
                case "admin_lzph":
                    mActivity.get().doStartActivity(mActivity.get(), ResumptionRankActivity.class, "title", info);
                    break;
                case "admin_wyxx":
                    mActivity.get().doStartActivity(mActivity.get(), CppccInfoListActivity.class, "title", info);
                    break;
                case "user_wyxx":
                    mActivity.get().doStartActivity(mActivity.get(), CppccResumptionListActivity.class, "title", info);
                    break;
                case "user_wsyz":
                case "admin_wsyz":
                    mActivity.get().doStartActivity(mActivity.get(), GovernmentOnlineActivity.class, "title", info);
                    break;
                case "user_hyzn":
                case "admin_hyzn":
                    // When the tile's key equals its segueid, a type chooser opens first through
                    // this fragment's own startActivityForResult (code 1), so its result returns
                    // to the fragment; otherwise CampaignManagerActivity opens directly. hyzn,
                    // hdgl_cx and wypx follow this pattern and differ only in the "from" value.
                    if (info.getKey().equals(info.getSegueid())) {
                        Intent intent = new Intent(mActivity.get(), CampaignTypeActivity.class);
                        intent.putExtra("isAll", true);
                        intent.putExtra("isAdd", false);
                        intent.putExtra("isCampaign", true);
                        intent.putExtra("typeName", "CV_HdTypeDesc");
                        intent.putExtra("from", "hyzn");
                        intent.putExtra("title", info);
                        startActivityForResult(intent, 1);
                        // The transition animation is set after the launch, as with the other two
                        // chooser branches.
                        mActivity.get().setAnim(ActivityCodeUtil.ANIM_RIGHT_LEFT);
                    } else {
                        mActivity.get().doStartActivity(mActivity.get(), CampaignManagerActivity.class, "from", "hyzn", "title", info);
                    }
                    break;
                case "user_hdqd":
                    // Passes "isSign" instead of the tile itself, so the opened screen gets no
                    // "title" extra.
                    mActivity.get().doStartActivity(mActivity.get(), CampaignManagerActivity.class, "from", "hdgl_all", "isSign", true);
                    break;
                case "user_hdgl":
                case "admin_hdgl":
                    if (info.getKey().equals(info.getSegueid())) {
                        Intent intent = new Intent(mActivity.get(), CampaignTypeActivity.class);
                        intent.putExtra("isAll", true);
                        intent.putExtra("isAdd", false);
                        intent.putExtra("isCampaign", true);
                        intent.putExtra("typeName", "CV_HdTypeDesc");
                        intent.putExtra("from", "hdgl_cx");
                        intent.putExtra("title", info);
                        startActivityForResult(intent, 1);
                        mActivity.get().setAnim(ActivityCodeUtil.ANIM_RIGHT_LEFT);
                    } else {
                        mActivity.get().doStartActivity(mActivity.get(), CampaignManagerActivity.class, "from", "hdgl_cx", "title", info);
                    }
                    break;
                case "user_wypx":
                case "admin_wypx":
                    if (info.getKey().equals(info.getSegueid())) {
                        Intent intent = new Intent(mActivity.get(), CampaignTypeActivity.class);
                        intent.putExtra("isAll", true);
                        intent.putExtra("isAdd", false);
                        intent.putExtra("isCampaign", true);
                        intent.putExtra("typeName", "CV_HdTypeDesc");
                        intent.putExtra("from", "wypx");
                        intent.putExtra("title", info);
                        startActivityForResult(intent, 1);
                        mActivity.get().setAnim(ActivityCodeUtil.ANIM_RIGHT_LEFT);
                    } else {
                        mActivity.get().doStartActivity(mActivity.get(), CampaignManagerActivity.class, "from", "wypx", "title", info);
                    }
                    break;
                case "user_wyb":
                case "admin_wyb":
                    mActivity.get().doStartActivity(mActivity.get(), HelpListActivity.class, "title", info);
                    break;
                case "user_tztg":
                case "admin_tztg":
                    mActivity.get().doStartActivity(mActivity.get(), NoticeActivity.class, "title", info);
                    break;
                case "user_wyta":
                case "admin_wyta":
                    mActivity.get().doStartActivity(mActivity.get(), WriteFragmentListActivity.class, "from", "wyta", "title", info);
                    break;
                case "user_yzjy":
                case "admin_yzjy":
                    // Only yzjy uses request code 7; the other WriteFragmentListActivity tiles
                    // start plainly and differ only in "from".
                    mActivity.get().doStartActivityForResult(mActivity.get(), WriteFragmentListActivity.class, 7, "from", "yzjy", "title", info);
                    break;
                case "user_sqmy":
                case "admin_sqmy":
                    mActivity.get().doStartActivity(mActivity.get(), WriteFragmentListActivity.class, "from", "sqmy", "title", info);
                    break;
                case "user_wysz":
                case "admin_wysz":
                    mActivity.get().doStartActivity(mActivity.get(), WriteFragmentListActivity.class, "from", "wysz", "title", info);
                    break;
                case "user_dybg":
                case "admin_dybg":
                    mActivity.get().doStartActivity(mActivity.get(), WriteFragmentListActivity.class, "from", "dybg", "title", info);
                    break;
                case "user_gxkj":
                case "admin_gxkj":
                    mActivity.get().doStartActivity(mActivity.get(), SharedSpaceActivity.class, "title", info);
                    break;
                case "user_zxqk":
                case "admin_zxqk":
                    // zxqk, wyfc and lzcy share NewsFragmentListActivity and differ only in the
                    // "table" extra.
                    mActivity.get().doStartActivity(mActivity.get(), NewsFragmentListActivity.class, "table", "cv_periodical", "title", info);
                    break;
                case "user_wyfc":
                case "admin_wyfc":
                    mActivity.get().doStartActivity(mActivity.get(), NewsFragmentListActivity.class, "table", "cv_mien", "title", info);
                    break;
                case "user_lzcy":
                case "admin_lzcy":
                    mActivity.get().doStartActivity(mActivity.get(), NewsFragmentListActivity.class, "table", "CV_Referto", "title", info);
                    break;
                case "user_qxdt":
                case "admin_qxdt":
                    mActivity.get().doStartActivity(mActivity.get(), DistrictDynamicsActivity.class, "title", info);
                    break;
                case "user_ycxs":
                case "admin_ycxs":
                    // Passes the title string rather than the tile object under "title".
                    mActivity.get().doStartActivity(mActivity.get(), EmptyActivity.class, "title", info.getTitle());
                    break;
                case "user_sppx":
                case "admin_sppx":
                    mActivity.get().doStartActivity(mActivity.get(), TrainVideoListActivity.class, "title", info);
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    protected void initMessageHandler() {

    }

    /**
     * Dispatches replies by msg.what: 201 news, 408 counters, 8 error, 212 menus and images, 19
     * notice count; a null message is ignored.
     */
    @Override
    public void onStateChanged(Message msg) {
        if (msg != null) {
            if (msg.what == 201) {//首页banner及行业动态

                // The reply is read from the "result" extra; a null reply would throw on isSucc.
                GetNewsListRetInfo result = (GetNewsListRetInfo) msg.getData().getSerializable("result");
                if (result.isSucc()) {
                    if (result.getDataList() != null && result.getDataList().size() > 0) {
                        bannerdata.clear();
                        bannerdata.addAll(result.getDataList());
                        setBannerData();
                    }
                    // Same show/hide rule for the news section as when reading the cache.
                    if (result.getDataList_cv() != null && result.getDataList_cv().size() > 0) {
                        linear_news_cv.setVisibility(View.VISIBLE);
                        newsCvList.clear();
                        getNewsData(result.getDataList_cv());
                    } else {
                        linear_news_cv.setVisibility(View.GONE);
                    }
                    //默认滑动到最顶部
                    if (scrollLayout!=null){
                        // Jumps to the top, then also runs a smooth scroll to the same point.
                        scrollLayout.scrollTo(0, 0);
                        scrollLayout.smoothScrollTo(0, 0);
                    }
                }
                // The spinner stops on success and on failure.
                pullToRefreshLayout.onRefreshComplete();
            } else if (msg.what == 408) {//首页首排的功能
                // Counts are read from the "numResult" extra and applied only on success.
                GetHomeNumRetInfo numResult = (GetHomeNumRetInfo) msg.getData().getSerializable("numResult");
                if (numResult.isSucc()) {
                    getM4Value(numResult);
                }
                pullToRefreshLayout.onRefreshComplete();

            } else if (msg.what == 8) {//错误信息

                // The error reply only stops the spinner; no data changes.
                pullToRefreshLayout.onRefreshComplete();

            } else if (msg.what == 212) {//功能与广告图

                // The menu reply is read from the "result" extra.
                GetUserPowerRetInfo result = (GetUserPowerRetInfo) msg.getData().getSerializable("result");
                if (result.isSucc()) {
                    // Cache and tile lists are replaced only when getNemurefresh() is "1";
                    // otherwise the current tiles stay while the image list below is still
                    // rebuilt.
                    if (result.getNemurefresh().equals("1")) {
                        // The saved JSON is what initData reads back as the tile cache on the next
                        // creation.
                        util.saveStringValue("home_user_power", JsonUtil.writeObjectToJson(result));
                        util.saveStringValue("timelog", result.getTimelog());
                        // The clears empty the list objects the adapters still hold before the
                        // fields move to the new lists.
                        userM4PowerList.clear();
                        userPowerList.clear();
                        userM4PowerList = result.getObjectmenulist1();
                        userPowerList = result.getObjectmenulist2();

                        // Height is recomputed before the grid gets its new data so the layout
                        // fits the new row count.
                        setModelHeight();
                        adapter.setData(userPowerList);
                        // The counter adapter gets the new list only when the 408 reply reaches
                        // getM4Value; with no counter tiles the row is simply hidden.
                        if (userM4PowerList.size() > 0) {
                            mActivity.get().request(408, true);
                        } else {
                            linear_m4.setVisibility(View.GONE);
                        }
                    }
                    // A new image adapter is created on each successful reply; taps open
                    // H5Activity with the image's URL.
                    HomeImageAdapter imageAdapter = new HomeImageAdapter(mActivity.get(), result.getObjectmenulist3());
                    list_image.setAdapter(imageAdapter);
                    imageAdapter.setOnImageListener(new HomeImageAdapter.OnImageListener() {
                        @Override
                        public void onItemClick(GetUserPowerRetInfo.ImageInfo info) {
                            mActivity.get().doStartActivity(mActivity.get(), H5Activity.class, "url", info.getUrl());
                        }
                    });
                }
            } else if (msg.what == 19) {
                // Marks the first notice tile in the grid: "150" becomes "99+", "5" stays "5".
                String noticeValue = msg.getData().getString("noticeValue");
                for (GetUserPowerRetInfo.UserPowerInfo info : userPowerList) {
                    if (info.getKey().equals("user_tztg") || info.getKey().equals("admin_tztg")) {
                        try {
                            // A non-numeric or missing value makes Integer.parseInt throw; the
                            // catch skips that tile with no marker change, and the loop carries on
                            // to the next match.
                            if (Integer.parseInt(noticeValue) > 99) {
                                info.setMarkvalue("99+");
                            } else {
                                info.setMarkvalue("" + noticeValue);
                            }
                            // The loop ends after the first tile that is updated.
                            adapter.setData(userPowerList);
                            break;
                        } catch (Exception e) {
                        }
                    }
                }
            }

        }
    }

}
