package com.miveza.android009;

import android.content.Context;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The game view. The native game engine that draws the game is not part of this project: while drawing is on,
 * this renderer only clears each frame in one plain colour.
 */
class EGLView extends GLSurfaceView implements
        GLSurfaceView.Renderer {
    // 1: draw each frame; anything else: draw nothing (a movie or web page covers the screen).
    static volatile int drawFlg = 1;

    EGLView (Context context) {
        super(context);
        setRenderer(this);
    }

    static void setDrawFlg(int flg) {
        drawFlg = flg;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        gl.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        if (drawFlg != 1) {
            return;
        }
        gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
    }
}
