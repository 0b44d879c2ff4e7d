/*
 * Rotates a bitmap with a matrix and shows the result on an ImageView.
 */
package com.zenvaro.submithomework.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.ImageView;

/**
 * 图片旋转
 */
public class BitmapIncise {

	/** 把src旋转degree度后显示在imageView上 */
	public static void rotaingImageView(ImageView imageView, int degree, Bitmap src) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		// createBitmap makes a new bitmap and leaves src unchanged. With filtering on, non-right
		// angles come out smoothed and the image grows to fit.
		imageView.setImageBitmap(Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true));
	}
}
