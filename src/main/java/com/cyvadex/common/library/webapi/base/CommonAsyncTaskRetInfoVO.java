package com.cyvadex.common.library.webapi.base;

import java.io.Serializable;

/**
 * 异步任务返回对象 各界面返回VO类的基础父类
 * The service sends "succ" and "msg" with every reply.
 */
public class CommonAsyncTaskRetInfoVO implements Serializable {
    boolean succ;
    public String msg;

    public boolean isSucc() {
        return succ;
    }

    public void setSucc(boolean succ) {
        this.succ = succ;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
