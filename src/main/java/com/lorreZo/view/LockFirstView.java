/*
 * Builds a lock-screen view from one inflated layout holding a clock, torch and camera buttons, a
 * notification list and a sliding control panel, and reports user actions through
 * OnLockFirstViewListener. Each constructor runs initView, which finds the child views, prepares
 * the notification list and receiver, then calls setListenerView before setupView; that order
 * matters because setListenerView assigns the preferences object that setupView reads. Expanding
 * the panel starts a one-shot Handler countdown that collapses it after timeOutControl
 * milliseconds, and touching the drag view or collapsing the panel cancels it. While the view is
 * attached, broadcasts replace the notification list, and dragging on the control layout far
 * enough asks the listener to leave the lock screen.
 */
package com.lorreZo.view;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.phone.lock.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.noob.noobcameraflash.managers.NoobCameraManager;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.lorreZo.adapter.NotificationAdapter;
import com.lorreZo.dialog.CustomOneLockDialog;
import com.lorreZo.object.NotificationObject;
import com.lorreZo.utils.Constance;
import com.lorreZo.utils.LogUtils;
import com.lorreZo.utils.ManagerUtils;
import com.lorreZo.utils.PreferencesUtils;
import com.lorreZo.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class LockFirstView extends RelativeLayout implements View.OnClickListener {

    /**
     * Used as the log tag in every LogUtils call in this class.
     */
    public static final String TAG = LockFirstView.class.getSimpleName();
    public Context context;
    /**
     * Read from STYLES_OPEN_LOCKSCREEN in setupView and used only to pick the default slide text
     * when no custom text is stored.
     */
    public boolean openLockScreen;
    public PreferencesUtils preferences;
    public ImageButton torchButton;
    public ImageButton cameraButton;
    public ShimmerTextView slideTextView;
    public ControlView controlView;
    public RecyclerView notificationList;
    public LinearLayout dragView;
    public RelativeLayout clockContainer;
    public RelativeLayout controlLayout;
    public SlidingUpPanelLayout slidingPanel;
    /**
     * Assigned only for clock style 0; with any other style it stays null, which is why
     * setAlphaInitView and updatePaletteColors check it.
     */
    public ViewOClock clockView;
    /**
     * Non-null from startHideTimer until cancelHideTimer; while it is set, further startHideTimer
     * calls do nothing, so a pending countdown is never restarted or doubled.
     */
    public Handler handler;
    public NotificationAdapter notificationAdapter;
    public ArrayList<NotificationObject> notifications;
    public NotificationReceiver notificationReceiver;
    public IntentFilter notificationFilter;
    /**
     * Last non-null swatch passed to setPaletteFirst, kept so updatePaletteColors can apply it
     * again.
     */
    public Palette.Swatch paletteSwatch;
    public OnLockFirstViewListener listener;
    /**
     * Delay in milliseconds for hidePanelRunnable, 15000 by default; a change only affects the
     * next countdown, not one already posted.
     */
    public int timeOutControl;


    /**
     * Every constructor stores context before initView because initView inflates and reads
     * preferences through it.
     */
    public LockFirstView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public LockFirstView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public LockFirstView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }
    /**
     * Handle of the sliding panel: hidden while dragging or expanded, shown again on collapse, and
     * faded with the other controls by setAlphaInitView.
     */
    public View slidingControlView;

    @SuppressLint("WrongConstant")
    public final void initView() {
        // Child lookups must come before setListenerView and setupView, which use these views
        // without null checks.
        LayoutInflater.from(context).inflate(R.layout.view_lock, this);
        clockContainer = findViewById(R.id.rl_o_clock);
        torchButton = findViewById(R.id.ib_torch);
        cameraButton = findViewById(R.id.ib_camera);
        slidingPanel = findViewById(R.id.supl_view);
        controlLayout = findViewById(R.id.rl_control);
        controlView = findViewById(R.id.cv_settings);
        dragView = findViewById(R.id.ll_drag_view);
        slideTextView = findViewById(R.id.shimmer_lock);
        notificationList = findViewById(R.id.rv_notification);
        slidingControlView = findViewById(R.id.v_sliding_control);

        // The receiver exists only when IS_NOTIFICATION is on, which is the default. Otherwise
        // notificationReceiver stays null, and onAttachedToWindow and onDetachedFromWindow check
        // for that before registering and unregistering it.
        boolean isNotification = PreferencesUtils.getInstance(context).getBoolean(Constance.Prefe.IS_NOTIFICATION, true);
        if (isNotification) {
            notificationReceiver = new NotificationReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Constance.ACTION_NOTIFICATION_POST);
            intentFilter.addAction(Constance.ACTION_NOTIFICATION_REMOVED);
            notificationFilter = intentFilter;
        }
        // This one list object is shared with the adapter; NotificationReceiver clears and refills
        // it in place, so reassigning the field would leave the adapter showing the old list.
        notifications = new ArrayList<>();
        // Notification taps are passed to the listener only when one is set; otherwise they are
        // dropped.
        notificationAdapter = new NotificationAdapter(context, notifications, new NotificationAdapter.OnItemClickNotificationListener() {
            @Override
            public void onItemNotificationListener(NotificationObject object) {
                if (listener != null) {
                    listener.onNotificationClickListener(object);
                }
            }
        });
        // A GridLayoutManager with a span count of 1 lays items out as a single column, and since
        // it extends LinearLayoutManager the vertical orientation can be set on it.
        LinearLayoutManager llm = new GridLayoutManager(context, 1);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        notificationList.setLayoutManager(llm);
        notificationList.setAdapter(notificationAdapter);

        // setListenerView must run first: it assigns preferences, which setupView dereferences
        // right away.
        setListenerView();
        setupView();


        // Treats a drag on the control layout as an unlock gesture by measuring how far the finger
        // has moved from where it went down.
        controlLayout.setOnTouchListener(new OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Consuming ACTION_DOWN is what makes the layout receive the MOVE and UP events of
                // the same gesture.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    downX = (int) motionEvent.getRawX();
                    downY = (int) motionEvent.getRawY();
                    LogUtils.logI(TAG, "setOnTouchListener: ACTION_DOWN");
                    return true;
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    // Resetting on UP means the next gesture measures from its own starting point.
                    downX = 0;
                    downY = 0;
                    dragDistance = 0;
                    LogUtils.logI(TAG, "setOnTouchListener: ACTION_UP");
                    return true;
                } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    int moveX = (int) motionEvent.getRawX();
                    int moveY = (int) motionEvent.getRawY();
                    int action = motionEvent.getAction();
                    // Straight-line distance in raw screen pixels; for example, down at (100, 800)
                    // and a move to (100, 400) gives 400, which exceeds 350. The listener is then
                    // called on every further MOVE event past that threshold, not once per
                    // gesture.
                    int distance = (int) Math.sqrt(Math.pow((downX - moveX), 2) + Math.pow((downY - moveY), 2));
                    dragDistance = distance;
                    RelativeLayout.LayoutParams viewParams = new RelativeLayout.LayoutParams(action, distance);
                    LogUtils.logI("setOnTouchListener: ACTION_MOVE " + dragDistance, motionEvent.toString());
                    if (dragDistance > 350) {
                        if (listener != null) {
                            listener.onOutLockScreenListener();
                        }
                    }
                    return true;
                }
                // Other actions, such as ACTION_CANCEL, are not consumed and leave the stored down
                // position untouched.
                return false;
            }
        });
    }

    /**
     * Last distance computed by the control-layout touch listener, and 0 after ACTION_UP.
     */
    public int dragDistance = 0;


    /**
     * Removes the pending collapse and clears handler so the next startHideTimer posts a new
     * countdown; with no countdown pending it only leaves handler null.
     */
    public final void cancelHideTimer() {
        try {
            if (null != handler && null != hidePanelRunnable) {
                handler.removeCallbacks(hidePanelRunnable);
                handler = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        handler = null;
    }

    /**
     * Collapsing the panel triggers the COLLAPSED branch of the panel listener, which calls
     * cancelHideTimer, so handler is cleared after the timer fires as well.
     */
    public Runnable hidePanelRunnable = new Runnable() {
        @Override
        public void run() {
            if (slidingPanel != null) {
                slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        }
    };

    /**
     * Creates a Handler on the calling thread's Looper and posts the collapse after timeOutControl
     * milliseconds, but only when no countdown is already tracked.
     */
    public static void startHideTimer(LockFirstView lockFirstView) {
        if (lockFirstView.handler == null) {
            lockFirstView.handler = new Handler();
            lockFirstView.handler.postDelayed(lockFirstView.hidePanelRunnable, lockFirstView.timeOutControl);
        }
    }

    /**
     * Fades the clock, slide text, both buttons and the panel handle together; the notification
     * list and clock container keep their own alpha.
     */
    public void setAlphaInitView(float alpha) {
        if (null != clockView) {
            clockView.setAlpha(alpha);
        }
        if (null != slideTextView) {
            slideTextView.setAlpha(alpha);
        }
        if (null != cameraButton) {
            cameraButton.setAlpha(alpha);
        }
        if (null != torchButton) {
            torchButton.setAlpha(alpha);
        }
        if (null != slidingControlView) {
            slidingControlView.setAlpha(alpha);
        }
    }

    public void setLockFirstViewListener(OnLockFirstViewListener listener) {
        this.listener = listener;
    }

    /**
     * A null swatch is ignored, so the colors already applied stay in place.
     */
    public void setPaletteFirst(Palette.Swatch swatch) {
        if (swatch == null) {
            return;
        }
        this.paletteSwatch = swatch;
        updatePaletteColors();
    }

    /**
     * Applies the swatch's RGB to the digital clock and the slide text; it does nothing before a
     * swatch is set, and with the analog clock style only the text is recolored.
     */
    public final void updatePaletteColors() {
        if (paletteSwatch == null) {
            return;
        }
        if (null != clockView) {
            clockView.setColor(paletteSwatch.getRgb());
        }
        if (null != slideTextView) {
            slideTextView.setTextColor(paletteSwatch.getRgb());
        }


    }

    public void setListenerView() {
        torchButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        preferences = PreferencesUtils.getInstance(context);
        // The idle timeout defaults to 15000 ms, that is 15 seconds, when nothing is stored.
        timeOutControl = preferences.getInteger(Constance.Prefe.KEY_TIME_OUT_CONTROL, 15000);
        // Each slide and state change goes to the listener first, and then the view switches
        // visibility for the new state.
        slidingPanel.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                if (listener != null) {
                    listener.onPanelSlide(slideOffset);
                }
            }

            @SuppressLint("WrongConstant")
            @Override
            public void onPanelStateChanged(View panel,
                                            SlidingUpPanelLayout.PanelState previousState,
                                            SlidingUpPanelLayout.PanelState newState) {
                if (listener != null) {
                    listener.onPanelStateChanged(previousState, newState);
                }
                // dispatch on the new panel state; ANCHORED and HIDDEN change nothing here
                switch (newState) {
                    // Collapsing restores every control that DRAGGING hid and stops the idle
                    // countdown.
                    case COLLAPSED:
                        slidingControlView.setVisibility(View.VISIBLE);
                        slideTextView.setVisibility(View.VISIBLE);
                        clockContainer.setVisibility(View.VISIBLE);
                        torchButton.setVisibility(View.VISIBLE);
                        cameraButton.setVisibility(View.VISIBLE);
                        notificationList.setVisibility(View.VISIBLE);
                        cancelHideTimer();
                        break;
                    // Expanding hides only the handle, leaves the other views as they are,
                    // refreshes the control panel, and starts the countdown that will collapse it
                    // again.
                    case EXPANDED:
                        slidingControlView.setVisibility(View.INVISIBLE);
                        controlView.updateGui();
                        startHideTimer(LockFirstView.this);
                        break;
                    case DRAGGING:
                        slidingControlView.setVisibility(View.INVISIBLE);
                        slideTextView.setVisibility(View.INVISIBLE);
                        clockContainer.setVisibility(View.INVISIBLE);
                        torchButton.setVisibility(View.INVISIBLE);
                        cameraButton.setVisibility(View.INVISIBLE);
                        // The list uses GONE rather than INVISIBLE, so it also gives up its layout
                        // space while the panel moves.
                        notificationList.setVisibility(View.GONE);
                        break;

                }
            }
        });

        controlView.setControlEventListener(new ControlView.OnControlEventListener() {
            @Override
            public void onShowDialogTimeOut() {
                //sự kiện show dialog timeout
                LogUtils.logE(TAG, "onShowDialogTimeOut");
                // This keeps the panel from collapsing behind the timeout dialog while it is
                // shown.
                cancelHideTimer();
            }

            @Override
            public void onDetachedDialogTimeOut() {
                //sự kiện thoát khỏi dialog timeout
                LogUtils.logE(TAG, "onDetachedDialogTimeOut");
                // A countdown cancelled by onShowDialogTimeOut leaves handler null, so this posts
                // a new, full-length one.
                startHideTimer(LockFirstView.this);
            }

            @Override
            public void onOutLockScreenListener() {
                // The panel is told to collapse first, and the listener is notified 500 ms later
                // on a new Handler that cancelHideTimer does not track.
                slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onOutLockScreenListener();
                        }
                    }
                }, 500);
            }

            @Override
            public void onTimeOutListener(int timeOut) {
                // The new value is used by the next startHideTimer; a countdown already running
                // keeps its old delay.
                timeOutControl = timeOut;
            }

            @Override
            public void onTouchSeekBarListener(int action) {
                //sự kiện kéo seekBar
                LogUtils.logE(TAG, "cvSettings_action: " + action);
                // Disabling the panel during a seek-bar drag stops the panel from sliding with the
                // finger, and it is enabled again on ACTION_UP.
                if (action == MotionEvent.ACTION_DOWN) {
                    slidingPanel.setEnabled(false);
                } else if (action == MotionEvent.ACTION_UP) {
                    slidingPanel.setEnabled(true);
                }
            }

        });

        // A press on the drag view enables the panel and stops the countdown, and the release
        // starts it again; returning true consumes every event.
        dragView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                LogUtils.logE(TAG, "llDragView: " + event.getAction());
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    slidingPanel.setEnabled(true);
                    cancelHideTimer();
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    startHideTimer(LockFirstView.this);
                }
                return true;
            }
        });
    }

    public void setupView() {
        try {
            // Prepares the camera manager that the torch button uses; any failure is printed and
            // ignored, and toggleFlash in onClick is guarded the same way.
            NoobCameraManager.getInstance().init(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        openLockScreen = preferences.getBoolean(Constance.Prefe.STYLES_OPEN_LOCKSCREEN, false);
        slideTextView.setTypeface(ManagerUtils.getTypeFonts(context, Constance.FONTS_DEFAULT));
        slidingPanel.setCoveredFadeColor(Color.TRANSPARENT);
        // Style 0 adds the digital ViewOClock and assigns clockView; any other style adds an
        // analog TimeView, and clockView then stays null.
        int style = preferences.getInteger(Constance.Prefe.STYLES_OCLOCK, 0);
        if (style == 0) {
            View layout = LayoutInflater.from(context).inflate(R.layout.view_number_oclock, null);
            clockView = layout.findViewById(R.id.txt_o_clock);
            clockView.setFontsTextHour(Constance.FONTS_TIME);
            clockView.setFontsBody(Constance.FONTS_DEFAULT);
            clockView.setFormatTime(preferences.getBoolean(Constance.Prefe.IS_TIME_FORMAT, false));
            clockContainer.addView(layout);
        } else {
            View layout = LayoutInflater.from(context).inflate(R.layout.view_time_oclock, null);
            TimeView time_view = layout.findViewById(R.id.time_view);

            // The current hour (24-hour clock), minute and second are formatted as two-digit
            // strings and parsed back to ints; for example, 09:05:30 gives 9, 5 and 30.
            String sH = new SimpleDateFormat("HH").format(Calendar.getInstance().getTime());
            String sM = new SimpleDateFormat("mm").format(Calendar.getInstance().getTime());
            String sS = new SimpleDateFormat("ss").format(Calendar.getInstance().getTime());

            time_view.setTime(Integer.parseInt(sH), Integer.parseInt(sM), Integer.parseInt(sS));
            time_view.start();

            // Each analog clock color comes from preferences, with a fixed default when none is
            // stored.
            time_view.setTextColor(preferences.getInteger(Constance.Prefe.SPF_COLOR_NUMBER, Color.RED));
            time_view.setSecondPointerColor(preferences.getInteger(Constance.Prefe.SPF_COLOR_SECOND, Color.RED));
            time_view.setMinScaleColor(preferences.getInteger(Constance.Prefe.SPF_COLOR_MINUTE, Color.BLACK));
            time_view.setHourPointerColor(preferences.getInteger(Constance.Prefe.SPF_COLOR_HOUR, Color.BLACK));
            time_view.setCircleBackground(preferences.getInteger(Constance.Prefe.SPF_COLOR_BGR, Color.TRANSPARENT));
            time_view.setBorderColor(preferences.getInteger(Constance.Prefe.SPF_COLOR_BORDER, Color.parseColor("#cccccc")));
            time_view.setColorScale(preferences.getInteger(Constance.Prefe.SPF_COLOR_SCALE, Color.BLACK));

            clockContainer.addView(layout);

        }
        // The slide text shimmers in 4.5-second cycles, starting after a 0.5-second delay.
        Shimmer shimmer = new Shimmer();
        shimmer.setDuration(4500L);
        shimmer.setStartDelay(500L);
        shimmer.start(slideTextView);

        // Stored custom text takes priority; a null or empty value falls back to the text chosen
        // by openLockScreen.
        String text = preferences.getString(Constance.Prefe.KEY_TEXT_SLIDE, null);
        if (!TextUtils.isEmpty(text)) {
            slideTextView.setText(text);
        } else {
            if (openLockScreen) {
                slideTextView.setText("Swipe up to open");
            } else {
                slideTextView.setText(">Slide to unlock");
            }
        }
        // During construction paletteSwatch is still null, so this only has an effect when
        // setupView runs again after setPaletteFirst.
        updatePaletteColors();
    }

    @SuppressLint("ResourceType")
    @Override
    public void onClick(View view) {
        // The camera button launches the package stored under KEY_RIGHT_BUTTON and reports its
        // name to the listener, or shows an error dialog when no package is stored; the torch
        // button toggles the flash.
        int id = view.getId();
        if (id == R.id.ib_camera) {
            String packName = preferences.getString(Constance.Prefe.KEY_RIGHT_BUTTON, null);
            if (!TextUtils.isEmpty(packName)) {
                Utils.openAppsLaucher(context, packName);

                if (listener != null) {
                    listener.onClickButtonListener(packName);
                }
            } else {
                CustomOneLockDialog.getInstance(context)
                        .setText(null, context.getString(R.string.over_lay_error))
                        .show();
            }
        } else if (id == R.id.ib_torch) {
            try {
                NoobCameraManager.getInstance().toggleFlash();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app.
        if (notificationReceiver != null) {
            ContextCompat.registerReceiver(context, notificationReceiver, notificationFilter,
                    ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Unregisters only when initView made the receiver. Also stops the idle countdown so the
        // collapse does not run on a detached view.
        if (notificationReceiver != null) {
            context.unregisterReceiver(notificationReceiver);
        }
        cancelHideTimer();
        super.onDetachedFromWindow();
    }

    /**
     * Raw screen coordinates of the last ACTION_DOWN on the control layout, set back to 0 on
     * ACTION_UP.
     */
    public int downX = 0;
    public int downY = 0;

    /**
     * Callbacks this view raises; each call site checks that a listener is set, so leaving it
     * unset only drops the events.
     */
    public interface OnLockFirstViewListener {

        void onClickButtonListener(String packName);

        void onNotificationClickListener(NotificationObject object);

        void onPanelStateChanged(SlidingUpPanelLayout.PanelState previousState,
                                 SlidingUpPanelLayout.PanelState newState);

        void onPanelSlide(float slideOffset);

        void onOutLockScreenListener();

    }

    /**
     * Both actions carry a JSON array of NotificationObject that replaces the whole list. contains
     * matches any action string holding these names. A null array, or an empty posted one, leaves
     * the shown list unchanged; an empty removed one empties it.
     */
    public class NotificationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) {
                return;
            }
            String actionString = intent.getAction();
            if (actionString.contains(Constance.ACTION_NOTIFICATION_POST)) {
                String jsonString = intent.getStringExtra(Constance.KEY_NOTIFICATION_POST);
                Gson gson = new Gson();
                // Malformed JSON makes Gson throw JsonSyntaxException, which is not caught here; a
                // null extra makes fromJson return null.
                ArrayList<NotificationObject> list = gson.fromJson(
                        jsonString,
                        new TypeToken<ArrayList<NotificationObject>>() {
                        }.getType());
                if (list != null && list.size() > 0) {
                    notifications.clear();
                    notifications.addAll(list);
                    notificationAdapter.notifyDataSetChanged();
                }
            } else if (actionString.contains(Constance.ACTION_NOTIFICATION_REMOVED)) {

                String jsonString = intent.getStringExtra(Constance.KEY_NOTIFICATION_REMOVED);
                Gson gson = new Gson();
                ArrayList<NotificationObject> list = gson.fromJson(jsonString, new TypeToken<ArrayList<NotificationObject>>() {
                }.getType());
                if (list != null) {
                    notifications.clear();
                    notifications.addAll(list);
                    notificationAdapter.notifyDataSetChanged();
                }
            }
        }
    }

}
