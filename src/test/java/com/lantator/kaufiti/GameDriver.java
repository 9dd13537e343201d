package com.lantator.kaufiti;

import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

import org.andengine.entity.shape.Shape;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Plays the game as a user does: MainActivity launched once (the controllers are process-wide
 * singletons), touches dispatched to the activity and engine time let pass on the main looper.
 */
final class GameDriver {
    final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    final MainActivity activity = controller.get();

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

    /**
     * Down near the shape's top-left corner (circle cards overlap, and a later card covers the rest
     * of an earlier one), moves in steps to the point, up there.
     */
    void drag(Shape shape, float toX, float toY) {
        final float x = shape.getSceneX() + 5, y = shape.getSceneY() + 5;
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

    /** Play on the main menu, then the loading timer and the AI's slide in case it moves first. */
    SceneGamePlay play() {
        tap(240, 146).pass(1);
        return (SceneGamePlay) scene();
    }

    /**
     * Drops circle cards until the circle is empty, so that both hands end up holding cards: the
     * player takes pots until its row is wider than the screen, then drops cards of the suit most
     * common in the circle, which the AI's random pick is then most likely to match.
     */
    void playOutCircle(SceneGamePlay scene) {
        final ArrayList<Card> circle = field(scene, "deckCircle");
        final ArrayList<Card> pot = field(scene, "potDeck");
        final ArrayList<?> hand = field(scene, "humanDeckUI");
        while (!circle.isEmpty()) {
            final boolean take = hand.size() < 9;
            Card card = circle.get(0);
            if (!pot.isEmpty()) {
                final int top = pot.get(pot.size() - 1).getCardClass();
                for (Card other : circle) {
                    if ((other.getCardClass() == top) == take
                            && ((card.getCardClass() == top) != take || suitCount(circle, other) > suitCount(circle, card))) {
                        card = other;
                    }
                }
            }
            dragOnto(card, field(scene, pot.isEmpty() ? "centerPoint" : "cardFaceUp"));
            pass(0.8);
        }
    }

    private static int suitCount(ArrayList<Card> cards, Card card) {
        int count = 0;
        for (Card other : cards) {
            count += other.getCardClass() == card.getCardClass() ? 1 : 0;
        }
        return count;
    }

    /** One card to the centre (then the AI's slide), one dropped elsewhere, which slides back. */
    void moveAndSlideBack(SceneGamePlay scene) {
        final ArrayList<Card> circle = field(scene, "deckCircle");
        final ArrayList<Card> pot = field(scene, "potDeck");
        dragOnto(circle.get(0), field(scene, pot.isEmpty() ? "centerPoint" : "cardFaceUp"));
        pass(0.8);
        drag(circle.get(0), 150, 480);
    }

    /** How often the sound loaded from this asset has played. */
    int plays(String assetPath) {
        final SoundPool pool = ResourceController.getInstance().engine.getSoundManager().getSoundPool();
        return shadowOf(pool).getPathPlaybacks(new File(activity.getCacheDir(), assetPath).getPath()).size();
    }

    /** A card's number and tile index in the deck picture: suit * 13 + rank. */
    static int tile(Card card) {
        return card.getCardClass() * 13 + card.getCardId();
    }

    /** A private method of the game's own code, called as the scene would. */
    static Object call(Object owner, String name, Object... args) {
        for (java.lang.reflect.Method method : owner.getClass().getDeclaredMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                try {
                    method.setAccessible(true);
                    return method.invoke(owner, args);
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            }
        }
        throw new AssertionError("no method " + name);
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
