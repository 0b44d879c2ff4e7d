/*
 * Scans an EAN-13 barcode from the camera preview and returns its text as the "result" extra with
 * RESULT_OK. The camera is opened in onResume and released in onPause. Preview starts in
 * surfaceChanged once the surface exists. Each preview frame is decoded in onPreviewFrame, and the
 * first frame that decodes successfully ends the activity.
 */
package com.zenvaro.submithomework.ui.homework;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.ui.ActivitySupport;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * 扫描书后的ISBN条码，结果以"result"返回
 */
public class CaptureActivity extends ActivitySupport implements SurfaceHolder.Callback, Camera.PreviewCallback {
	private Camera camera;
	/**
	 * A single reader is reused for every frame, keeping the hints set in onCreate;
	 * decodeWithState relies on those hints staying in place.
	 */
	private final MultiFormatReader reader = new MultiFormatReader();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.camera);
		((SurfaceView) findViewById(R.id.viewfinder_view)).getHolder().addCallback(this);
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		// Limiting decoding to EAN-13, the format of book ISBN barcodes, keeps each frame's decode
		// short and ignores other codes.
		hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.EAN_13));
		reader.setHints(hints);
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// If the camera is busy or missing, open throws; the activity then finishes with no
			// result, so the caller sees RESULT_CANCELED.
			camera = Camera.open();
		} catch (RuntimeException e) {
			showToast("无法打开相机");
			finish();
		}
	}

	@Override
	protected void onPause() {
		if (camera != null) {
			// The callback is cleared before stopping and releasing, so no frame arrives with a
			// released camera.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
		super.onPause();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// Skipped when opening the camera failed in onResume.
		if (camera == null) {
			return;
		}
		try {
			// The preview is stopped before the display is set, because the surface may change
			// size more than once.
			camera.stopPreview();
			camera.setPreviewDisplay(holder);
			camera.setPreviewCallback(this);
			camera.startPreview();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		// The parameter camera shadows the field; the preview size gives the width and height of
		// the frame data.
		Camera.Size size = camera.getParameters().getPreviewSize();
		try {
			// The frame is used as a full-frame luminance source, taking the leading width×height
			// bytes as the grey image. HybridBinarizer turns it into black and white for the
			// reader.
			String isbn = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(data,
					size.width, size.height, 0, 0, size.width, size.height, false)))).getText();
			// The callback is removed at once, so later frames cannot set the result again or call
			// finish a second time.
			camera.setPreviewCallback(null);
			Intent intent = new Intent();
			intent.putExtra("result", isbn);
			setResult(RESULT_OK, intent);
			finish();
		} catch (ReaderException e) {
			// 这一帧没有认出条码，等下一帧
		} finally {
			// Resets the reader after every frame, whether or not decoding succeeded, so no state
			// carries over to the next frame.
			reader.reset();
		}
	}
}
