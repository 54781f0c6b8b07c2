/*
 * Wraps an input stream and keeps a running count of the bytes delivered to callers in the public
 * bytesRead field, passing each read through unchanged.
 */
package unnamed;

import androidx.annotation.VisibleForTesting;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

@VisibleForTesting
public final class CountingInputStream extends FilterInputStream {
    public long bytesRead;
    public final long limit;

    public CountingInputStream(InputStream inputStream, long limit) {
        super(inputStream);
        this.limit = limit;
    }

    @Override
    public final int read() throws IOException {
        int read = super.read();
        if (read != -1) {
            this.bytesRead++;
        }
        return read;
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        int read = super.read(buffer, offset, length);
        // A result of -1 marks end of stream and is not added, or the count would shrink by one; a
        // read of 0 adds nothing.
        if (read != -1) {
            this.bytesRead += read;
        }
        return read;
    }
}
