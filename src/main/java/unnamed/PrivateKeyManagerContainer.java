/*
 * Implements zzedl.a by pairing a zzedi with a zzecu and building zzedj objects from the two on
 * request. a() builds one for the class held in the zzedi's c field and e() builds one for a
 * caller-chosen class. b() and c() report the runtime classes of the two held objects.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzect;
import com.google.android.gms.internal.ads.zzecu;
import com.google.android.gms.internal.ads.zzedi;
import com.google.android.gms.internal.ads.zzedj;
import com.google.android.gms.internal.ads.zzedl;

import java.security.GeneralSecurityException;
import java.util.Set;

public final class PrivateKeyManagerContainer implements zzedl.a {
    public final zzedi primitiveSet;
    public final zzecu factory;

    public PrivateKeyManagerContainer(zzedi primitiveSet, zzecu factory) {
        this.primitiveSet = primitiveSet;
        this.factory = factory;
    }

    @Override
    public final zzect<?> a() {
        zzedi set = this.primitiveSet;
        return new zzedj<>(set, this.factory, set.c);
    }

    @Override
    public final Class<?> b() {
        return this.primitiveSet.getClass();
    }

    @Override
    public final Class<?> c() {
        return this.factory.getClass();
    }

    @Override
    public final <P> zzect<P> e(Class<P> cls) throws GeneralSecurityException {
        try {
            return new zzedj<>(this.primitiveSet, this.factory, cls);
        } catch (IllegalArgumentException e) {
            throw new GeneralSecurityException("Primitive type not supported", e);
        }
    }

    @Override
    public final Set<Class<?>> d() {
        return this.primitiveSet.zzbbl();
    }
}
