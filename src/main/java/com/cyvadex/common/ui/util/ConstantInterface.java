/*
 * Holds shared constants: int codes for Handler messages about progress, network results and exit,
 * plus string keys and a debug switch. EventManager implements it, so the names are in scope
 * there.
 */
package com.cyvadex.common.ui.util;

public interface ConstantInterface {
	
	/**
	 * A compile-time constant, so code under if (debug) is dropped while it stays false.
	 */
	public static final boolean debug = false;
	/**
	 * 系统退出
	 */
	public static final int SYSTEM_EXIT = 36;

    /** 显示无进度条 */
    public static final int PROGRESS_SHOW_NOPROGRESS = 1;
    /** 显示无进度条2 */
    public static final int PROGRESS_SHOW_NOPROGRESS2 = 17;
    /** 是否显示2级进度条 */
    public final static int PROGRESS_SHOWUPDATEMESSAGE = 16;
    /** 显示无进度成功 */
    public final static int PROGRESS_SHOW_NOPROGRESSSUCC = 566;
    /** 取消进度条 */
    public static final int PROGRESS_DISMISS = 2;

    /**
     * Handler③用于更新下一级下载进度条
     */
    public final static int PROGRESS_SHOWNEXTPROGRESS = 8;
    /**
     * Handler④用于取消二级箭头进度条
     */
    public final static int PROGRESS_DISMISSNEXTPROGRESS = 9;

    /**
     * The message codes 1 to 9, 16, 17, 34, 35, 36 and 566 are all distinct, so a Handler can
     * switch on what unambiguously. A new code must avoid them.
     */
    public static final int PROGRESS_CHANGE_NOPROGRESS = 3;

    /** 显示进度条信息 */
    public final static int PROGRESS_SHOWMESSAGE = 4;

    /** 成功 */
    public final static int PROGRESS_SUCCESS = 5;

    /** 显示进度条 */
    public static final int PROGRESS_SHOW_PROGRESS = 6;

    /** 设置进度条 */
    public static final int PROGRESS_CHANGE_PROGRESS = 7;

    public static final String MESSAGE_KEY = "msg";

    public static final String MESSAGE_PROGRESS = "progress";

    public static final String MESSAGE_FLAG = "flag";
    
    /**
     * 网络请求错误码
     */
    public static final int NETWORK_ERROR = 34;
    /**
     * 网络请求成功码
     */
    public static final int NETWORK_OK = 35;
}
