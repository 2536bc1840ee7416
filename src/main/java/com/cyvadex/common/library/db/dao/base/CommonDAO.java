/*
 * DAO type bound to AbstractVO, adding no methods beyond BaseDao.
 */
package com.cyvadex.common.library.db.dao.base;

import com.cyvadex.common.library.ahibernate.dao.BaseDao;
import com.cyvadex.common.library.vo.vo.base.AbstractVO;

public interface CommonDAO extends BaseDao<AbstractVO> {

}
