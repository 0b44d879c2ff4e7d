/*
 * Full-screen viewer for one image whose URL arrives in the "IMAGE_URL" extra. It loads the image
 * through a bitmap loader and lets PhotoViewAttacher handle zoom and taps. The left and right
 * rotate buttons stay disabled until the load completes. A tap on the image or the back key closes
 * the screen, and each rotation is followed by an attacher update so the zoom matrix matches the
 * new drawable.
 */
package com.zenvaro.submithomework.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.util.BitmapHelp;
import com.zenvaro.submithomework.util.BitmapIncise;
import com.zenvaro.submithomework.xutils.BitmapUtils;
import com.zenvaro.submithomework.xutils.ViewUtils;
import com.zenvaro.submithomework.xutils.bitmap.BitmapDisplayConfig;
import com.zenvaro.submithomework.xutils.bitmap.callback.BitmapLoadFrom;
import com.zenvaro.submithomework.xutils.bitmap.callback.DefaultBitmapLoadCallBack;
import com.zenvaro.submithomework.xutils.view.annotation.ViewInject;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageDetailActivity extends ActivitySupport implements
		PhotoViewAttacher.OnViewTapListener {
    /**
     * Filled by ViewUtils.inject in onCreate, like the other annotated fields; null until then.
     */
    @ViewInject(R.id.detail_img_progressBar)
    private ProgressBar detail_img_progressBar;
    /**
     * Looked up with findViewById instead of being injected.
     */
    private ImageView detail_img_srcImage;
	private BitmapUtils wentiBitmapUtils = null;
	private PhotoViewAttacher mAttacher;
    @ViewInject(R.id.btn_turn_left)
    private ImageButton btn_turn_left;
    @ViewInject(R.id.btn_turn_right)
    private ImageButton btn_turn_right;
    @ViewInject(R.id.rl_container)
    private RelativeLayout rl_container;
    /**
     * Assigned, not added to: each tap sets it to -90 or 90 before rotating.
     */
    private int degree = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_detail);
        // Must follow setContentView so the injected ids resolve, and must come before the buttons
        // get their listener.
        ViewUtils.inject(this);
		// 初始化view
        detail_img_srcImage = (ImageView) findViewById(R.id.detail_img_srcImage);
        btn_turn_left.setOnClickListener(listener);
        btn_turn_right.setOnClickListener(listener);
        // The buttons stay disabled until the load completes, so the listener's cast finds a
        // loaded drawable.
        btn_turn_left.setEnabled(false);
        btn_turn_right.setEnabled(false);

		wentiBitmapUtils = BitmapHelp
				.getPhotoBitmap(getApplicationContext());

		// The attacher wraps the ImageView for pinch-zoom and tap events and starts fitted to the
		// centre.
		mAttacher = new PhotoViewAttacher(detail_img_srcImage);
		mAttacher.setScaleType(ImageView.ScaleType.FIT_CENTER);
		mAttacher.setOnViewTapListener(this);
		mAttacher.update();
		
		// 加载图片
		String url = getIntent().getStringExtra("IMAGE_URL");

		// Without a URL no load starts, so the rotate buttons are never enabled.
		if (url != null) {
            detail_img_progressBar.setVisibility(View.VISIBLE);
			wentiBitmapUtils.display(detail_img_srcImage, url,
					new DefaultBitmapLoadCallBack<ImageView>() {
						@Override
						public void onLoadCompleted(ImageView container,
								String uri, Bitmap bitmap,
								BitmapDisplayConfig config,
								BitmapLoadFrom from) {
							super.onLoadCompleted(container, uri, bitmap,
									config, from);
                            // Success is the only path that hides the spinner and enables
                            // rotation.
                            detail_img_progressBar.setVisibility(View.GONE);
                            btn_turn_left.setEnabled(true);
                            btn_turn_right.setEnabled(true);
							// The drawable changed after the attacher was built, so its matrix
							// must be recomputed.
							mAttacher.update();
						}

						@Override
						public void onLoadFailed(ImageView container,
								String uri, Drawable drawable) {
							// Failure keeps only the default handling: the spinner is not hidden
							// and the buttons stay disabled.
							super.onLoadFailed(container, uri, drawable);
						}
					});
		}
	}

	@Override
	public void onBackPressed() {
		// Closes the screen directly instead of calling the superclass.
		finish();
	}

	@Override
	public void onViewTap(View view, float x, float y) {
		// Any single tap on the image closes the viewer.
		finish();
	}


    /**
     * One shared listener for both buttons that dispatches by view id.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads the bitmap shown right now, so each rotation starts from whatever the view
            // currently displays.
            BitmapDrawable bd = ((BitmapDrawable) detail_img_srcImage
                    .getDrawable());
            switch (v.getId()) {
                case R.id.btn_turn_left:
                    degree = -90;
                    BitmapIncise.rotaingImageView(detail_img_srcImage, degree,
                            bd.getBitmap());
                    // Refits zoom and pan to the rotated drawable.
                    mAttacher.update();
                    break;
                case R.id.btn_turn_right:
                    degree = 90;
                    BitmapIncise.rotaingImageView(detail_img_srcImage, degree,
                            bd.getBitmap());
                    mAttacher.update();
                    break;
                default:
                    break;
            }
        }
    };

}
