/*
 * Wraps an Android MediaPlayer that draws onto a SurfaceView, together with the controls inflated
 * around it, behind one status value taken from the STATUS constants. play builds a new player and
 * prepares it asynchronously; once prepared, it seeks, starts and runs a one-second progress timer
 * on a main-thread handler. doStart, doPause, seekTo and the activity lifecycle calls move between
 * the states. Watched time is summed from each moment playback starts to the moment it stops, and
 * whole seconds are reported to the screen listener. Control visibility derives from the
 * fullscreen, small-window and question flags, and taps go to OnClickScreenListener.
 */
package cn.net.norsaza.commbll.widget.media;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.net.norsaza.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The course video player: a MediaPlayer drawing on a SurfaceView, with a controller (play,
 * progress, time, clarity, fullscreen), a title bar, a fullscreen side menu (collect, share,
 * download), a completion view and the close button of the small floating window. It reports
 * progress every second and, when playback stops, how many seconds were really watched.
 */
public class MDPlayer extends RelativeLayout implements View.OnClickListener {

    /**
     * status moves from IDLE to PREPARING and then to PLAYING or PAUSE, and to COMPLETED at the
     * end. It becomes ERROR on a failure and goes back to IDLE whenever the player is released.
     */
    public static final int STATUS_ERROR = -1;
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_PREPARING = 1;
    public static final int STATUS_PLAYING = 2;
    public static final int STATUS_PAUSE = 3;
    public static final int STATUS_COMPLETED = 4;

    /**
     * Both delays are in milliseconds: the progress timer ticks every second, and the controller
     * hides three seconds after it is shown or after a drag ends.
     */
    private static final int PROGRESS_INTERVAL = 1000;
    private static final int CONTROLLER_TIMEOUT = 3000;

    public interface OnClickScreenListener {
        boolean onPlayClick();

        void onClickSmallClose();

        void onSeekStart();

        /** Returns true when the drag to newPosition (ms) is not allowed. */
        boolean isSeekLimited(int newPosition);

        void onClickCollect();

        void onClickShare();

        void onClickDownload();

        void refreshDownloadStatus();

        void onClickNextCourse();

        void onClickContinuePlay();

        void onClickBack();

        void onCancelShare();

        /** The seconds watched since the last report. */
        void onPlayTimeLength(String playTimeLength);

        void onControllerVisibilityChanged(boolean visible);
    }

    public interface OnPreparedListener {
        void onPrepared();
    }

    public interface OnInfoListener {
        void onInfo(int what, int extra);
    }

    public interface OnErrorListener {
        void onError(int what, int extra);
    }

    public interface OnProgressListener {
        void onProgress(int position, int duration);
    }

    /**
     * Posting to the main looper keeps the timer and the hide task on the thread that owns the
     * views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    private SurfaceHolder surfaceHolder;
    private int status = STATUS_IDLE;
    private String url;
    /**
     * startPosition is the millisecond offset that the next prepared player seeks to.
     */
    private int startPosition;
    /**
     * This is set when the activity pauses during playback or preparation, so that onPrepared
     * stays paused and onActivityResume knows to resume.
     */
    private boolean pausedByActivity;
    private boolean progressTimerRunning;
    private boolean seekTracking;
    /**
     * playStartTime is the elapsed-realtime moment the current stretch began, or 0 when there is
     * none. watchedMillis holds the remainder under one second left after each report.
     */
    private long playStartTime;
    private long watchedMillis;

    private OnClickScreenListener screenListener;
    private OnPreparedListener preparedListener;
    private OnInfoListener infoListener;
    private OnErrorListener errorListener;
    private OnProgressListener progressListener;
    private Runnable completeRunnable;

    private String classpath;
    private String classpathURL;
    private String courseId;
    private String scaleType;
    private List<VideoSource> videoList = new ArrayList<>();
    /**
     * Index into videoList of the clarity now playing.
     */
    private int sourceIndex;
    private List<Integer> nodeTimes = new ArrayList<>();

    private boolean fullScreen;
    private boolean smallMode;
    /**
     * smallVideoType 3 hides the controller in the same way smallMode does.
     */
    private int smallVideoType = 1;
    private boolean showSlideLayout;
    /**
     * When false, taps on the player do not toggle the controller, and outside small mode the
     * player intercepts every touch from its children.
     */
    private boolean contentBoxFocus = true;
    private boolean questionMode;
    private boolean autoRotate;
    private boolean progressBarVisible = true;
    private boolean timeVisible = true;
    private boolean backButtonVisible;
    private OrientationEventListener orientationListener;

