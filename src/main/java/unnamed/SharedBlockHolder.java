/*
 * Holds a single zzbhz instance, created once when the class is initialized.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbhz;

public final class SharedBlockHolder {
    public static final zzbhz INSTANCE = new zzbhz();
}
