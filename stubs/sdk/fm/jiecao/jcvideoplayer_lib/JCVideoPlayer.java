// Stand-in for the jiecao video player (fm.jiecao.jcvideoplayer_lib.JCVideoPlayer, with the
// obfuscated member names its caller uses): a thumbnail (af) with a play button; a tap tells the
// listener (c.a()) and plays the set URL in a VideoView until j() releases it or it ends.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

public class JCVideoPlayer extends FrameLayout implements View.OnClickListener {
    /** Told when the user starts the video. */
    public interface c {
        void a();
    }

    /** The thumbnail shown while not playing. */
    public final ImageView af;
    private final ImageView start;
    private VideoView video;
    private String url;
    private c onclick;

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        af = new ImageView(context);
        addView(af, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        start = new ImageView(context);
        start.setImageResource(android.R.drawable.ic_media_play);
        start.setOnClickListener(this);
        addView(start, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Sets the video to play; a playing one is released first. */
    public void a(String url, int screen, Object... objects) {
        j();
        this.url = url;
    }

    public void setOnclick(c listener) {
        onclick = listener;
    }

    @Override
    public void onClick(View v) {
        if (url == null || url.isEmpty() || video != null) {
            return;
        }
        if (onclick != null) {
            onclick.a();
        }
        video = new VideoView(getContext());
        addView(video, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        video.setOnCompletionListener(mp -> j());
        video.setVideoURI(Uri.parse(url));
        video.start();
        af.setVisibility(GONE);
        start.setVisibility(GONE);
    }

    /** Stops and releases the playing video and shows the thumbnail again. */
    public void j() {
        if (video != null) {
            video.stopPlayback();
            removeView(video);
            video = null;
        }
        af.setVisibility(VISIBLE);
        start.setVisibility(VISIBLE);
    }
}
