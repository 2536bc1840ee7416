/*
 * Lets the user pick a district: onCreate requests the district list with code 250, and onSuccess
 * refills the shared itemList and hands it to the adapter. Tapping an item posts a DistrictEvent
 * with that item's name and id on the default EventBus and closes the page. The choice travels
 * back only through that event, so it reaches only subscribers registered at that moment.
 */
package com.cyvadex.dlcppcc.activity.district;

import android.os.Bundle;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.rongcloud.im.base.BaseActivity;
import cn.rongcloud.im.server.network.http.HttpException;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.vo.response.GetDisByNameRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.adapter.district.DistrictListAdapter;
import com.cyvadex.dlcppcc.event.DistrictEvent;
import com.cyvadex.dlcppcc.service.CppccAction;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class DistrictListActivity extends BaseActivity {

    @BindView(R.id.my_listview)
    MyListView myListview;

    private CppccAction action;
    /**
     * The same list instance is given to the adapter and refilled in place by onSuccess.
     */
    private List<GetDisByNameRetInfo.DisListItem> itemList;
    private DistrictListAdapter adapter;

    private DistrictListAdapter.OnDistrictModelListListener listListener = new DistrictListAdapter.OnDistrictModelListListener() {
        @Override
        public void onItemClick(GetDisByNameRetInfo.DisListItem item) {
            // The event carries the code name first and the code id second.
            EventBus.getDefault().post(new DistrictEvent(item.getCodename(), item.getCodeid()));
            finish();
        }
    };

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftImgClicked() {
            doFinish();
        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onRightTwoTmgClicked() {

        }

        @Override
        public void onTitleClicked() {

        }
    };

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_district_list);
        ButterKnife.bind(this);
        action = new CppccAction(this);
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent("区县选择");
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        itemList = new ArrayList<>();
        adapter = new DistrictListAdapter(this, itemList);
        adapter.setOnDistrictModelListListener(listListener);
        myListview.setAdapter(adapter);

        showProgressDialog("");
        // Code 250 matches the case in doInBackground and onSuccess.
        request(250, true);
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case 250:
                // Any other code returns null, which onSuccess ignores.
                return action.get_qxdt_choose(eaApp.getCurUser());
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if (result != null) {
            switch (requestCode) {
                case 250:
                    dismissProgressDialog("");
                    GetDisByNameRetInfo retInfo = (GetDisByNameRetInfo) result;
                    // On success the list is replaced with the returned items. On failure it is
                    // cleared and the server message appears as a long toast. Either way the
                    // adapter gets the list, so a failed reload shows an empty list.
                    if (retInfo.isSucc()) {
                        itemList.clear();
                        itemList.addAll(retInfo.getDataList());
                    } else {
                        itemList.clear();
                        if (null != retInfo) {
                            CommonUtils.showToast(this, retInfo.getMsg(), Toast.LENGTH_LONG);
                        }
                    }
                    adapter.setData(itemList);
                    break;
            }
        }
    }
}
