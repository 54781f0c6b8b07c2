/*
 * Hosts the main screen. onCreate replaces any existing copies of two fragments in the ft_settings
 * and ft_gui containers, registers a receiver for the change-lock broadcast, and starts loading an
 * adaptive banner, an interstitial and a small native ad. The SecondFragment instance is kept as
 * guiFragmentListener so that activity results are forwarded to it. When mInterstitialAd is
 * non-null, back shows the interstitial; otherwise it shows an exit dialog. onDestroy releases the
 * ads and the receiver, which relies on onCreate having created them.
 */
package com.lorreZo.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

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
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.lorreZo.fragment.FirstFragment;
import com.lorreZo.fragment.SecondFragment;
import com.lorreZo.utils.Constance;
import com.lorreZo.utils.Utils;

import unnamed.InterstitialDismissCallback;
import unnamed.InterstitialLoadCallback;
import unnamed.MainAdsInitListener;
import unnamed.MainInitListener;

public class MainIPhoneXsActivity extends FragmentActivity {
  public static final String TAG = MainIPhoneXsActivity.class.getSimpleName();

  /**
   * Registered in onCreate, then unregistered and set to null in onDestroy; the null check there
   * prevents a second unregister.
   */
  public ChangeLockReceiver mChangeLockReceiver;

  public AdView bannerAdView;
  public FrameLayout adaptiveBannerContainer;
  /**
   * Null means no interstitial is ready, and onBackPressed then falls back to the exit dialog.
   */
  public InterstitialAd mInterstitialAd;
  public LinearLayout nativeAdContainer;

  /**
   * The native ad currently on screen, kept so it can be destroyed when a newer one replaces it or
   * when the activity is destroyed.
   */
  public UnifiedNativeAd nativeAd;

  /**
   * Loading placeholder that stays visible until the native ad listener reports a load.
   */
  public TextView txtLoading;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    System.out.println("is permitions==" + Utils.isPermission(this));
    setContentView(R.layout.activity_main);
    TextView txtSettings = findViewById(R.id.txt_settings);
    ScrollView svSettings = findViewById(R.id.sl_settings);

    FrameLayout flSettings = findViewById(R.id.ft_settings);

    TextView title = findViewById(R.id.txt_title);
    nativeAdContainer = findViewById(R.id.llNative);
    txtLoading =   findViewById(R.id.txtLoading);
    adaptiveBannerContainer = findViewById(R.id.flAdaptiveBanner);



    // A FirstFragment already held under this tag, such as one the fragment manager restored, is
    // removed first so only the new copy carries the tag.
    Fragment fragmentToReplace = getSupportFragmentManager().findFragmentByTag(FirstFragment.TAG);
    if (fragmentToReplace != null) {
      getSupportFragmentManager().beginTransaction().remove(fragmentToReplace).commit();
    }
    // commitAllowingStateLoss lets the replace go through even when the activity's state has
    // already been saved.
    getSupportFragmentManager().beginTransaction()
            .replace(R.id.ft_settings, FirstFragment.newInstance(), FirstFragment.TAG)
            .addToBackStack(null)
            .commitAllowingStateLoss();

    Fragment fragmentToReplaceForGui = getSupportFragmentManager().findFragmentByTag(SecondFragment.TAG);
    if (fragmentToReplaceForGui != null) {
      getSupportFragmentManager().beginTransaction().remove(fragmentToReplaceForGui).commit();
    }
    SecondFragment fragment = SecondFragment.newInstance();
    // This assignment compiles only if SecondFragment implements OnSetupGuiFragmentListener;
    // onActivityResult forwards results to this exact instance.
    guiFragmentListener = fragment;
    getSupportFragmentManager().beginTransaction()
            .replace(R.id.ft_gui, fragment, SecondFragment.TAG)
            .addToBackStack(null)
            .commitAllowingStateLoss();

    // creat filter
    mChangeLockReceiver = new ChangeLockReceiver();
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction(Constance.ACTION_CHANGE_LOCK);
    // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching this receiver.
    ContextCompat.registerReceiver(this, mChangeLockReceiver, intentFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED);

    MobileAds.initialize(this, new MainInitListener(this));
    adaptiveBannerContainer = findViewById(R.id.flAdaptiveBanner);


    bannerAdView = new AdView(this);
    bannerAdView.setAdUnitId(getString(R.string.adBanner));
    adaptiveBannerContainer.addView(bannerAdView);


