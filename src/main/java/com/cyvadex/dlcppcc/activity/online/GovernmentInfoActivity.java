package com.cyvadex.dlcppcc.activity.online;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import cn.rongcloud.im.base.BaseActivity;
import cn.rongcloud.im.ui.adapter.ConversationListAdapterEx;

import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.dlcppcc.R;

import io.rong.imkit.RongContext;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;

/**
 * 消息会话
 */
public class GovernmentInfoActivity extends BaseActivity {
    private FragmentManager fragmentManager;
    /**
     * 会话列表的fragment
     */
    private ConversationListFragment mConversationListFragment = null;
    /**
     * 设置哪些类型的会话在会话列表中显示
     */
    private Conversation.ConversationType[] mConversationsTypes = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_government_info);
        initView();
    }

    @Override
    protected void initMessageHandler() {

    }

    /**
     * 初始化View
     */
    private void initView() {
        // topBar is not declared in this class, so it is inherited from BaseActivity.
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.government_online_info_title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = initConversationList();
        transaction.add(R.id.content, fragment);
        // A transaction applies its steps in order, so this hide followed by show leaves the
        // fragment visible once the commit runs.
        transaction.hide(fragment);
        transaction.show(fragment);
        transaction.commit();
    }

    /**
     * 加载会话列表
     */
    private Fragment initConversationList() {
        // The fragment is built once and cached in mConversationListFragment. A later call calls
        // onRestoreUI on the cached fragment instead of building a new one.
        if (mConversationListFragment == null) {

            ConversationListFragment listFragment = new ConversationListFragment();
            listFragment.setAdapter(new ConversationListAdapterEx(RongContext.getInstance()));
            // The URI host is the app's package name and its path is "conversationlist". Each
            // query key is a conversation type name: private and group conversations are listed
            // one by one ("false"), and system conversations are aggregated ("true").
            Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                    .appendPath("conversationlist")
                    .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话非聚合显示
                    .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")//设置群组会话非聚合显示
                    .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "true")//设置系统会话聚合显示
                    .build();

            // Holds the same three types that the URI above configures.
            mConversationsTypes = new Conversation.ConversationType[]{Conversation.ConversationType.PRIVATE,
                    Conversation.ConversationType.GROUP, Conversation.ConversationType.SYSTEM};
            listFragment.setUri(uri);
            // The assignment caches the new fragment and returns it in one step.
            return mConversationListFragment = listFragment;
        } else {
            mConversationListFragment.onRestoreUI();
            return mConversationListFragment;
        }
    }

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftImgClicked() {
            // Only the left image reacts. The other top-bar callbacks do nothing.
            doFinish();
        }

        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onLeftTxtClicked() {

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
}
