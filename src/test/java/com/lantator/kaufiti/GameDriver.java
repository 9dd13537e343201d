package com.lantator.kaufiti;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.lang.reflect.Field;
import java.time.Duration;

import org.andengine.entity.shape.Shape;
import org.robolectric.Robolectric;

/**
 * Plays the game as a user does: MainActivity launched once (the controllers are process-wide
 * singletons), touches dispatched to the activity and engine time let pass on the main looper.
 */
final class GameDriver {
    final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    /** Lets the engine run for the given seconds, plus one frame so a timer due at the end fires. */
    GameDriver pass(double seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000) + 20));
        return this;
    }

    /** From the launch to the main menu: the splash shows for one second. */
    GameDriver toMenu() {
        return pass(1);
    }

    BaseScene scene() {
        return SceneController.getInstance().getCurrentScene();
    }

    void touch(int action, float x, float y) {
        final long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Down and up on the same point, then the loading timer's time. */
    GameDriver tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        return pass(0.1);
    }

    GameDriver tapCenterOf(Shape shape) {
        return tap(shape.getSceneX() + shape.getWidth() / 2, shape.getSceneY() + shape.getHeight() / 2);
    }

    /** Down on the centre of the shape, moves in steps to the point, up there. */
    void drag(Shape shape, float toX, float toY) {
        final float x = shape.getSceneX() + shape.getWidth() / 2, y = shape.getSceneY() + shape.getHeight() / 2;
        touch(MotionEvent.ACTION_DOWN, x, y);
        for (int step = 1; step <= 4; step++) {
            touch(MotionEvent.ACTION_MOVE, x + (toX - x) * step / 4, y + (toY - y) * step / 4);
        }
        touch(MotionEvent.ACTION_UP, toX, toY);
    }

    void dragOnto(Shape shape, Shape target) {
        drag(shape, target.getSceneX() + target.getWidth() / 2, target.getSceneY() + target.getHeight() / 2);
    }

    GameDriver back() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        return pass(0.1);
    }

    /** A private field of the game's own code, read as the scene holds it. */
    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) {
        try {
            final Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
