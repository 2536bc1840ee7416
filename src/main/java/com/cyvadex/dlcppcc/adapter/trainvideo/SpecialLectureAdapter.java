/*
 * Shows special lectures using the online-classroom rows, differing only in the listener type it
 * accepts.
 */
package com.cyvadex.dlcppcc.adapter.trainvideo;

import android.content.Context;

import com.cyvadex.common.library.webapi.vo.response.GetTrainVideoListRetInfo;

import java.util.List;

/**
 * 专题讲座列表适配器: the same rows as the online classroom's; a tap reports the video.
 */
public class SpecialLectureAdapter extends OnlineClassroomAdapter {

    public SpecialLectureAdapter(Context context, List<GetTrainVideoListRetInfo.GetTrainVideoModel> videoList) {
        super(context, videoList);
    }

    public void setOnSpecialLectureListener(OnSpecialLectureListener listener) {
        // Wraps the lecture listener as a classroom listener through a method reference; passing
        // null clears any listener set before.
        setOnlineClassroomListener(listener == null ? null : listener::onSpecialLecture);
    }

    public interface OnSpecialLectureListener {
        void onSpecialLecture(GetTrainVideoListRetInfo.GetTrainVideoModel model);
    }
}
