/*
 * Shows one answered homework question as a zoomable photo, with a mark icon and, when the
 * question has been marked, up to two text comments and three voice comments. onCreate binds views
 * in initView, then initData reads the intent bundle, loads the marked image (or the plain answer
 * image if there is none) and decides whether the comment panel or the rotate button is shown.
 * Voice comments are first resolved to a local file: the cache directory is checked, otherwise the
 * file is downloaded, and each item view's tag is switched from the remote URL to the local path.
 * Tapping an item plays it through the single shared MediaPlayer, while mHandler cycles that
 * item's speaker icon. The fields isPlaying, lastItem, lastImageView and voice_progress carry
 * playback state between taps, so the item's icon must be assigned to voice_progress before
 * playAudio runs.
 */
package com.zenvaro.submithomework.ui.homework;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvaro.submithomework.config.Constant;
import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.bean.CorrectAudioBean;
import com.zenvaro.submithomework.bean.CorrectTextBean;
import com.zenvaro.submithomework.bean.HomeWorkStudentDetailBean;
import com.zenvaro.submithomework.ui.ActivitySupport;
import com.zenvaro.submithomework.util.BitmapHelp;
import com.zenvaro.submithomework.util.BitmapIncise;
import com.zenvaro.submithomework.util.CustomToast;
import com.zenvaro.submithomework.util.FileUtil;
import com.zenvaro.submithomework.view.DeleteErrorHomeworkPop;
import com.zenvaro.submithomework.view.LodingDialog;
import com.zenvaro.submithomework.xutils.BitmapUtils;
import com.zenvaro.submithomework.xutils.HttpUtils;
import com.zenvaro.submithomework.xutils.bitmap.BitmapDisplayConfig;
import com.zenvaro.submithomework.xutils.bitmap.callback.BitmapLoadFrom;
import com.zenvaro.submithomework.xutils.bitmap.callback.DefaultBitmapLoadCallBack;
import com.zenvaro.submithomework.xutils.exception.HttpException;
import com.zenvaro.submithomework.xutils.http.ResponseInfo;
import com.zenvaro.submithomework.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.util.ArrayList;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 批改详情
 * 
 */
