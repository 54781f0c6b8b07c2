// Stand-in for the Google Mobile Ads SDK internals (not served here): only the members unnamed/ResultRouteFunction calls.
package com.google.android.gms.internal.ads;

public interface zzdxw {
    Object apply(Object input);
}
