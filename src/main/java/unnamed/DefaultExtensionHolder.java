/*
 * Holds one shared zzdse instance, created once when the class initializes.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdse;

public final class DefaultExtensionHolder {
    public static final zzdse INSTANCE = new zzdse();
}
