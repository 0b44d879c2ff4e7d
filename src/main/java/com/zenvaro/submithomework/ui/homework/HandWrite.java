/*
 * Records finger strokes into an offscreen ARGB bitmap and shows that bitmap centred in the view.
 * Touch events are shifted into bitmap coordinates and grown into a DrawPath, which is painted
 * straight onto the bitmap. Finished strokes are kept in a list so that undo can rebuild the
 * bitmap from scratch. getBitmap returns the same bitmap the strokes were painted into.
 */
package com.zenvaro.submithomework.ui.homework;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * 手写板（涂鸦）
 *
 */
public class HandWrite extends View {
	/**
	 * Offset of the bitmap's top-left corner inside the view, computed with integer division. With
	 * canvasWidth 1080 and an 800-wide bitmap it is 540 - 400 = 140. It goes negative when the
	 * bitmap is larger than the canvas.
	 */
	private int currentX;
	private int currentY;
	private Paint mPaint = null;
	private Bitmap mBitmap = null;
	private Canvas mCanvas;
	private float clickX = 0f;
	private float clickY = 0f;
	/**
	 * Completed strokes in drawing order, each keeping its own width, so that undo can replay
	 * them.
	 */
	private ArrayList<DrawPath> mSavePaths;
	/**
	 * Stroke in progress between ACTION_DOWN and ACTION_UP, and null otherwise.
	 */
	private DrawPath mDrawPath;

	private final int color = Color.RED;
	private float strokeWidth = 3f;
	private int canvasWidth=1080;//画布宽
	private int canvasHeight=1920;//画布高
	private int mBmWidth=1080;//原图宽
	private int mBmHeight=1920;// 原图高

	public HandWrite(Context context, AttributeSet attrs,int bmWidth,int bmHeight,int canvasWidth,int canvasHeight) {
		super(context, attrs);
		this.canvasWidth=canvasWidth;
		this.canvasHeight=canvasHeight;
		this.mBmWidth=bmWidth;
		this.mBmHeight=bmHeight;
		init();
	}

	private void init() {
		mPaint = new Paint();
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setAntiAlias(true); // 抗锯齿
		mPaint.setColor(color); // 画笔颜色
		mPaint.setStrokeWidth(strokeWidth); // 笔画宽度

		mSavePaths = new ArrayList<DrawPath>();
		initCanvas();//初始化画布
		
		// 获取当前bitmap绘制的x坐标
		currentX = canvasWidth/2 - mBitmap.getWidth() /2;// 原图居中显示
		currentY = canvasHeight/2 - mBitmap.getHeight()/2;// 原图居中显示
	}
	
	/**
	 * 初始化画布
	 */
	private void initCanvas(){
		// 生成跟原图相同大小的图，ARGB_8888表示图片存储的像素格式
		mBitmap = Bitmap.createBitmap(mBmWidth,mBmHeight, Bitmap.Config.ARGB_8888);//将这个bitmap作为画布
		mCanvas = new Canvas(mBitmap);
	}
	
    /** 
     * 撤销一步操作 
     */  
    public synchronized void undo() {  
        if(mSavePaths == null || mSavePaths.size() <= 0) {  
            return;  
        }  
          
        // A new empty bitmap replaces the old one, so every remaining stroke has to be redrawn
        // onto it.
        initCanvas();//清空画布

        mSavePaths.remove(mSavePaths.size()-1);//移除最后一个数据
        for (DrawPath drawPath : mSavePaths) {
			//遍历drawpath，按各自的笔画宽度把数据画入画布中
			mPaint.setStrokeWidth(drawPath.getStrokeWidth());
    		drawPath.draw(mCanvas, mPaint);
		}

		// 恢复当前画笔宽度
		mPaint.setStrokeWidth(strokeWidth);
        invalidate();  
    }  
 
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// 把历史画笔的内容保留到画布上
		canvas.drawBitmap(mBitmap, currentX, currentY, null);
	}
	
	/**
	 * 把刚触摸的点画下来，需要把DrawPath依次画入画布中
	 */
	public void drawPath() {
		if (mDrawPath != null) {
			// Draws the whole current path again on every call. The bitmap keeps earlier pixels,
			// and only undo ever removes them.
			mDrawPath.draw(mCanvas, mPaint);
			// 把图形画到画布中

			invalidate();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean ret = true;

		// Converts view coordinates to bitmap coordinates. With currentX at 140, a touch at x 200
		// lands at bitmap x 60.
		clickX = event.getX() - currentX;
		clickY = event.getY() - currentY;

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			mDrawPath = new DrawPath(clickX, clickY, strokeWidth);
			drawPath();
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			if (mDrawPath != null) {
				mDrawPath.move(clickX, clickY);
				drawPath();
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			if (mDrawPath != null) {
				mDrawPath.move(clickX, clickY);
				// Only strokes that end in ACTION_UP enter the undo list.
				mSavePaths.add(mDrawPath);
				drawPath();
				mDrawPath = null;
			}
		} else {
			ret = super.onTouchEvent(event);
		}

		return ret;
	}
	
	class DrawPath {
		Path path; // 画笔的路径
		int size;
		float strokeWidth;

		DrawPath(float x, float y, float strokeWidth) {
			this.strokeWidth = strokeWidth;
			path = new Path();
			path.moveTo(x, y);
			// The lineTo to the same point gives the path a segment at the touch point before any
			// move arrives.
			path.lineTo(x, y);
		}

		DrawPath(float strokeWidth) {
			path = new Path();
			size = 1;
			this.strokeWidth = strokeWidth;
		}

		public float getStrokeWidth() {
			return strokeWidth;
		}

		public void draw(Canvas canvas, Paint paint) {
			canvas.drawPath(path, paint);
		}

		public void move(float mx, float my) {
			path.lineTo(mx, my);
		}
	}
	
	/**
	 * 获取画布
	 */
	public Bitmap getBitmap(){
		return mBitmap;
	}
	
	/**
	 * 释放bitmap
	 */
	public void releaseBitmap(){
		if(mBitmap !=null && !mBitmap.isRecycled()){
			mBitmap.recycle();
			mBitmap=null;
		}
	}
	
	
	/**
	 * 设置画笔宽度
	 */
	public void setStyle(float width) {
		strokeWidth = width;
		// Changes the width of later strokes only; saved strokes keep the width recorded in their
		// own DrawPath.
		mPaint.setStrokeWidth(strokeWidth);
	}
	
}
