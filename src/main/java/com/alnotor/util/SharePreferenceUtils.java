/*
 * Stores, reads and removes simple values in one private preferences file named data. The typed
 * accessor is picked from the runtime type of the value being stored or of the default being read.
 * Writes go through commit, so they finish before the call returns. get and put must agree on the
 * type used for a key.
 */
package com.alnotor.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences操作工具
 */
public class SharePreferenceUtils {
	/**
	 * SharedPreferences文件名
	 */
	public static final String SHARE_PREFERENCE_NAME = "data";

	/**
	 * 存储数据到SharedPreferences
	 */
	public static void put(Context context, String key, Object object) {
		SharedPreferences.Editor editor = getEditor(context);

		// The type is chosen from the value: an Integer goes to putInt, and anything unlisted,
		// such as a Double, is stored as its toString text. A null object throws at that toString.
		if (object instanceof String) {
			editor.putString(key, (String) object);
		} else if (object instanceof Integer) {
			editor.putInt(key, (Integer) object);
		} else if (object instanceof Boolean) {
			editor.putBoolean(key, (Boolean) object);
		} else if (object instanceof Float) {
			editor.putFloat(key, (Float) object);
		} else if (object instanceof Long) {
			editor.putLong(key, (Long) object);
		} else {
			editor.putString(key, object.toString());
		}

		// commit writes synchronously, and its boolean result is not checked.
		editor.commit();
	}

	/**
	 * 包含key时读取数据，否则返回默认值
	 */
	public static Object tryGet(Context context, String key,
			Object defaultValue) {
		// For example, tryGet(ctx, "level", 1) returns 1 when the key is absent, and otherwise
		// returns the stored int read through get.
		Object value = defaultValue;
		if (contains(context, key))
			value = get(context, key, defaultValue);
		return value;
	}

	/**
	 * 从SharedPreferences读取数据
	 */
	public static Object get(Context context, String key, Object defaultObject) {
		SharedPreferences prefs = context.getSharedPreferences(
				SharePreferenceUtils.SHARE_PREFERENCE_NAME,
				Context.MODE_PRIVATE);

		// The default's type decides the getter, so get(ctx, key, 0) reads an int. A null default,
		// or one of any other type, returns null without reading.
		if (defaultObject instanceof String) {
			return prefs.getString(key, (String) defaultObject);
		} else if (defaultObject instanceof Integer) {
			return prefs.getInt(key, (Integer) defaultObject);
		} else if (defaultObject instanceof Boolean) {
			return prefs.getBoolean(key, (Boolean) defaultObject);
		} else if (defaultObject instanceof Float) {
			return prefs.getFloat(key, (Float) defaultObject);
		} else if (defaultObject instanceof Long) {
			return prefs.getLong(key, (Long) defaultObject);
		} else {
			return null;
		}
	}

	/**
	 * 从SharedPreferences根据key删除对应的value
	 */
	public static void remove(Context context, String key) {
		SharedPreferences.Editor editor = getEditor(context);
		editor.remove(key);
		editor.commit();
	}

	/**
	 * 判断当前的SharedPreferences是否包含有传入的key值
	 */
	public static boolean contains(Context context, String key) {
		SharedPreferences prefs = context.getSharedPreferences(
				SharePreferenceUtils.SHARE_PREFERENCE_NAME,
				Context.MODE_PRIVATE);
		return prefs.contains(key);
	}

	/**
	 * 清空SharedPreferences
	 */
	public static void clear(Context context) {
		SharedPreferences.Editor editor = getEditor(context);
		editor.clear();
		editor.commit();
	}

	/**
	 * 取得SharedPreferences的编辑
	 */
	public static SharedPreferences.Editor getEditor(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(SHARE_PREFERENCE_NAME,
				Context.MODE_PRIVATE);
		return prefs.edit();
	}
}
