package render;

import android.content.Context;
import android.view.SurfaceView;

/**
 * Surface the local camera preview is drawn on.
 */
public class GLPipelineView extends SurfaceView {

    public GLPipelineView(Context context) {
        super(context);
    }
}
