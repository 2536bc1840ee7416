/*
 * Base class for server actions: the constructor binds a context, the shared synchronous HTTP
 * client and a preference store. Subclasses convert JSON through the JsonMananger helpers and
 * build request addresses with getURL, which reads its base address from preferences and picks it
 * by which interface name the relative path contains.
 */
package cn.rongcloud.im.server;

import android.content.Context;

import cn.rongcloud.im.server.network.http.HttpException;
import cn.rongcloud.im.server.network.http.SyncHttpClient;
import cn.rongcloud.im.server.utils.json.JsonMananger;

import com.cyvadex.common.library.util.PreferenceUtil;

import java.util.List;

public class BaseAction {

	public static final String ADDRESS = "http://app-server.example/";

	protected SyncHttpClient httpManager;

	/** 上下文 **/
	protected Context mContext;
	protected PreferenceUtil util;

	/**
	 * Sets up the client and the preference helper from the given context, so a subclass can use
	 * getURL and the JSON helpers right after construction.
	 */
	public BaseAction(Context context) {
		super();
		this.mContext = context;
		httpManager = SyncHttpClient.getInstance(mContext);
		util = new PreferenceUtil(context);
	}

	/**
	 * json转java对象
	 */
	public <T> T jsonToBean(String json, Class<T> objClass)
			throws HttpException {
		return JsonMananger.jsonToBean(json, objClass);
	}

	/**
	 * json转 列表对象
	 */
	public <T> List<T> jsonToList(String json, Class<T> objClass)
			throws HttpException {
		return JsonMananger.jsonToList(json, objClass);
	}

	/**
	 * JAVA对象转json
	 */
	public String BeanTojson(Object ob) throws HttpException {
		return JsonMananger.beanToJson(ob);
	}

	/**
	 * With an empty segment array the result is just the chosen base followed by url.
	 */
	protected String getURL(String url) {
		return getURL(url, new String[0]);
	}

	/**
	 * For example, url "interface_login.asmx/Login" with segments "a" and "b" gives the base plus
	 * "interface_login.asmx/Login/a/b". A slash goes before a segment only when the text so far
	 * does not already end with one.
	 */
	protected String getURL(String url, String... urls) {
        StringBuilder sb;
        // Login and rcd paths share one base, the proposal interface has its own, and every other
        // path uses the general service base.
        if(url.contains("interface_login.asmx/") || url.contains("interface_rcd.asmx/")){//登录接口
            sb = new StringBuilder(util.getBaseServiceInterface());
            sb.append(url);
            // Covers a caller that passes a null array explicitly to the varargs parameter.
            if (urls != null) {
                for (String p : urls) {
                    if (sb.toString().endsWith("/"))
                        ;
                    else
                        sb.append("/");
                    sb.append(p);
                }
            }
        }else if(url.contains("interface_TiAn.asmx")){//提案接口
            sb = new StringBuilder(util.getTTianInterface());
            sb.append(url);
            if (urls != null) {
                for (String p : urls) {
                    if (sb.toString().endsWith("/"))
                        ;
                    else
                        sb.append("/");
                    sb.append(p);
                }
            }
        }else{
            sb = new StringBuilder(util.getServiceInterface());
            sb.append(url);
            if (urls != null) {
                for (String p : urls) {
                    if (sb.toString().endsWith("/"))
                        ;
                    else
                        sb.append("/");
                    sb.append(p);
                }
            }
        }
		return sb.toString();
	}
}
