/*
 * Shows one questionnaire and lets the user answer and submit it. Creation reads the notice passed
 * under the "REQUEST" extra and issues request code 238, which doInBackground turns into a fetch
 * by that notice's id. onSuccess then fills the header views and the shared questionlist that the
 * adapter draws. Option taps come back through the adapter listener, which flips isSelected flags
 * on those same question objects. The submit button runs saveAnswer, which turns the flags into
 * answerList and issues request 239; a successful submit reloads 238 and marks a result to return
 * on exit.
 */
package com.cyvadex.dlcppcc.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.rongcloud.im.base.BaseActivity;
import cn.rongcloud.im.server.network.http.HttpException;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.common.library.webapi.vo.request.QuestionAnswerInfo;
import com.cyvadex.common.library.webapi.vo.response.GetNoticeListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetQuestionDetailRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.adapter.home.QuestionnaireDetailAdapter;
import com.cyvadex.dlcppcc.service.CppccAction;

import java.util.ArrayList;
import java.util.List;

/**
 * 问卷详情activity
 *
 */
public class QuestionnaireDetailActivity extends BaseActivity {
    /**
     * Pull-down wrapper around the page; its inner ScrollView is kept in scrollLayout so a reload
     * can jump back to the top.
     */
    private PullToRefreshScrollView pullToRefreshLayout;
    private ScrollView scrollLayout;
    private TextView txt_title;
    private TextView txt_content;
    private TextView txt_unit;
    private TextView txt_time;
    private MyListView my_listview;
    private Button btn_ok;

    private QuestionnaireDetailAdapter adapter;

    /**
     * Built fresh by saveAnswer just before request 239, because doInBackground reads this field
     * rather than taking the list as an argument.
     */
    private List<QuestionAnswerInfo> answerList;
    /**
     * Created once in initView and handed to the adapter; reloads clear and refill this same
     * instance instead of replacing it.
     */
    private List<GetQuestionDetailRetInfo.QuestionTitleInfo> questionlist;

