/*
 * Settings screen for a lock screen that keeps switch views in step with stored preferences, sends
 * item clicks to dialogs or other activities, and sets chosen images as lock screen background
 * and/or system wallpaper. onAttach keeps the host activity, and onViewCreated then fetches
 * preferencesUtils, utils and easyImage, which the click, result and image methods rely on. The
 * host activity forwards results to onActivityResultListenerMain, which passes each picked file to
 * showDialog. The option chosen there goes to loadColor, which loads the bitmap with Glide and
 * stores the path, the palette and the wallpaper.
 */
package com.lorreZo.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.palette.graphics.Palette;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.jalvodex.phone.lock.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.valdesekamdem.library.mdtoast.MDToast;
import com.lorreZo.activity.ActivityBgrLockVideo;
import com.lorreZo.activity.ActivityControlMusic;
import com.lorreZo.activity.ActivityLauncherApps;
import com.lorreZo.activity.ActivitySettingsAnalog;
import com.lorreZo.activity.ActivityStylePattern;
import com.lorreZo.activity.MainIPhoneXsActivity;
import com.lorreZo.dialog.CustomLockDialog;
import com.lorreZo.dialog.DateFormatDialog;
import com.lorreZo.dialog.ListDataDialog;
import com.lorreZo.dialog.StyleOpenLockDialog;
import com.lorreZo.dialog.TextSlideDialog;
import com.lorreZo.utils.Constance;
import com.lorreZo.utils.ManagerUtils;
import com.lorreZo.utils.PreferencesUtils;
import com.lorreZo.view.ItemLockView;
import com.lorreZo.view.SwitchbtnView;

import pl.aprilapps.easyphotopicker.ChooserType;
import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;
import pl.aprilapps.easyphotopicker.MediaFile;
import pl.aprilapps.easyphotopicker.MediaSource;

import unnamed.OclockSwitchListener;
import unnamed.PrefsIntReader;
import unnamed.NotificationSwitchListener;
import unnamed.SoundSwitchListener;
import unnamed.TakeColorSwitchListener;
import unnamed.VibrationSwitchListener;
import unnamed.WallpaperOptionListener;

