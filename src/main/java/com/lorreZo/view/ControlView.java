/*
 * Builds a lock-screen control panel from view_control, with toggle buttons, music controls, and
 * vertical sliders for volume and brightness. initViews finds and wires every widget, reads the
 * current volume, brightness, rotation, do-not-disturb, Bluetooth, network and airplane states,
 * and prepares a broadcast receiver and filter. onAttachedToWindow registers that receiver, binds
 * MusicNotificationService and works out musicState from the saved player package;
 * onDetachedFromWindow undoes the registration and binding. musicState (0 to 3) decides what the
 * play and player-icon buttons do. Host-level events, such as leaving the lock screen or the
 * screen-timeout dialog, go out through OnControlEventListener.
 */
package com.lorreZo.view;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.RemoteControlClient;
import android.media.RemoteController;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import com.jalvodex.phone.lock.R;
import com.github.abdularis.civ.CircleImageView;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;
import com.lorreZo.activity.ActivityControlMusic;
import com.lorreZo.dialog.CustomLockDialog;
import com.lorreZo.dialog.ScreenTimeoutDialog;
import com.lorreZo.service.MusicNotificationService;
import com.lorreZo.utils.Constance;
import com.lorreZo.utils.LogUtils;
import com.lorreZo.utils.PreferencesUtils;
import com.lorreZo.utils.Utils;

import unnamed.ClientUpdateListener;
import unnamed.DisturbDialogListener;
import unnamed.LightSeekBarListener;
import unnamed.LightTouchListener;
import unnamed.SeekBarTouchListener;
import unnamed.SettingTouchListener;
import unnamed.VolumeSeekBarListener;
import unnamed.VolumeTouchListener;

/**
 * The view is the click listener for its own buttons. The touch, seek-bar, client-update and
 * dialog listener classes each receive this instance in their constructor.
 */
public class ControlView extends LinearLayout implements View.OnClickListener {


    public static final String TAG = ControlView.class.getSimpleName();
    /**
     * Kept from the constructor and reused for inflation, system services, settings reads,
     * starting activities, registering the receiver and binding the service.
     */
    public Context context;

    /**
     * Both are created in initViews but only used while attached: onAttachedToWindow registers the
     * receiver with stateFilter, and onDetachedFromWindow unregisters it.
     */
    public SystemStateReceiver stateReceiver;
    public IntentFilter stateFilter;
    public ImageButton ibWifi;
    public ImageButton ibPlay;
    public ImageButton ibRewind;
    public ImageButton ibLocation;
    public ImageButton ibForward;
    public ImageButton ibAirport;
    public ImageButton ibBluetooth;
    public ImageButton ibDisturb;
    public ImageButton ibRotation;
    public ImageView ivVolume;
    public ImageView ivLight;

    public TextView tvNameMusic;
    public LinearLayout llScreenOut;
    public LinearLayout llControlMusic;
    public LinearLayout llSetting;
    public CircleImageView ivSetMusic;
    public VerticalSeekBar vsbVolume, vsbLight;
    public AudioManager audioMng;
    /**
     * A quarter of the maximum music-stream volume, used as the width of each volume icon band.
     * Integer division makes it 0 when the maximum is below 4, and it also stays 0 if the audio
     * service was unavailable.
     */
    public int countVolume;
    /**
     * Width of each brightness icon band. initViews sets it to 63 so that four bands cover the
     * 0–255 slider.
     */
    public int brightStep;
    public PreferencesUtils prefs;
    /**
     * Set only when the service binding connects and null before that, so every path that sends a
     * media key checks it first.
     */
    public MusicNotificationService mNotificationListenerService;
    /**
     * Created once in initViews and handed to the service each time a binding connects.
     */
    public RemoteController.OnClientUpdateListener mOnClientUpdateListener;
    /**
     * A new connection object is made on every attach and is the one unbound on detach.
     */
    public ServiceConnection musicConnection;
    /**
     * 0 before the first attach, when no branch in isPlayOrPause or the player-icon click acts. 1
     * means no player is saved or the saved package cannot be found. 2 means a saved player was
     * found. 3 means a playback update has arrived.
     */
    public int musicState;
    /**
     * May be null, so every call site checks it before use.
     */
    public OnControlEventListener controlEventListener;

