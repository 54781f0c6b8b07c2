/*
 * Runnable that calls b() on the given SsMediaSource, so that call can be posted to a handler or
 * executor.
 */
package unnamed;

import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;

public class SsMediaSourceTask implements Runnable{
    public final SsMediaSource mediaSource;
    public SsMediaSourceTask(SsMediaSource mediaSource) {
        this.mediaSource = mediaSource;
    }
    @Override
    public void run() {
        mediaSource.b();
    }
}
