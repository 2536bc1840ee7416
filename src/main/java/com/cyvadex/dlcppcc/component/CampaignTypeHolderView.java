/*
 * Wraps the campaign-type bar, found inside an activity or a given view. Taps on the bar are
 * forwarded to OnCampaignTypeListener, and the holder shows the type name and a count badge. If
 * the bar id is not found, initView is skipped and typeBar and the text fields stay null. The
 * setters, getTypeName and setVisibility then throw NullPointerException.
 */
package com.cyvadex.dlcppcc.component;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cyvadex.dlcppcc.R;

/**
 * 选择活动类型拦ViewHolder
 */

public class CampaignTypeHolderView {

    private Activity mContent;
    private View typeBar;
    private TextView txt_title, txt_num;
    private OnCampaignTypeListener mListener;

    public CampaignTypeHolderView(Activity mContent) {

        this.mContent = mContent;
        this.typeBar = mContent.findViewById(R.id.linear_campaign_type);
        if (this.typeBar != null) {

            initView();
        }
    }

    public CampaignTypeHolderView(Activity mContent, View contentView) {

        this.mContent = mContent;
        this.typeBar = contentView.findViewById(R.id.linear_campaign_type);
        if (this.typeBar != null) {

            initView();
        }
    }

    private void initView() {

        txt_title = typeBar.findViewById(R.id.txt_title);
        txt_num = typeBar.findViewById(R.id.txt_num);

        typeBar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Taps made before a listener is set are ignored.
                if (mListener != null) {

                    mListener.onSelectedType();
                }
            }
        });
    }

    public void setVisibility(int visibility) {

        typeBar.setVisibility(visibility);
    }

    public void setTypeName(String name) {

        txt_title.setText(name);
    }

    public void setTypeName(int resId) {

        txt_title.setText(resId);
    }

    public void setNum(int num) {

        // Counts above zero are shown as text; zero or a negative count hides the badge entirely.
        if (num > 0) {

            txt_num.setVisibility(View.VISIBLE);
            txt_num.setText(num + "");
        } else {

            txt_num.setVisibility(View.GONE);
        }
    }

    public String getTypeName() {

        return txt_title.getText().toString();
    }

    public void setOnCampaignTypeListener(OnCampaignTypeListener l) {

        this.mListener = l;
    }

    public interface OnCampaignTypeListener {

        void onSelectedType();
    }
}
