/*
 * Extracts every entry of a zip file into a target directory, creating folders as needed, and
 * returns true only when all entries are written. Entries are read in stream order through one 8
 * KB buffer. An IOException stops extraction, prints its stack trace and returns false, leaving
 * files already extracted in place.
 */
package com.cyvadex.common.library.util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class UnzipUtil {

	public static boolean unzip(String zipPath, String targetPath) {
		return unzip(new File(zipPath), new File(targetPath));
	}

	public static boolean unzip(File zipFile, File targetDirectory) {
		boolean ret = false;
		ZipInputStream zipStream = null;
		try {
			zipStream = new ZipInputStream(
					new BufferedInputStream(new FileInputStream(zipFile)));
			ZipEntry entry = null;
			byte[] buffer = new byte[8192];
			while ((entry = zipStream.getNextEntry()) != null) {
				File outFile = new File(targetDirectory, entry.getName());

				// 拒绝解压到目标目录之外的条目
				String targetCanonical = targetDirectory.getCanonicalPath();
				String outCanonical = outFile.getCanonicalPath();
				if (!outCanonical.equals(targetCanonical)
						&& !outCanonical.startsWith(targetCanonical + File.separator)) {
					throw new IOException("Entry is outside of the target directory: "
							+ entry.getName());
				}

				File dir = entry.isDirectory() ? outFile : outFile
						.getParentFile();
				// A file entry needs its parent folder, and a directory entry needs itself. If a
				// folder cannot be created, the unzip fails.
				if (!dir.isDirectory() && !dir.mkdirs()) {
					throw new FileNotFoundException("Failed to ensure directory: "
							+ dir.getAbsolutePath());
				}
				if (entry.isDirectory()) {
					continue;
				}
				FileOutputStream out = new FileOutputStream(outFile);
				try {
					int count = -1;
					try {
						while ((count = zipStream.read(buffer)) != -1) {
							out.write(buffer, 0, count);
						}
					} catch (IOException e) {
						// On a read error the partial file is closed and deleted before the error
						// is rethrown. The finally block then closes it again, which has no effect
						// on a closed stream.
						out.close();
						outFile.delete();
						throw e;
					}
				} finally {
					out.close();
				}
			}
			ret = true;
		} catch (IOException ex) {
			ex.printStackTrace();
		} finally {
			if (zipStream != null) {
				try {
					zipStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return ret;
	}
}
