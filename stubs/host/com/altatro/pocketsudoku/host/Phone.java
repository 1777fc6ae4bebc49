/*
 * Stand-in for the device: Robolectric hosts MainActivity with the Play Store's billing stand-in
 * bound, and this class plays the GL thread (frames), the touch screen and the keys.
 */
package com.altatro.pocketsudoku.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.altatro.pocketsudoku.MainActivity;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.backends.android.AndroidInput;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

public final class Phone {
    public static final int WIDTH = 1080;
    public static final int HEIGHT = 1920;

    public final PlayStoreBilling billing;
    public ActivityController<MainActivity> controller;
    public MainActivity activity;
    private AndroidGraphics graphics;
    /**
     * Every GL10 call except glGetString does nothing and returns null here, where a device's GL
     * context would draw; strings give a fixed version or "host" rather than the driver's text.
     */
    private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
            (proxy, method, args) -> method.getName().equals("glGetString")
                    ? ((Integer) args[0] == GL10.GL_VERSION ? "OpenGL ES 2.0" : "host") : null);

    public Phone() {
        Application application = RuntimeEnvironment.getApplication();
        billing = new PlayStoreBilling(application);
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.android.vending", "InAppBillingService"), billing);
        // Robolectric's media players report every source as 500 ms long and ready with no
        // preparation delay, rather than reading the actual file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    /** Launches the app and draws its first frame. */
    public Phone start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        graphics = (AndroidGraphics) activity.getGraphics();
        graphics.onSurfaceCreated(gl, null);
        graphics.onSurfaceChanged(gl, WIDTH, HEIGHT);
        frame();
        return this;
    }

    /** Draws frames while the splash loads the assets in the background, until the next screen shows. */
    public Phone loadPastSplash() {
        long end = System.currentTimeMillis() + 30000;
        while (screen().getClass().getSimpleName().equals("SplashScreen") && System.currentTimeMillis() < end) {
            frame();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        frame();
        return this;
    }

    public void frame() {
        graphics.onDrawFrame(gl);
        idle();
    }

    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public Game game() {
        return (Game) activity.getApplicationListener();
    }

    public Screen screen() {
        return game().getScreen();
    }

    /** The stage that takes the current screen's input. */
    public Stage stage() {
        InputProcessor processor = Gdx.input.getInputProcessor();
        if (processor instanceof InputMultiplexer) {
            for (InputProcessor p : ((InputMultiplexer) processor).getProcessors()) if (p instanceof Stage) return (Stage) p;
        }
        return (Stage) processor;
    }

    /** The shown actor that has a listener of the given type, or null. */
    public Actor find(Class<?> listenerType) {
        List<Actor> found = findAll(listenerType);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Every shown actor that has a listener of the given type, in the order of the layout. */
    public List<Actor> findAll(Class<?> listenerType) {
        List<Actor> found = new ArrayList<>();
        findAll(stage().getRoot(), listenerType, found);
        return found;
    }

    private static void findAll(Actor actor, Class<?> listenerType, List<Actor> found) {
        for (EventListener listener : actor.getListeners()) {
            if (listenerType.isInstance(listener)) {
                found.add(actor);
                break;
            }
        }
        if (actor instanceof Group) for (Actor child : ((Group) actor).getChildren()) findAll(child, listenerType, found);
    }

    /** The text of every label shown, in the order of the layout. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        texts(stage().getRoot(), texts);
        return texts;
    }

    private static void texts(Actor actor, List<String> texts) {
        if (actor instanceof Label) texts.add(((Label) actor).getText().toString());
        if (actor instanceof Group) for (Actor child : ((Group) actor).getChildren()) texts(child, texts);
    }

    /** Touches the actor at its centre. */
    public void tap(Actor actor) {
        tap(actor, actor.getWidth() / 2, actor.getHeight() / 2);
    }

    /** Touches the actor at a point of its own coordinates. */
    public void tap(Actor actor, float x, float y) {
        Vector2 point = stage().stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(x, y)));
        touch(MotionEvent.ACTION_DOWN, point.x, point.y);
        touch(MotionEvent.ACTION_UP, point.x, point.y);
    }

    /** A quick swipe in screen pixels (y grows downwards), down, moves and up within a few milliseconds. */
    public void fling(float fromX, float fromY, float toX, float toY) {
        touch(MotionEvent.ACTION_DOWN, fromX, fromY, false);
        for (int i = 1; i <= 4; i++) touch(MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 4, fromY + (toY - fromY) * i / 4, false);
        touch(MotionEvent.ACTION_UP, toX, toY);
    }

    private void touch(int action, float x, float y) {
        touch(action, x, y, true);
    }

    private void touch(int action, float x, float y, boolean draw) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        ((AndroidInput) activity.getInput()).onTouch(graphics.getView(), event);
        event.recycle();
        if (draw) frame();
    }

    public void key(int keyCode) {
        AndroidInput input = (AndroidInput) activity.getInput();
        input.onKey(graphics.getView(), keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        frame();
        input.onKey(graphics.getView(), keyCode, new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        frame();
    }

    /** Closes the app; libGDX's pause and dispose wait for a frame, so frames are drawn meanwhile. */
    public void finish() {
        Thread glThread = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                graphics.onDrawFrame(gl);
                try {
                    Thread.sleep(2);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        glThread.start();
        try {
            controller.pause().stop().destroy();
        } finally {
            glThread.interrupt();
        }
    }
}
