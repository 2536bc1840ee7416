/*
 * Static helpers that turn JSON into beans or lists and beans into JSON. Failure is signalled as
 * an exception, so inside doInBackground it becomes onFailure instead of a null reaching
 * onSuccess.
 */
package cn.rongcloud.im.server.utils.json;

import cn.rongcloud.im.server.network.http.HttpException;

import com.cyvadex.common.library.util.JsonUtil;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * JSON 与 Java 对象互转，交给 JsonUtil（同一个 ObjectMapper）；解析失败时抛出 HttpException(-999)。
 */
public class JsonMananger {

	public static <T> T jsonToBean(String json, Class<T> cls) throws HttpException {
		T bean = JsonUtil.readObjectFromJson(json, cls);
		if (bean == null) {
			throw new HttpException(HttpException.INTERFACE_ERROR, "cannot parse " + cls.getSimpleName() + ": " + json);
		}
		return bean;
	}

	@SuppressWarnings("unchecked")
	public static <T> List<T> jsonToList(String json, Class<T> cls) throws HttpException {
		// Parses into an array type built from cls, so User yields User[], then copies the result
		// into a mutable ArrayList; the JSON must therefore be an array.
		Class<T[]> arrayClass = (Class<T[]>) Array.newInstance(cls, 0).getClass();
		return new ArrayList<>(Arrays.asList(jsonToBean(json, arrayClass)));
	}

	public static String beanToJson(Object obj) throws HttpException {
		String json = JsonUtil.writeObjectToJson(obj);
		if (json == null) {
			throw new HttpException(HttpException.INTERFACE_ERROR, "cannot write " + obj.getClass().getSimpleName());
		}
		return json;
	}
}
