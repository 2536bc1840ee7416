/*
 * Generic DAO over AbstractVO, with a new DBHelper built for each instance.
 */
package com.cyvadex.common.library.db.dao.base;

import android.content.Context;

import com.cyvadex.common.library.ahibernate.dao.impl.BaseDaoImpl;
import com.cyvadex.common.library.db.DBHelper;
import com.cyvadex.common.library.vo.vo.base.AbstractVO;

public class CommonDaoImpl extends BaseDaoImpl<AbstractVO> implements CommonDAO {

    public CommonDaoImpl(Context context) {
        super(new DBHelper(context), AbstractVO.class);
    }

    /**
     * Uses voClass as the entity class, while the type parameter stays AbstractVO.
     */
    public CommonDaoImpl(Context context, Class voClass) {
        super(new DBHelper(context), voClass);
    }
}
