package com.cyvadex.common.library.vo.vo.base;

import java.io.Serializable;

/**
 * 数据抽象VO  所有具体Vo类继承自此类
 */
public abstract class AbstractVO implements Serializable
{
}
