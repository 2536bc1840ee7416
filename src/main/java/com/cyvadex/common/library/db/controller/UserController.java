/*
 * Gives callers user-table access keyed by the ucml_useroid column. Each method builds a fresh
 * UserDAOImpl from the weakly held Context. insertOrUpdateInfo reads first, then inserts or
 * updates. It and delete return true whatever the DAO does.
 */
package com.cyvadex.common.library.db.controller;

import android.content.Context;

import com.cyvadex.common.library.db.dao.UserDAO;
import com.cyvadex.common.library.db.dao.impl.UserDAOImpl;
import com.cyvadex.common.library.vo.vo.UserVo;

import java.lang.ref.WeakReference;
import java.util.List;

public class UserController extends BaseController {
    /**
     * Shadows the inherited mContext; the methods here use this field.
     */
    private WeakReference<Context> mContext;
    private String select;


    public UserController(Context context) {
        mContext = new WeakReference<Context>(context);
    }

    /*按oid查询用户*/
    public UserVo selectUser(String oid) {
        // If the Context has been collected, get() yields null, and that null is passed on to the
        // DAO constructor.
        UserDAO dao = new UserDAOImpl(mContext.get());
        UserVo userVo = dao.getByColumn(new String[]{"ucml_useroid"},
                new String[]{oid}, UserVo.class);
        return userVo;

    }

    /*查询所有用户*/
    public List<UserVo> getUserList() {
        UserDAO dao = new UserDAOImpl(mContext.get());

        return dao.find();
    }

    /*不存在则插入，存在则更新*/
    public boolean insertOrUpdateInfo(UserVo userVo) {
        UserDAO dao = new UserDAOImpl(mContext.get());
        UserVo userVo2 = dao.getByColumn(new String[]{"ucml_useroid"}, new String[]{userVo.getUcml_useroid()}, UserVo.class);
        if (userVo2 == null) {
            dao.insert(userVo, true);
        } else {
            // The where clause matches on ucml_useroid, the same column the lookup above used.
            dao.update(userVo, String.class, "ucml_useroid=?", new String[]{userVo.getUcml_useroid()});
        }

        return true;
    }

    public boolean delete(UserVo userVo) {
        UserDAO dao = new UserDAOImpl(mContext.get());

        dao.delete(userVo, "ucml_useroid=?", new String[]{userVo.getUcml_useroid()});

        return true;
    }


}
