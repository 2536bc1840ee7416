/*
 * Adds three paging numbers to the inherited return object, each a package-access int with a plain
 * getter and setter.
 */
package com.cyvadex.common.library.webapi.base;

/**
 * 列表的异步任务返回对象 各界面返回VO类的基础父类
 */
public class CommonListAsyncTaskRetInfoVO extends
        CommonAsyncTaskRetInfoVO {
    /**
     * All three read 0 until set; the class does not check their ranges or keep them consistent
     * with each other.
     */
    int dataPageIndex;
    int dataPageCount;
    int dataRowsCount;

    public int getDataPageIndex() {
        return dataPageIndex;
    }

    public void setDataPageIndex(int dataPageIndex) {
        this.dataPageIndex = dataPageIndex;
    }

    public int getDataPageCount() {
        return dataPageCount;
    }

    public void setDataPageCount(int dataPageCount) {
        this.dataPageCount = dataPageCount;
    }

    public int getDataRowsCount() {
        return dataRowsCount;
    }

    public void setDataRowsCount(int dataRowsCount) {
        this.dataRowsCount = dataRowsCount;
    }
}