    /**
     * Every constructor stores the context before calling initViews, because inflation and all the
     * setup there need it.
     */
    public ControlView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public ControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public ControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * Changes only the button's look and does not read or change the system state. Callers pass
     * the state they have read or just set.
     */
    private void setGuiDisturb(boolean isDisturb) {
        if (isDisturb) {
            ibDisturb.setBackgroundResource(R.drawable.bgr_item_control_white);
            ibDisturb.setColorFilter(Color.parseColor("#6A1B9A"), PorterDuff.Mode.SRC_ATOP);
        } else {
            ibDisturb.setBackgroundResource(R.drawable.bgr_item_control);
            ibDisturb.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Changes the look only: a white background with a red tint when true, and the default
     * background with a white tint when false.
     */
    private void setGuiOrientation(boolean isOrientation) {
        if (isOrientation) {
            ibRotation.setBackgroundResource(R.drawable.bgr_item_control_white);
            ibRotation.setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
        } else {
            ibRotation.setBackgroundResource(R.drawable.bgr_item_control);
            ibRotation.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Runs from every constructor. Every widget field stays null until the findViewById calls
     * here, so other methods depend on this having completed, and the layout must contain each of
     * these ids.
     */
    @SuppressLint("NewApi")
    public final void initViews() {
        LayoutInflater.from(context).inflate(R.layout.view_control, this);
        ibWifi = findViewById(R.id.ib_wifi);
        ibPlay = findViewById(R.id.ib_play);
        ivLight = findViewById(R.id.iv_light);
        ivVolume = findViewById(R.id.iv_volume);
        vsbLight = findViewById(R.id.vsb_light);
        ibRewind = findViewById(R.id.ib_rewind);
        ibAirport = findViewById(R.id.ib_airport);
        vsbVolume = findViewById(R.id.vsb_volume);
        ibForward = findViewById(R.id.ib_forward);
        ibDisturb = findViewById(R.id.ib_disturb);
        llSetting = findViewById(R.id.ll_setting);
        ibLocation = findViewById(R.id.ib_location);
        ibRotation = findViewById(R.id.ib_rotation);
        ivSetMusic = findViewById(R.id.iv_set_music);
        ibBluetooth = findViewById(R.id.ib_bluetooth);
        llScreenOut = findViewById(R.id.ll_screen_out);
        tvNameMusic = findViewById(R.id.tv_name_music);
        llControlMusic = findViewById(R.id.ll_control_music);

        ibWifi.setOnClickListener(this);
        ibPlay.setOnClickListener(this);
        ibRewind.setOnClickListener(this);
        ibAirport.setOnClickListener(this);
        ibForward.setOnClickListener(this);
        ibDisturb.setOnClickListener(this);
        ibRotation.setOnClickListener(this);
        ivSetMusic.setOnClickListener(this);
        ibLocation.setOnClickListener(this);
        ibBluetooth.setOnClickListener(this);
        llScreenOut.setOnClickListener(this);
        // The preferences hold the saved music player package under KEY_MUSIC_PK, which is read
        // later on attach and on button clicks.
        prefs = PreferencesUtils.getInstance(context);
        audioMng = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // If there is no audio service, the volume slider keeps its default range and countVolume
        // stays 0.
        if (audioMng != null) {
            int currentVolume = audioMng.getStreamVolume(AudioManager.STREAM_MUSIC);
            int maxVolume = audioMng.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            LogUtils.logE(TAG, "STREAM_MUSIC: " + currentVolume + " - " + maxVolume);
            // For example, a maximum of 15 gives countVolume 3, so the icon bands change at 3, 6
            // and 9.
            countVolume = maxVolume / 4;
            vsbVolume.setMax(maxVolume);
            vsbVolume.setProgress(currentVolume);
            setVolumeImage(currentVolume);
        }
        vsbVolume.setOnSeekBarChangeListener(new VolumeSeekBarListener(this));
        // The slider spans 0–255, the range of the system brightness setting, so the progress can
        // be set straight from the setting value.
        brightStep = 63;
        vsbLight.setMax(255);
        // Falls back to 0 when the setting cannot be read, which shows the darkest icon.
        int currentBright = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);
        LogUtils.logE(TAG, "bright: " + currentBright);
        setBright(currentBright);
        vsbLight.setProgress(currentBright);
        vsbLight.setOnSeekBarChangeListener(new LightSeekBarListener(this));
        // Rotation and do-not-disturb have no broadcast in the filter below, so their buttons are
        // set here and refreshed again by updateGui.
        boolean isOrientation = Utils.isOrientation(context);
        setGuiOrientation(isOrientation);
        boolean disturb = Utils.isDisturb(context);
        setGuiDisturb(disturb);

        stateReceiver = new SystemStateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED);
        // The volume broadcast has no public framework constant, so Constance names its action
        // string, here and in SystemStateReceiver.
        filter.addAction(Constance.ACTION_VOLUME_CHANGED);
        // While the view is attached, the Wi-Fi, Bluetooth, airplane and volume indicators are kept
        // current by broadcasts: onAttachedToWindow registers the receiver and
        // onDetachedFromWindow unregisters it. The initial values are read just below.
        stateFilter = filter;

        // Bluetooth and network get their starting look here, because the receiver only changes
        // them when a state-change broadcast arrives.
        boolean isBluetooth = Utils.isBluetooth();
        ibBluetooth.setBackgroundResource(isBluetooth ? R.drawable.bgr_control_blue : R.drawable.bgr_control);
        ibWifi.setBackgroundResource(Utils.isNetwork(context) ? R.drawable.bgr_control_blue : R.drawable.bgr_control);

        // A marquee only scrolls on a single-line TextView that is selected, so all three calls
        // are needed for long player names to scroll.
        tvNameMusic.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        tvNameMusic.setSingleLine(true);
        tvNameMusic.setSelected(true);

        // Each touch listener receives this view so it can act on the panel's widgets and
        // listener.
        llControlMusic.setOnTouchListener(new SeekBarTouchListener(this));

        llSetting.setOnTouchListener(new SettingTouchListener(this));

        vsbLight.setOnTouchListener(new LightTouchListener(this));

        vsbVolume.setOnTouchListener(new VolumeTouchListener(this));

        // Orange marks airplane mode on, matching the colour the receiver uses for the same state.
        boolean airplane = Utils.isAirplane(context);
        ibAirport.setBackgroundResource(airplane ? R.drawable.bgr_control_orange : R.drawable.bgr_control);
        // Created here but only takes effect once onServiceConnected passes it to the service.
        mOnClientUpdateListener = new ClientUpdateListener(this);
    }

    //Show dialog hướng dẫn cho người dùng cấp quyền lắng nghe nhạc
    public final void showMusicDialog() {
        // Without notification-listener access for this package, OK opens the system listener
        // settings. With access, OK opens ActivityControlMusic to pick a player. In both branches
        // the host is asked to leave the lock screen right after the activity starts, and Done
        // does nothing.
        if (!NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName())) {
            CustomLockDialog.getInstance(context).
                    setText(null, context.getString(R.string.lock_access_notifications)).
                    setClickDialogListener(new CustomLockDialog.onClickDialogListener() {
                        @Override
                        public void onClickButtonOkListener() {
                            // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a
                            // context that may not be an Activity.
                            context.startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            if (controlEventListener != null) {
                                controlEventListener.onOutLockScreenListener();
                            }
                        }

                        @Override
                        public void onClickButtonDoneListener() {

                        }
                    }).show();
        } else {
            CustomLockDialog.getInstance(context).
                    setText(null, context.getString(R.string.lock_choose_music)).
                    setClickDialogListener(new CustomLockDialog.onClickDialogListener() {

                        @SuppressLint("WrongConstant")
                        @Override
                        public void onClickButtonOkListener() {

                            Intent intent = new Intent(context, ActivityControlMusic.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                            if (controlEventListener != null) {
                                controlEventListener.onOutLockScreenListener();
                            }
                        }

                        @Override
                        public void onClickButtonDoneListener() {
                        }
                    }).show();
        }
    }

    //Mở trình phát nhạc
    @SuppressLint("WrongConstant")
    public final void launchMusicPlayer(String packageName) {

        // The access check is the same as in showMusicDialog. The saved package is launched only
        // when notification-listener access is granted; otherwise the access dialog is shown
        // instead.
        if (!NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName())) {
            //Show dialog hướng dẫn người dùng cấp quyền lắng nghe notification
            CustomLockDialog.getInstance(context).
                    setText(null, context.getString(R.string.lock_access_notifications)).
                    setClickDialogListener(new CustomLockDialog.onClickDialogListener() {
                        @Override
                        public void onClickButtonOkListener() {
                            context.startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            if (controlEventListener != null) {
                                controlEventListener.onOutLockScreenListener();
                            }
                        }

                        @Override
                        public void onClickButtonDoneListener() {
                        }
                    }).show();
        } else {

            try {

                // getLaunchIntentForPackage returns null for a package with no launcher entry. Any
                // exception from the lookup or the start is caught and printed, and in that case
                // the host is not told to leave the lock screen.
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                if (launchIntent != null) {
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(launchIntent);//null pointer check in case package name was not found
                }
                // Runs even when no launch intent was found, so the host leaves the lock screen
                // whether or not a player started.
                if (controlEventListener != null) {
                    controlEventListener.onOutLockScreenListener();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * In state 1 the user is asked to pick a player, and in state 2 the saved player is opened. In
     * state 3 play/pause is sent through the bound service; if that send returns false, the saved
     * player is opened instead. In state 0, or in state 3 with no service yet, nothing happens.
     */
    public void isPlayOrPause() {
        LogUtils.logE(TAG, "isPlayOrPause: " + musicState);
        if (musicState == 1) {
            showMusicDialog();
        } else if (musicState == 2) {
            launchMusicPlayer(prefs.getString(Constance.Prefe.KEY_MUSIC_PK, null));
        } else if (musicState == 3) {
            if (mNotificationListenerService != null) {
                boolean sendKey = mNotificationListenerService.sendMusicKeyEvent(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
                if (!sendKey) {
                    launchMusicPlayer(prefs.getString(Constance.Prefe.KEY_MUSIC_PK, null));
                }
            }
        }
    }

    /**
     * Runs each time the view is attached, so the receiver registration, service binding and
     * musicState lookup are redone after every detach.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The receiver is registered on the stored context, so it must be unregistered there in
        // onDetachedFromWindow.
        context.registerReceiver(stateReceiver, stateFilter);
        musicConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                // The cast relies on MusicNotificationService returning its RCBinder from onBind.
                mNotificationListenerService = ((MusicNotificationService.RCBinder) iBinder).getService();
                // The remote controller is registered before the update listener is set, so the
                // service has it ready before updates are passed on.
                mNotificationListenerService.registerRemoteController();
                mNotificationListenerService.setExternalClientUpdateListener(mOnClientUpdateListener);
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {}
        };
        Intent intent = new Intent(context, MusicNotificationService.class);
        // BIND_AUTO_CREATE starts the service if it is not already running.
        context.bindService(intent, musicConnection, Context.BIND_AUTO_CREATE);
        String musicPK = prefs.getString(Constance.Prefe.KEY_MUSIC_PK, null);
        // A missing or empty saved package shows the "choose player" text and sets state 1.
        if (TextUtils.isEmpty(musicPK)) {
            tvNameMusic.setText(context.getText(R.string.choose_player));
            musicState = 1;
        } else {
            try {
                ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(musicPK, 0);
                // If playback updates have already set state 3, the state is not lowered to 2. A
                // package that is no longer installed counts as no player chosen.
                if (musicState != 3) {
                    ivSetMusic.setImageDrawable(applicationInfo.loadIcon(context.getPackageManager()));
                    tvNameMusic.setText(applicationInfo.loadLabel(context.getPackageManager()));
                    musicState = 2;
                }
            } catch (Exception e) {
                e.printStackTrace();
                tvNameMusic.setText(context.getText(R.string.choose_player));
                musicState = 1;
            }
        }
    }

    /**
     * Any update sets state 3, even for play states other than paused or playing, which leave the
     * icon unchanged. Paused shows the play icon and playing shows the pause icon, so the button
     * always offers the opposite action.
     */
    public void onPlaybackStateUpdate(int state) {
        if (ibPlay != null) {
            musicState = 3;
            if (state == RemoteControlClient.PLAYSTATE_PAUSED) {
                ibPlay.setImageResource(R.drawable.ic_play);
            } else if (state == RemoteControlClient.PLAYSTATE_PLAYING) {
                ibPlay.setImageResource(R.drawable.ic_pause);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Resource ids are used as switch labels, which needs them to be compile-time constants.
        // An id with no case does nothing.
        switch (v.getId()) {
            case R.id.ib_wifi:
                // Only the system state is toggled here. The button's background changes later,
                // when the receiver gets the connectivity broadcast.
                if (Utils.isNetwork(context)) {
                    Utils.setWifi(context, false);
                } else {
                    Utils.setWifi(context, true);
                }
                break;

            case R.id.ib_bluetooth:
                // As with Wi-Fi, the background is left to the Bluetooth state broadcast. The
                // transitional turning-on and turning-off states do not change it.
                boolean bluetooth = Utils.isBluetooth();
                if (bluetooth) {
                    Utils.setBluetooth(false);
                } else {
                    Utils.setBluetooth(true);
                }
                break;

            case R.id.ib_rewind:
                LogUtils.logE(TAG, "previousMusic: " + musicState);
                // Previous and next only act in state 3 with the service bound; in every other
                // state the tap is ignored.
                if (musicState == 3) {
                    if (mNotificationListenerService != null) {
                        mNotificationListenerService.sendMusicKeyEvent(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
                    }
                }
                break;

            case R.id.ib_forward:
                LogUtils.logE(TAG, "nextMusic: " + musicState);
                if (musicState == 3) {
                    if (mNotificationListenerService != null) {
                        mNotificationListenerService.sendMusicKeyEvent(KeyEvent.KEYCODE_MEDIA_NEXT);
                    }
                }
                break;

            case R.id.ib_play:
                isPlayOrPause();
                break;

            case R.id.iv_set_music:
                LogUtils.logE(TAG, "mMusicControlState: " + musicState);
                // In state 1 the picker dialog opens, and in states 2 and 3 the saved player is
                // launched. State 0 does nothing.
                if (musicState == 1) {
                    showMusicDialog();
                } else if (musicState == 2 || musicState == 3) {
                    launchMusicPlayer(prefs.getString(Constance.Prefe.KEY_MUSIC_PK, null));
                }
                break;

            case R.id.ib_airport:
                // The host listener is passed in, and the button colour follows from the
                // airplane-mode broadcast.
                Utils.setAirplane(context, controlEventListener);
                break;

            case R.id.ib_disturb:


                // When Utils.isDisturbAndroidM reports false, a dialog handled by
                // DisturbDialogListener is shown and nothing is toggled.
                if (!Utils.isDisturbAndroidM(context)) {

                    CustomLockDialog.getInstance(context).
                            setText(null, context.getString(R.string.content_disturb_access)).
                            setClickDialogListener(new DisturbDialogListener(this)).show();
                } else {
                    // On API 23 and above, the interruption filter toggles between NONE and ALL.
                    // Any filter other than NONE, such as PRIORITY, counts as off and switches to
                    // NONE. Older versions toggle the ringer between SILENT and NORMAL, so VIBRATE
                    // switches to SILENT.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        NotificationManager notificationManager = (NotificationManager)
                                context.getSystemService(Context.NOTIFICATION_SERVICE);
                        if (notificationManager != null) {
                            if (notificationManager.getCurrentInterruptionFilter() != NotificationManager.INTERRUPTION_FILTER_NONE) {
                                notificationManager.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_NONE);
                                setGuiDisturb(true);
                            } else {
                                notificationManager.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_ALL);
                                setGuiDisturb(false);
                            }
                        }
                    } else {
                        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                        if (audioManager != null) {
                            if (audioManager.getRingerMode() != AudioManager.RINGER_MODE_SILENT) {
                                audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                                setGuiDisturb(true);
                            } else {
                                audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                                setGuiDisturb(false);
                            }
                        }
                    }
                }
                break;

            case R.id.ll_screen_out:
                // The host is told before the dialog appears. The chosen time and the dialog's
                // detach are then each passed on through the same listener.
                if (controlEventListener != null) {
                    controlEventListener.onShowDialogTimeOut();
                }
                ScreenTimeoutDialog timeoutDialog = new ScreenTimeoutDialog(context, new ScreenTimeoutDialog.OnClickScreenTimeOutListener() {
                    @Override
                    public void onClickTimeListener(int timeOut) {
                        if (controlEventListener != null) {
                            controlEventListener.onTimeOutListener(timeOut);
                        }
                    }

                    @Override
                    public void onDetachedTimeOutDialog() {

                        if (controlEventListener != null) {
                            controlEventListener.onDetachedDialogTimeOut();
                        }
                    }


                });
                timeoutDialog.show();

                break;

            case R.id.ib_location:
                LogUtils.logE(TAG, "MobileData");
                // The host listener is passed along to Utils.setMobileDataState.
                Utils.setMobileDataState(context, controlEventListener);
                break;

            case R.id.ib_rotation:
                // The setting is read again after writing, so the button shows what the setting
                // actually became rather than what was requested.
                Utils.setOrientation(context, !Utils.isOrientation(context));
                setGuiOrientation(Utils.isOrientation(context));
                break;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Undoes onAttachedToWindow. The receiver is unregistered, then the music service is
        // stopped and the connection is unbound.
        if (stateReceiver != null) {
            context.unregisterReceiver(stateReceiver);
        }
        context.stopService(new Intent(context, MusicNotificationService.class));
        if (musicConnection != null) {
            context.unbindService(musicConnection);
        }

        super.onDetachedFromWindow();
    }


    public class SystemStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each known action is mapped to a type code from 0 to 3, and the matching widget is
            // then updated. An action not in the list keeps -1 and changes nothing.
            if (intent != null && intent.getAction() != null) {
                String action = intent.getAction();
                int type = -1;
                switch (action) {
                    case BluetoothAdapter.ACTION_STATE_CHANGED:
                        type = 0;
                        break;
                    case ConnectivityManager.CONNECTIVITY_ACTION:
                        type = 1;
                        break;
                    case Intent.ACTION_AIRPLANE_MODE_CHANGED:
                        type = 2;
                        break;
                    case Constance.ACTION_VOLUME_CHANGED:
                        type = 3;
                        break;
                }
                if (type == 0) {
                    // If the extra is missing, ERROR is read, which matches no case. The turning
                    // states only log, so the button keeps its old look until the state settles on
                    // ON or OFF.
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                    switch (state) {
                        case BluetoothAdapter.STATE_OFF:
                            ibBluetooth.setBackgroundResource(R.drawable.bgr_control);
                            LogUtils.logE(TAG, "STATE_OFF");
                            break;

                        case BluetoothAdapter.STATE_TURNING_OFF:
                            LogUtils.logE(TAG, "STATE_TURNING_OFF");
                            break;

                        case BluetoothAdapter.STATE_ON:
                            ibBluetooth.setBackgroundResource(R.drawable.bgr_control_blue);
                            LogUtils.logE(TAG, "STATE_ON");
                            break;

                        case BluetoothAdapter.STATE_TURNING_ON:
                            LogUtils.logE(TAG, "STATE_TURNING_ON");
                            break;
                    }
                } else if (type == 1) {
                    // The broadcast's extras are not used; the network state is read again
                    // instead.
                    ibWifi.setBackgroundResource(Utils.isNetwork(context) ? R.drawable.bgr_control_blue : R.drawable.bgr_control);
                } else if (type == 2) {
                    // The airplane-mode broadcast carries its new state as the boolean extra
                    // "state", and the default is false if it is absent.
                    boolean isEnabled = intent.getBooleanExtra("state", false);
                    ibAirport.setBackgroundResource(isEnabled ? R.drawable.bgr_control_orange : R.drawable.bgr_control);
                } else if (type == 3) {
                    // The volume is read again from the music stream rather than taken from the
                    // intent. The icon is updated only when countVolume is non-zero, which is the
                    // same guard that stops a zero band width from being used.
                    int currentVolume = audioMng.getStreamVolume(AudioManager.STREAM_MUSIC);
                    vsbVolume.setProgress(currentVolume);
                    if (countVolume != 0) {
                        setVolumeImage(currentVolume);
                    }
                }
            }
        }
    }

    public void setControlEventListener(OnControlEventListener controlEventListener) {
        this.controlEventListener = controlEventListener;
    }

    public interface OnControlEventListener {
        void onOutLockScreenListener();

        void onTimeOutListener(int time);

        void onShowDialogTimeOut();

        void onDetachedDialogTimeOut();

        void onTouchSeekBarListener(int progress);
    }

    /**
     * For example, with countVolume 3 (maximum 15), 0 gives icon 0, 1–2 give icon 1, 3–5 give icon
     * 2, 6–8 give icon 3, and 9–15 give icon 4. With countVolume 0, any non-zero volume gives icon
     * 4.
     */
    public void setVolumeImage(int mCurrentVolume) {
        if (mCurrentVolume == 0) {
            ivVolume.setImageResource(R.drawable.icon_volume_0);
        } else if (mCurrentVolume < countVolume) {
            ivVolume.setImageResource(R.drawable.icon_volume_1);
        } else if (mCurrentVolume < countVolume * 2) {
            ivVolume.setImageResource(R.drawable.icon_volume_2);
        } else if (mCurrentVolume < countVolume * 3) {
            ivVolume.setImageResource(R.drawable.icon_volume_3);
        } else {
            ivVolume.setImageResource(R.drawable.icon_volume_4);
        }
    }

    /**
     * Refreshes the states that have no broadcast in stateFilter: brightness, rotation and
     * do-not-disturb. Outside callers use it to bring these back in line after they may have
     * changed.
     */
    public void updateGui() {
        int currentBright = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);
        LogUtils.logE(TAG, "bright: " + currentBright);
        if (vsbLight != null) {
            vsbLight.setProgress(currentBright);
        }
        setBright(currentBright);
        boolean isOrientation = Utils.isOrientation(context);
        setGuiOrientation(isOrientation);
        boolean disturb = Utils.isDisturb(context);
        setGuiDisturb(disturb);
    }

    /**
     * With brightStep 63: 0–62 gives sun 0, 63–125 gives sun 1, 126–188 gives sun 2, and 189–255
     * gives sun 3.
     */
    public void setBright(int mCurrentBright) {
        // Any value of 189 or more, including values above 255, shows sun 3.
        if (mCurrentBright < brightStep) {
            ivLight.setImageResource(R.drawable.ic_sun_0);
        } else if (mCurrentBright < brightStep * 2) {
            ivLight.setImageResource(R.drawable.ic_sun_1);
        } else if (mCurrentBright < brightStep * 3) {
            ivLight.setImageResource(R.drawable.ic_sun_2);
        } else {
            ivLight.setImageResource(R.drawable.ic_sun_3);
        }
    }

}
