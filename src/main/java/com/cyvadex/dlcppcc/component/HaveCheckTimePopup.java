/*
 * Shows a popup with three wheels for date, hour and minute, and reports the chosen moment to an
 * OnCheckTimeListener. The constructor fills pairs of parallel arrays: a label array for display
 * and a service array with the same indices for the machine form, so one wheel index picks both.
 * Pressing OK joins the service parts into a timestamp and checks it against the current time in
 * the direction set by isFlag. Only when that check passes does it call the listener with both
 * strings; Cancel just dismisses.
 */
package com.cyvadex.dlcppcc.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.util.DateUtil;
import com.cyvadex.common.library.util.PreferenceUtil;
import com.cyvadex.common.ui.view.wheel.ArrayWheelAdapter;
import com.cyvadex.common.ui.view.wheel.WheelView;
import com.cyvadex.dlcppcc.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class HaveCheckTimePopup extends PopupWindow {

	/**
	 * Formats each date label on the date wheel, and the weekday text from DateUtil.getWeek is
	 * appended after it. Being static, one instance is shared by every popup.
	 */
	public static final DateFormat dateformat = new SimpleDateFormat(
			"yyyy年MM月dd日", Locale.CANADA);

	private Context context;
	private LayoutInflater inflater;
	/**
	 * Display labels for the date wheel, one per day over 3650 days; index 0 is always today.
	 */
	private String[] datas = new String[365 * 10];
	/**
	 * The same days as datas at the same indices, formatted by DateUtil.getFormatTime2; this is
	 * the part joined into the service timestamp.
	 */
	private String[] serviceDates = new String[365 * 10];
	/**
	 * Hour labels with a suffix character for display; serviceHours keeps the bare two-digit form
	 * at the same index.
	 */
	private String[] hours = new String[24];
	private String[] serviceHours = new String[24];
	/**
	 * 12 entries in 5-minute steps, from 00 through 55.
	 */
	private String[] minutes = new String[12];
	private String[] serviceMinutes = new String[12];

	private WheelView wheel_data;
	private WheelView wheel_hour;
	private WheelView wheel_minute;
	private TextView txt_cancel, txt_ok;

	private OnCheckTimeListener mListener;
	/**
	 * Sets the direction: true offers today and later days and rejects times before now, false
	 * offers today and earlier days and rejects times after now.
	 */
	public boolean isFlag = true;

	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.txt_cancel:
				dismiss();
				break;
			case R.id.txt_ok:
				// All three wheel positions index both the label and the service arrays, so the
				// two strings passed on describe the same moment.
				int check_data = wheel_data.getCurrentItem();
				int check_hour = wheel_hour.getCurrentItem();
				int check_minute = wheel_minute.getCurrentItem();
				// Display string: the label pieces joined with no separators, e.g. date label +
				// "08点" + "15分".
				String time_str = datas[check_data] + hours[check_hour]
						+ minutes[check_minute];
				// Hour index 8 and minute index 3 give "<date> 08:15:00".
				String service_time = serviceDates[check_data] + " "+serviceHours[check_hour] + ":"
						+ serviceMinutes[check_minute] + ":00";
				// In the isFlag branch a result of 1, and otherwise a result of -1, shows a toast
				// and returns early, leaving the popup open and the listener uncalled.
				String cur_time = DateUtil.getFormatTime(new Date());
				if (isFlag) {
					if (DateUtil.compare_date(cur_time, service_time) == 1) {
						CommonUtils
								.showToast(context, "选择时间必须大于当前时间", Toast.LENGTH_SHORT);
						return;
					}
				}else{
					if (DateUtil.compare_date(cur_time, service_time) == -1) {
						CommonUtils
								.showToast(context, "选择时间必须小于当前时间", Toast.LENGTH_SHORT);
						return;
					}
				}
				// OK does not dismiss the popup; the listener is told and the popup stays shown.
				if (mListener != null) {
					mListener.onSelected(time_str, service_time);
				}
				break;

			default:
				break;
			}
		}
	};

	public HaveCheckTimePopup(Context context, boolean isFlag) {
		super(context);
		this.context = context;
		inflater = LayoutInflater.from(context);
		View mView = inflater.inflate(R.layout.dialog_have_check_time, null);

		txt_cancel = (TextView) mView.findViewById(R.id.txt_cancel);
		txt_ok = (TextView) mView.findViewById(R.id.txt_ok);
		wheel_data = (WheelView) mView.findViewById(R.id.wheel_data);
		wheel_hour = (WheelView) mView.findViewById(R.id.wheel_hour);
		wheel_minute = (WheelView) mView.findViewById(R.id.wheel_minute);

		txt_cancel.setOnClickListener(onClickListener);
		txt_ok.setOnClickListener(onClickListener);

		// Stored before the loops below, which branch on the same argument to build future or past
		// days.
		this.isFlag = isFlag;
		// 获取当前日期以及未来或以往日期
		if (isFlag) {
			for (int i = 0; i < 365 * 10; i++) {
				// Each offset is applied to a new Date, so day i is today plus i days, from 0 to
				// 3649.
				Date data = DateUtil.addDay(new Date(), i);
				String weekStr = DateUtil.getWeek(data);
				datas[i] = dateformat.format(data) + weekStr;
				serviceDates[i] = DateUtil.getFormatTime2(data);
			}
		}else{
			for (int i = 0; i < 365 * 10; i++) {
				// Offsets run 0, -1, -2 … -3649, so index 0 is today and each later index is one
				// day earlier.
				int index=i==0? i:-i;
				Date data = DateUtil.addDay(new Date(), index);
				String weekStr = DateUtil.getWeek(data);
				datas[i] = dateformat.format(data) + weekStr;
				serviceDates[i] = DateUtil.getFormatTime2(data);
			}
		}
		// 获取24小时
		for (int i = 0; i < 24; i++) {
			String temp = "";
			// Pads to two digits, e.g. 7 becomes "07", so serviceHours can be joined straight into
			// an HH field.
			if (i < 10) {
				temp = "0" + i;
			} else {
				temp = i + "";
			}
			// hours[i] holds i, so index 0 is "00" and index 23 is "23".
			hours[i] = temp + "点";
			serviceHours[i] = temp;
		}
		// 获取分钟

		for (int i = 0; i < 12; i++) {
			// i = 11 gives 55, the last entry.
			int minuteInt = i * 5;
			String temp = "";
			// Only 0 and 5 are below 10 and get a leading zero, giving "00" and "05".
			if (minuteInt < 10) {
				temp = "0" + minuteInt;
			} else {
				temp = minuteInt + "";
			}
			minutes[i] = temp + "分";
			serviceMinutes[i] = temp;
		}

		// 默认选中时间
		Calendar cal = Calendar.getInstance();
		// The hour wheel starts at the current hour, e.g. 14 at 2:40 pm selects "14"; the minute
		// and date wheels start at index 0, that is minute 00 and today.
		int hourIndex = cal.get(Calendar.HOUR_OF_DAY);
		int textSize = context.getResources().getDimensionPixelSize(
				R.dimen.textsize_40);
		int textSizeBig = context.getResources().getDimensionPixelSize(
				R.dimen.textsize_46);
		int textColor = context.getResources().getColor(R.color.text_color_b);
		new PreferenceUtil(context);
		int colorSelect[] = new int[3];
		colorSelect[0] = Color.WHITE;
		colorSelect[1] = 0x00FFFFFF;
		colorSelect[2] = 0x00FFFFFF;
		int textUnSelectedColor = context.getResources().getColor(
				R.color.text_color_a);
		wheel_hour.setVisibleItems(5);
		// Hours wrap from 23 back to 00; the minute and date wheels do not wrap.
		wheel_hour.setCyclic(true);
		wheel_hour.setAdapter(new ArrayWheelAdapter<String>(hours));
		wheel_hour.setCurrentItem(hourIndex);
		wheel_hour.setLineColor(colorSelect);
		wheel_hour.setTextAlign(0x100);
		wheel_hour.setTextColor(textColor, textUnSelectedColor, textSize);
		wheel_hour.setTextSize(textSize, textSizeBig);

		wheel_minute.setVisibleItems(5);
		wheel_minute.setCyclic(false);
		wheel_minute.setAdapter(new ArrayWheelAdapter<String>(minutes));
		wheel_minute.setCurrentItem(0);
		wheel_minute.setLineColor(colorSelect);
		wheel_minute.setTextAlign(0x100);
		wheel_minute.setTextColor(textColor, textUnSelectedColor, textSize);
		wheel_minute.setTextSize(textSize, textSizeBig);

		wheel_data.setVisibleItems(5);
		wheel_data.setCyclic(false);
		wheel_data.setAdapter(new ArrayWheelAdapter<String>(datas));
		wheel_data.setCurrentItem(0);
		wheel_data.setLineColor(colorSelect);
		wheel_data.setTextAlign(0x100);
		wheel_data.setTextColor(textColor, textUnSelectedColor, textSize);
		wheel_data.setTextSize(textSize, textSizeBig);

		// Full-width, content-height popup on a transparent background; not focusable, and a touch
		// outside closes it.
		setContentView(mView);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(false);
		setAnimationStyle(R.style.PopupAnimation);
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		setBackgroundDrawable(new ColorDrawable(0x00000000));
		update();
		setOutsideTouchable(true);
	}

	public void setOnCheckTimeListener(OnCheckTimeListener l) {
		mListener = l;
	}

	/**
	 * time is the display string; time_service is the "date HH:mm:00" string that was checked
	 * against the current time.
	 */
	public interface OnCheckTimeListener {
		public void onSelected(String time, String time_service);
	}

}
