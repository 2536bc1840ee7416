/*
 * Holds five int counters on top of the CommonAsyncTaskRetInfoVO base, each exposed through a
 * plain getter and setter pair with no validation and no derived values.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

public class GetHomeNumRetInfo extends CommonAsyncTaskRetInfoVO {
    /**
     * All five fields are primitive ints, so any field that is never set reads as 0, and a caller
     * cannot tell an absent value from a real zero.
     */
    int lvzhisum;
    int huodongsum;
    int lvzhiallsum;
    int lvzhipaiming;
    int denglupaiming;


    public int getLvzhisum() {
        return lvzhisum;
    }

    public void setLvzhisum(int lvzhisum) {
        this.lvzhisum = lvzhisum;
    }

    public int getHuodongsum() {
        return huodongsum;
    }

    public void setHuodongsum(int huodongsum) {
        this.huodongsum = huodongsum;
    }

    public int getLvzhiallsum() {
        return lvzhiallsum;
    }

    public void setLvzhiallsum(int lvzhiallsum) {
        this.lvzhiallsum = lvzhiallsum;
    }

    public int getLvzhipaiming() {
        return lvzhipaiming;
    }

    public void setLvzhipaiming(int lvzhipaiming) {
        this.lvzhipaiming = lvzhipaiming;
    }

    public int getDenglupaiming() {
        return denglupaiming;
    }

    public void setDenglupaiming(int denglupaiming) {
        this.denglupaiming = denglupaiming;
    }
}
