/*
 * Plays the video passed as the "video" parcelable in the launching intent inside a VideoView,
 * with a play/pause button, a seek bar, elapsed and remaining time labels, and a
 * portrait/landscape toggle. onCreate binds the views and listeners, reads the media and, one
 * second later, sets the video path. onPrepared then sizes the view, starts playback and starts a
 * one-second Timer whose ticks reach PreviewHandler on the main thread to refresh the labels and
 * seek bar. playState (0 reset, 1 playing, 2 paused) and savedPosition are shared by the button,
 * seek, error, tick and lifecycle paths, which read them to decide whether to start, resume or
 * pause. Orientation changes arriving in onConfigurationChanged resize the video and swap the
 * portrait bars for the landscape top bar.
 */
package com.bilibili.boxing_impl.video;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.bilibili.boxing.model.entity.impl.VideoMedia;
import com.bilibili.boxing_impl.R;
import com.bilibili.boxing_impl.OrientationHelper;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class VideoPreviewActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set to the current instance in init; held weakly so the static field does not keep a
     * destroyed activity alive.
     */
    public static WeakReference<VideoPreviewActivity> activityRef;

    // 播放状态
    private int playState = 0;

    LinearLayout horizonTopBar;
    TextView horizonTopTitle;
    RelativeLayout topLayout;
    RelativeLayout bottomLayout;
    FrameLayout videoFrame;
    LinearLayout videoContainer;
    VideoView videoView;
    ImageView defaultImage;
    ProgressBar progressBar;
    ImageView playButton;
    TextView playTimeText;
    TextView leftTimeText;
    SeekBar seekBar;
    ImageView screenChangeButton;
    // 关闭按钮
    private TextView closeText;

    /**
     * Read from the intent extras; stays null when none is given, and then playback is never
     * started.
     */
    private VideoMedia media;
    /**
     * Playback position in milliseconds. Pause, error and seek write it; prepare, start, resume
     * and seek apply it with seekTo; completion resets it to 0.
     */
    private int savedPosition = 0;
    /**
     * True until prepareVideo has set the path, so the path is set only once and later
     * startPlayback calls start the existing player directly.
     */
    private boolean firstLoad = true;

    // 视频的播放路径
    private String videoPath;
    // 视频时长
    private long duration;
    // 视频数据加载handler
    private PreviewHandler handler;

    private Timer timer;
    /**
     * Screen size is read once in init. Container size is read at prepare time and reused on every
     * later configuration change.
     */
    private int screenWidth, screenHeight, containerWidth, containerHeight;
    /**
     * Stay 0 until onPrepared, which is how onConfigurationChanged knows there is nothing to size
     * yet.
     */
    private int videoWidth, videoHeight;

    // 设置是否根据手机方向切换屏幕方向开关
    private int rotationSetting;
    // 重力感应屏幕方向帮助类
    private OrientationHelper orientationHelper;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        keepScreenOn();
        setContentView(R.layout.activity_video_preview);
        // init must run before initData because loadIntentVideo uses the views and the handler it
        // creates.
        init();
        initData();
    }

    protected void keepScreenOn() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void init() {
        activityRef = new WeakReference<>(this);
        bindViews();
        bindListeners();

        // Measured in the orientation at creation. In landscape, resizeVideo uses screenWidth as
        // the container height, which matches the landscape screen height when the activity was
        // created in portrait.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        orientationHelper = new OrientationHelper();
        // Created on the main thread, so messages sent from the Timer thread are handled on the
        // main thread, where views may be touched.
        handler = new PreviewHandler(this);
    }

    private void bindViews() {
        closeText = (TextView) findViewById(R.id.tv_close);
        horizonTopBar = (LinearLayout) findViewById(R.id.ll_horizon_top_videobar);
        horizonTopTitle = (TextView) findViewById(R.id.tv_horizon_top_videobar);
        topLayout = (RelativeLayout) findViewById(R.id.rl_top);
        bottomLayout = (RelativeLayout) findViewById(R.id.rl_bottom);
        videoFrame = (FrameLayout) findViewById(R.id.fl_video);
        videoContainer = (LinearLayout) findViewById(R.id.ll_video);
        videoView = (VideoView) findViewById(R.id.videoview);
        defaultImage = (ImageView) findViewById(R.id.iv_video_default_img);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        playButton = (ImageView) findViewById(R.id.iv_play);
        playTimeText = (TextView) findViewById(R.id.tv_play_time);
        leftTimeText = (TextView) findViewById(R.id.tv_lefted_time);
        seekBar = (SeekBar) findViewById(R.id.seekbar);
        screenChangeButton = (ImageView) findViewById(R.id.iv_screen_change);
    }

    protected void initData() {
        loadIntentVideo();
    }

    private void loadIntentVideo() {
        // Kept disabled until onPrepared enables them, so taps and seeks cannot act on an
        // unprepared player.
        playButton.setEnabled(false);
        seekBar.setEnabled(false);
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null && bundle.size() > 0) {
                media = bundle.getParcelable("video");
            }
        }
        if (media != null) {
            videoPath = media.getPath();
            duration = media.getDuration();
            // With firstLoad still true, this shows the progress bar and schedules prepareVideo.
            startPlayback();
        }

    }

    private void bindListeners() {
        closeText.setOnClickListener(this);
        horizonTopTitle.setOnClickListener(this);
        playButton.setOnClickListener(this);
        screenChangeButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks only when the drag ends, not on every progress change. Progress is in
                // milliseconds because the max is set to the duration.
                onSeekFinished(seekBar);
            }
        });

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(final MediaPlayer mp) {
                videoWidth = mp.getVideoWidth();
                videoHeight = mp.getVideoHeight();
                // Measured once the layout exists, then reused for later orientation changes.
                containerWidth = videoContainer.getWidth();
                containerHeight = videoContainer.getHeight();
                resizeVideo(containerWidth, containerHeight, videoWidth, videoHeight, getResources().getConfiguration().orientation);
                progressBar.setVisibility(View.GONE);
                videoView.start();
                playButton.setImageResource(R.drawable.vedio_preview_pause);
                playButton.setEnabled(true);
                seekBar.setEnabled(true);
                seekBar.setProgress(0);
                // Max equals the duration in milliseconds, so progress values map directly to
                // seekTo positions.
                seekBar.setMax(videoView.getDuration());
                // Non-zero when a position was kept, for example after an error or a seek made
                // before preparation.
                if (savedPosition != 0) {
                    videoView.seekTo(savedPosition);
                }
                // A new Timer is created on each prepare; the previous one is cancelled first and
                // the current one is kept in the field, which onDestroy cancels.
                if (timer != null) {
                    timer.cancel();
                }
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // The TimerTask runs on the timer's own thread, so it only posts message 1
                        // and PreviewHandler does the UI work.
                        handler.sendEmptyMessage(1);
                    }
                }, 0, 1000);
                //Remove default image
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Hides the placeholder a second after prepare so the first frame is shown
                        // rather than a blank view.
                        defaultImage.setVisibility(View.GONE);
                    }
                }, 1000);
            }
        });

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Completion puts the screen back into state 0 at position 0 with the placeholder
                // shown.
                resetPlayback();
            }
        });

        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener. The last ticked seek bar position is kept for a later
                // resume.
                playState = 2;
                savedPosition = seekBar.getProgress();
                videoView.pause();
                playButton.setImageResource(R.drawable.vedio_preview_play);
                return true;
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            try {
                // Re-read each time focus returns, so a change made in system settings takes
                // effect. If the setting is missing, the previous value, initially 0, disables
                // rotation.
                rotationSetting = Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
            if (rotationSetting == 1) {
                orientationHelper.enableRotation(this);
            } else {
                orientationHelper.disableRotation();
            }
        }
        super.onWindowFocusChanged(hasFocus);
    }

    private void onSeekFinished(SeekBar seekBar) {
        savedPosition = seekBar.getProgress();
        applySavedPosition();
    }

    /**
     * Keeps the aspect ratio by choosing the frame height and the video view width. Example: a
     * 1920x1080 video has a ratio of 0.5625, which is below 1, so in portrait the height becomes
     * 220dp (660 px at density 3). In landscape the width becomes MATCH_PARENT. Taller videos keep
     * the container's measured size.
     */
    private void resizeVideo(int containerWidth, int containerHeight, int mVideoWidth, int mVideoHeight, int orientationType) {
        // 保持播放器的宽高比例
        if (orientationType == Configuration.ORIENTATION_LANDSCAPE) {
            containerHeight = screenWidth;
            float videoRatio = mVideoHeight / (float) mVideoWidth;
            containerWidth = videoRatio < 1 ? ViewGroup.LayoutParams.MATCH_PARENT : containerWidth;
        } else {
            float videoRatio = mVideoHeight / (float) mVideoWidth;
            containerHeight = videoRatio < 1 ? dpToPx(this, 220) : containerHeight;
        }

        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT, containerHeight);
        mLayoutParams.gravity = Gravity.CENTER;
        FrameLayout.LayoutParams vLayoutParams = new FrameLayout.LayoutParams
                (containerWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        vLayoutParams.gravity = Gravity.CENTER;
        // The frame wraps its content at the chosen height, and the video view is centered inside
        // it at the chosen width.
        videoFrame.setLayoutParams(mLayoutParams);
        videoView.setLayoutParams(vLayoutParams);
    }


    /**
     * On the first call, it shows the progress bar and defers prepareVideo by one second;
     * onPrepared then starts playback. On later calls, for example after completion, it restarts
     * the existing player at savedPosition and hides the placeholder.
     */
    private void startPlayback() {
        playState = 1;
        playButton.setImageResource(R.drawable.vedio_preview_pause);
        if (firstLoad && videoView != null && !videoView.isPlaying()) {
            progressBar.setVisibility(View.VISIBLE);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    prepareVideo();
                }
            }, 1000);
        } else {
            videoView.start();
            videoView.seekTo(savedPosition);
            progressBar.setVisibility(View.GONE);
            defaultImage.setVisibility(View.GONE);
        }
    }

    /**
     * setVideoPath starts an asynchronous prepare that ends in onPrepared.
     */
    private void prepareVideo() {
        videoView.setVideoPath(videoPath);
        videoView.requestFocus();
        firstLoad = false;
    }

    /**
     * Always sets state 2. The position is saved only when the video was actually playing, so
     * repeated calls while paused keep the earlier savedPosition.
     */
    private void pausePlayback() {
        playState = 2;
        playButton.setImageResource(R.drawable.vedio_preview_play);
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
            savedPosition = videoView.getCurrentPosition();
        }
    }

    /**
     * Starts and then seeks to savedPosition, so playback continues from where pause, error or
     * seek left it.
     */
    private void resumePlayback() {
        playState = 1;
        playButton.setImageResource(R.drawable.vedio_preview_pause);
        if (videoView != null && !videoView.isPlaying()) {
            videoView.start();
            videoView.seekTo(savedPosition);
            defaultImage.setVisibility(View.GONE);
        }
    }

    /**
     * Also called on every tick while in state 0, which keeps the labels and seek bar pinned at
     * the start. The duration in milliseconds is divided by 1000, so 95000 becomes "-01:35".
     */
    private void resetPlayback() {
        playState = 0;
        savedPosition = 0;
        playTimeText.setText("00:00");
        leftTimeText.setText("-" + formatTime(videoView.getDuration() / 1000));
        playButton.setImageResource(R.drawable.vedio_preview_play);
        seekBar.setProgress(0);
        defaultImage.setVisibility(View.VISIBLE);
    }

    /**
     * After seeking, states 0 and 2 call pausePlayback, which moves the state to 2. For example, a
     * seek after completion leaves the player paused at the new point, and the next play tap
     * resumes from there.
     */
    private void applySavedPosition() {
        if (videoView != null) {
            videoView.seekTo(savedPosition);
        }
        switch (playState) {
            case 0:
                pausePlayback();
                break;
            case 1:
                break;
            case 2:
                pausePlayback();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_close) {
            // Goes through onBackPressed, so in landscape the close text rotates back to portrait
            // instead of finishing.
            onBackPressed();
        } else if (id == R.id.tv_horizon_top_videobar) {
            finish();
        } else if (id == R.id.iv_play) {
            togglePlay();
        } else if (id == R.id.iv_screen_change) {
            toggleOrientation();
        }
    }

    /**
     * Each branch sets playState before calling a method that sets it again to the same value.
     */
    private void togglePlay() {
        switch (playState) {
            case 0:
                playState = 1;
                startPlayback();
                break;
            case 1:
                playState = 2;
                pausePlayback();
                break;
            case 2:
                playState = 1;
                resumePlayback();
                break;
        }
    }

    private void toggleOrientation() {
        if (isPortrait()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onResume() {
        // onPause always sets state 2, so returning to the activity resumes playback even when the
        // user had paused before leaving.
        if (playState == 2) {
            resumePlayback();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        pausePlayback();
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the orientation listening while not visible; onWindowFocusChanged turns it back on
        // according to the system setting.
        orientationHelper.disableRotation();
    }

    @Override
    protected void onDestroy() {
        // Stops the player, drops pending runnables such as prepareVideo and the placeholder hide,
        // and cancels the timer before nulling videoView. PreviewHandler checks videoView for null
        // in case a message is already queued.
        videoView.stopPlayback();
        handler.removeCallbacksAndMessages(null);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        videoView = null;
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Uses the container size and video size captured in onPrepared. Before preparation these
        // are still 0, so the resize is skipped and onPrepared sizes the video later.
        if (videoWidth > 0 && videoHeight > 0) {
            resizeVideo(containerWidth, containerHeight, videoWidth, videoHeight, newConfig.orientation);
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            screenChangeButton.setImageResource(R.drawable.zoom_out);
            topLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            horizonTopBar.setVisibility(View.VISIBLE);
        } else {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            // Clears only the fullscreen flag, so other window flags such as keep-screen-on stay
            // set.
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            screenChangeButton.setImageResource(R.drawable.zoom_in);
            topLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            horizonTopBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // In landscape, back first returns to portrait; only a back press in portrait finishes the
        // activity.
        if (isPortrait()) {
            finish();
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private boolean isPortrait() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel: 220dp at density 2.75 gives
     * 605.5, which becomes 605.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (context.getResources().getDisplayMetrics().density * dp + 0.5f);
    }

    /**
     * Takes seconds and shows hours only when they are non-zero. For example, 3725 gives
     * "01:02:05" and 95 gives "01:35".
     */
    public static String formatTime(long seconds) {
        String hu = String.format("%02d", seconds / 3600);
        String mint = String.format("%02d", (seconds % 3600) / 60);
        String sec = String.format("%02d", (seconds % 3600) % 60);
        if (!TextUtils.isEmpty(hu) && !hu.equals("00")) {
            return hu + ":" + mint + ":" + sec;
        }
        return mint + ":" + sec;
    }

    /**
     * Static, holding the activity weakly, so queued timer messages do not keep a finished
     * activity in memory.
     */
    private static class PreviewHandler extends Handler {

        private WeakReference<VideoPreviewActivity> activityRef;

        public PreviewHandler(VideoPreviewActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            VideoPreviewActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    case 1:
                        if (activity.videoView != null) {
                            activity.playTimeText.setText(formatTime(activity.videoView.getCurrentPosition() / 1000));
                            long time = activity.videoView.getDuration() - activity.videoView.getCurrentPosition();
                            activity.leftTimeText.setText("-" + formatTime(time / 1000));
                            int position = activity.videoView.getCurrentPosition();
                            activity.seekBar.setProgress(position);
                            // Each tick also enforces the state. State 0 re-runs the reset, and
                            // state 2 pauses the view again if it is found playing, saving its
                            // position.
                            switch (activity.playState) {
                                case 0:
                                    activity.resetPlayback();
                                    break;
                                case 1:
                                    break;
                                case 2:
                                    activity.pausePlayback();
                                    break;
                            }
                        }
                        break;
                }
            }
        }
    }
}
