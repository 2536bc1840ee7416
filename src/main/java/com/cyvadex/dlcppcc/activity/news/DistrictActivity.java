/*
 * Shows a grid of district menu entries fetched from the server and opens a screen for the entry
 * tapped. initView reads the menu entry passed under "title", builds the top bar and grid, then
 * starts request 240 behind a progress dialog. doInBackground answers that code with the action's
 * district-menu query for the current user. onSuccess copies the returned entries into the list
 * the adapter shares and refreshes the grid.
 */
package com.cyvadex.dlcppcc.activity.news;

import android.os.Bundle;

import cn.rongcloud.im.base.BaseActivity;
import cn.rongcloud.im.server.network.http.HttpException;

import com.cyvadex.common.library.webapi.vo.response.GetDistrictModelRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetUserPowerRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyGridView;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.activity.EmptyActivity;
import com.cyvadex.dlcppcc.adapter.news.DistrictModelAdapter;
import com.cyvadex.dlcppcc.service.CppccAction;

import java.util.ArrayList;
import java.util.List;

public class DistrictActivity extends BaseActivity {

    private DistrictModelAdapter adapter;
    private List<GetDistrictModelRetInfo.DistrictModelInfo> modelList;
    private MyGridView gridview_model;
    private GetUserPowerRetInfo.UserPowerInfo titleInfo;
    private CppccAction action;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distric);
        initView();
    }

    private void initView() {
        // The intent must carry a GetUserPowerRetInfo.UserPowerInfo under "title"; otherwise
        // titleInfo is null and the next line throws.
        titleInfo = (GetUserPowerRetInfo.UserPowerInfo) getIntent().getSerializableExtra("title");
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(titleInfo.getTitle());
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        gridview_model = (MyGridView)findViewById(R.id.gridview_model);

        action = new CppccAction(this);
        // The adapter holds this same list instance, so onSuccess edits it in place.
        modelList = new ArrayList<>();
        adapter = new DistrictModelAdapter(this,modelList);
        adapter.setOnDistrictModelListListener(listListener);
        gridview_model.setAdapter(adapter);
        showProgressDialog("");
        // Code 240 is the key matched by the switches below; other codes return null from
        // doInBackground and are ignored in onSuccess.
        request(240, true);

    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode){
            case 240:
                return action.get_menu_qxdt(eaApp.getCurUser());
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if (result == null)
            return;
        switch (requestCode){
            case 240:
                GetDistrictModelRetInfo retInfo = (GetDistrictModelRetInfo) result;
                // The list is cleared before adding, so a repeated request replaces entries rather
                // than appending; on failure the server message goes to the dialog dismissal and
                // the grid keeps its old entries.
                if (retInfo.isSucc()){
                    dismissProgressDialog("");
                    modelList.clear();
                    modelList.addAll(retInfo.getDataList());
                    // The same list is passed back, so this mainly triggers a redraw.
                    adapter.setData(modelList);
                }else{
                    dismissProgressDialog(retInfo.getMsg());
                }
                break;
        }
    }

    /**
     * Only the left image acts (closing the screen); the other callbacks are empty.
     */
    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onTitleClicked() {

        }

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onLeftImgClicked() {
            doFinish();
        }

        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onRightTwoTmgClicked() {

        }
    };

    private DistrictModelAdapter.OnDistrictModelListListener listListener = new DistrictModelAdapter.OnDistrictModelListListener() {
        @Override
        public void onItemClick(GetDistrictModelRetInfo.DistrictModelInfo info) {
            // Passes the tapped entry's menu title as a String under the same "title" key.
            doStartActivity(DistrictActivity.this,EmptyActivity.class,"title",info.getMenutitle());

        }
    };

}
