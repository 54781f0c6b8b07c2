// Stand-in for the Google Mobile Ads SDK (not served here): the status handed to the initialisation callback.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
