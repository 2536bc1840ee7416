/*
 * Full-width popup listing organizations for starting a chat, with list rendering and keyword
 * handling left to ChatSelectedListAdpater. setData hands a new list and keyword to the adapter. A
 * tap on an entry goes through listListener to OnChatListListener. Selecting an entry does not
 * dismiss the popup.
 */
package com.cyvadex.dlcppcc.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.cyvadex.common.library.webapi.vo.response.GetOrgListRetInfo;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.adapter.cppcc.ChatSelectedListAdpater;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天机构选择Popup
 */
public class ChatListPopup extends PopupWindow {

    private Context context;
    private LayoutInflater inflater;

    private MyListView myListView;

    // 数据
    private List<GetOrgListRetInfo.OrgListItem> orgDepartList;
    private ChatSelectedListAdpater adpater;
    // 选择监听器
    private OnChatListListener mListener;

    private View mContentView;

    @SuppressLint("WrongConstant")
    public ChatListPopup(Context context) {
        // There is no super(context) call, so PopupWindow's no-argument constructor runs
        // implicitly.
        this.context = context;
        inflater = LayoutInflater.from(context);
        mContentView = inflater.inflate(R.layout.dialog_chat_list, null);

        myListView = (MyListView) mContentView.findViewById(R.id.my_listview);
        // The adapter starts on an empty list, so the popup can be shown before any data arrives.
        orgDepartList = new ArrayList<>();
        adpater = new ChatSelectedListAdpater(context, orgDepartList);
        adpater.setOnChatSelectedListListener(listListener);
        myListView.setAdapter(adpater);

        setContentView(mContentView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.PopupAnimation);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        update();

        setOutsideTouchable(false);
    }

    public void setData(List<GetOrgListRetInfo.OrgListItem> orgList, String keyword){
        // The field is replaced rather than filled, so the initial empty list is no longer used
        // once this runs.
        this.orgDepartList = orgList;
        adpater.setData(orgDepartList, keyword);
    }

    private ChatSelectedListAdpater.OnChatSelectedListListener listListener = new ChatSelectedListAdpater.OnChatSelectedListListener() {
        @Override
        public void onItemClick(GetOrgListRetInfo.OrgListItem item, int position) {
            // The position is dropped; only the item is forwarded.
            if (mListener != null)
                mListener.onSelected(item);
        }
    };

    /**
     * 设置机构选择的监听器
     *
     * @param listener 点击列表项时回调所选机构
     */
    public void setOnChatListListener(OnChatListListener listener) {
        mListener = listener;
    }

    public interface OnChatListListener {

        void onSelected(GetOrgListRetInfo.OrgListItem orgDepart);
    }
}
