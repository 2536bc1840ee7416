/*
 * Wraps the private SharedPreferences file first_pref with typed getters and setters. Each
 * instance opens that same file from its Context, so every instance sees the same values. Login
 * data is read and written as one UserLoginPreferencesInfo, and the key constants name the server
 * addresses, welcome flag, badge count and other settings. Getters fall back to false, "" or 0
 * unless the caller passes a default. Single-value setters use commit, which blocks until the
 * value is stored, while save(info) uses apply, which writes in the background.
 */
package com.cyvadex.common.library.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvadex.common.library.vo.vo.base.UserLoginPreferencesInfo;

public class PreferenceUtil {
	public static final String NAME = "first_pref";
	public static final int MODE = Context.MODE_PRIVATE;
	public static final String USERNAME = "userName";
	public static final String PASSWORD = "password";
	public static final String SESSIONID = "sessionId";
	public static final String LOGINTOKEN = "loginToken";
	/**
	 * The key text ends with a space, so code must use this constant rather than retype the key.
	 */
	public static final String SERVICE_URL = "serverurl ";
	public static final String SERVICE_INF = "serverinf";
	public static final String BASE_SERVICE_INF = "baseServerinf";
	public static final String ISWELCOME = "isWelcome";
	public static final String ISUPDATEVERSION = "isUpdateVersion";
	public static final String TIME_LOG = "timelog";
	public static final String TTIAN_URL = "ttianUrl_info";
	public static final String HOME_NEWS_LIST = "home_news_list";
	public static final String HOME_USER_POWER = "home_user_power";
	public static final String VERSIONUPDATE = "version_update";
	public static final String TEXTSIZE= "textSize";
	public static final String PUSH_INFORMATION = "InformationPush";
	
	
	private static final boolean DEFAULT_BOOLEAN = false;
	private static final String DEFAULT_STRING = "";
	private static final int DEFAULT_INTEGER = 0;

	private SharedPreferences preferences;

	// 只有一个参数的构造方法
	public PreferenceUtil(Context context) {
		preferences = context
				.getSharedPreferences(NAME, MODE);
	}

	/**
	 * 获取到存储的用户登录信息
	 * 
	 * @return
	 */
	public UserLoginPreferencesInfo getLoginInfo() {
		// Missing keys come back as empty strings, never null.
		UserLoginPreferencesInfo info = new UserLoginPreferencesInfo();
		info.setUsername(preferences.getString(USERNAME, DEFAULT_STRING));
		info.setPassword(preferences.getString(PASSWORD, DEFAULT_STRING));
		info.setSessionId(preferences.getString(SESSIONID, DEFAULT_STRING));
		info.setLoginToken(preferences.getString(LOGINTOKEN, DEFAULT_STRING));
		return info;
	}

	/**
	 * 存储UserLoginPreferencesInfo对象
	 * 
	 * @param info
	 */
	public void save(UserLoginPreferencesInfo info) {
		if (info == null) {
			return;
		}
		SharedPreferences.Editor editor = preferences.edit();
		// A null username or password leaves the stored value untouched. A null session id or
		// token instead overwrites the stored value with "", which clears the old session.
		if (info.getUsername() != null)
			editor.putString(USERNAME, info.getUsername());
		if (info.getPassword() != null)
			editor.putString(PASSWORD, info.getPassword());
		if (info.getSessionId() != null)
			editor.putString(SESSIONID, info.getSessionId());
		else
			editor.putString(SESSIONID, "");
		if (info.getLoginToken() != null)
			editor.putString(LOGINTOKEN, info.getLoginToken());
		else
			editor.putString(LOGINTOKEN, "");
		editor.apply();
	}

	public void saveLongInfo(String key, long time) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putLong(key, time);
		// commit writes synchronously, so the value is on disk when this returns.
		editor.commit();

	}
	
	public long getLongInfo(String key) {
		return preferences.getLong(key, 0);

	}
	
	public long getLongInfo(String key,long defaultLong) {
		return preferences.getLong(key, defaultLong);

	}

	public String getStringValue(String key){
		return preferences.getString(key, DEFAULT_STRING);
	}

	public String getStringValue(String key, String defaultValue){
		return preferences.getString(key, defaultValue);
	}
	
	public String getServiceUrl(){
		// "upload/" is appended even when no URL is stored, so an unset key yields just "upload/".
		return  preferences.getString(SERVICE_URL, DEFAULT_STRING) +"upload/";
	}
	
	public String getBaseServiceInterface(){
		return preferences.getString(BASE_SERVICE_INF, DEFAULT_STRING);
	}

	public String getServiceInterface(){
		return preferences.getString(SERVICE_INF, DEFAULT_STRING);
	}
	
	public String getTTianInterface(){
		return preferences.getString(TTIAN_URL, DEFAULT_STRING);
	}

	public int getIntegerValue(String key) {
		return preferences.getInt(key, DEFAULT_INTEGER);
	}
	
	public int getIntegerValue(String key, int defaultValue) {
		return preferences.getInt(key, defaultValue);
	}
	
	public float getFloatValue(String key, float defaultValue) {
		return preferences.getFloat(key, defaultValue);
	}

	public boolean getBooleanValue(String key) {
		return preferences.getBoolean(key, DEFAULT_BOOLEAN);
	}
	
	public boolean getBooleanValue(String key, boolean defaultBoolean) {
		return preferences.getBoolean(key, defaultBoolean);
	}

	/**
	 * The value is unboxed, so passing null throws a NullPointerException.
	 */
	public void saveBooleanInfo(String key, Boolean flag) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(key, flag);
		editor.commit();
	}
	
	public void saveStringValue(String key, String value) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(key, value);
		editor.commit();
	}

	public void saveIntegerInfo(String key, int value) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	/**
	 * Reads the badge count stored under PUSH_INFORMATION, or 0 if none has been saved.
	 */
	public int getBadgeNum() {
		return preferences.getInt(PUSH_INFORMATION, DEFAULT_INTEGER);
	}
	
	/**
	 * This is false on a fresh install and true only after setFirstLogin has stored the flag.
	 */
	public boolean isWelcome(){
		return getBooleanValue(ISWELCOME);
	}
	
	public void setFirstLogin(){
		saveBooleanInfo(ISWELCOME, true);
	}
}
