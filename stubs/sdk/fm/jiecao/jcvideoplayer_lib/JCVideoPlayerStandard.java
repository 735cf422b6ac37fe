// Stand-in for the jiecao video player (fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard): the
// standard player the layouts place; it is the player of JCVideoPlayer as it stands.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.util.AttributeSet;

public class JCVideoPlayerStandard extends JCVideoPlayer {
    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
