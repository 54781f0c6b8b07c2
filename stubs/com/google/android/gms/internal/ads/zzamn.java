// Stand-in for the Google Mobile Ads SDK internals (not served here): only the members unnamed/JsonToStreamParser calls.
package com.google.android.gms.internal.ads;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class zzamn {
    public static final Charset a = StandardCharsets.UTF_8;
}
