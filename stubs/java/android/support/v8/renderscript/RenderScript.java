// Stand-in for the RenderScript support library: the context object (the scripts here run in plain Java).
package android.support.v8.renderscript;

import android.content.Context;

public class RenderScript {

    private RenderScript() {
    }

    public static RenderScript create(Context context) {
        return new RenderScript();
    }

    /** Nothing is held outside the Java heap, so there is nothing to release. */
    public void destroy() {
    }
}
