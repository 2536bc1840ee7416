/*
 * Shows to-do reminder rows, each with a title and a count, from a list the caller supplies and
 * later replaces through setData. getView reuses row views through a ViewHolder kept in the row
 * tag and installs a new click listener on each bind, so a click reports the item the row
 * currently shows. Clicks reach OnTodoReminderListener once it is registered; without one they do
 * nothing.
 */
package com.cyvadex.dlcppcc.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.GetTodoReminderListRetInfo;
import com.cyvadex.dlcppcc.R;

import java.util.List;

/**
 * 待办提醒的适配器
 *
 */
public class TodoReminderAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Held by reference from the constructor or setData; it must not be null, since getCount calls
     * size on it.
     */
    private List<GetTodoReminderListRetInfo.TodoReminderInfo> todoReminderInfoList; //列表数据

    public interface OnTodoReminderListener {
        void onItemClick(GetTodoReminderListRetInfo.TodoReminderInfo info); //列表点击
    }
    private OnTodoReminderListener mListener;  //点击接口监听

    public TodoReminderAdapter(Context context, List<GetTodoReminderListRetInfo.TodoReminderInfo> data) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        todoReminderInfoList = data;
    }

    @Override
    public int getCount() {
        return todoReminderInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        // Only positions are meaningful here; getItem and getItemId return fixed values.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.todo_reminder_list_item, parent, false);
            holder.txt_title = (TextView) convertView.findViewById(R.id.txt_title);
            holder.txt_num = (TextView) convertView.findViewById(R.id.txt_num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final GetTodoReminderListRetInfo.TodoReminderInfo info = todoReminderInfoList.get(position);
        holder.txt_title.setText(info.getWatingtitle());
        // Concatenating with an empty string turns the count into text; a bare int would go to the
        // setText overload that takes a string resource id.
        holder.txt_num.setText(info.getWatingsum()+"");

        // Replaced on every bind so the captured info matches the position now shown; a recycled
        // row that moves from item 0 to item 7 reports item 7.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null) {
                    mListener.onItemClick(info);
                }
            }
        });
        return convertView;
    }

    /**
     * 设置数据
     */
    public void setData(List<GetTodoReminderListRetInfo.TodoReminderInfo> data) {
        // Replaces the list reference and redraws; passing the same list again refreshes after
        // in-place changes.
        todoReminderInfoList = data;
        notifyDataSetChanged();
    }

    private class ViewHolder {
        private TextView txt_title;
        private TextView txt_num;
    }

    /**
     * 设置点击监听
     * @param listener
     */
    public void setOnTodoReminderListener(OnTodoReminderListener listener) {
        // Read at click time, so registering late still covers rows already drawn.
        mListener = listener;
    }

}
