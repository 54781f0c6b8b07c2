/*
 * Lets the user pick a background either from a gallery of bundled drawables or from an image
 * chosen in another app, and stores the choice in preferences. onCreate inflates the layout, lets
 * WallpaperViewHolder fill the drawable lists, gives one of them to the gallery and previews the
 * stored resource id. An image returned with request code Utils.PICK_IMAGE comes back through
 * onActivityResult, which resolves the uri to a file path, saves it and closes the screen.
 * loadIntrestialAd, showIntrestialAd and showExitDialog form a chain that ends in the exit dialog
 * whether the ad loads, fails to load or is closed.
 */
package com.lorreZo.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvodex.phone.lock.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.lorreZo.adapter.BackgroundImageAdapter;
import com.lorreZo.model.BackEntity;
import com.lorreZo.utils.Constance;
import com.lorreZo.utils.CustomProgressDialog;
import com.lorreZo.utils.PreferencesUtils;
import com.lorreZo.utils.RealPathUtil;
import com.lorreZo.utils.Utils;
import com.valdesekamdem.library.mdtoast.MDToast;

import java.util.ArrayList;

import unnamed.ApplyWallpaperClickListener;
import unnamed.ChooseFromOtherClickListener;
import unnamed.PrefsIntReader;
import unnamed.WallpaperItemClickListener;

public class ActivityChooseWallpaper extends AppCompatActivity {

    /**
     * Built once in onCreate and also stored as rootView's tag, which the else branch there reads
     * back.
     */
    public WallpaperViewHolder viewHolder;

    /**
     * Non-static inner class, so its constructor can append to the activity's list fields; those
     * are initialized at declaration, before onCreate builds the holder, so they are not null
     * here.
     */
    public class WallpaperViewHolder {

        /**
         * Shows the current background, set in onCreate from the stored resource id.
         */
        public ImageView kenBurnsBackground;
        public Gallery backgroundGallery;

        public TextView fromOtherText;
        public ImageView applyImage;

        public WallpaperViewHolder(ViewGroup rootView) {
            kenBurnsBackground = rootView.findViewById(R.id.kenburnsview_background_choice);
            RelativeLayout bottomRelative = rootView.findViewById(R.id.layout_action_bottom_choice_background);

            backgroundGallery = rootView.findViewById(R.id.galery_picture_background);
            fromOtherText = rootView.findViewById(R.id.text_choice_from_other);
            applyImage = rootView.findViewById(R.id.image_apply_choice_background);

            // myListBackEntities gets b1 to b17 except b9, 16 entries in all; each construction of
            // a holder appends again, and onCreate builds one holder per activity instance.
            PrefsIntReader.addBackEntity(R.drawable.b1, myListBackEntities);
            PrefsIntReader.addBackEntity(R.drawable.b2, myListBackEntities);
            PrefsIntReader.addBackEntity(R.drawable.b3, myListBackEntities);
            PrefsIntReader.addBackEntity(R.drawable.b4, myListBackEntities);
            PrefsIntReader.addBackEntity(R.drawable.b5, myListBackEntities);
            PrefsIntReader.addBackEntity(R.drawable.b6, myListBackEntities);
            PrefsIntReader.addBackEntity(R.drawable.b7, myListBackEntities);
            PrefsIntReader.addBackEntity(R.drawable.b8, myListBackEntities);
            PrefsIntReader.addBackEntity(R.drawable.b10, myListBackEntities);
            PrefsIntReader.addBackEntity(R.drawable.b11, myListBackEntities);
            PrefsIntReader.addBackEntity(R.drawable.b12, myListBackEntities);
            PrefsIntReader.addBackEntity(R.drawable.b13, myListBackEntities);
            PrefsIntReader.addBackEntity(R.drawable.b14, myListBackEntities);
            PrefsIntReader.addBackEntity(R.drawable.b15, myListBackEntities);
            PrefsIntReader.addBackEntity(R.drawable.b16, myListBackEntities);
            PrefsIntReader.addBackEntity(R.drawable.b17, myListBackEntities);

            // mySListBackEntities gets all 17 drawables, b1 to b17, and is the list the gallery
            // adapter shows.
            PrefsIntReader.addBackEntity(R.drawable.b1, mySListBackEntities);
            PrefsIntReader.addBackEntity(R.drawable.b2, mySListBackEntities);
            PrefsIntReader.addBackEntity(R.drawable.b3, mySListBackEntities);
            PrefsIntReader.addBackEntity(R.drawable.b4, mySListBackEntities);
            PrefsIntReader.addBackEntity(R.drawable.b5, mySListBackEntities);
            PrefsIntReader.addBackEntity(R.drawable.b6, mySListBackEntities);
            PrefsIntReader.addBackEntity(R.drawable.b7, mySListBackEntities);
            PrefsIntReader.addBackEntity(R.drawable.b8, mySListBackEntities);
            PrefsIntReader.addBackEntity(R.drawable.b9, mySListBackEntities);
            PrefsIntReader.addBackEntity(R.drawable.b10, mySListBackEntities);
            PrefsIntReader.addBackEntity(R.drawable.b11, mySListBackEntities);
            PrefsIntReader.addBackEntity(R.drawable.b12, mySListBackEntities);
            PrefsIntReader.addBackEntity(R.drawable.b13, mySListBackEntities);
            PrefsIntReader.addBackEntity(R.drawable.b14, mySListBackEntities);
            PrefsIntReader.addBackEntity(R.drawable.b15, mySListBackEntities);
            PrefsIntReader.addBackEntity(R.drawable.b16, mySListBackEntities);
            PrefsIntReader.addBackEntity(R.drawable.b17, mySListBackEntities);
        }
    }

