/*
 * BaseDaoImpl for UserVo; each instance builds its own DBHelper from the Context, so DBHelper's
 * schema rules apply to it.
 */
package com.cyvadex.common.library.db.dao.impl;

import android.content.Context;

import com.cyvadex.common.library.ahibernate.dao.impl.BaseDaoImpl;
import com.cyvadex.common.library.db.DBHelper;
import com.cyvadex.common.library.db.dao.UserDAO;
import com.cyvadex.common.library.vo.vo.UserVo;

public class UserDAOImpl extends BaseDaoImpl<UserVo> implements UserDAO {

    public UserDAOImpl(Context context) {
        super(new DBHelper(context), UserVo.class);
    }
}
