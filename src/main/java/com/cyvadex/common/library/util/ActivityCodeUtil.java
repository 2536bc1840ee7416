/*
 * Integer codes for four activity enter directions: left-to-right, right-to-left, bottom-to-top
 * and top-to-bottom.
 */
package com.cyvadex.common.library.util;

/**
 * 活动相关的常量定义
 */
public class ActivityCodeUtil {

    public static final int ANIM_LEFT_RIGHT = 0x2001;//左移进入

    public static final int ANIM_RIGHT_LEFT = 0x2002;//右移进入

    public static final int ANIM_BOTTOM_TOP = 0x2011;//下到上进入

    public static final int ANIM_TOP_BOTTOM = 0x2012;//上到下进入
}
