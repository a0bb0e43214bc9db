/*
 * Gson-based helpers that convert beans to and from JSON and read the resultCode, message and data
 * fields of a response object. Most methods log a failure and then return null or an empty or
 * partial list instead of throwing.
 */
package com.vallelia.library.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class JsonUtils {

	private static Gson gson = new Gson();

	/**
	 * json转bean
	 *
	 * @param objStr jsonString
	 * @param cls bean's type declare
	 */
	public static <T> T fromJson(String objStr, Class<T> cls) {
		// A fresh Gson with HTML escaping turned off is built, so characters such as '<' and '='
		// stay literal; malformed input returns null.
		Gson gson = new GsonBuilder().disableHtmlEscaping().create();
		try {
			return gson.fromJson(objStr, cls);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String toJson2(Object obj) {
		try {
			Gson gson = new GsonBuilder().disableHtmlEscaping().create();
			return gson.toJson(obj);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Same as toJson2.
	 */
	public static String toJson(Object obj) {
		return toJson2(obj);
	}

	public static <T> List<T> parseList(String json, Class<T> clazz) {
		List<T> list = new ArrayList<T>();

		try {
			// The text is first read as a list of JsonObject and then each element is converted to
			// clazz. A failure part-way returns the items converted so far, and a non-array input
			// returns an empty list.
			Type categoryType = new TypeToken<ArrayList<JsonObject>>(){}.getType();
			ArrayList<JsonObject> ls = gson.fromJson(json, categoryType);
			for (JsonObject item : ls) {
				T t = gson.fromJson(item, clazz);
				list.add(t);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return list;
	}

	public static String getResultCode(String json) {
		JsonElement jsonElement = getJsonField(json, "resultCode");
		return jsonElement != null && jsonElement.isJsonPrimitive() ? jsonElement.getAsString() : null;
	}

	public static String getMessage(String json) {
		JsonElement jsonElement = getJsonField(json, "message");
		return jsonElement != null && jsonElement.isJsonPrimitive() ? jsonElement.getAsString() : null;
	}

	/**
	 * Objects and arrays are returned as JSON text. A string primitive is returned without its
	 * quotes, and a JSON null is returned as "null".
	 */
	public static String getData(String json) {
		JsonElement jsonElement = getJsonField(json, "data");
		if (jsonElement != null) {
			Object data = null;
			if (jsonElement instanceof JsonObject) {
				data = jsonElement.getAsJsonObject();
			} else if (jsonElement instanceof JsonArray) {
				data = jsonElement.getAsJsonArray();
			} else if (jsonElement != null) {
				try {
					if (jsonElement.isJsonPrimitive()) {
						data = jsonElement.getAsString();
					} else {
						data = jsonElement.toString();
					}
				} catch (Exception e) {
					data = jsonElement.toString();
				}
			}

			return data != null ? data.toString() : null;
		} else {
			return null;
		}
	}

	public static JsonElement getJsonField(String json, String field) {
		JsonElement jsonElement = null;
		if (json != null && json.length() > 0) {
			JsonParser parser = new JsonParser();
			try {
				// Only the three names checked below are read; any other field, or input that is
				// not a JSON object, yields null.
				JsonObject jsonObject = (JsonObject) parser.parse(json);
				if (field.equals("resultCode")) {
					jsonElement = jsonObject.get("resultCode");
				} else if (field.equals("message")) {
					jsonElement = jsonObject.get("message");
				} else if (field.equals("data")) {
					jsonElement = jsonObject.get("data");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return jsonElement;
	}

	/**
	 * Elements are joined with commas and the trailing comma is then removed. This uses the shared
	 * Gson, which escapes HTML characters, unlike toJson. A null or empty list gives "" rather
	 * than "[]".
	 */
	public static String toJsonArray(List<?> list) {
		if (list != null && list.size() > 0) {
			StringBuilder s = new StringBuilder("[");
			for (int i = 0; i < list.size(); i++) {
				s.append(gson.toJson(list.get(i)));
				s.append(",");
			}
			s.deleteCharAt(s.length() - 1);
			s.append("]");
			return s.toString();
		}
		return "";
	}

	
	
}
