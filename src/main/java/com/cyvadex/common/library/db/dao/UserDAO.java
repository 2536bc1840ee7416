/*
 * DAO type for UserVo rows, adding nothing to BaseDao.
 */
package com.cyvadex.common.library.db.dao;

import com.cyvadex.common.library.ahibernate.dao.BaseDao;
import com.cyvadex.common.library.vo.vo.UserVo;

public interface UserDAO extends BaseDao<UserVo> {

}
