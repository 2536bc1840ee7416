/*
 * Holds eight values of one information entry: title, infoid, adddate, channelid, classid,
 * copyfrom, defaultpic and hits. Each has a plain getter and setter, with no checks or conversion.
 */
package com.cyvadex.common.library.webapi.vo;

import java.io.Serializable;

public class VerticalSlidingInfo implements Serializable {
    private String title;
    /**
     * The int fields read 0 and the String fields read null until set, so an infoid or channelid
     * of 0 cannot be told apart from one that was never filled in.
     */
    private int infoid;
    /**
     * adddate is kept as a string exactly as given; nothing here parses or formats it.
     */
    private String adddate;
    private int channelid;
    private int classid;
    private String copyfrom;
    private String defaultpic;
    private int hits;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getInfoid() {
        return infoid;
    }

    public void setInfoid(int infoid) {
        this.infoid = infoid;
    }

    public String getAdddate() {
        return adddate;
    }

    public void setAdddate(String adddate) {
        this.adddate = adddate;
    }

    public int getChannelid() {
        return channelid;
    }

    public void setChannelid(int channelid) {
        this.channelid = channelid;
    }

    public int getClassid() {
        return classid;
    }

    public void setClassid(int classid) {
        this.classid = classid;
    }

    public String getCopyfrom() {
        return copyfrom;
    }

    public void setCopyfrom(String copyfrom) {
        this.copyfrom = copyfrom;
    }

    public String getDefaultpic() {
        return defaultpic;
    }

    public void setDefaultpic(String defaultpic) {
        this.defaultpic = defaultpic;
    }

    public int getHits() {
        return hits;
    }

    public void setHits(int hits) {
        this.hits = hits;
    }
}
