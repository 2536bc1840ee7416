/*
 * Shows one image loaded by Glide in a full-width popup that closes when the image is tapped. The
 * constructor prepares the Glide request manager and the request options, and setPicture starts a
 * load into the image view. The default news image shows while loading and on error.
 */
package com.cyvadex.dlcppcc.component;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.cyvadex.dlcppcc.R;

public class PictureScanPopup extends PopupWindow {

	private Context context;
	private LayoutInflater inflater;

	private RequestOptions myOptions;
	private RequestManager glideMng;
	private ImageView img_scan;

	public PictureScanPopup(Context mcontext) {
		super(mcontext);
		context = mcontext;
		inflater = LayoutInflater.from(mcontext);
		View mView = inflater.inflate(R.layout.dialog_picture_scan, null);

		// Bound to the context passed in, so loads follow that context's lifecycle.
		glideMng = Glide.with(context);
		myOptions = new RequestOptions().fitCenter()
				.placeholder(R.drawable.news_list_default_img).error(R.drawable.news_list_default_img).priority(Priority.HIGH);

		img_scan = (ImageView) mView.findViewById(R.id.img_scan);


		img_scan.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				PictureScanPopup.this.dismiss();
			}
		});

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

	public void setPicture(String url){
		// Each call starts a new load into the same view, and Glide replaces any earlier request
		// for that view.
		glideMng.load(url).apply(myOptions).into(img_scan);
	}


}
