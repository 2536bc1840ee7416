/*
 * Shows a titled list of GetDisByNameRetInfo.DisListItem entries in a popup sized to four fifths
 * of the screen and reports the tapped item to an OnMativeListener. The adapter is created once in
 * the constructor over an empty list, and setArrayDate later sets the title and hands over the
 * data. A tap goes from NativeListAdapter into nativeListListener, which forwards it and closes
 * the popup.
 */
package com.cyvadex.dlcppcc.component;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.GetDisByNameRetInfo;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.adapter.common.NativeListAdapter;

import java.util.ArrayList;
import java.util.List;

public class NativeListPopup extends PopupWindow {

	private Context context;
	private LayoutInflater inflater;

	private TextView txt_title;
	private ListView my_listview;
	private OnMativeListener mListener;

	// 列表控件
	private NativeListAdapter adapter;
	private List<GetDisByNameRetInfo.DisListItem> listArray;

	private NativeListAdapter.OnNativeListListener nativeListListener = new NativeListAdapter.OnNativeListListener() {

	@Override
	public void onItemClick(GetDisByNameRetInfo.DisListItem item, int position) {
		// The popup closes only when a listener is set; with none, taps leave it open.
		if (mListener != null) {
			mListener.onCheck(item, position);
			NativeListPopup.this.dismiss();
		}

	}
};

	private LinearLayout linear_native;

	public NativeListPopup(Context mcontext) {
		super(mcontext);
		context = mcontext;
		inflater = LayoutInflater.from(mcontext);
		View mView = inflater.inflate(R.layout.dilaog_native_list, null);

		linear_native = (LinearLayout) mView.findViewById(R.id.linear_native);
		txt_title = (TextView) mView.findViewById(R.id.txt_title);
		my_listview = (ListView) mView.findViewById(R.id.my_listview);

		// Starts empty so the adapter has a list before setArrayDate supplies the real one.
		listArray = new ArrayList<GetDisByNameRetInfo.DisListItem>();
		adapter = new NativeListAdapter(context, listArray);
		adapter.setOnNativeListListener(nativeListListener);
		my_listview.setAdapter(adapter);

		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		// Display size in pixels times 4/5 with integer division, e.g. 1080 wide gives 864; the
		// size goes on the inner layout because the popup itself wraps its content.
		int width = windowManager.getDefaultDisplay().getWidth() * 4 / 5;
		int height = windowManager.getDefaultDisplay().getHeight() * 4 / 5;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
		linear_native.setLayoutParams(params);

		setContentView(mView);
		this.setWidth(LayoutParams.WRAP_CONTENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(false);
		setAnimationStyle(R.style.PopupAnimation);
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		setBackgroundDrawable(new ColorDrawable(0x00000000));
		update();
		setOutsideTouchable(true);
	}

	/**
	 * Sets the title and passes array to the adapter through setData; call this before showing, or
	 * the list is empty.
	 */
	public void setArrayDate(String title ,List<GetDisByNameRetInfo.DisListItem> array) {
		txt_title.setText(title);
		listArray = array;
		adapter.setData(listArray);
	}

	public void setOnMativeListener(OnMativeListener l) {
		this.mListener = l;
	}

	public interface OnMativeListener {
		public void onCheck(GetDisByNameRetInfo.DisListItem disListItem, int position);
	}

}