    private View controller;
    private View topBar;
    private View slideLayout;
    private View completeView;
    private TextView playButton;
    private TextView firstButton;
    private TextView backButton;
    private TextView titleText;
    private TextView timeText;
    private TextView clarityButton;
    private TextView fullScreenButton;
    private TextView questionTip;
    private TextView smallCloseButton;
    private TextView nextCourseButton;
    private SeekBar seekBar;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            // Progress is read only while playing. The timer keeps rescheduling itself in the
            // other states, so it picks up again after a resume.
            if (status == STATUS_PLAYING) {
                int position = getCurrentPosition();
                int duration = getDuration();
                // While the user drags the bar, the views are left to the drag so the thumb does
                // not jump back on each tick.
                if (!seekTracking) {
                    updateProgressViews(position, duration);
                }
                if (progressListener != null) {
                    progressListener.onProgress(position, duration);
                }
            }
            // The task reposts itself only while the flag is set; stopProgressTimer clears the
            // flag and removes the pending post.
            if (progressTimerRunning) {
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    private final Runnable hideController = new Runnable() {
        @Override
        public void run() {
            setControllerVisible(false);
        }
    };

    public MDPlayer(Context context) {
        this(context, null);
    }

    public MDPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_md_player, this, true);
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.md_surface);
        controller = findViewById(R.id.md_controller);
        topBar = findViewById(R.id.md_top_bar);
        slideLayout = findViewById(R.id.md_slide_layout);
        completeView = findViewById(R.id.md_complete_layout);
        playButton = (TextView) findViewById(R.id.md_play);
        firstButton = (TextView) findViewById(R.id.md_first);
        backButton = (TextView) findViewById(R.id.md_back);
        titleText = (TextView) findViewById(R.id.md_title);
        timeText = (TextView) findViewById(R.id.md_time);
        clarityButton = (TextView) findViewById(R.id.md_clarity);
        fullScreenButton = (TextView) findViewById(R.id.md_fullscreen);
        questionTip = (TextView) findViewById(R.id.md_question_tip);
        smallCloseButton = (TextView) findViewById(R.id.md_small_close);
        nextCourseButton = (TextView) findViewById(R.id.md_next_course);
        seekBar = (SeekBar) findViewById(R.id.md_seek);

        // One listener, this view, handles all of these controls and the player area itself, and
        // onClick tells them apart by id.
        for (int id : new int[]{R.id.md_play, R.id.md_first, R.id.md_back, R.id.md_clarity, R.id.md_fullscreen,
                R.id.md_small_close, R.id.md_collect, R.id.md_share, R.id.md_download, R.id.md_next_course,
                R.id.md_continue_play}) {
            findViewById(id).setOnClickListener(this);
        }
        setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser) {
                    // During a drag the time label follows the thumb rather than playback.
                    timeText.setText(formatTime(progress) + "/" + formatTime(getDuration()));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                seekTracking = true;
                // The pending auto-hide is cancelled so the controller stays up while dragging.
                handler.removeCallbacks(hideController);
                if (screenListener != null) {
                    screenListener.onSeekStart();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                seekTracking = false;
                // The seek happens only on release and goes through the listener's limit check.
                seekTo(bar.getProgress(), true);
                handler.postDelayed(hideController, CONTROLLER_TIMEOUT);
            }
        });
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The holder is kept so that a player created later can attach to it; a player
                // that already exists attaches now.
                surfaceHolder = holder;
                if (mediaPlayer != null) {
                    mediaPlayer.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surfaceHolder = null;
                if (mediaPlayer != null) {
                    mediaPlayer.setDisplay(null);
                }
            }
        });
        applyControls();
    }

    /**
     * Plays url from position (ms). An address of a file on this device plays offline.
     */
    public void play(String url, int position) {
        this.url = url;
        this.startPosition = position;
        // Any watched time of the old player must be reported before releasePlayer sets status to
        // IDLE, because stopWatching counts the running stretch only while status is PLAYING.
        stopWatching();
        releasePlayer();
        completeView.setVisibility(GONE);
        // A null or empty url leaves the player released and IDLE.
        if (url == null || url.length() == 0) {
            return;
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The stored start is applied only when it lies inside the media; 0, or a position
                // past the end, starts from the beginning.
                if (startPosition > 0 && startPosition < mp.getDuration()) {
                    mp.seekTo(startPosition);
                }
                seekBar.setMax(mp.getDuration());
                // If the activity paused during preparation, the player stays paused until
                // onActivityResume calls doStart.
                if (pausedByActivity) {
                    status = STATUS_PAUSE;
                } else {
                    startPlayer();
                }
                if (preparedListener != null) {
                    preparedListener.onPrepared();
                }
                // The timer starts even when the player is paused, because it only reports while
                // PLAYING.
                startProgressTimer();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The last stretch is counted before status leaves PLAYING.
                stopWatching();
                status = STATUS_COMPLETED;
                updatePlayButton();
                // getDuration still answers after completion because COMPLETED counts as prepared.
                updateProgressViews(getDuration(), getDuration());
                if (completeRunnable != null) {
                    completeRunnable.run();
                }
            }
        });
        mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (infoListener != null) {
                    infoListener.onInfo(what, extra);
                }
                return false;
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Watched time is flushed while status is still PLAYING, and only then is the
                // player marked as failed.
                stopWatching();
                status = STATUS_ERROR;
                updatePlayButton();
                if (errorListener != null) {
                    errorListener.onError(what, extra);
                }
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });
        try {
            mediaPlayer.setDataSource(url);
            // If the surface is not created yet, surfaceCreated attaches it later.
            if (surfaceHolder != null) {
                mediaPlayer.setDisplay(surfaceHolder);
            }
            status = STATUS_PREPARING;
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            status = STATUS_ERROR;
            if (errorListener != null) {
                errorListener.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
        updatePlayButton();
    }

    private void startPlayer() {
        mediaPlayer.start();
        status = STATUS_PLAYING;
        // A stretch of watching starts here, and stopWatching ends it.
        playStartTime = SystemClock.elapsedRealtime();
        updatePlayButton();
    }

    public void doStart() {
        // COMPLETED is accepted as well, and MediaPlayer.start after completion plays from the
        // beginning.
        if (mediaPlayer != null && (status == STATUS_PAUSE || status == STATUS_COMPLETED)) {
            completeView.setVisibility(GONE);
            startPlayer();
        }
    }

    public void doPause() {
        if (mediaPlayer != null && status == STATUS_PLAYING) {
            mediaPlayer.pause();
            // stopWatching runs while status is still PLAYING, so the stretch gets counted.
            stopWatching();
            status = STATUS_PAUSE;
            updatePlayButton();
        }
    }

    /**
     * Moves to position (ms). A drag of the progress bar (fromUser) is first offered to the
     * listener, which may refuse it; the bar then goes back to where playback is.
     */
    public void seekTo(int position, boolean fromUser) {
        if (!isPrepared()) {
            return;
        }
        // Seeks made in code, with fromUser false, skip the listener's check.
        if (fromUser && screenListener != null && screenListener.isSeekLimited(position)) {
            updateProgressViews(getCurrentPosition(), getDuration());
            return;
        }
        mediaPlayer.seekTo(position);
        updateProgressViews(position, getDuration());
    }

    /** Whether a player holds prepared media (playing, paused or completed). */
    private boolean isPrepared() {
        // ERROR, IDLE and PREPARING have no usable media, so position and duration read 0 in those
        // states.
        return mediaPlayer != null && status != STATUS_IDLE && status != STATUS_PREPARING && status != STATUS_ERROR;
    }

    public boolean isPlaying() {
        return status == STATUS_PLAYING;
    }

    public int getStatus() {
        return status;
    }

    public int getCurrentPosition() {
        if (!isPrepared()) {
            return 0;
        }
        return mediaPlayer.getCurrentPosition();
    }

    public int getDuration() {
        if (!isPrepared()) {
            return 0;
        }
        return mediaPlayer.getDuration();
    }

    /**
     * Ends a stretch of watching and reports its whole seconds to the listener.
     */
    private void stopWatching() {
        // The running stretch is added only while PLAYING and after a start. playStartTime is then
        // zeroed, so a second call adds nothing.
        if (status == STATUS_PLAYING && playStartTime > 0) {
            watchedMillis += SystemClock.elapsedRealtime() - playStartTime;
        }
        playStartTime = 0;
        // Only whole seconds are reported and removed, and the remainder carries over; e.g. 2,500
        // ms reports 2 and keeps 500, then a later 700 ms stretch makes 1,200, which reports 1 and
        // keeps 200.
        long seconds = watchedMillis / 1000;
        // With no screen listener the milliseconds keep accumulating, and they are reported at a
        // later call once a listener is set.
        if (seconds > 0 && screenListener != null) {
            watchedMillis -= seconds * 1000;
            screenListener.onPlayTimeLength(String.valueOf(seconds));
        }
    }

    public void startProgressTimer() {
        // The flag stops a second call from posting a second copy of the task.
        if (!progressTimerRunning) {
            progressTimerRunning = true;
            handler.postDelayed(progressTask, PROGRESS_INTERVAL);
        }
    }

    public void stopProgressTimer() {
        progressTimerRunning = false;
        handler.removeCallbacks(progressTask);
    }

    public void onActivityPause() {
        // Pausing during preparation only sets the flag, which onPrepared reads in order to stay
        // paused.
        if (status == STATUS_PLAYING) {
            doPause();
            pausedByActivity = true;
        } else if (status == STATUS_PREPARING) {
            pausedByActivity = true;
        }
    }

    public void onActivityResume() {
        // Only a pause caused by onActivityPause is undone here; a pause the user chose stays in
        // place.
        if (pausedByActivity) {
            pausedByActivity = false;
            doStart();
        }
    }

    public void onActivityDestroy() {
        stopWatching();
        stopProgressTimer();
        stopOrientationListener();
        // Removing every pending callback also cancels the controller auto-hide. The player is
        // released last, after the watched time has been reported.
        handler.removeCallbacksAndMessages(null);
        releasePlayer();
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // The status goes back to IDLE even when there was no player.
        status = STATUS_IDLE;
    }

    /**
     * Back leaves fullscreen first; returns false when there is nothing for the player to do.
     */
    public boolean onBackPressed() {
        // Leaving fullscreen only requests portrait orientation; the fullScreen flag changes once
        // the configuration change reaches handleConfigurationChanged.
        if (fullScreen && getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return false;
    }

    public void handleConfigurationChanged(Configuration newConfig) {
        // Landscape means fullscreen, and any other orientation means normal.
        setFullScreen(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        applyControls();
    }

    public void startOrientationListener(final Activity activity) {
        autoRotate = true;
        if (orientationListener == null) {
            orientationListener = new OrientationEventListener(activity) {
                @Override
                public void onOrientationChanged(int orientation) {
                    // Rotation follows the sensor only when allowed and only outside the small
                    // window and question mode.
                    if (!autoRotate || smallMode || questionMode || orientation == ORIENTATION_UNKNOWN) {
                        return;
                    }
                    // Readings near 90 or 270 degrees, with the device on its side, request
                    // landscape, and readings near 0, with the device upright, request portrait.
                    // The gaps between these bands change nothing, so small tilts do not flip the
                    // screen; e.g. 100 gives landscape, 45 does nothing and 350 gives portrait.
                    if ((orientation > 60 && orientation < 120) || (orientation > 240 && orientation < 300)) {
                        if (!fullScreen) {
                            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                        }
                    } else if (orientation < 30 || orientation > 330) {
                        if (fullScreen) {
                            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        }
                    }
                }
            };
        }
        // A listener built earlier is reused and keeps the activity it was first built with; a
        // later call only sets autoRotate and re-enables it.
        orientationListener.enable();
    }

    public void stopOrientationListener() {
        if (orientationListener != null) {
            orientationListener.disable();
        }
    }

    public void setAutoRotate(boolean autoRotate) {
        this.autoRotate = autoRotate;
    }

    public void onSmallScreenClick() {
        // The toggle reads the small close button because that is the control shown in the small
        // window.
        setControllerVisible(smallCloseButton.getVisibility() != VISIBLE);
    }

    public void showCompleteView() {
        completeView.setVisibility(VISIBLE);
        controller.setVisibility(GONE);
    }

    /**
     * While a question is shown the controller is hidden; after an after-class question the
     * completion view offers the next course when there is one.
     */
    public void setQuestionMode(boolean questionMode, boolean afterQuestion, boolean hasNextCourse) {
        this.questionMode = questionMode;
        nextCourseButton.setVisibility(afterQuestion && hasNextCourse ? VISIBLE : GONE);
        if (questionMode) {
            setControllerVisible(false);
        }
    }

    public void setPlayButtonEnabled(boolean enabled) {
        playButton.setEnabled(enabled);
    }

    public void setQuestionTipVisible(boolean visible) {
        questionTip.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setContentBoxFocus(boolean focus) {
        this.contentBoxFocus = focus;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Outside small mode, losing content focus makes the player take every touch from its
        // children; otherwise the default interception applies.
        return !contentBoxFocus && !smallMode || super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (v == this) {
            // A tap on the player area toggles the controller, but not when content focus is off
            // or a question is shown.
            if (contentBoxFocus && !questionMode) {
                setControllerVisible(controller.getVisibility() != VISIBLE);
            }
            return;
        }
        // Every button, clarity and fullscreen included, needs a screen listener and does nothing
        // without one.
        if (screenListener == null) {
            return;
        }
        if (id == R.id.md_play || id == R.id.md_first) {
            screenListener.onPlayClick();
        } else if (id == R.id.md_back) {
            // md_back goes through onBackPressed, so in fullscreen it only rotates to portrait and
            // the listener's onClickBack is not called.
            if (!onBackPressed()) {
                screenListener.onClickBack();
            }
        } else if (id == R.id.md_fullscreen) {
            // The button only requests an orientation; handleConfigurationChanged then flips
            // fullScreen and updates the controls.
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).setRequestedOrientation(fullScreen
                        ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else if (id == R.id.md_clarity) {
            switchClarity();
        } else if (id == R.id.md_small_close) {
            screenListener.onClickSmallClose();
        } else if (id == R.id.md_collect) {
            screenListener.onClickCollect();
        } else if (id == R.id.md_share) {
            screenListener.onClickShare();
        } else if (id == R.id.md_download) {
            screenListener.onClickDownload();
        } else if (id == R.id.md_next_course) {
            completeView.setVisibility(GONE);
            screenListener.onClickNextCourse();
        } else if (id == R.id.md_continue_play) {
            completeView.setVisibility(GONE);
            screenListener.onClickContinuePlay();
        }
    }

    /**
     * Plays the next clarity of the list from where playback is now.
     */
    private void switchClarity() {
        // With fewer than two sources there is nothing to switch to.
        if (videoList.size() < 2) {
            return;
        }
        int position = getCurrentPosition();
        // Sources cycle in list order and wrap around: with three sources, index 2 goes back to 0.
        sourceIndex = (sourceIndex + 1) % videoList.size();
        VideoSource source = videoList.get(sourceIndex);
        clarityButton.setText(source.getName());
        // play starts over with the new address and resumes at the captured position once the new
        // player is prepared.
        play(source.getUrl(), position);
    }

    private void setControllerVisible(boolean visible) {
        // The previous auto-hide is dropped, so each change restarts the three-second countdown.
        handler.removeCallbacks(hideController);
        // In the small window the controller and top bar stay hidden, and the close button is
        // shown instead.
        boolean small = smallMode || smallVideoType == 3;
        controller.setVisibility(visible && !small ? VISIBLE : GONE);
        // The top bar appears only together with the controller, and only in fullscreen or when
        // the back button is wanted.
        topBar.setVisibility(visible && !small && (fullScreen || backButtonVisible) ? VISIBLE : GONE);
        slideLayout.setVisibility(visible && fullScreen && showSlideLayout ? VISIBLE : GONE);
        smallCloseButton.setVisibility(visible && small ? VISIBLE : GONE);
        // Hiding the controls while the side menu is enabled tells the listener to cancel sharing.
        if (!visible && showSlideLayout && screenListener != null) {
            screenListener.onCancelShare();
        }
        if (visible) {
            if (fullScreen && showSlideLayout && screenListener != null) {
                screenListener.refreshDownloadStatus();
            }
            // Each time the controls are shown, a hide is scheduled three seconds later.
            handler.postDelayed(hideController, CONTROLLER_TIMEOUT);
        }
        if (screenListener != null) {
            screenListener.onControllerVisibilityChanged(visible);
        }
    }

    private void applyControls() {
        seekBar.setVisibility(progressBarVisible ? VISIBLE : GONE);
        timeText.setVisibility(timeVisible ? VISIBLE : GONE);
        backButton.setVisibility(backButtonVisible || fullScreen ? VISIBLE : GONE);
        fullScreenButton.setText(fullScreen ? R.string.md_player_exit_fullscreen : R.string.md_player_fullscreen);
        // In the small modes the large controls are forced hidden; otherwise the small close
        // button is hidden, and the controller keeps its current visibility.
        if (smallMode || smallVideoType == 3) {
            controller.setVisibility(GONE);
            topBar.setVisibility(GONE);
            slideLayout.setVisibility(GONE);
        } else {
            smallCloseButton.setVisibility(GONE);
        }
    }

    private void updatePlayButton() {
        playButton.setText(status == STATUS_PLAYING ? R.string.md_player_pause : R.string.md_player_play);
    }

    private void updateProgressViews(int position, int duration) {
        // The max is set before the progress, so a position beyond the old max is not clamped by
        // the SeekBar.
        seekBar.setMax(duration);
        seekBar.setProgress(position);
        timeText.setText(formatTime(position) + "/" + formatTime(duration));
    }

    private static String formatTime(int ms) {
        // Only whole seconds are shown, and minutes are not wrapped into hours: 3,725,000 ms gives
        // 62:05.
        int seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public MDPlayer setOnPreparedListener(OnPreparedListener listener) {
        this.preparedListener = listener;
        return this;
    }

    public MDPlayer setOnCompleteRunnable(Runnable runnable) {
        this.completeRunnable = runnable;
        return this;
    }

    public MDPlayer setOnInfoListener(OnInfoListener listener) {
        this.infoListener = listener;
        return this;
    }

    public MDPlayer setOnErrorListener(OnErrorListener listener) {
        this.errorListener = listener;
        return this;
    }

    public MDPlayer setOnProgressListener(OnProgressListener listener) {
        this.progressListener = listener;
        return this;
    }

    public MDPlayer setTitle(String title) {
        titleText.setText(title);
        return this;
    }

    public void setOnClickScreenListener(OnClickScreenListener listener) {
        this.screenListener = listener;
    }

    public void setVideoList(List<VideoSource> videoList) {
        this.videoList = videoList;
        sourceIndex = 0;
        for (int i = 0; i < videoList.size(); i++) {
            // The clarity whose url matches the current one becomes the selected clarity. With no
            // match the first is used, and when several match the last one wins.
            if (videoList.get(i).getUrl() != null && videoList.get(i).getUrl().equals(url)) {
                sourceIndex = i;
            }
        }
        // The clarity button shows only when there is more than one source to choose from.
        clarityButton.setVisibility(videoList.size() > 1 ? VISIBLE : GONE);
        if (!videoList.isEmpty()) {
            clarityButton.setText(videoList.get(sourceIndex).getName());
        }
    }

    public void setNodeTimes(List<Integer> nodeTimes) {
        this.nodeTimes = nodeTimes;
    }

    public void setScaleType(String scaleType) {
        this.scaleType = scaleType;
    }

    public void setClasspath(String classpath) {
        this.classpath = classpath;
    }

    public void setClasspathURL(String classpathURL) {
        this.classpathURL = classpathURL;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setShowSlideLayout(boolean showSlideLayout) {
        this.showSlideLayout = showSlideLayout;
        applyControls();
    }

    public void setFirstButtonVisible(boolean visible) {
        firstButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setBackButtonVisible(boolean visible) {
        this.backButtonVisible = visible;
        applyControls();
    }

    public void setProgressBarVisible(boolean visible) {
        this.progressBarVisible = visible;
        applyControls();
    }

    public void setTimeVisible(boolean visible) {
        this.timeVisible = visible;
        applyControls();
    }

    /**
     * 1 normal, 2 fullscreen, 3 the small floating window.
     */
    public void setSmallVideoType(int smallVideoType) {
        this.smallVideoType = smallVideoType;
        applyControls();
    }

    public void setSmallMode(boolean smallMode) {
        this.smallMode = smallMode;
        applyControls();
    }
}
