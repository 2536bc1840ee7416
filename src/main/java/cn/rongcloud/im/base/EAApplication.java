/*
 * Application object that starts the IM, push and stat libraries at launch and then serves
 * process-wide state through the static instance set in onCreate. The current user is cached in
 * memory and rebuilt lazily from the saved login session, while phone info and the image directory
 * are built on first use. clear drops only the in-memory user and org, and the logout broadcast
 * wipes only the saved login. After clear alone, getCurUser therefore reloads the user from the
 * session that is still saved.
 */
package cn.rongcloud.im.base;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.cyvadex.common.library.db.controller.UserController;
import com.cyvadex.common.library.util.PreferenceUtil;
import com.cyvadex.common.library.vo.PhoneInfo;
import com.cyvadex.common.library.vo.vo.base.UserLoginPreferencesInfo;
import com.cyvadex.common.library.vo.vo.UserVo;
import com.cyvadex.common.library.webapi.vo.response.GetOrgListRetInfo;
import com.cyvadex.common.ui.util.NetWorkUtil;
import com.ksy.statlibrary.util.ContextUtil;

import java.io.File;

import cn.jpush.android.api.JPushInterface;
import io.rong.imkit.RongIM;

/**
 * 应用对象：当前用户、手机信息、当前部门和图片目录。
 */
public class EAApplication extends Application {
	private static EAApplication instance;

	/** 当前登录用户 */
	private UserVo curUser;
	/** 当前委员部门 */
	private GetOrgListRetInfo.OrgListItem currOrg;
	private PhoneInfo phoneInfo;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		ContextUtil.init(this);
		RongIM.init(this);
		JPushInterface.init(this);
		// Logout (MineFragment) sends CPPCC_EXIT: the saved session ends, so the next start asks for login.
		registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// Saving an empty login info replaces the stored session, so getCurUser finds no
				// sessionId after the next restart; a user already in memory stays until clear.
				new PreferenceUtil(context).save(new UserLoginPreferencesInfo());
			}
		}, new IntentFilter("CPPCC_EXIT"));
	}

	public static EAApplication getInstance() {
		return instance;
	}

	/**
	 * 当前用户。进程重启后内存中没有时，按保存的 sessionId 从数据库取回；未登录过返回 null。
	 */
	public UserVo getCurUser() {
		if (curUser == null) {
			// A null or empty sessionId means no saved login and curUser stays null; if selectUser
			// returns null, the next call tries the lookup again.
			String sessionId = new PreferenceUtil(this).getLoginInfo().getSessionId();
			if (!TextUtils.isEmpty(sessionId)) {
				curUser = new UserController(this).selectUser(sessionId);
			}
		}
		return curUser;
	}

	public void setCurUser(UserVo curUser) {
		this.curUser = curUser;
	}

	/** 手机型号、系统版本等 */
	public PhoneInfo getPhoneInfo() {
		if (phoneInfo == null) {
			phoneInfo = new PhoneInfo();
			NetWorkUtil.getPhoneInfo(this, phoneInfo);
		}
		return phoneInfo;
	}

	/** 拍照和压缩上传图片的目录（应用缓存目录下的 img，不存在时创建） */
	public String getImgDir() {
		File cache = getExternalCacheDir();
		// Falls back to the internal cache directory when getExternalCacheDir returns null, for
		// example when external storage is unavailable.
		File dir = new File(cache != null ? cache : getCacheDir(), "img");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir.getAbsolutePath();
	}

	public GetOrgListRetInfo.OrgListItem getCurrOrg() {
		return currOrg;
	}

	public void setCurrOrg(GetOrgListRetInfo.OrgListItem currOrg) {
		this.currOrg = currOrg;
	}

	/** 清除内存中的当前用户和部门 */
	public void clear() {
		curUser = null;
		currOrg = null;
	}
}
