// Stand-in for the Google Mobile Ads SDK internals (not served here): only the members unnamed/EntryKeyList calls.
package com.google.android.gms.internal.ads;

import java.util.AbstractList;

public abstract class zzdza<E> extends AbstractList<E> {
    public abstract boolean e();
}
