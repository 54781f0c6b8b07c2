// Stand-in for the Google Mobile Ads SDK internals (not served here): only the members unnamed/ResultRouteFunction calls.
package com.google.android.gms.internal.ads;

import android.content.Context;

import unnamed.AdEventListener;

public class zzchu {
    public AdEventListener a;
    public Context c;
    public Object d;
    public Object e;
    public zzaig i;
    public Object j;
    public Object k;
}
