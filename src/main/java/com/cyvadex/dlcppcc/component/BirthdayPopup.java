/*
 * Bottom-sheet birthday picker with three cyclic wheels for year, month and day. The constructor
 * fills the three label arrays relative to today's date and positions the wheels on today; setData
 * can later move them to a stored year-month-day string. Pressing OK turns each wheel index back
 * into its label, strips the unit character and passes year, month and day strings to
 * OnBirthdayListener. OK does not dismiss the popup; the cancel button does.
 */
package com.cyvadex.dlcppcc.component;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvadex.common.ui.view.wheel.ArrayWheelAdapter;
import com.cyvadex.common.ui.view.wheel.WheelView;
import com.cyvadex.dlcppcc.R;

import java.util.Calendar;

/**
 * 出生日期Popup
 */
public class BirthdayPopup extends PopupWindow {

    private Context context;
    private LayoutInflater inflater;

    // 标题
    private TextView txt_title;
    // 取消按钮
    private TextView txt_cancel;
    // 确定按钮
    private TextView txt_ok;
    // 年份WheelView
    private WheelView wheel_year;
    // 月份WheelView
    private WheelView wheel_month;
    // 日期WheelView
    private WheelView wheel_day;

    // 年份数据
    private String[] years = new String[100];
    // 月份数据
    private String[] months = new String[12];
    // 日期数据
    private String[] days = new String[31];
    // 当前年份
    private int curYear;
    // 当前月份（从0开始）
    private int curMonth;
    // 当前日期（从0开始）
    private int curDay;

    // 选择监听器
    private OnBirthdayListener mListener;

    public BirthdayPopup(Context context) {
        super(context);

        this.context = context;
        inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_have_check_time, null);

        txt_title = (TextView) view.findViewById(R.id.txt_title);
        txt_cancel = (TextView) view.findViewById(R.id.txt_cancel);
        txt_ok = (TextView) view.findViewById(R.id.txt_ok);
        // The year, month and day wheels reuse the date, hour and minute wheel ids of the shared
        // layout.
        wheel_year = (WheelView) view.findViewById(R.id.wheel_data);
        wheel_month = (WheelView) view.findViewById(R.id.wheel_hour);
        wheel_day = (WheelView) view.findViewById(R.id.wheel_minute);

        txt_title.setText(R.string.mine_personal_birthday);

        txt_cancel.setOnClickListener(onClickListener);
        txt_ok.setOnClickListener(onClickListener);

        Calendar calendar = Calendar.getInstance();
        curYear = calendar.get(Calendar.YEAR);
        curMonth = calendar.get(Calendar.MONTH);
        // The day index is zero-based to match the days array, so the 1st of a month becomes index
        // 0.
        curDay = calendar.get(Calendar.DAY_OF_MONTH) - 1;

        // Index 0 holds the current year and index i the year i before it, so the wheel runs
        // newest to oldest over 100 years; setData relies on this order to turn a year into the
        // index curYear minus year.
        for (int i = 0; i < 100; i++) {
            years[i] = (curYear - i) + "年";
        }
        for (int i = 0; i < 12; i++) {
            // Values below 10 get a leading zero: i = 0 gives "01月" and i = 9 gives "10月". The
            // zero is kept in the strings passed to the listener.
            months[i] = i < 9 ? "0" + (i + 1) + "月" : (i + 1) + "月";
        }
        for (int i = 0; i < 31; i++) {
            // All 31 day labels are offered whatever month is selected.
            days[i] = i < 9 ? "0" + (i + 1) + "日" : (i + 1) + "日";
        }

        int normalTextSize = context.getResources().getDimensionPixelSize(R.dimen.textsize_40);
        int selectedTextSize = context.getResources().getDimensionPixelSize(R.dimen.textsize_46);
        int selectedTextColor = context.getResources().getColor(R.color.text_color_b);
        int[] lineColor = new int[]{0xFFFFFFFF, 0x00FFFFFF, 0x00FFFFFF};
        int normalTextColor = context.getResources().getColor(R.color.text_color_a);

        wheel_year.setVisibleItems(5);
        wheel_year.setCyclic(true);
        wheel_year.setAdapter(new ArrayWheelAdapter<>(years));
        // The year wheel starts on index 0, the current year, while month and day start on today's
        // month and day.
        wheel_year.setCurrentItem(0);
        wheel_year.setLineColor(lineColor);
        wheel_year.setTextAlign(256);
        wheel_year.setTextColor(selectedTextColor, normalTextColor, normalTextSize);
        wheel_year.setTextSize(normalTextSize, selectedTextSize);

        wheel_month.setVisibleItems(5);
        wheel_month.setCyclic(true);
        wheel_month.setAdapter(new ArrayWheelAdapter<>(months));
        wheel_month.setCurrentItem(curMonth);
        wheel_month.setLineColor(lineColor);
        wheel_month.setTextAlign(256);
        wheel_month.setTextColor(selectedTextColor, normalTextColor, normalTextSize);
        wheel_month.setTextSize(normalTextSize, selectedTextSize);

        wheel_day.setVisibleItems(5);
        wheel_day.setCyclic(true);
        wheel_day.setAdapter(new ArrayWheelAdapter<>(days));
        wheel_day.setCurrentItem(curDay);
        wheel_day.setLineColor(lineColor);
        wheel_day.setTextAlign(256);
        wheel_day.setTextColor(selectedTextColor, normalTextColor, normalTextSize);
        wheel_day.setTextSize(normalTextSize, selectedTextSize);

        setContentView(view);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(false);
        setAnimationStyle(R.style.PopupAnimation);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        update();

        setOutsideTouchable(true);
    }

    /**
     * 设置选择的日期
     *
     * @param data 日期，格式为 年-月-日
     */
    public void setData(String data) {
        // A year 40 below the current one maps to index 40, and parts "05" and "07" map to month
        // and day indexes 4 and 6. Integer.parseInt throws NumberFormatException on a non-numeric
        // part, and an empty string splits into one empty part, which also throws. Missing
        // trailing parts leave those wheels where they were.
        String[] strs = data.split("-");
        if (strs.length > 0) {
            int year = Integer.parseInt(strs[0]);
            wheel_year.setCurrentItem(curYear - year);
        }
        if (strs.length > 1) {
            int month = Integer.parseInt(strs[1]);
            wheel_month.setCurrentItem(month - 1);
        }
        if (strs.length > 2) {
            int day = Integer.parseInt(strs[2]);
            wheel_day.setCurrentItem(day - 1);
        }
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            int id = v.getId();
            if (id == R.id.txt_cancel) {
                // 取消
                dismiss();
            } else if (id == R.id.txt_ok) {
                // 确定
                String year = years[wheel_year.getCurrentItem()].replace("年", "");
                // Each wheel index is mapped back through the same label array and its unit
                // character removed. Month index 2 yields "03", and year index 0 yields the
                // current year.
                String month = months[wheel_month.getCurrentItem()].replace("月", "");
                String day = days[wheel_day.getCurrentItem()].replace("日", "");
                if (mListener != null) {
                    mListener.onSelected(year, month, day);
                }
            }
        }
    };

    /**
     * 出生日期监听器
     */
    public void setOnBirthdayListener(OnBirthdayListener listener) {

        mListener = listener;
    }

    /**
     * Receives the chosen parts as strings, with month and day zero-padded to two digits.
     */
    public interface OnBirthdayListener {

        void onSelected(String year, String month, String day);
    }
}