public class HomeWorkAnswerPhotoActivity extends ActivitySupport implements
        PhotoViewAttacher.OnViewTapListener, View.OnClickListener {
    private static final String TAG = "HomeWorkAnswerPhotoActivity";
    private ImageView detail_img_srcImage;// 作业详情图片
    /**
     * Set to 90 on every rotate tap, so each tap turns the image currently shown by a further 90
     * degrees.
     */
    private int degree = 0;// 旋转角度
    private ImageView rotateImg;// 图片旋转
    private PhotoViewAttacher mAttacher;// 图片单击事件
    public String studentName;
    private LinearLayout correctLl;// 语音批改和文字批改父容器
    private HomeWorkStudentDetailBean.AnswerResult subjectiveBean;// 作业详情中每道小题
    private boolean hasInstructions;
    private String url;
    private ProgressBar detail_img_progressBar;
    private BitmapUtils bitmapUtils;
    private TextView headerTitle, headerBack, headerRight;
    private ArrayList<CorrectTextBean> correctTexts;
    private LayoutInflater inflater;
    private ArrayList<CorrectAudioBean> audioBeans;
    private ImageView result_iv;
    private boolean isPlaying = false;// 语音是否播放
    private ImageView lastImageView;
    /**
     * Index (0 to 2) of the voice item that toPlay last started, read from that item's icon tag;
     * it lets a second tap tell "same item, stop" from "other item, switch".
     */
    private int lastItem;
    protected MediaPlayer mPlayer;
    protected ImageView voice_progress;
    /**
     * Counter for the speaker animation; step % 3 picks the low, medium or large icon, and
     * updateProgress resets it to 0 on each new playback.
     */
    private int step = 0;
    private LodingDialog lodingDialog;
    private static final int UPDATE_VOICE_PROGRESS = 1;
    private static final int HIDE_VOICE_PROGRESS = 2;
    /**
     * Delay in milliseconds between two frames of the speaker animation.
     */
    private static final int _UPDATE_VOICE_PROGRESS = 500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_work_answer_photo_activity);
        // initView must run first, because initData writes into the views and into bitmapUtils
        // that it creates.
        initView();
        initData();
    }

    public void initView() {
        inflater = LayoutInflater.from(this);
        detail_img_srcImage = (ImageView) findViewById(R.id.detail_img_srcImage);// 显示大图
        detail_img_srcImage.setDrawingCacheEnabled(true);
        rotateImg = (ImageView) findViewById(R.id.rotate_img);// 旋转图标
        rotateImg.setOnClickListener(this);
        // Rotation stays off until the image has loaded (setEnableTrue) or initData finds no
        // marking, so it cannot rotate the loading placeholder.
        rotateImg.setEnabled(false);
        rotateImg.setVisibility(View.GONE);
        detail_img_progressBar = (ProgressBar) findViewById(R.id.detail_img_progressBar);// 圆环
        bitmapUtils = BitmapHelp.getPhotoBitmap(this);
        bitmapUtils.configDefaultLoadingImage(R.drawable.imagedetail_defaullt);
        bitmapUtils.configDefaultLoadFailedImage(R.drawable.imagedetail_failed);
        // PhotoViewAttacher adds pinch zoom and pan to the image; it is refreshed with update()
        // whenever the drawable changes.
        mAttacher = new PhotoViewAttacher(detail_img_srcImage);
        mAttacher.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mAttacher.setOnViewTapListener(this);
        headerTitle = (TextView) findViewById(R.id.header_tv_title);// 标题
        headerBack = (TextView) findViewById(R.id.header_tv_back);// 返回
        headerRight = (TextView) findViewById(R.id.header_tv_right);// 教师批改显示与隐藏
        headerRight.setVisibility(View.VISIBLE);
        headerRight.setOnClickListener(this);
        headerBack.setOnClickListener(this);
        correctLl = (LinearLayout) findViewById(R.id.correct_layout);
        result_iv = (ImageView) findViewById(R.id.answer_result_iv);
    }

    public void initData() {
        mPlayer = new MediaPlayer();
        Bundle bundle = getIntent().getExtras();
        // The caller must supply the "subjectiveBean" extra; there is no fallback if the bundle or
        // the bean is missing.
        subjectiveBean = (HomeWorkStudentDetailBean.AnswerResult) bundle.getSerializable("subjectiveBean");
        studentName = bundle.getString("studentName");
        hasInstructions = bundle.getBoolean("hasInstructions");
        headerTitle.setText("批改详情");
        // correct is tried first and answer only when correct is empty, so a marked image always
        // wins over the student's original photo.
        url = subjectiveBean.correct;// 先判断是不是已经批改
        if (TextUtils.isEmpty(url)) {
            url = subjectiveBean.answer;
        }
        // A null url can only come from a null answer once correct was empty; that case shows the
        // no-image placeholder and skips loading.
        if (null != url) {// 设置图片
            detail_img_progressBar.setVisibility(View.VISIBLE);
            setAnswerImage(detail_img_srcImage, url);
        } else {// 没图片
            detail_img_progressBar.setVisibility(View.GONE);
            detail_img_srcImage.setImageResource(R.drawable.no_theme_image_small);
        }
        // Maps rightStatus to a tick, cross or half mark; any other value hides the mark icon.
        if (subjectiveBean.rightStatus == Constant.RIGHTSTATUS_RIGHT) {// 对勾
            result_iv.setImageDrawable(getResources().getDrawable(R.drawable.home_work_right));
        } else if (subjectiveBean.rightStatus == Constant.RIGHTSTATUS_WRONG) {// 错号
            result_iv.setImageDrawable(getResources().getDrawable(R.drawable.home_work_error));
        } else if (subjectiveBean.rightStatus == Constant.RIGHTSTATUS_DIMIDIATE) {// 半圆
            result_iv.setImageDrawable(getResources().getDrawable(
                    R.drawable.home_work_dimidiate));
        } else {// 不显示
            result_iv.setVisibility(View.GONE);
        }
        if (hasInstructions) { // 有批改
            headerRight.setText(getResources().getString(R.string.subject_right_dismiss));
            headerRight.setOnClickListener(this);
            rotateImg.setVisibility(View.GONE);
            audioBeans = subjectiveBean.correctAudio;
            correctTexts = subjectiveBean.correctText;
            // Disabling the image view while comments are showing keeps it from reacting to taps;
            // the header toggle turns it back on when the comments are hidden.
            detail_img_srcImage.setEnabled(false);
            addViewToLL();
        } else {// 未批改
            headerRight.setVisibility(View.GONE);
            correctLl.setVisibility(View.GONE);
            rotateImg.setVisibility(View.VISIBLE);
            rotateImg.setEnabled(true);
        }
    }

    /**
     * 批改详情的文字批改与语音批改
     */
    public void addViewToLL() {
        // Cleared first so a second call does not stack duplicate comment views.
        correctLl.removeAllViews();
        if (correctTexts != null && correctTexts.size() > 0) {// 文字批改
            int i = 0;
            for (CorrectTextBean textBean : correctTexts) {
                View view = inflater.inflate(R.layout.error_homework_text_correct, correctLl,
                        false);
                TextView tv_text = (TextView) view.findViewById(R.id.text_tv);
                tv_text.setText(textBean.getContent());
                correctLl.addView(view);
                i++;
                // Only the first two text comments are shown; the rest are skipped.
                if (i == 2) {
                    break;
                }
            }
        }
        if (audioBeans != null && audioBeans.size() > 0) {// 语音批改
            int i = 0;
            for (CorrectAudioBean audioBean : audioBeans) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final View view = inflater.inflate(R.layout.error_homework_voice_correct,
                        correctLl, false);
                ImageView imageView = (ImageView) view.findViewById(R.id.voice_time_iv);
                // The icon's tag holds the item's position (0, 1 or 2), which playAudio and toPlay
                // parse back into an int to compare against lastItem.
                imageView.setTag(Integer.valueOf(i));
                String radioPath = audioBean.getFile();// 语音地址
                // The view's tag holds the audio source: the remote URL at first, replaced by a
                // local file path once downloadAudio finds or fetches the file.
                view.setTag(radioPath);
                downloadAudio(radioPath, view);// 将语音下载
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // voice_progress is set to this item's icon before playAudio, because both
                        // playAudio and toPlay read its tag, and the animation draws into it.
                        voice_progress = (ImageView) view.findViewById(R.id.voice_time_iv);
                        playAudio(view);
                    }
                });
                TextView tv_length = (TextView) view.findViewById(R.id.voice_time_tv);
                tv_length.setText(audioBean.getTimeLen() + "\"");// 语音时长
                correctLl.addView(view);
                i++;
                // Only the first three voice comments get a view, which keeps the icon indexes in
                // the range 0 to 2.
                if (i == 3) {
                    break;
                }
            }
        }
    }

    /**
     * 播放语音
     */
    private void playAudio(View view) {
        String audioUrl = view.getTag().toString();
        if (TextUtils.isEmpty(audioUrl)) {
            runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(HomeWorkAnswerPhotoActivity.this, "服务器异常,语音下载失败!", Toast.LENGTH_LONG).show();
                }
            });
            Log.e(TAG, "语音地址为空");
        } else {
            if (audioUrl.startsWith("http://")) {
                downloadAudio(audioUrl, view);
            } else {
                // Toggle rule: with nothing playing, play. Otherwise stop first, restore the
                // previous item's icon, and start the new one only if a different item was tapped.
                // Example: item 0 is playing and item 1 is tapped, so lastItem 0 ≠ 1 and item 1
                // starts; tapping item 0 again only stops it.
                if (!isPlaying) {
                    toPlay(audioUrl);
                } else {
                    isPlaying = false;
                    if (null != mPlayer) {
                        mPlayer.stop();
                        mPlayer.reset();
                        mHandler.removeMessages(UPDATE_VOICE_PROGRESS);
                        lastImageView.setImageDrawable(getResources().getDrawable(
                                R.drawable.trumpet_larger_right));
                        if (lastItem != Integer.parseInt(voice_progress.getTag().toString())) {
                            toPlay(audioUrl);
                        }
                    }
                }
            }
        }
    }

    private void toPlay(String audioUrl) {
        isPlaying = true;// 标识正在播放
        // lastItem and lastImageView are recorded before playback starts, so a later tap can stop
        // this item and reset its icon.
        lastItem = Integer.parseInt(voice_progress.getTag().toString());
        lastImageView = voice_progress;
        try {
            if (mPlayer == null) {
                mPlayer = new MediaPlayer();
            } else {
                mPlayer.reset();
            }
            mPlayer.setDataSource(audioUrl);// 调用播放器对象的setDataSource方法来设置音频文件的路径
            // prepare() is synchronous, so start() only runs once the local file is ready.
            mPlayer.prepare();// 调用它的prepare方法使对象做播放前的准备
            mPlayer.start();// 调用start方法开始播放音频
            updateProgress();
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    isPlaying = false;
                    mPlayer.stop();
                    mPlayer.release();
                    mPlayer = null;
                }
            });
        } catch (Exception e) {
            // On any failure to set up or play, the player is dropped so the next attempt starts
            // from a fresh instance.
            isPlaying = false;
            mPlayer.release();
            mPlayer = null;
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Playback and the icon animation stop whenever the screen leaves the foreground.
        stopPlay();
        if (mHandler != null) {
            mHandler.removeMessages(HIDE_VOICE_PROGRESS);
            mHandler.removeMessages(UPDATE_VOICE_PROGRESS);
        }
    }

    protected void downloadAudio(String audioPath, final View view) {
        // The cache key is the last path segment, e.g. a path ending in "a/b/v1.amr" gives
        // "v1.amr"; a path with no "/" gives lastIndexOf -1, so the whole string is used. Two URLs
        // ending in the same name map to one cache file.
        String saveFileName = audioPath.substring(audioPath.lastIndexOf("/") + 1);
        String cacheRadio = checkRadio(saveFileName);
        if (!TextUtils.isEmpty(cacheRadio)) {
            // If the file is already cached, the view is pointed at the local file and no request
            // is made.
            view.setTag(cacheRadio);
        } else {
            // With no connection nothing happens, and the tag keeps the remote URL, so the next
            // tap tries the download again.
            if (hasInternetConnected()) {
                HttpUtils http = HttpUtils.getInstance();
                http.configUserAgent("Android");
                lodingDialog = LodingDialog.createDialog(this);
                // 存储路径
                final String radioFilePath = spUtil.getRadioCachePath() + saveFileName;
                http.download(audioPath, radioFilePath, true, false,
                        new RequestCallBack<File>() {
                            @Override
                            public void onStart() {
                                lodingDialog.show();
                            }

                            @Override
                            public void onLoading(long total, long current, boolean isUploading) {

                            }

                            @Override
                            public void onSuccess(ResponseInfo<File> responseInfo) {
                                lodingDialog.dismiss();
                                String radioPath = responseInfo.result.getAbsolutePath();
                                // Replacing the tag with the local path is what lets the next tap
                                // play the file instead of downloading it.
                                view.setTag(radioPath);
                            }

                            @Override
                            public void onFailure(HttpException error, String msg) {
                                lodingDialog.dismiss();
                                if (!TextUtils.isEmpty(radioFilePath)) {
                                    // The file at the target path is removed on failure, so a
                                    // partial download is not later found by checkRadio as a valid
                                    // cached file.
                                    FileUtil.deleteFile(new File(radioFilePath));
                                }
                                CustomToast.showToast(HomeWorkAnswerPhotoActivity.this, "语音下载失败！",
                                        Toast.LENGTH_SHORT);
                            }
                        });
            }

        }
    }

    /**
     * 检测语音的缓存文件夹下是否有该语音文件
     * 
     * @return 若存在,返回该文件的绝对路径;若不存在,返回null
     */
    private String checkRadio(String radioName) {
        // This is a linear scan of the cache directory by exact file name; it returns null when
        // the directory does not exist or nothing matches.
        File file = new File(spUtil.getRadioCachePath());
        if (file.exists() && file.isDirectory()) {
            File[] radios = file.listFiles();
            for (File radio : radios) {
                if (radioName.equals(radio.getName())) {
                    return radio.getAbsolutePath();
                }
            }
        }
        return null;
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Each frame swaps the icon and schedules the next frame 500 ms later, until the
                // player becomes null. Example: step 0 gives the low icon at 200 ms, 1 gives
                // medium at 700 ms, 2 gives large at 1200 ms, and 3 gives low again.
                case UPDATE_VOICE_PROGRESS:
                    if (mPlayer == null) {
                        hideProgress();
                    } else {
                        switch (step++ % 3) {
                            case 0:
                                voice_progress.setImageDrawable(getResources().getDrawable(
                                        R.drawable.trumpet_lower_right));
                                break;
                            case 1:
                                voice_progress.setImageDrawable(getResources().getDrawable(
                                        R.drawable.trumpet_medium_right));
                                break;
                            case 2:
                                voice_progress.setImageDrawable(getResources().getDrawable(
                                        R.drawable.trumpet_larger_right));
                                break;
                            default:
                                break;
                        }
                        sendEmptyMessageDelayed(UPDATE_VOICE_PROGRESS, _UPDATE_VOICE_PROGRESS);
                    }
                    break;
                case HIDE_VOICE_PROGRESS:
                    // The icon is reset only while the comment panel is visible; the header toggle
                    // sets it itself when it hides the panel.
                    if (correctLl.getVisibility() == View.VISIBLE) {
                        voice_progress.setImageDrawable(getResources().getDrawable(
                                R.drawable.trumpet_larger_right));
                    }
                    break;
                default:
            }
        };
    };

    private void updateProgress() {
        // Starting from 0 means every playback begins its animation on the low-volume icon; the
        // first frame comes after 200 ms.
        step = 0;
        if (mHandler != null) {
            mHandler.sendEmptyMessageDelayed(UPDATE_VOICE_PROGRESS, 200);
        }
    }

    private void hideProgress() {
        if (mHandler != null) {
            // Posted through the handler rather than done directly, so the icon reset runs after
            // any frame that is already queued on the main thread.
            mHandler.sendEmptyMessageDelayed(HIDE_VOICE_PROGRESS, 0);
        }
    }

    public void getDataFromServer() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rotate visibility is set again from hasInstructions each time the screen returns to the
        // foreground.
        if (hasInstructions) {
            rotateImg.setVisibility(View.GONE);
        } else {
            rotateImg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 作业详情的照放大
     */
    private void setAnswerImage(final ImageView answerImage, String url) {
        detail_img_progressBar.setVisibility(View.VISIBLE);
        // Rotate and the header toggle stay disabled while loading; both the completed and the
        // failed callbacks re-enable them.
        setEnableFalse();
        bitmapUtils.display(answerImage, url,
                new DefaultBitmapLoadCallBack<ImageView>() {

                    @Override
                    public void onLoading(ImageView container, String uri,
                            BitmapDisplayConfig config, long total, long current) {
                        super.onLoading(container, uri, config, total, current);
                        setEnableFalse();
                    }

                    @Override
                    public void onLoadCompleted(ImageView container, String uri,
                            Bitmap bitmap, BitmapDisplayConfig config,
                            BitmapLoadFrom from) {
                        super.onLoadCompleted(container, uri, bitmap, config, from);
                        detail_img_progressBar.setVisibility(View.GONE);
                        setEnableTrue();
                        // The attacher must recompute its zoom matrix once the real bitmap
                        // replaces the loading image.
                        mAttacher.update();
                    }

                    @Override
                    public void onLoadFailed(ImageView container, String uri, Drawable drawable) {
                        super.onLoadFailed(container, uri, drawable);
                        detail_img_progressBar.setVisibility(View.GONE);
                        // On failure the no-image placeholder replaces the default failed image.
                        detail_img_srcImage.setImageResource(R.drawable.no_theme_image_small);
                        setEnableTrue();
                    }
                });
    }

    private void setEnableFalse() {
        rotateImg.setEnabled(false);
        headerRight.setEnabled(false);
    }

    private void setEnableTrue() {
        rotateImg.setEnabled(true);
        headerRight.setEnabled(true);
    }

    /**
     * 图片单击事件
     */
    @Override
    public void onViewTap(View view, float x, float y) {

    }

    @Override
    public void onClick(View v) {
        BitmapDrawable bitmapDrawable = null;
        // The drawable is read for every control except back and cast to BitmapDrawable; rotation
        // needs its bitmap.
        if (v.getId() != R.id.header_tv_back) {
            bitmapDrawable = (BitmapDrawable) detail_img_srcImage.getDrawable();
        }
        switch (v.getId()) {
            case R.id.delete_question_tv:// 删除作业
                stopPlay();
                // Playback is stopped before the delete dialog opens with request code 1.
                Intent intent = new Intent(this, DeleteErrorHomeworkPop.class);
                intent.putExtra("key_photo_index", true);
                startActivityForResult(intent, 1);
                break;
            case R.id.rotate_img:// 旋转
                degree = 90;
                if (bitmapDrawable != null) {
                    BitmapIncise.rotaingImageView(
                            detail_img_srcImage, degree, bitmapDrawable.getBitmap());
                    mAttacher.update();
                }
                break;
            case R.id.header_tv_back:// 返回键
                this.finish();
                break;
            case R.id.header_tv_right:// 批改与隐藏
                String rightString = headerRight.getText().toString();
                // The branch is chosen by comparing the label's visible text with these literal
                // strings, so the subject_right_dismiss and subject_right_show resources must read
                // exactly the same; otherwise neither branch runs.
                if ("隐藏批示".equals(rightString)) {
                    headerRight.setText(getResources().getString(R.string.subject_right_show));
                    if (voice_progress != null) {
                        voice_progress.setImageDrawable(getResources().getDrawable(
                                R.drawable.trumpet_larger_right));
                    }
                    correctLl.setVisibility(View.GONE);
                    rotateImg.setVisibility(View.VISIBLE);
                    rotateImg.setEnabled(true);
                    detail_img_srcImage.setEnabled(true);
                    // Hiding the comments also stops any voice comment, so audio never plays for a
                    // hidden panel.
                    stopPlay();
                } else if ("显示批示".equals(rightString)) {
                    headerRight.setText(getResources().getString(
                            R.string.subject_right_dismiss));
                    correctLl.setVisibility(View.VISIBLE);
                    rotateImg.setVisibility(View.GONE);
                    detail_img_srcImage.setEnabled(false);
                }
                break;

            default:
                break;

        }
    }

    private void stopPlay() {
        if (mPlayer != null) {
            // Only an active playback is stopped; the player is not reset here, because toPlay
            // resets it before its next use.
            if (mPlayer.isPlaying()) {
                mPlayer.stop();
                isPlaying = false;
                if (mHandler != null) {
                    mHandler.removeMessages(UPDATE_VOICE_PROGRESS);
                    // The queued animation frames are removed first, then the hide message
                    // restores the large speaker icon.
                    hideProgress();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeMessages(HIDE_VOICE_PROGRESS);
            mHandler.removeMessages(UPDATE_VOICE_PROGRESS);
            // mHandler is set to null after its queued messages are removed; the null checks in
            // updateProgress, hideProgress, stopPlay and onStop depend on this.
            mHandler = null;
        }
    }
}