public class SecondFragment extends Fragment implements
        View.OnClickListener, MainIPhoneXsActivity.OnSetupGuiFragmentListener {
    /**
     * Single shared instance handed out by newInstance and cleared in onDetach, so a detached
     * fragment is not reused.
     */
    public static SecondFragment instance;
    public static final String TAG = SecondFragment.class.getSimpleName();
    public SwitchbtnView oclockSwitch;
    public ItemLockView wallpaperVideoView, appMusicView, wallpaperView, textSlideView, dateFormatView, stylesPatternView, buttonCallView, buttonCameraView, openLockView, ilvSettingsGuiClock;
    public boolean isSound, isVibration, takeColor, isNotification;
    public SwitchbtnView soundSwitch, vibrationSwitch, takeColorSwitch, notificationSwitch;
    public PreferencesUtils preferencesUtils;
    public Activity activity;
    public EasyImage easyImage;
    public ManagerUtils utils;

    /**
     * Creates the fragment lazily and returns the same object until onDetach sets instance back to
     * null, after which the next call builds a new one.
     */
    public static SecondFragment newInstance() {
        if (instance == null) {
            instance = new SecondFragment();
        }
        return instance;
    }

    /**
     * value is passed to ActivityLauncherApps under KEY_MOBILE_APPS; onClick sends 0 for the call
     * button and 1 for the camera button. Without usage access a dialog asks for it instead.
     * Nothing happens while activity is null, and utils must already be set by onViewCreated.
     */
    public final void openLauncherApps(int value) {
        if (activity != null) {
            if (utils.isUsageaccess()) {
                Intent intent = new Intent(activity, ActivityLauncherApps.class);
                intent.putExtra(Constance.KEY_MOBILE_APPS, value);
                startActivity(intent);
                Animatoo.animateSlideLeft(activity);
            } else {
                CustomLockDialog dialog = new CustomLockDialog(activity);
                dialog.setText("Usage Access", "This function will not work without usage access permissions.");
                dialog.setClickDialogListener(new CustomLockDialog.onClickDialogListener() {
                    @Override
                    public void onClickButtonOkListener() {
                        dialog.dismiss();
                        // The usage access settings screen is only opened on Lollipop and later;
                        // on older versions the OK button just closes the dialog.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                            return;
                        }
                        startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
                        if (activity != null) {
                            Animatoo.animateSlideLeft(activity);
                        }
                    }

                    @Override
                    public void onClickButtonDoneListener() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        }
    }

    /**
     * Palette builds the swatches in the background and calls back later, so COLOR_PALETTE is
     * written after this method returns. The vibrant swatch is stored as Gson JSON.
     */
    public void convertPte(Bitmap bitmap) {
        Palette.from(bitmap).generate(new Palette.PaletteAsyncListener() {
            @Override
            public void onGenerated(Palette palette) {
                if (palette != null) {
                    preferencesUtils.setString(Constance.Prefe.COLOR_PALETTE, new Gson().toJson(palette.getVibrantSwatch()));
                }
            }
        });
    }

    /**
     * value is the index chosen in showDialog: 0 sets only the lock screen background, 1 sets only
     * the system wallpaper, and 2 does both. For example, 2 clears COLOR_PALETTE, writes 0 to
     * KEY_STYLE_BGR_LOCK, stores path in BGR_LOCKSCREEN, starts palette extraction, calls
     * setWallpaper and shows the success toast. Other values, or a null bitmap, change nothing.
     */
    public void loadColor(String path, int value) {
        Glide.with(this).asBitmap().load((Object) path).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                if (bitmap != null) {
                    if (value == 0) {
                        // Until the asynchronous palette callback writes the new swatch, this key
                        // holds null rather than the swatch of the previous background.
                        preferencesUtils.setString(Constance.Prefe.COLOR_PALETTE, null);
                        preferencesUtils.setInteger(Constance.Prefe.KEY_STYLE_BGR_LOCK, 0);
                        preferencesUtils.setString(Constance.Prefe.BGR_LOCKSCREEN, path);
                        convertPte(bitmap);
                        utils.showToast("Set background LockScreen success!", MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                    } else if (value == 1) {
                        // Only the system wallpaper changes here; the lock screen preferences and
                        // palette keep their earlier values.
                        utils.setWallpaper(bitmap);
                    } else if (value == 2) {
                        preferencesUtils.setString(Constance.Prefe.COLOR_PALETTE, null);
                        preferencesUtils.setInteger(Constance.Prefe.KEY_STYLE_BGR_LOCK, 0);
                        preferencesUtils.setString(Constance.Prefe.BGR_LOCKSCREEN, path);
                        convertPte(bitmap);
                        utils.setWallpaper(bitmap);
                        utils.showToast("Set background LockScreen success!", MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                    }
                }
            }
        });
    }

    /**
     * Result Activity Main
     *
     * @param requestCode requestCode
     * @param resultCode  resultCode
     * @param data        data
     */
    @Override
    public void onActivityResultListenerMain(int requestCode, int resultCode, Intent data) {
        // Results are ignored until onViewCreated has built easyImage, which also needs an
        // attached activity.
        if (easyImage != null && activity != null) {
            easyImage.handleActivityResult(requestCode, resultCode, data, activity, new DefaultCallback() {
                @Override
                public void onImagePickerError(Throwable error, MediaSource source) {
                    error.printStackTrace();
                }

                @Override
                public void onMediaFilesPicked(MediaFile[] imageFiles, MediaSource source) {
                    // The picker allows multiple selection, so each picked file opens its own
                    // option dialog with that file's path.
                    for (MediaFile mediaFile : imageFiles) {
                        showDialog(mediaFile.getFile().toString());
                    }
                }

                @Override
                public void onCanceled(MediaSource source) {
                    //Cancel handling, you might wanna remove taken photo if it was canceled
                }
            });
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // activity stays null when the context is not an Activity, and most handlers below then do
        // nothing.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ilv_open_lock:
                if (activity != null) {
                    new StyleOpenLockDialog(activity).show();
                }
                break;
            case R.id.ilv_settings_gui_clock:
                if (activity != null) {
                    Intent intent = new Intent(activity, ActivitySettingsAnalog.class);
                    startActivity(intent);
                    Animatoo.animateSlideLeft(activity);
                }
                break;
            case R.id.ilv_date_format:
                if (activity != null) {
                    new DateFormatDialog(activity).show();
                }
                break;
            case R.id.ilv_text_slide:
                if (activity != null) {
                    new TextSlideDialog(activity).show();
                }
                break;
            case R.id.ilv_styles_pattern:
                if (activity != null) {
                    Intent intent = new Intent(activity, ActivityStylePattern.class);
                    startActivity(intent);
                    Animatoo.animateSlideLeft(activity);
                }
                break;
            case R.id.ilv_button_camera:
                // Call and camera items share one launcher screen and differ only in the extra
                // value passed.
                openLauncherApps(1);
                break;
            case R.id.ilv_button_call:
                openLauncherApps(0);
                break;
            case R.id.ilv_wallpaper_video:
                if (activity != null) {
                    Intent intent = new Intent(activity, ActivityBgrLockVideo.class);
                    startActivity(intent);
                    Animatoo.animateSlideLeft(activity);
                }
                break;
            case R.id.ilv_app_music:
                if (activity != null) {
                    Intent intent = new Intent(activity, ActivityControlMusic.class);
                    startActivity(intent);
                    Animatoo.animateSlideLeft(activity);
                }
                break;
            case R.id.ilv_wallpaper:
                // The wallpaper options are offered only once easyImage exists; it is built in
                // onViewCreated only when activity is non-null.
                if (activity != null && easyImage != null) {
                    ListDataDialog.getInstance(activity).loadData("SET WALLPAPER", null, new String[]{"Wallpaper Picker", "Wallpaper Camera"}, new WallpaperOptionListener(this)).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_setup_gui, container, false);
    }

    @Override
    public void onDetach() {
        // utils is null if the view was never created. Clearing instance after stopMedia makes
        // newInstance return a new fragment next time.
        if (utils != null) {
            utils.stopMedia();
        }
        instance = null;
        super.onDetach();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        soundSwitch = view.findViewById(R.id.sbtnv_sound);
        oclockSwitch = view.findViewById(R.id.sbtnv_oclock);
        openLockView = view.findViewById(R.id.ilv_open_lock);
        appMusicView = view.findViewById(R.id.ilv_app_music);
        wallpaperView = view.findViewById(R.id.ilv_wallpaper);
        textSlideView = view.findViewById(R.id.ilv_text_slide);
        dateFormatView = view.findViewById(R.id.ilv_date_format);
        buttonCallView = view.findViewById(R.id.ilv_button_call);
        vibrationSwitch = view.findViewById(R.id.sbtnv_vibration);
        takeColorSwitch = view.findViewById(R.id.sbtnv_take_color);
        buttonCameraView = view.findViewById(R.id.ilv_button_camera);
        stylesPatternView = view.findViewById(R.id.ilv_styles_pattern);
        notificationSwitch = view.findViewById(R.id.sbtnv_notification);
        wallpaperVideoView = view.findViewById(R.id.ilv_wallpaper_video);
        ilvSettingsGuiClock = view.findViewById(R.id.ilv_settings_gui_clock);
        openLockView.setOnClickListener(this);
        textSlideView.setOnClickListener(this);
        appMusicView.setOnClickListener(this);
        wallpaperView.setOnClickListener(this);
        dateFormatView.setOnClickListener(this);
        buttonCallView.setOnClickListener(this);
        buttonCameraView.setOnClickListener(this);
        stylesPatternView.setOnClickListener(this);
        wallpaperVideoView.setOnClickListener(this);
        ilvSettingsGuiClock.setOnClickListener(this);

        // These helpers are built from the activity captured in onAttach and are shared with
        // openLauncherApps, loadColor and convertPte, so those methods need this view setup first.
        preferencesUtils = PreferencesUtils.getInstance(activity);
        utils = ManagerUtils.getInstance().set(activity);
        // When a key has never been stored, sound, vibration and take color start off, and
        // notification starts on.
        isSound = preferencesUtils.getBoolean(Constance.Prefe.IS_ACTIVE_SOUND, false);
        soundSwitch.setCheckedSwitchbtnView(isSound);
        isVibration = preferencesUtils.getBoolean(Constance.Prefe.IS_ACTIVE_VIBRATION, false);
        vibrationSwitch.setCheckedSwitchbtnView(isVibration);
        takeColor = preferencesUtils.getBoolean(Constance.Prefe.IS_TAKE_COLOR, false);
        takeColorSwitch.setCheckedSwitchbtnView(takeColor);
        isNotification = preferencesUtils.getBoolean(Constance.Prefe.IS_NOTIFICATION, true);
        notificationSwitch.setCheckedSwitchbtnView(isNotification);
        // STYLES_OCLOCK defaults to 0. Any non-zero value turns the clock switch on and shows the
        // clock settings item, while 0 turns the switch off and hides the item entirely with GONE.
        int styles = PrefsIntReader.readInt(0, preferencesUtils, Constance.Prefe.STYLES_OCLOCK);
        oclockSwitch.setCheckedSwitchbtnView(styles != 0);
        ilvSettingsGuiClock.setVisibility(styles != 0 ? View.VISIBLE : View.GONE);

        // Each listener gets this fragment so it can read and update the fragment's fields and
        // views. The listeners are attached only after the initial states above have been set.
        oclockSwitch.setOnSwitchbtnViewListener(new OclockSwitchListener(this));
        vibrationSwitch.setOnSwitchbtnViewListener(new VibrationSwitchListener(this));
        soundSwitch.setOnSwitchbtnViewListener(new SoundSwitchListener(this));
        takeColorSwitch.setOnSwitchbtnViewListener(new TakeColorSwitchListener(this));
        notificationSwitch.setOnSwitchbtnViewListener(new NotificationSwitchListener(this));

        if (activity != null) {
            // The chooser offers both camera and gallery, allows several files at once, and does
            // not copy picked images to the public gallery.
            easyImage = new EasyImage.Builder(activity).setChooserTitle("Pick media").setCopyImagesToPublicGalleryFolder(false).setChooserType(ChooserType.CAMERA_AND_GALLERY).setFolderName("EasyImage sample").allowMultiple(true).build();
        }
    }

    /**
     * The clicked row index (0, 1 or 2, in the order of the three labels) goes directly to
     * loadColor as value, together with the path of the picked file.
     */
    public void showDialog(final String path) {
        ListDataDialog.getInstance(activity).loadData("STEUP WALLPAPER", null, new String[]{"Background LockScreen", "Wallpaper", "LockScreen & Wallpaper"}, new ListDataDialog.onClickItemDialog() {
            @Override
            public void onItemClickDialogListener(int id) {
                loadColor(path, id);
            }
        }).show();
    }
}
