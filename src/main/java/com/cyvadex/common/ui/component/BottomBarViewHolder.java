/*
 * Wires an activity's bottom bar. The constructor looks up the tab views and reads both tab
 * colours once. Clicks on the three areas then go through one shared click listener to whichever
 * OnBottomButtonClickedListener is set. setSelectedTab repaints both tabs together, and
 * setHomeNumber shows or hides the badge. The activity's layout must already be set when the
 * holder is built.
 */
package com.cyvadex.common.ui.component;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvadex.common.ui.R;
import com.cyvadex.common.ui.view.SingleButton;

/**
 * Holds the views of the main screen's bottom bar (layout include_bottom_bar): the Home tab with
 * its number badge, the add button and the Mine tab. Clicks go to one OnBottomButtonClickedListener.
 */
public class BottomBarViewHolder {

    private ImageView img_home;
    private TextView txt_home;
    private TextView txt_home_num;
    private ImageView img_mine;
    private TextView txt_mine;
    private int normalColor;
    private int selectedColor;

    private OnBottomButtonClickedListener bottomListener;

    /**
     * Looks views up in the activity's current content, so setContentView must run first; a
     * missing home, add or mine area makes setOnClickListener throw a NullPointerException.
     */
    public BottomBarViewHolder(Activity activity) {
        img_home = (ImageView) activity.findViewById(R.id.img_bottom_home);
        txt_home = (TextView) activity.findViewById(R.id.txt_bottom_home);
        txt_home_num = (TextView) activity.findViewById(R.id.txt_bottom_home_num);
        img_mine = (ImageView) activity.findViewById(R.id.img_bottom_mine);
        txt_mine = (TextView) activity.findViewById(R.id.txt_bottom_mine);
        normalColor = activity.getResources().getColor(R.color.bottom_tab_normal);
        selectedColor = activity.getResources().getColor(R.color.bottom_tab_selected);
        // clickListener is set by a field initializer, which Java runs before this body, so it is
        // not null here even though it is declared below.
        activity.findViewById(R.id.linear_bottom_home).setOnClickListener(clickListener);
        activity.findViewById(R.id.txt_bottom_add).setOnClickListener(clickListener);
        activity.findViewById(R.id.linear_bottom_mine).setOnClickListener(clickListener);
    }

    /** Clicks are dropped while no listener is set. */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (bottomListener == null) {
                return;
            }
            // Called only once a listener exists, and before the callback runs.
            SingleButton.ondelay(v);
            int id = v.getId();
            if (id == R.id.linear_bottom_home) {
                bottomListener.onHomeClicked();
            } else if (id == R.id.txt_bottom_add) {
                bottomListener.onAddClicked();
            } else if (id == R.id.linear_bottom_mine) {
                bottomListener.onMineClicked();
            }
        }
    };

    /** 0 marks Home as selected, any other index Mine. */
    public void setSelectedTab(int index) {
        boolean home = index == 0;
        // Both tabs are set on each call, so exactly one looks selected; for example, index 2
        // gives Home the normal icon and colour and Mine the selected ones.
        img_home.setImageResource(home ? R.drawable.bottom_tab_icon_selected : R.drawable.bottom_tab_icon_normal);
        txt_home.setTextColor(home ? selectedColor : normalColor);
        img_mine.setImageResource(home ? R.drawable.bottom_tab_icon_normal : R.drawable.bottom_tab_icon_selected);
        txt_mine.setTextColor(home ? normalColor : selectedColor);
    }

    /** The badge is hidden for 0 or less, shows 1 to 99 as is, and "99+" from 100 up. */
    public void setHomeNumber(int num) {
        if (num > 0) {
            txt_home_num.setVisibility(View.VISIBLE);
            // For example, 150 shows "99+", and -3 hides the badge with GONE so it takes no space.
            txt_home_num.setText(num <= 99 ? String.valueOf(num) : "99+");
        } else {
            txt_home_num.setVisibility(View.GONE);
        }
    }

    public void setOnBottomButtonClickedListener(OnBottomButtonClickedListener listener) {
        // A later call replaces the earlier listener; passing null makes clicks drop again.
        this.bottomListener = listener;
    }

    public interface OnBottomButtonClickedListener {
        void onHomeClicked();

        void onAddClicked();

        void onMineClicked();
    }
}
