// Stand-in for the Google Mobile Ads SDK internals (not served here): only the members unnamed/DefaultExtensionHolder calls.
package com.google.android.gms.internal.ads;

public class zzdse {
}
