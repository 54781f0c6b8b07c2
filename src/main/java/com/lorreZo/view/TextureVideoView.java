package com.lorreZo.view;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

/**
 * Plays a video on a TextureView with a MediaPlayer. A new data source resets the player and
 * prepares it in the background; play() asked for before that starts playback once prepared.
 * isPlay() tells whether playback is wanted (play called, pause or stop not since). The player is
 * released when the view leaves its window.
 */
public class TextureVideoView extends TextureView implements TextureView.SurfaceTextureListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener {

    /**
     * Without a scale type the video is stretched over the whole view; CENTER_CROP keeps its
     * proportions and cuts off what overflows.
     */
    public enum ScaleType {
        CENTER_CROP
    }

    public MediaPlayer mediaPlayer;
    public Surface surface;
    public ScaleType scaleType;
    public boolean looping;
    public boolean prepared;
    public boolean playing;
    public int videoWidth;
    public int videoHeight;

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public MediaPlayer resetPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnVideoSizeChangedListener(this);
        } else {
            mediaPlayer.reset();
        }
        prepared = false;
        playing = false;
        if (surface != null) {
            mediaPlayer.setSurface(surface);
        }
        return mediaPlayer;
    }

    /**
     * A file path or a network url.
     */
    public void setDataSource(String path) {
        try {
            resetPlayer().setDataSource(path);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDataSource(Context context, Uri uri) {
        try {
            resetPlayer().setDataSource(context, uri);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDataSource(AssetFileDescriptor afd) {
        try {
            resetPlayer().setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (prepared) mediaPlayer.setLooping(looping);
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        updateScale();
    }

    public boolean isPlay() {
        return playing;
    }

    public void play() {
        playing = true;
        if (prepared) mediaPlayer.start();
    }

    public void pause() {
        playing = false;
        if (prepared && mediaPlayer.isPlaying()) mediaPlayer.pause();
    }

    /**
     * Playing again needs a new data source.
     */
    public void stop() {
        playing = false;
        if (prepared) {
            prepared = false;
            mediaPlayer.stop();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        mp.setLooping(looping);
        if (playing) mp.start();
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        videoWidth = width;
        videoHeight = height;
        updateScale();
    }

    /**
     * The texture is stretched over the view; CENTER_CROP scales it back to the video's
     * proportions, enlarged until both sides are covered, around the view's centre.
     */
    public void updateScale() {
        if (videoWidth == 0 || videoHeight == 0 || getWidth() == 0 || getHeight() == 0) return;
        Matrix matrix = new Matrix();
        if (scaleType == ScaleType.CENTER_CROP) {
            float scaleX = (float) getWidth() / videoWidth;
            float scaleY = (float) getHeight() / videoHeight;
            float scale = Math.max(scaleX, scaleY);
            matrix.setScale(scale / scaleX, scale / scaleY, getWidth() / 2f, getHeight() / 2f);
        }
        setTransform(matrix);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        if (mediaPlayer != null) mediaPlayer.setSurface(surface);
        updateScale();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        updateScale();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (mediaPlayer != null) mediaPlayer.setSurface(null);
        if (surface != null) surface.release();
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        playing = false;
    }
}
