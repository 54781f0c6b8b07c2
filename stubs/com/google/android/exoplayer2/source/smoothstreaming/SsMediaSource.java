// Stand-in for ExoPlayer's SmoothStreaming module (not served here): only the members unnamed/SsMediaSourceTask calls.
package com.google.android.exoplayer2.source.smoothstreaming;

public class SsMediaSource {
    public void b() {
    }
}
