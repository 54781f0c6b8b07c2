/*
 * Output stream that discards every byte written. The array writes only pass the array to
 * zzdyi.checkNotNull, and toString returns a fixed label.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdyi;

import java.io.OutputStream;

public final class NullOutputStream extends OutputStream {

    @Override
    public final void write(byte[] b) {
        zzdyi.checkNotNull(b);
    }

    @Override
    public final void write(byte[] b, int off, int len) {
        zzdyi.checkNotNull(b);
    }

    /**
     * Single bytes are dropped with no check at all.
     */
    @Override
    public final void write(int b) {
    }

    @Override
    public final String toString() {
        return "ByteStreams.nullOutputStream()";
    }
}
