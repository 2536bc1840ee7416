/*
 * Process-wide singleton that holds the local database handle and forwards picture-address lookups
 * to SealConst, using the application object as the context.
 */
package cn.rongcloud.im;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.rongcloud.im.base.EAApplication;

import com.cyvadex.common.library.db.DBHelper;

/**
 * 登录用户的本地数据
 */
public class SealUserInfoManager {
	private static SealUserInfoManager instance;

	private Context dbContext;
	private SQLiteDatabase db;

	private SealUserInfoManager() {
	}

	public static synchronized SealUserInfoManager getInstance() {
		if (instance == null) {
			instance = new SealUserInfoManager();
		}
		return instance;
	}

	/**
	 * 打开（必要时创建或升级）本地数据库；已为当前应用打开时不再重复打开。
	 */
	public synchronized void openDB() {
		Context context = EAApplication.getInstance();
		// Reopens when there is no handle yet, the handle was closed, or the application instance
		// changed; otherwise repeated calls reuse the open database.
		if (db == null || !db.isOpen() || dbContext != context) {
			dbContext = context;
			db = new DBHelper(context).getWritableDatabase();
		}
	}

	/** 头像等图片的完整地址，同 SealConst.getPictureHeaderDir */
	public static String getPictureHeaderDir(String path) {
		return SealConst.getPictureHeaderDir(EAApplication.getInstance(), path);
	}
}
