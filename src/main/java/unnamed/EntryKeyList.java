/*
 * Exposes every second slot of a shared flat array, starting at offset, as a list of size elements
 * without copying.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdyi;
import com.google.android.gms.internal.ads.zzdza;

public final class EntryKeyList extends zzdza<Object> {
    public final transient Object[] elements;
    public final transient int offset;
    public final transient int size;

    public EntryKeyList(Object[] elements, int offset, int size) {
        this.elements = elements;
        this.offset = offset;
        this.size = size;
    }

    @Override
    public final boolean e() {
        return true;
    }

    @Override
    public final Object get(int index) {
        zzdyi.zzv(index, this.size);
        // With offset 0, index 2 reads slot 4; zzdyi.zzv first checks the index against size.
        return this.elements[(index * 2) + this.offset];
    }

    @Override
    public final int size() {
        return this.size;
    }
}
