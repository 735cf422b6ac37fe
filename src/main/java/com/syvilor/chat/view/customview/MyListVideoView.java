/*
 * Keeps one MediaPlayer and the state field in step. play() releases any old player, builds a new
 * one on the current surface and prepares it (PREPARING). onPrepared starts it (PLAYING), and
 * completion, errors, stop() and loss of the surface go back to IDLE. The Surface is made when the
 * texture appears and is handed to whatever player exists then. Each transition and each buffering
 * change goes to the one optional listener.
 */
package com.syvilor.chat.view.customview;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

/**
 * Plays one video URL in a list row. A TextureView, so it scrolls with the list. play() streams
 * the URL (replacing what was playing), stop() releases the player; the listener hears each
 * change. A play() before the surface exists plays sound first and shows the picture once the
 * surface comes.
 */
public class MyListVideoView extends TextureView implements TextureView.SurfaceTextureListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnInfoListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnSeekCompleteListener {

    public enum MediaState {
        IDLE,
        PREPARING,
        PLAYING
    }

    public interface OnStateChangeListener {
        void onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture);

        void onPlaying();

        void onBuffering();

        void onSeek(int position, int duration);

        void onStop();

        void onCompletion();
    }

    private MediaPlayer player;
    private Surface surface;
    private MediaState state = MediaState.IDLE;
    private OnStateChangeListener listener;

    public MyListVideoView(Context context) {
        this(context, null);
    }

    public MyListVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.listener = listener;
    }

    public MediaState getState() {
        return state;
    }

    public void play(String url) {
        // Releasing first keeps one player at a time; if a player existed, the listener hears
        // onStop before the new stream begins.
        stop();
        player = new MediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnInfoListener(this);
        player.setOnErrorListener(this);
        player.setOnSeekCompleteListener(this);
        player.setSurface(surface);
        try {
            player.setDataSource(url);
            player.prepareAsync();
            // PREPARING is set only once both calls return; if either throws, stop releases the
            // half-made player and reports onStop.
            state = MediaState.PREPARING;
        } catch (Exception e) {
            e.printStackTrace();
            stop();
        }
    }

    public void stop() {
        if (player == null) {
            return;
        }
        player.release();
        // Clearing the reference makes later stop() calls return early, so onStop is heard once
        // per player.
        player = null;
        state = MediaState.IDLE;
        if (listener != null) {
            listener.onStop();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        state = MediaState.PLAYING;
        if (listener != null) {
            listener.onPlaying();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The finished player is kept until the next play() or stop() releases it.
        state = MediaState.IDLE;
        if (listener != null) {
            listener.onCompletion();
        }
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // The end of buffering is reported as onPlaying, the same callback as the first start;
        // returning false marks the info event as not handled here.
        if (listener != null && what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            listener.onBuffering();
        } else if (listener != null && what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            listener.onPlaying();
        }
        return false;
    }

    /** A failed stream ends like a stop. */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        stop();
        // Returning true marks the error handled, so MediaPlayer does not go on to call
        // onCompletion.
        return true;
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        if (listener != null) {
            listener.onSeek(mp.getCurrentPosition(), mp.getDuration());
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // A player that is already preparing or playing switches to the new surface and starts
        // showing the picture.
        surface = new Surface(surfaceTexture);
        if (player != null) {
            player.setSurface(surface);
        }
    }

    /** The row left the screen: playback stops with it. */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (listener != null) {
            listener.onSurfaceTextureDestroyed(surfaceTexture);
        }
        // The listener hears of the loss before stop(), and then also hears onStop if a player
        // existed; returning true lets the TextureView release the texture.
        stop();
        surface.release();
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
