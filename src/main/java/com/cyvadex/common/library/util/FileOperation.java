package com.cyvadex.common.library.util;

import java.io.File;

/**
 * 文件操作
 */
public class FileOperation {

	/**
	 * 创建目录 Creates the directory and any missing parents; true when it exists afterwards.
	 */
	public static boolean createDir(String path) {
		File dir = new File(path);
		return dir.isDirectory() || dir.mkdirs();
	}
}
