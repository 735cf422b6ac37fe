/*
 * Builds a mutable ArrayList from varargs, so callers can add or remove items afterwards.
 */
package com.syvilor.chat.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 处理List相关的类
 *
 */
public class ListUtils {

	/**
	 * 将可变参数转换为List
	 * @param  items items
	 * @return 返回List<T>
	 */
    @SafeVarargs
	public static <T> List<T> asList(T... items) {
		List<T> list = new ArrayList<T>();
		Collections.addAll(list, items);
		return list;
	}

}