    public ArrayList<BackEntity> myListBackEntities = new ArrayList<BackEntity>();
    public ArrayList<BackEntity> mySListBackEntities = new ArrayList<BackEntity>();
    public ViewGroup rootView;
    /**
     * Passed as the second argument of BackgroundImageAdapter in onCreate.
     */
    public static final int FIRST_INDEX = 0;

    /**
     * Resource id read from "background_resource_id"; 0 means nothing stored.
     */
    public int background;
    public SharedPreferences sharedpreference;
    /**
     * Created once in onCreate and reused by onActivityResult, so a result can only be handled
     * after onCreate has run.
     */
    public SharedPreferences.Editor mEditor;
    public CustomProgressDialog custprogressDialog;
    /**
     * Replaced by a new instance on every loadIntrestialAd call.
     */
    public InterstitialAd interstitialAd;

    @Override
    public void onActivityResult(final int requestCode, final int resultCode,final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // A cancelled pick or any other request code leaves preferences and the screen unchanged.
        if (requestCode == Utils.PICK_IMAGE && resultCode == RESULT_OK) {

            // A null intent is ignored with no toast.
            if (intent != null) {
                // Starts empty so that any failure below falls through to the isEmpty check.
                String path = "";

                // The outer catch also swallows a failure of the fallback resolver, leaving path
                // empty.
                try {

                    // Below API 19 only the API11to18 resolver runs; from API 19 the API19
                    // resolver runs first and API11to18 is tried if it throws.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                        path = RealPathUtil.getRealPathFromURI_API11to18(this,intent.getData());
                    }
                    else {
                        try {
                            path = RealPathUtil.getRealPathFromURI_API19(this, intent.getData());
                        } catch (Exception e) {
                            path = RealPathUtil.getRealPathFromURI_API11to18(this,intent.getData());
                        }
                    }

                } catch(Exception e) {

                }

                // A uri that no resolver turns into a path changes nothing and keeps the screen.
                if (TextUtils.isEmpty(path)) {
                    Utils.showToastShort(this, getString(R.string.error_picked_image), MDToast.TYPE_ERROR);
                    return;
                }
                // False marks the stored URI, not a resource id, as the active background. commit
                // writes synchronously, so the values are persisted before finish closes the screen.
                mEditor.putBoolean("background_resource_boolean",false);
                mEditor.putString("background_uri",path);
                mEditor.commit();
                // After the path is saved, BGR_LOCKSCREEN is cleared to null and
                // KEY_STYLE_BGR_LOCK reset to 0 through PreferencesUtils.
                PreferencesUtils.getInstance(this).setString(Constance.Prefe.BGR_LOCKSCREEN, null);
                PreferencesUtils.getInstance(this).setInteger(Constance.Prefe.KEY_STYLE_BGR_LOCK, 0);
                finish();
            }

        }

    }

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        sharedpreference=PreferenceManager.getDefaultSharedPreferences(this);
        mEditor=sharedpreference.edit();
        if(rootView==null) {
            rootView=(ViewGroup)LayoutInflater.from(getApplicationContext()).inflate(
                    R.layout.activity_choose_wallpaper, null);
            viewHolder = new WallpaperViewHolder(rootView);
            rootView.setTag(viewHolder);
        } else {
            viewHolder = (WallpaperViewHolder) rootView.getTag();
        }
        setContentView(rootView);

        // The gallery shows the 17 entries of mySListBackEntities.
        viewHolder.backgroundGallery.setAdapter(new BackgroundImageAdapter(ActivityChooseWallpaper.this ,FIRST_INDEX, mySListBackEntities));
        sharedpreference=PreferenceManager.getDefaultSharedPreferences(ActivityChooseWallpaper.this);
        // With no stored id the value is 0 and the preview falls back to b1; a stored id such as
        // R.drawable.b5 is shown directly.
        background=sharedpreference.getInt("background_resource_id", 0);
        if(background==0) {
            viewHolder.kenBurnsBackground.setImageResource(R.drawable.b1);
        } else {
            viewHolder.kenBurnsBackground.setImageResource(background);
        }

        // Gallery spacing is given in pixels.
        viewHolder.backgroundGallery.setSpacing(10);
        // Each listener gets the holder, which as an inner instance also references this activity.
        viewHolder.applyImage.setOnClickListener(new ApplyWallpaperClickListener(viewHolder));
        viewHolder.fromOtherText.setOnClickListener(new ChooseFromOtherClickListener(viewHolder));
        viewHolder.backgroundGallery.setOnItemClickListener(new WallpaperItemClickListener(viewHolder));
        // Navigation bar colour needs API 21; the NewApi suppression on onCreate silences lint's
        // check for this call.
        getWindow().setNavigationBarColor(getResources().getColor(R.color.bg));
        // loadIntrestialAd shows this dialog, so it must not run before onCreate.
        custprogressDialog = new CustomProgressDialog();

    }

    public final void showExitDialog() {
        // The content view is passed only so the inflated layout gets layout params; attachToRoot
        // is false and the dialog takes the view via setView.
        final ViewGroup contentParent = ActivityChooseWallpaper.this.findViewById(android.R.id.content);
        final View dialogView = LayoutInflater.from(ActivityChooseWallpaper.this).inflate(R.layout.dialog_simple, contentParent, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityChooseWallpaper.this);
        builder.setView(dialogView);

        final AlertDialog mDialog = builder.create();
        mDialog.show();

        // The buttons are looked up on the shown dialog, whose content holds dialogView.
        Button cancel = mDialog.findViewById(R.id.btnCanel);
        Button exit = mDialog.findViewById(R.id.btnExit);

        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.cancel();
                // This activity does not override onBackPressed, so default back handling closes
                // it; the transition set right after applies to that close.
                onBackPressed();
                ActivityChooseWallpaper.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.cancel();
            }
        });
    }

    /**
     * Shows the progress dialog and requests a new interstitial on every call. A loaded ad is
     * shown right away, and closing it leads to the exit dialog; a failed load leads there at once.
     */
    public void loadIntrestialAd() {
        // Dismissed by onAdLoaded or onAdFailedToLoad.
        custprogressDialog.show(getSupportFragmentManager(), "");

        interstitialAd = new InterstitialAd(ActivityChooseWallpaper.this);
        // set the ad unit ID
        interstitialAd.setAdUnitId(getResources().getString(R.string.interad));

        AdRequest adRequest = new AdRequest.Builder().build();

        // Load ads into Interstitial Ads
        interstitialAd.loadAd(adRequest);

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The progress dialog is dismissed before the ad appears.
                custprogressDialog.dismiss();
                showIntrestialAd();
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                custprogressDialog.dismiss();
                // A failed load skips the ad and goes straight to the exit dialog.
                showExitDialog();
            }

            @Override
            public void onAdClosed() {
                // Closing a shown ad leads to the same exit dialog.
                showExitDialog();
            }
        });
    }

    public void showIntrestialAd() {
        // When the ad is not loaded the exit dialog is shown instead, so every call ends in either
        // the ad or the dialog.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            showExitDialog();
        }
    }

}