    private CppccAction action;
    private GetNoticeListRetInfo.NoticeInfo currNotice;
    /**
     * Server flag for whether this user already answered: 1 hides the submit button, and the
     * option listener only edits selections while it is 0.
     */
    private int answered = 0;
    /**
     * Server flag for the answer window: 0 hides the submit button even when the questionnaire is
     * unanswered.
     */
    private int istimeinner = 0;
    private String endTime;
    /**
     * Set only after a successful submit, so that leaving by the back key or the top-left image
     * reports RESULT_OK.
     */
    private boolean isRefesh = false; //列表数据是否需要刷新的标识



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questionnaire_detail);
        initView();
    }

    private void initView() {
        // The notice must be present, since both requests read its id through currNotice.
        currNotice = (GetNoticeListRetInfo.NoticeInfo)getIntent().getSerializableExtra("REQUEST");

        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.questionnaire_list_title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        pullToRefreshLayout = (PullToRefreshScrollView)findViewById(R.id.pulltorefresh);
        // Only pulling from the top triggers a reload of the questionnaire.
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                request(238,true);
            }
        });
        scrollLayout = pullToRefreshLayout.getRefreshableView();
        txt_title = (TextView)findViewById(R.id.txt_title);
        txt_content = (TextView)findViewById(R.id.txt_content);
        txt_unit = (TextView)findViewById(R.id.txt_unit);
        txt_time = (TextView)findViewById(R.id.txt_time);
        my_listview = (MyListView)findViewById(R.id.my_listview);
        btn_ok = (Button)findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAnswer();
            }
        });

        questionlist = new ArrayList<>();
        adapter = new QuestionnaireDetailAdapter(QuestionnaireDetailActivity.this,questionlist);
        adapter.setOnQuestionListener(listener);
        my_listview.setAdapter(adapter);
        action = new CppccAction(this);

        // The dialog opened here is closed in onSuccess for code 238, with the server message when
        // the load was rejected.
        showProgressDialog("");
        request(238,true);
    }

    /**
     * The same request code chooses the call here and the branch in onSuccess and onFailure: 238
     * fetches the questionnaire, 239 posts answerList, and any other code returns null.
     */
    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        Object object = null;
        switch (requestCode) {
            case 238:
                object = action.getWenjuanInfo(eaApp.getCurUser(),currNotice.getNewsmainoid());
                break;
            case 239:
                object = action.setQuestionAnswer(eaApp.getCurUser(),currNotice.getNewsmainoid(),answerList);
                break;
        }
        return object;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        // The pull indicator is stopped before the null check, so it also ends when the load
        // returned no object.
        if(requestCode == 238){
            pullToRefreshLayout.onRefreshComplete();
        }
        if(result != null){
            switch (requestCode) {
                case 238:{
                    GetQuestionDetailRetInfo retInfo = (GetQuestionDetailRetInfo)result;
                    if(retInfo.isSucc()){
                        dismissProgressDialog("");
                        answered = retInfo.getIsAnswer();
                        istimeinner = retInfo.getIsInTime();
                        // Template whose "%%" marker is swapped for the server's end time two
                        // lines below, e.g. the text "截止日期：" followed by the returned value.
                        endTime = "截止日期：%%";
                        txt_title.setText(retInfo.getTitle());
                        txt_content.setVisibility(View.GONE);
                        txt_unit.setText("发布单位："+retInfo.getDepartment());
                        txt_time.setText(endTime.replace("%%",retInfo.getEndTime()));
                        // The button shows only when both flags allow it: answered 0 and in-time 1
                        // show it, and either answered 1 or in-time 0 hides it.
                        if(answered == 1 || istimeinner == 0){
                            btn_ok.setVisibility(View.GONE);
                        }else {
                            btn_ok.setVisibility(View.VISIBLE);
                        }

                        // Clearing and refilling keeps the list instance the adapter already
                        // holds, and drops any local selections made since the last load.
                        questionlist.clear();
                        questionlist.addAll(retInfo.getQuestion());
                        answered = retInfo.getIsAnswer();
                        adapter.setData(questionlist,answered);
                        // Both calls are made so the page lands at the top after new content is
                        // set.
                        if(scrollLayout != null){
                            scrollLayout.scrollTo(0,0);
                            scrollLayout.smoothScrollTo(0,0);
                        }
                    }else{
                        dismissProgressDialog(retInfo.getMsg());
                    }
                    break;
                }
                case 239:{
                    CommonAsyncTaskRetInfoVO result1 = (CommonAsyncTaskRetInfoVO)result;
                    if(result1.isSucc()){
                        dismissProgressDialog(result1.getMsg());
                        // After saving, the questionnaire is loaded again so the answered flag and
                        // button visibility come from the server, and exit will report a change.
                        isRefesh = true;
                        request(238,true);
                    }else {
                        dismissProgressDialog(result1.getMsg());
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        if(requestCode == 238){
            pullToRefreshLayout.onRefreshComplete();
        }

    }

    /**
     * Walks every question in order and stops at the first unanswered one with a toast and no
     * request; only when all pass is request 239 sent with one answer per question.
     */
    private void saveAnswer() {
        answerList = new ArrayList<>();
        for (GetQuestionDetailRetInfo.QuestionTitleInfo question : questionlist) {

            boolean error = false;
            QuestionAnswerInfo answerInfo = new QuestionAnswerInfo();
            String type = question.getType();
            answerInfo.setAnswertype(type);
            answerInfo.setQuestionid(question.getId());
            // Type "1" is single choice, "2" is multiple choice, and any other value is treated as
            // a free-text answer.
            if(type.equals("1")){
                //单选
                String check="";
                List<GetQuestionDetailRetInfo.QuestionOptionInfo> optionList = question.getOptionList();
                // The loop keeps overwriting check, so if several options were flagged, the id of
                // the last flagged one is sent.
                for (GetQuestionDetailRetInfo.QuestionOptionInfo option : optionList) {
                    if(option.getIsSelected().equals("1")){
                        check = option.getId();
                    }
                }
                if(TextUtils.isEmpty(check)) error = true;
                answerInfo.setOptionlist(check);
                answerInfo.setAnswertext("");
            }else if(type.equals("2")){
                //多选
                String check="";
                List<GetQuestionDetailRetInfo.QuestionOptionInfo> optionList = question.getOptionList();
                // Selected ids are joined with commas in list order, e.g. options with ids "a" and
                // "c" selected give "a,c"; none selected leaves the string empty and marks the
                // question unanswered.
                for (GetQuestionDetailRetInfo.QuestionOptionInfo option : optionList) {
                    if(option.getIsSelected().equals("1")){
                        if(TextUtils.isEmpty(check)){
                            check = option.getId();
                        }else {
                            check += ","+option.getId();
                        }
                    }
                }
                if(TextUtils.isEmpty(check)) error = true;
                answerInfo.setOptionlist(check);
                answerInfo.setAnswertext("");
            }else {
                //填空
                String answerContent = question.getAnswerContent();
                if(TextUtils.isEmpty(answerContent)) error = true;
                answerInfo.setAnswertext(answerContent);
                // The field that does not apply to the answer type is always sent as an empty
                // string.
                answerInfo.setOptionlist("");
            }

            if(error){
                CommonUtils.showToast(this,"您有问题未进行投票，请全部投票后再提交",Toast.LENGTH_SHORT);
                return;
            }else {
                answerList.add(answerInfo);
            }

        }

        showProgressDialog("");
        request(239,true);

    }

    /**
     * Called by the adapter when an option is tapped; it edits the option objects inside
     * questionlist in place and then redraws the list.
     */
    private QuestionnaireDetailAdapter.OnQuestionListener listener = new QuestionnaireDetailAdapter.OnQuestionListener() {

        @Override
        public void setCheckAnswer(GetQuestionDetailRetInfo.QuestionTitleInfo question, GetQuestionDetailRetInfo.QuestionOptionInfo option,int position) {
            if(answered == 0){
                // Single choice: the tapped option becomes "1" and every other option in the
                // question becomes "0", so at most one stays selected.
                if(question.getType().equals("1")){
                    List<GetQuestionDetailRetInfo.QuestionOptionInfo> optionInfos = question.getOptionList();
                    for (GetQuestionDetailRetInfo.QuestionOptionInfo optionInfo : optionInfos) {
                        if(optionInfo.getId().equals(option.getId())){
                            optionInfo.setIsSelected("1");
                        }else {
                            optionInfo.setIsSelected("0");
                        }
                    }
                    questionlist.get(position).setOptionList(optionInfos);
                }else if(question.getType().equals("2")){
                    List<GetQuestionDetailRetInfo.QuestionOptionInfo> optionInfos = question.getOptionList();
                    int maxSelect = 0;
                    int curSelectNum = 0;
                    // An empty limit leaves maxSelect at 0, which means no limit; the stored count
                    // is read only when a limit exists.
                    if(!TextUtils.isEmpty(question.getMaxSelect())){
                        maxSelect = Integer.parseInt(question.getMaxSelect());
                        curSelectNum = question.getCurrSelectNum();
                    }
                    if(option.getIsSelected().equals("0")){
                        // With a limit of 3 and 3 options already chosen, tapping a fourth
                        // unselected option shows "at most 3" and changes nothing.
                        if (maxSelect != 0 && curSelectNum >= maxSelect) {
                            //超过了最多选择项数，直接提示
                            CommonUtils.showToast(QuestionnaireDetailActivity.this,"此问题最多可选择"+maxSelect+"项",Toast.LENGTH_SHORT);
                        }else {
                            for (GetQuestionDetailRetInfo.QuestionOptionInfo optionInfo : optionInfos) {
                                if(optionInfo.getId().equals(option.getId())){
                                    optionInfo.setIsSelected("1");
                                    questionlist.get(position).setCurrSelectNum(curSelectNum+1);
                                }
                            }
                        }

                    }else {
                        for (GetQuestionDetailRetInfo.QuestionOptionInfo optionInfo : optionInfos) {
                            if(optionInfo.getId().equals(option.getId())){
                                optionInfo.setIsSelected("0");
                                questionlist.get(position).setCurrSelectNum(curSelectNum-1);
                            }
                        }
                    }
                    questionlist.get(position).setOptionList(optionInfos);
                }
                // Passes the current answered flag along with the list so the adapter redraws with
                // the new selections.
                adapter.setData(questionlist,answered);
            }
        }
    };

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {

        @Override
        public void onTitleClicked() {

        }

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onRightTwoTmgClicked() {

        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onLeftImgClicked() {
            //返回到问卷调查列表
            if(isRefesh){
                setResult(RESULT_OK);
            }
            doFinish();

        }
    };

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onBackPressed() {
        //返回到问卷调查列表
        if(isRefesh){
            setResult(RESULT_OK);
        }
        doFinish();
    }
}
