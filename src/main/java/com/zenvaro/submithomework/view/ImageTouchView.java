/*
 * Each touch point is mapped from view pixels to picture pixels through the inverse of the image
 * matrix, then added to the current stroke's path. Every change redraws all kept strokes onto a
 * transparent layer the size of the picture, and onDraw lays that layer over the picture with the
 * same matrix. Eraser strokes use CLEAR on that layer, so they remove pen marks but never the
 * picture itself. initList must run before touches draw anything.
 */
package com.zenvaro.submithomework.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenvaro.submithomework.util.PaintConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * The picture of an answer with the teacher's pen marks on it. In pen mode
 * (PaintConstants.SELECTOR.COLORING) a touch draws a stroke, in eraser mode (ERASE) it rubs
 * strokes out; either way the stroke is kept in mSaveBeans, so undo and recover can take it
 * back and redo it. Strokes are held in picture pixels and drawn on a layer of their own.
 */
public class ImageTouchView extends ImageView {
	/**
	 * Strokes in drawing order with the newest last; undo pops from here and recover pushes back.
	 */
	public List<SaveBean> mSaveBeans;
	/**
	 * Strokes taken by undo, newest last. A new stroke empties this list, so recover only redoes
	 * what was undone since the last stroke.
	 */
	private List<SaveBean> mDeleteBeans;
	private Path mPath;
	private Bitmap mStrokes;
	private LinearLayout mDismiss;
	private final Matrix mInverse = new Matrix();

	/**
	 * Each stroke keeps its own Paint, so its width and eraser mode stay as they were when it
	 * began each time all strokes are redrawn.
	 */
	static class SaveBean {
		final Path path;
		final Paint paint;

		SaveBean(Path path, Paint paint) {
			this.path = path;
			this.paint = paint;
		}
	}

	public ImageTouchView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void initList() {
		mSaveBeans = new ArrayList<SaveBean>();
		mDeleteBeans = new ArrayList<SaveBean>();
		mStrokes = null;
	}

	public List<SaveBean> getSaveBeans() {
		return mSaveBeans;
	}

	/** The tool bar, hidden while a stroke is drawn. */
	public void setDismiss(LinearLayout dismiss) {
		mDismiss = dismiss;
	}

	private Bitmap getPicture() {
		Drawable drawable = getDrawable();
		return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean erase = PaintConstants.SELECTOR.ERASE;
		// Falls back to normal ImageView handling when neither mode is on, when the drawable is
		// not a bitmap, or when initList has not run.
		if (!PaintConstants.SELECTOR.COLORING && !erase || getPicture() == null || mSaveBeans == null) {
			return super.onTouchEvent(event);
		}
		// Reverses what onDraw applies: subtract the padding, then map through the inverted image
		// matrix, which gives picture pixels.
		float[] point = { event.getX() - getPaddingLeft(), event.getY() - getPaddingTop() };
		getImageMatrix().invert(mInverse);
		mInverse.mapPoints(point);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mPath = new Path();
			mPath.moveTo(point[0], point[1]);
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeCap(Paint.Cap.ROUND);
			paint.setStrokeJoin(Paint.Join.ROUND);
			paint.setColor(Color.RED);
			float density = getResources().getDisplayMetrics().density;
			// The width is 16dp for the eraser and 3dp for the pen, converted into picture pixels.
			// At density 2 the pen is 6 screen pixels; with the picture shown at half size, the
			// inverse matrix doubles that to 12.
			paint.setStrokeWidth(mInverse.mapRadius((erase ? 16 : 3) * density));
			if (erase) {
				paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
			}
			// The stroke is kept from touch-down, so it shows, and can be undone, while it is
			// still being drawn.
			mSaveBeans.add(new SaveBean(mPath, paint));
			mDeleteBeans.clear();
			setDismissVisibility(View.GONE);
			break;
		case MotionEvent.ACTION_MOVE:
			mPath.lineTo(point[0], point[1]);
			break;
		// Up, cancel and any other action end the stroke at the last point and show the tool bar
		// again.
		default:
			mPath.lineTo(point[0], point[1]);
			setDismissVisibility(View.VISIBLE);
			break;
		}
		drawStrokes();
		return true;
	}

	private void setDismissVisibility(int visibility) {
		if (mDismiss != null) {
			mDismiss.setVisibility(visibility);
		}
	}

	/** Draws the kept strokes again on their layer. */
	private void drawStrokes() {
		Bitmap picture = getPicture();
		if (picture == null) {
			return;
		}
		// The layer is rebuilt when its size no longer matches the picture, as after rotate swaps
		// width and height.
		if (mStrokes == null || mStrokes.getWidth() != picture.getWidth() || mStrokes.getHeight() != picture.getHeight()) {
			mStrokes = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
		}
		// The layer is cleared and redrawn in full each time, so undo takes effect simply by
		// leaving a stroke out.
		mStrokes.eraseColor(Color.TRANSPARENT);
		Canvas canvas = new Canvas(mStrokes);
		for (SaveBean bean : mSaveBeans) {
			canvas.drawPath(bean.path, bean.paint);
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mStrokes != null && mSaveBeans != null && !mSaveBeans.isEmpty()) {
			canvas.save();
			canvas.translate(getPaddingLeft(), getPaddingTop());
			canvas.concat(getImageMatrix());
			canvas.drawBitmap(mStrokes, 0, 0, null);
			canvas.restore();
		}
	}

	/** Turns the picture a quarter turn clockwise. The caller allows it only before any stroke. */
	public void rotate() {
		Bitmap picture = getPicture();
		if (picture == null) {
			return;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(90);
		setImageBitmap(Bitmap.createBitmap(picture, 0, 0, picture.getWidth(), picture.getHeight(), matrix, true));
	}

	public void undo() {
		if (!mSaveBeans.isEmpty()) {
			mDeleteBeans.add(mSaveBeans.remove(mSaveBeans.size() - 1));
			drawStrokes();
		}
	}

	public void recover() {
		if (!mDeleteBeans.isEmpty()) {
			mSaveBeans.add(mDeleteBeans.remove(mDeleteBeans.size() - 1));
			drawStrokes();
		}
	}

	/** The picture with the strokes drawn on it. */
	public Bitmap getMixedBitmap() {
		// The copy is mutable and ARGB_8888, so the picture on screen stays untouched. drawStrokes
		// runs first so the layer exists and matches the picture's size.
		Bitmap mixed = getPicture().copy(Bitmap.Config.ARGB_8888, true);
		drawStrokes();
		new Canvas(mixed).drawBitmap(mStrokes, 0, 0, null);
		return mixed;
	}
}
