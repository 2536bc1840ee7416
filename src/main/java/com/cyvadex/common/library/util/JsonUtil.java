/*
 * Converts objects to and from JSON through one shared Jackson ObjectMapper, set up once in the
 * static block. Dates are written as yyyy-MM-dd HH:mm:ss, null fields are left out, and unknown
 * JSON properties are ignored on read. Both methods return null instead of throwing when
 * conversion fails.
 */
package com.cyvadex.common.library.util;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.text.SimpleDateFormat;

public class JsonUtil {
	private static final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private static ObjectMapper objectMapper;
	static{
		objectMapper = new ObjectMapper();
		objectMapper.setDateFormat(format);
		objectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
		objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
	}
	
	public static String writeObjectToJson(Object o){
		String json = null;
		try {
			// A String is returned as it is, without quoting, so it is treated as text that is
			// already JSON.
			if(o instanceof String){
				json = o.toString();
			}else{
				json = objectMapper.writeValueAsString(o);
			}
		} catch (Exception e) {		}
		return json;
	}
	
	public static <T> T readObjectFromJson(String json, Class<T> clazz){
		T object = null;
		try {
			object = objectMapper.readValue(json, clazz);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}
	
}
