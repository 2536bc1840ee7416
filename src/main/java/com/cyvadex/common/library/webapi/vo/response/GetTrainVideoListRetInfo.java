/*
 * Carries a list of GetTrainVideoModel rows, each describing one video by id, title, image,
 * presenter, publish date and URL, all as Strings. Unlike the neighbouring response types,
 * getDataList creates no empty list. It returns null until setDataList is given a list, so callers
 * must check before iterating.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonListAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.List;

public class GetTrainVideoListRetInfo extends CommonListAsyncTaskRetInfoVO {
    private List<GetTrainVideoModel> dataList;

    /**
     * Returns the stored list as is. If setDataList was never called, or was called with null, the
     * result is null.
     */
    public List<GetTrainVideoModel> getDataList() {
        return dataList;
    }

    public void setDataList(List<GetTrainVideoModel> dataList) {
        this.dataList = dataList;
    }

    /**
     * Every field is a private String, so each instance can be serialized as a whole, and the
     * fields are reached only through the accessors.
     */
    public static class GetTrainVideoModel implements Serializable {
        private String videoID;         // 视频ID
        private String title;           // 视频标题
        private String videoImage;      // 视频图片
        private String personname;      // 上课人
        /**
         * The publish date is text in whatever format was stored and is not parsed here. Ordering
         * rows by date needs parsing first.
         */
        private String fbrq;            // 发布日期
        private String videoUrl;        // 视频地址

        public String getVideoID() {
            return videoID;
        }

        public void setVideoID(String videoID) {
            this.videoID = videoID;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getVideoImage() {
            return videoImage;
        }

        public void setVideoImage(String videoImage) {
            this.videoImage = videoImage;
        }

        public String getPersonname() {
            return personname;
        }

        public void setPersonname(String personname) {
            this.personname = personname;
        }

        public String getFbrq() {
            return fbrq;
        }

        public void setFbrq(String fbrq) {
            this.fbrq = fbrq;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }
    }
}
