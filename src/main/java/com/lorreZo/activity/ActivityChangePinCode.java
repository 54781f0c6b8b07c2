/*
 * Lets the user set a new PIN of four or six digits, and shows a banner and a native ad on the
 * same screen. The keypad view gets an OnNumberInputListener and the PIN field an
 * OnPinInputListener, both built around this activity. A set passNumber marks an entry already
 * made; back or a length switch clears it and returns the title to the set-PIN prompt. The chosen
 * length is kept in preferences under IS_DOTS_PIN and applied to the field with initSetDot.
 * onDestroy releases both ads and any pending clear-input callback.
 */
package com.lorreZo.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.jalvodex.phone.lock.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.lorreZo.fragment.HeaderFragment;
import com.lorreZo.utils.Constance;
import com.lorreZo.utils.ManagerUtils;
import com.lorreZo.utils.PreferencesUtils;
import com.lorreZo.view.BorderEditText;
import com.lorreZo.view.BorderNumberInputView;

import unnamed.OnAdsInitializedListener;
import unnamed.OnNumberInputListener;
import unnamed.OnPinInputListener;
import unnamed.PrefsIntReader;

public class ActivityChangePinCode extends FragmentActivity implements View.OnClickListener {

    /**
     * ------MAIN----
     */
    public static final String TAG = ActivityChangePinCode.class.getSimpleName();

    /**
     * Required PIN length, which the toggle sets to 4 or 6; the field's dot count and the length
     * label follow it.
     */
    public int dotCount;
    public TextView txtDots;
    public BorderEditText mBetInput;
    public PreferencesUtils preferencesUtils;
    public String passNumber;
    public TextView txtTitlePass;

    @Override
    public void onBackPressed() {
        // An entry already made is discarded first, returning to the set-PIN prompt; only a back
        // press with nothing entered leaves the screen.
        if (!TextUtils.isEmpty(passNumber)) {
            this.passNumber = null;
            txtTitlePass.setText(getText(R.string.set_pin));
        } else {
            finish();
            Animatoo.animateSlideRight(this);
        }
    }

    public Handler handler = new Handler();
    /**
     * When posted on handler, this clears the PIN field; onDestroy removes pending posts, so it
     * cannot run against a destroyed activity.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            mBetInput.clear();
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pin_code);
        BorderNumberInputView mBniv = findViewById(R.id.bniv_input);
        mBetInput = findViewById(R.id.bet_input);
        txtDots = findViewById(R.id.txt_dost);
        txtTitlePass = findViewById(R.id.txt_title_pass);
        txtDots.setOnClickListener(this);
        preferencesUtils = PreferencesUtils.getInstance(this);
        txtDots.setTypeface(ManagerUtils.getTypeFonts(this,Constance.FONTS_DEFAULT));
        txtTitlePass.setTypeface(ManagerUtils.getTypeFonts(this,Constance.FONTS_DEFAULT));

        // Reads the saved length through PrefsIntReader, passing 4 together with the key.
        dotCount = PrefsIntReader.readInt(4, preferencesUtils, Constance.Prefe.IS_DOTS_PIN);

        // Any length other than 4 shows the six-dot label; for example, a stored 6 shows
        // six_dots_pin.
        txtDots.setText(dotCount == 4 ? getText(R.string.four_dots_pin) : getText(R.string.six_dots_pin));
        mBetInput.initSetDot(dotCount);

        FragmentManager fm = getSupportFragmentManager();
        String tag = HeaderFragment.TAG;
        Fragment fragByTag = fm.findFragmentByTag(tag);
        // Removes a header left under the tag before adding the new one, so the container holds a
        // single header.
        if (fragByTag != null) {
            getSupportFragmentManager().beginTransaction().remove(fragByTag).commit();
        }

        Fragment headerFragment = HeaderFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putString(Constance.KEY_HEADER_FRAGMENT, getString(R.string.change_pass));
        headerFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container,
                headerFragment, tag).commitAllowingStateLoss();
        mBniv.setListener(new OnNumberInputListener(this));
        mBetInput.setListener(new OnPinInputListener(this));


        /**
         * ----ADS-----
         */
        nativeAdContainer = findViewById(R.id.llNative);
        txtLoading = findViewById(R.id.txtLoading);

        MobileAds.initialize(this, new OnAdsInitializedListener(this));
        bannerContainer = findViewById(R.id.bav_ads);
        // The banner is created in code and added to the bav_ads container; onDestroy destroys it.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.adBanner));
        bannerContainer.addView(adView);

        // Registers a test device id with the banner request.
        AdRequest adRequest_banner = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels;
        adWidthPixels = outMetrics.widthPixels;

        // The adaptive banner width is in dp: the screen width in pixels divided by density, then
        // truncated; for example, 1080 px at density 2.625 gives 411 dp.
        int adWidth = (int) (adWidthPixels / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        // The size is set before loadAd, which needs both the size and the ad unit id already in
        // place.
        adView.setAdSize(adSize);

        adView.loadAd(adRequest_banner);
    }

