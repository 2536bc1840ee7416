/*
 * Plays one training video and shows its title, publisher and date, all read from a
 * GetTrainVideoModel that the list fragments pass under the intent key "title". The back key goes
 * to the video player first, and every playing video is released when the activity pauses.
 */
package com.cyvadex.dlcppcc.activity.trainvideo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;
import cn.rongcloud.im.base.BaseActivity;

import com.cyvadex.common.library.webapi.vo.response.GetTrainVideoListRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.dlcppcc.R;

public class TrainVideoDetailActivity extends BaseActivity {

    @BindView(R.id.videoplayer)
    JZVideoPlayerStandard videoplayer;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_person)
    TextView tvPerson;
    @BindView(R.id.tv_time)
    TextView tvTime;

    @Override
    protected void initMessageHandler() {
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_video_detail);
        // Binding must follow setContentView, because the binding searches the window's decor view
        // for the ids.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // The extra is required: without it trainVideo is null and the getTitle call below fails.
        GetTrainVideoListRetInfo.GetTrainVideoModel trainVideo = (GetTrainVideoListRetInfo.GetTrainVideoModel) intent.getSerializableExtra("title");
        // 标题栏
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(trainVideo.getTitle());
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        videoplayer.setUp(trainVideo.getVideoUrl(), 0, "");
        tvTitle.setText(trainVideo.getTitle());
        tvPerson.setText("发布单位:" + trainVideo.getPersonname());
        tvTime.setText("发布时间:" + trainVideo.getFbrq());
    }

    /**
     * Only the left image button does anything; it finishes the activity.
     */
    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener =
            new TopBarViewHolder.OnTopButtonClickedListener() {

                @Override
                public void onTitleClicked() {
                }

                @Override
                public void onRightTextClicked() {

                }

                @Override
                public void onLeftImgClicked() {
                    doFinish();
                }

                @Override
                public void onLeftTxtClicked() {

                }

                @Override
                public void onRightImgClicked() {

                }

                @Override
                public void onRightTwoTmgClicked() {

                }
            };

    @Override
    public void onBackPressed() {
        // When backPress returns true, the player has handled the key itself, and the activity
        // stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing here stops playback whenever the activity leaves the foreground, not only when
        // it finishes.
        JZVideoPlayer.releaseAllVideos();
    }
}
