/*
 * Binds a list of questionnaire questions to rows, each showing the question text plus either a
 * free-text box (type "3") or a nested option list run by QuestionAnswerAdapter. Typed text is
 * written straight back into the question object by a TextWatcher that finds its question through
 * the position stored in the EditText tag, so getView must refresh that tag before a recycled row
 * can be edited. Option picks go from the nested adapter's listener to OnQuestionListener together
 * with the question and the row position. setData swaps the list and the answered flag, which
 * locks the text box and is handed to every option adapter.
 */
package com.cyvadex.dlcppcc.adapter.home;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.GetQuestionDetailRetInfo;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.dlcppcc.R;

import java.util.List;

/**
 * 问卷调查详情的适配器
 *
 */
public class QuestionnaireDetailAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The caller's list is kept by reference and read by getCount, getView and the watcher, so it
     * must not be null and later changes to it show up here.
     */
    private List<GetQuestionDetailRetInfo.QuestionTitleInfo> questionlist; //列表数据

    public interface OnQuestionListener {
        void setCheckAnswer(GetQuestionDetailRetInfo.QuestionTitleInfo questionInfo,
                                            GetQuestionDetailRetInfo.QuestionOptionInfo optionInfo, int position);
    }
    private OnQuestionListener mListener;  //点击接口监听

    /**
     * Set only through setData; the value 1 disables text input, and the value is also passed to
     * each QuestionAnswerAdapter.
     */
    private int answered = 0;
    private int type;

    public QuestionnaireDetailAdapter(Context context, List<GetQuestionDetailRetInfo.QuestionTitleInfo> data) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        questionlist = data;
    }

    @Override
    public int getCount() {
        return questionlist.size();
    }

    @Override
    public Object getItem(int position) {
        // No item object or id is exposed; callers work with the list they passed in and the
        // position given to the listener.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.questionnaire_detail_list_item, parent, false);
            holder.txt_title = (TextView) convertView.findViewById(R.id.txt_title);
            holder.listview_answer = (MyListView) convertView.findViewById(R.id.listview_answer);
            holder.edit_answer = (EditText) convertView.findViewById(R.id.edit_answer);
            // The watcher is attached once per inflated row and stays with it through recycling,
            // so it looks up its question through the tag instead of holding a fixed position.
            holder.edit_answer.addTextChangedListener(new TextSwitcher(holder));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 复用的视图也要更新输入框对应的位置
        holder.edit_answer.setTag(position);
        // Both answer views start hidden so a recycled row never keeps the wrong one; the type
        // branch then shows the one that applies.
        holder.listview_answer.setVisibility(View.GONE);
        holder.edit_answer.setVisibility(View.GONE);
        final GetQuestionDetailRetInfo.QuestionTitleInfo info = questionlist.get(position);
        holder.txt_title.setText(info.getContent());

        //3=文本输入，其他类型为选项列表
        String type = info.getType();
        // Only an exact 1 disables the box; any other value leaves its enabled state unchanged.
        if(answered == 1) {
            holder.edit_answer.setEnabled(false);
        }
        // Type "3" shows the text box; every other type, including unknown ones, shows the option
        // list.
        if(type.equals("3")) {
            holder.edit_answer.setVisibility(View.VISIBLE);
            holder.listview_answer.setVisibility(View.GONE);
            // setText fires the watcher, which writes the same text back into this question;
            // because the tag was updated first, the text cannot land on the row's previous
            // question.
            holder.edit_answer.setText(info.getAnswerContent());
        } else {
            holder.edit_answer.setVisibility(View.GONE);
            holder.listview_answer.setVisibility(View.VISIBLE);

            List<GetQuestionDetailRetInfo.QuestionOptionInfo> optionList = info.getOptionList();
            // A new option adapter is built on every bind, so option state comes from optionList
            // and answered, not from whatever the recycled row showed.
            QuestionAnswerAdapter adapter = new QuestionAnswerAdapter(mContext, optionList, answered);
            adapter.setOnAnswerListener(new QuestionAnswerAdapter.OnAnswerListener() {
                @Override
                public void setCheckAnswer(GetQuestionDetailRetInfo.QuestionOptionInfo optionInfo) {
                    if(mListener != null) {
                        // info and position are the values captured for this bind; picking an
                        // option in row 2 reports question 2 and position 2.
                        mListener.setCheckAnswer(info, optionInfo, position);
                    }
                }
            });
            holder.listview_answer.setAdapter(adapter);
        }
        return convertView;
    }

    /**
     * 设置数据
     */
    public void setData(List<GetQuestionDetailRetInfo.QuestionTitleInfo> data, int answered) {
        // Both values are stored before notifying, so the redraw triggered by notifyDataSetChanged
        // sees the new list and flag together.
        this.answered = answered;
        questionlist = data;
        notifyDataSetChanged();
    }

    /**
     * Cached in the row's tag so recycled rows skip findViewById.
     */
    private class ViewHolder {
        private TextView txt_title;
        private MyListView listview_answer;
        private EditText edit_answer;
    }

    /**
     * 输入框文字变化监听类
     */
    class TextSwitcher implements TextWatcher {
        private ViewHolder mHolder;
        public TextSwitcher(ViewHolder holder) {
            mHolder = holder;
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads the position getView last stored; a row rebound from position 0 to 5 now edits
            // question 5.
            int index = (Integer)mHolder.edit_answer.getTag();
            GetQuestionDetailRetInfo.QuestionTitleInfo orderInfo = questionlist.get(index);
            // Each change replaces the whole stored answer with the box's current text.
            orderInfo.setAnswerContent(s.toString());
        }
        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * 设置点击监听
     * @param listener
     */
    public void setOnQuestionListener(OnQuestionListener listener) {
        // mListener is read at click time, so it can be set after rows are drawn; while it is
        // null, option picks are dropped.
        mListener = listener;
    }
}
