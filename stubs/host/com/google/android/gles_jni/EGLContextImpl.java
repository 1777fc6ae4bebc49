/* Stand-in for the framework's native EGL context (the host device here has no GPU). */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
    final long handle;

    public EGLContextImpl(long handle) {
        this.handle = handle;
    }

    @Override
    public GL getGL() {
        // Gives null, unlike the framework's context, which returns its GL object.
        return null;
    }
}
