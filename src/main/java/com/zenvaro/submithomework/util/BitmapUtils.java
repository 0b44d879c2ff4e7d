/*
 * Writes a bitmap as PNG to the given path, creating any missing parent directories. Write errors
 * are logged, not thrown.
 */
package com.zenvaro.submithomework.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import android.graphics.Bitmap;

/**
 * 图片保存到存储卡
 */
public class BitmapUtils {

	/** 以PNG保存到path，目录不存在时创建 */
	public static void saveToSdCard(String path, Bitmap bitmap) {
		File file = new File(path);
		// A path with no parent directory makes getParentFile() null.
		file.getParentFile().mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			// A failed write is only logged, so callers cannot tell whether the file exists.
			LogUtil.e("BitmapUtils", path, e);
		}
	}
}
