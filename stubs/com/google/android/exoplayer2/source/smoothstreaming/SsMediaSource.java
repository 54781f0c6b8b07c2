// Stand-in for ExoPlayer's SmoothStreaming module (not served here): only the members unnamed/SsMediaSourceTask calls.
package com.google.android.exoplayer2.source.smoothstreaming;

public class SsMediaSource {
    public static final int DEFAULT_MIN_LOADABLE_RETRY_COUNT = 3;

    public void b() {
    }
}