    public LinearLayout bannerContainer;
    public AdView adView;

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.txt_dost) {
            // Toggles the length: 4 becomes 6, and any other value becomes 4.
            if (dotCount == 4) {
                preferencesUtils.getInteger(Constance.Prefe.IS_DOTS_PIN, 6);
                dotCount = 6;
            } else {
                preferencesUtils.getInteger(Constance.Prefe.IS_DOTS_PIN, 4);
                dotCount = 4;
            }
            mBetInput.initSetDot(dotCount);
            txtDots.setText(dotCount == 4 ? getText(R.string.four_dots_pin) : getText(R.string.six_dots_pin));

            // Saves the new length, so the next opening of this screen starts with it.
            preferencesUtils.setInteger(Constance.Prefe.IS_DOTS_PIN, dotCount);
            // An entry typed for the old length no longer fits, so the field is cleared and the
            // first-entry state is reset.
            mBetInput.clear();
            this.txtTitlePass.setText(getText(R.string.set_pin));
            this.passNumber = null;
        }
    }

    @Override
    public void onDestroy() {
        if (handler != null && runnable != null)
            handler.removeCallbacks(runnable);
        // The loaded ads hold this activity until they are destroyed.
        if (nativeAd != null) nativeAd.destroy();
        // adView is created in onCreate, so it exists by the time the activity is destroyed.
        adView.destroy();
        super.onDestroy();
    }


    /**
     * ----ADS----
     */
    public UnifiedNativeAd nativeAd;
    /**
     * Holds the inflated native ad view; onAdLoaded makes it visible.
     */
    public LinearLayout nativeAdContainer;
    /**
     * Placeholder text that onAdLoaded hides; after a failed load it stays on screen.
     */
    public TextView txtLoading;

    /**
     * Binds the ad's assets into the given view and registers each asset view with the
     * UnifiedNativeAdView so the SDK can attach them to the ad; setNativeAd comes last, once every
     * view is in place.
     */
    public void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);

        // Set other ad assets.
        TextView tvHeadline = adView.findViewById(R.id.ad_headline);
        tvHeadline.setText(nativeAd.getHeadline());
        adView.setHeadlineView(tvHeadline);
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        Button button = adView.findViewById(R.id.ad_call_to_action);
        button.setText(nativeAd.getCallToAction());
        adView.setCallToActionView(button);

        ImageView icon = adView.findViewById(R.id.ad_app_icon);
        // Optional assets that are null become INVISIBLE, which keeps their space in the layout; a
        // missing icon is the only one set to GONE.
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        // The icon view is registered only when the ad actually has an icon.
        if (nativeAd.getIcon() != null) {
            icon.setImageDrawable(nativeAd.getIcon().getDrawable());
            icon.setScaleType(ImageView.ScaleType.FIT_XY);
            adView.setIconView(icon);
        } else icon.setVisibility(View.GONE);

        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }


        TextView tv_attention = adView.findViewById(R.id.ad_advertiser);
        tv_attention.setText(nativeAd.getAdvertiser());
        adView.setAdvertiserView(tv_attention);

        if (mediaView != null) {
            // The SDK adds the main image to the MediaView at run time, so its scaling can only be
            // set when that child appears.
            mediaView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                @Override
                public void onChildViewAdded(View parent, View child) {
                    if (child instanceof ImageView) {
                        ImageView mainImage = (ImageView) child;
                        mainImage.setScaleType(ImageView.ScaleType.FIT_XY);
                        mainImage.setAdjustViewBounds(true);
                    }
                }

                @Override
                public void onChildViewRemoved(View parent, View child) {

                }
            });
        }

        adView.setNativeAd(nativeAd);
    }

    /**
     * Loads one native ad into nativeAdContainer; context is used only for the loader, while
     * inflation and the container come from this activity.
     */
    public void setNativeAd(Context context) {
        AdLoader.Builder builder = new AdLoader.Builder(context, getResources().getString(R.string.nativead));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                // release the previously shown ad before keeping the new one
                UnifiedNativeAd nativeAdGlobal = ActivityChangePinCode.this.nativeAd;
                if (nativeAdGlobal != null) {
                    nativeAdGlobal.destroy();
                }
                // Stored before populating, so that onDestroy, or the next load, can destroy it.
                ActivityChangePinCode.this.nativeAd = nativeAd;
                // Inflated without a parent; removeAllViews below then leaves only this ad's view
                // in the container.
                UnifiedNativeAdView nativeAdView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.native_layout_small, null);
                populateUnifiedNativeAdView(ActivityChangePinCode.this.nativeAd, nativeAdView);

                nativeAdContainer.removeAllViews();
                nativeAdContainer.addView(nativeAdView);
            }
        });
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failure is only logged, so txtLoading stays visible and the container keeps
                // its earlier state.
                Log.e("TAG", "failed to load");
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e("TAG", "ad loaded");
                // Swaps the loading text for the container once an ad has loaded.
                txtLoading.setVisibility(View.GONE);
                nativeAdContainer.setVisibility(View.VISIBLE);
            }
        }).build().loadAd(new AdRequest.Builder().addTestDevice("B103FC23F495B6E3E8D2495A1F4F672E").build());
    }

}