    // This request is used only for the banner, and the listed test device receives test ads.
    com.google.android.gms.ads.AdRequest adRequest = new AdRequest.Builder()
            .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
            .build();
    Display display = getWindowManager().getDefaultDisplay();
    DisplayMetrics outMetrics = new DisplayMetrics();
    display.getMetrics(outMetrics);

    float widthPixels = outMetrics.widthPixels;
    float density = outMetrics.density;

    // Converts the width to dp, which the adaptive banner call expects. For example, 1080 px at
    // density 3.0 gives 360.
    int adWidth = (int) (widthPixels / density);

    AdSize adSize = null;
    // The SDK picks the banner height for this width in the current orientation; the size has to
    // be set before loadAd.
    adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

    bannerAdView.setAdSize(adSize);
    bannerAdView.loadAd(adRequest);



    MobileAds.initialize(this, new MainAdsInitListener(this));
    AdRequest interstitialAdRequest = new  AdRequest.Builder().build();
    // The loaded ad or the load failure goes to InterstitialLoadCallback, which receives this
    // activity.
    InterstitialAd.load(this,getResources().getString(R.string.interad), interstitialAdRequest,
            new InterstitialLoadCallback(this));


    // The application context goes to the ad loader, while the view inflation inside its callback
    // still uses this activity's layout inflater.
    setNativeAd(getApplicationContext());

  }
  /**
   * Set in onCreate; before that it is null, which onActivityResult checks for.
   */
  public OnSetupGuiFragmentListener guiFragmentListener;


  /**
   * Lets a fragment receive the same three values the activity gets in onActivityResult.
   */
  public interface OnSetupGuiFragmentListener {
    void onActivityResultListenerMain(int requestCode, int resultCode, Intent data);
    }

  /**
   * Shows a title-less dialog with a transparent window background. Exit cancels the dialog and
   * finishes the activity, Cancel only closes it, and because the dialog is cancelable, back also
   * dismisses it.
   */
  public final void showExitDialog() {
    final Dialog dialog = new Dialog(this);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    dialog.setCancelable(true);
    dialog.setContentView(R.layout.dialog_simple);
    dialog.show();
    TextView tvCancel = dialog.findViewById(R.id.btnCanel);
    TextView tvExit = dialog.findViewById(R.id.btnExit);
    tvExit.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.cancel();
        finish();
      }
    });
    tvCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.cancel();
      }
    });
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (guiFragmentListener != null) {
      guiFragmentListener.onActivityResultListenerMain(requestCode, resultCode, data);
    }
  }

  @Override
  public void onBackPressed() {
    // With an ad ready, back shows the ad instead of the dialog, and InterstitialDismissCallback
    // receives the ad's full-screen events from then on.
    if (mInterstitialAd != null) {
      mInterstitialAd.show(this);
      mInterstitialAd.setFullScreenContentCallback(new InterstitialDismissCallback(this));
    } else {
      Log.d("TAG", "The interstitial ad wasn't ready yet.");
      showExitDialog();
    }
  }

  @Override
  public void onDestroy() {
    // The loaded ads hold this activity until they are destroyed.
    if (nativeAd != null) nativeAd.destroy();
    // bannerAdView is created unconditionally in onCreate, so no null check is needed here.
    bannerAdView.destroy();
    super.onDestroy();
    // unregisterReceiver throws if the receiver is not registered; the exception is printed and
    // onDestroy carries on.
    try {
      if (mChangeLockReceiver != null) {
        unregisterReceiver(mChangeLockReceiver);
        mChangeLockReceiver = null;
      }
    } catch (Exception e){
      e.printStackTrace();
    }
  }


  /**
   * An inner class so that it can call the activity's startActivity. A missing extra reads as 0,
   * which, like any unmatched value, does nothing.
   */
  public class ChangeLockReceiver extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent intent) {
      if (intent != null && intent.getAction() != null) {
        if (Constance.ACTION_CHANGE_LOCK.equals(intent.getAction())){
          // get flag to change password
          int style = intent.getIntExtra(Constance.OPEN_STYLE_CHANGE_LOCK, 0);
          switch (style){
            case 0:
              break;
            case Constance.KEY_CHANGE_PIN:
              // pass code
              startActivity(new Intent(context, ActivityChangePinCode.class));
              Animatoo.animateSlideLeft(context);
              break;
            case Constance.KEY_CHANGE_PATTERN:
              // pattern
              startActivity(new Intent(context, ActivityChangePattern.class));
              Animatoo.animateSlideLeft(context);
              break;
            default:
              break;
          }
        }
      }
    }
  }


  /**
   * Binds each asset of nativeAd to its child view in adView. Optional text assets that are null
   * hide their view, and a missing icon is removed from the layout. setNativeAd is called last so
   * that every view registered above is attached to the ad.
   */
  public  void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
    MediaView mediaView = adView.findViewById(R.id.ad_media);
    adView.setMediaView(mediaView);

    TextView mAdHeaderView = adView.findViewById(R.id.ad_headline);
    mAdHeaderView.setText(nativeAd.getHeadline());


    adView.setHeadlineView(mAdHeaderView);
    adView.setPriceView(adView.findViewById(R.id.ad_price));
    adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
    adView.setStoreView(adView.findViewById(R.id.ad_store));
    adView.setBodyView(adView.findViewById(R.id.ad_body));
    Button mBuAdBtn = adView.findViewById(R.id.ad_call_to_action);
    mBuAdBtn.setText(nativeAd.getCallToAction());
    adView.setCallToActionView(mBuAdBtn);

    ImageView appIconImV = adView.findViewById(R.id.ad_app_icon);



