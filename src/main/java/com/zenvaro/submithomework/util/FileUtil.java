/*
 * File and bitmap helpers for photos and temporary recordings. Bitmaps are decoded at a reduced
 * size and compressed to JPEG bytes, turned upright from EXIF orientation, merged with a
 * handwriting layer, and saved as JPEG. Several methods recycle the bitmap they are given, so
 * callers must not use it afterwards.
 */
package com.zenvaro.submithomework.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.ExifInterface;

/**
 * 文件与图片处理
 */
public class FileUtil {

	public static void deleteFile(File file) {
		// Missing files and null are ignored, and the result of delete is not checked.
		if (file != null && file.exists()) {
			file.delete();
		}
	}

	/** 删除文件；是目录时删除其中的文件 */
	public static void deleteTmpRadioFile(String path) {
		if (path == null) {
			return;
		}
		File file = new File(path);
		// listFiles returns null for a plain file or a missing path, which picks the single-file
		// branch.
		File[] files = file.listFiles();
		if (files != null) {
			for (File f : files) {
				// Only direct children are deleted; the directory itself stays, and subdirectories
				// are not entered.
				deleteFile(f);
			}
		} else {
			deleteFile(file);
		}
	}

	/** 按reqWidth×reqHeight采样解码，再以quality压缩为JPEG；失败返回null */
	public static byte[] decodeBitmap(String path, int quality, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the image size, without allocating pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sampleSize = 1;
		// Doubles the sample size while either side would still reach the request. For 4000×3000
		// with a 1000×1000 request: 1→2→4, then 4000/8 = 500 and 3000/8 = 375 both fall short, so
		// it decodes at 1000×750.
		while (options.outWidth / (sampleSize * 2) >= reqWidth || options.outHeight / (sampleSize * 2) >= reqHeight) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap == null) {
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		// Recycled once its bytes are captured, since only the JPEG bytes are returned.
		bitmap.recycle();
		return out.toByteArray();
	}

	/** 按照片的EXIF方向旋转 */
	public static Bitmap rotateBitmapIfNeeded(File src, Bitmap bitmap) {
		int degree;
		try {
			int orientation = new ExifInterface(src.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			// Only the 90, 180 and 270 degree orientations rotate; mirrored and normal values
			// return the input unchanged.
			if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
				degree = 90;
			} else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
				degree = 180;
			} else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
				degree = 270;
			} else {
				return bitmap;
			}
		} catch (IOException e) {
			// An unreadable file keeps the original bitmap instead of failing.
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		// The input is recycled once rotated, so callers must use only the returned bitmap.
		bitmap.recycle();
		return rotated;
	}

	/** 把手写层画到背景图上 */
	public static Bitmap mixtureBitmap(Bitmap background, Bitmap foreground) {
		// The result always has the background's size. The foreground is drawn unscaled at the
		// top-left corner, and any part beyond the edges is clipped.
		Bitmap mixed = Bitmap.createBitmap(background.getWidth(), background.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(mixed);
		canvas.drawBitmap(background, 0, 0, null);
		canvas.drawBitmap(foreground, 0, 0, null);
		return mixed;
	}

	/** 以JPEG保存，返回保存路径；recycle为true时保存后回收bitmap */
	public static String saveCompressBitmap(Bitmap bitmap, String filePath, int quality, boolean recycle)
			throws IOException {
		// The parent directory is created first, and a missing parent makes getParentFile() null.
		File file = new File(filePath);
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		} finally {
			out.close();
		}
		// On an IOException the method throws before this point, so the bitmap is not recycled
		// even when recycle is true.
		if (recycle) {
			bitmap.recycle();
		}
		return filePath;
	}
}