// Some assets are guaranteed to be in every UnifiedNativeAd.

    if (nativeAd.getPrice() == null) {
      // INVISIBLE rather than GONE keeps the layout's space for a missing price; the store, rating
      // and body views below follow the same rule.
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
      ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
      adView.getStarRatingView().setVisibility(View.VISIBLE);
    }


    // The icon view is registered with adView only when an icon exists; otherwise GONE drops it
    // from the layout.
    if (nativeAd.getIcon() != null) {
      appIconImV.setImageDrawable(nativeAd.getIcon().getDrawable());
      appIconImV.setScaleType(ImageView.ScaleType.FIT_XY);
      adView.setIconView(appIconImV);
    } else {
      appIconImV.setVisibility(View.GONE);
    }

    if (nativeAd.getBody() == null) {
      adView.getBodyView().setVisibility(View.INVISIBLE);
    } else {
      adView.getBodyView().setVisibility(View.VISIBLE);
      ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
    }


    TextView mSponserTV = adView.findViewById(R.id.ad_advertiser);
    mSponserTV.setText(nativeAd.getAdvertiser());

    adView.setAdvertiserView(mSponserTV);


    // Fix View: stretch images added to the media view
    if (mediaView != null) {
      // Images that the SDK adds to the media view later are caught here and set to FIT_XY so they
      // fill it.
      mediaView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
        @Override
        public void onChildViewAdded(View parent, View child) {
          if (child instanceof ImageView) {
            ImageView image = (ImageView) child;
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            image.setAdjustViewBounds(true);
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
   * Loads one unified native ad. When it arrives, any previous ad is destroyed,
   * native_layout_small is inflated and filled, and it becomes the only child of
   * nativeAdContainer. onAdLoaded then hides the loading text and shows the container.
   */
  public void setNativeAd(Context context){
    AdLoader.Builder builder = new AdLoader.Builder(context, getResources().getString(R.string.nativead));
    AdLoader adLoader
            = builder.forUnifiedNativeAd(unifiedNativeAd -> {
      // Replace any previously loaded ad
      if (nativeAd != null) {
        nativeAd.destroy();
      }
      nativeAd = unifiedNativeAd;
      // Inflated without a parent because it is added to the container right after being filled.
      UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.native_layout_small, null);

      populateUnifiedNativeAdView(nativeAd, adView);
      // Clearing the container first means only the newest ad's view is shown.
      nativeAdContainer.removeAllViews();
      nativeAdContainer.addView(adView);

    })
            .withAdListener(new AdListener() {
              @Override
              public void onAdClicked() {
                super.onAdClicked();
              }

              @Override
              public void onAdFailedToLoad(int errorCode) {
                // On failure only a log line is written, so txtLoading stays visible and the
                // container keeps whatever visibility it had.
                Log.e("TAG", "failed to load");
              }

              @Override
              public void onAdLoaded() {
                super.onAdLoaded();
                Log.e("TAG", "ad loaded");
                txtLoading.setVisibility(View.GONE);
               nativeAdContainer.setVisibility(View.VISIBLE);
              }
            })
            .build();

    AdRequest adRequ = new AdRequest.Builder()
            .addTestDevice("B103FC23F495B6E3E8D2495A1F4F672E")
            .build();

    // A single request; nothing here retries after a failure.
    adLoader.loadAd(adRequ);
  }


}
