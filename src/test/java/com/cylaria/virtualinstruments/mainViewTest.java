/*
 * Drives the mainView that main creates with MotionEvents, then checks which rates its SoundPool
 * plays and which angles it writes into the white and black Keyboard objects that the renderer
 * draws from. The view's work runs on the GL thread through queueEvent, so after each touch the
 * test queues a latch and waits until everything queued before it has run. Touch points come from
 * the screen size: eight white-key columns across the width, black keys on the column boundaries,
 * and the height in thirds, with the buttons in the top third, black keys in the middle and white
 * keys at the bottom.
 */
package com.cylaria.virtualinstruments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * Playing, releasing and scrolling the keyboard through the mainView that main creates.
 */
@RunWith(RobolectricTestRunner.class)
public class mainViewTest {
    /**
     * white and black are the renderer's own Keyboard objects, so the angles read here are the
     * ones that get drawn.
     */
    private mainView view;
    private Keyboard white;
    private Keyboard black;

    @Before
    public void setUp() {
        view = ReflectionHelpers.getField(Robolectric.buildActivity(main.class).setup().get(), "myview");
        white = view.myrenderer.mywhite.keyboard;
        black = view.myrenderer.myblack.keyboard;
    }

    /** Sends the event and waits for the GL thread to handle it. */
    private void touch(MotionEvent event) throws InterruptedException {
        view.onTouchEvent(event);
        handled();
    }

    /** Waits for the GL thread to handle what was sent. */
    private void handled() throws InterruptedException {
        // Queued events run in order, so the latch counts down only after the earlier ones; the
        // five-second limit fails the test instead of letting it hang.
        CountDownLatch done = new CountDownLatch(1);
        view.queueEvent(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    private void touch(int action, float x, float y) throws InterruptedException {
        touch(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private float whiteX(int n) {
        // Centre of column n; with a width of 800, n 2 gives 250.
        return (n + 0.5f) * view.screenwidth / 8;
    }

    private float blackX(int n) {
        // The boundary to the right of column n; with a width of 800, n 2 gives 300 and n 12 gives
        // 1300, past the right edge.
        return (n + 1f) * view.screenwidth / 8;
    }

    private float row(int third) {
        // Centre of third 0, 1 or 2 of the height.
        return (third + 0.5f) * view.screenheight / 3;
    }

    /** The rates of the notes heard so far; the silent plays that cut old notes are left out. */
    private List<Float> heard() {
        return shadowOf(view.soundPool).getResourcePlaybacks(R.raw.piano1).stream()
                .filter(p -> p.leftVolume > 0).map(p -> p.rate).collect(Collectors.toList());
    }

    private float last() {
        List<Float> heard = heard();
        // Throws if nothing has been heard yet.
        return heard.get(heard.size() - 1);
    }

    @Test
    public void whiteKeysPlaySlideAndTakeASecondFinger() throws Exception {
        touch(MotionEvent.ACTION_DOWN, whiteX(2), row(2));
        assertEquals(List.of(mainView.WhiteKeys[2]), heard());
        // A pressed key's angle is 10.
        assertEquals(10f, white.position2[3], 0f);

        // Sliding into the next column releases key 2, then presses and plays key 3.
        touch(MotionEvent.ACTION_MOVE, whiteX(3), row(2));
        assertEquals(mainView.WhiteKeys[3], last(), 0f);
        assertEquals(0f, white.position2[3], 0f);
        assertEquals(10f, white.position3[3], 0f);

        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = whiteX(3);
        at[0].y = row(2);
        at[1].x = whiteX(6);
        at[1].y = row(2);
        // ACTION_POINTER_DOWN with index 1 in the shifted bits, so the view must take the new key
        // from the second pointer's coordinates.
        touch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                2, ids, at, 0, 0, 1f, 1f, 0, 0, 0, 0));
        assertEquals(mainView.WhiteKeys[6], last(), 0f);
        assertEquals(10f, white.position6[3], 0f);

        // The framework recycles an event once onTouchEvent returns and reuses it for the next.
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, whiteX(0), row(2), 0);
        // The first queued task waits on down's monitor and blocks the GL thread. The view's own
        // work can therefore run only after the event is recycled and may have been handed out
        // again with x whiteX(7); hearing key 0 shows that the view copied the values it needed
        // before returning.
        synchronized (down) {
            view.queueEvent(() -> { synchronized (down) { } });
            view.onTouchEvent(down);
            down.recycle();
            MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, whiteX(7), row(2), 0);
        }
        handled();
        assertEquals(mainView.WhiteKeys[0], last(), 0f);
    }

    @Test
    public void blackKeysPlayWhereThereIsOne() throws Exception {
        touch(MotionEvent.ACTION_DOWN, blackX(2), row(1));
        // Slot 2 has no black key, so nothing plays.
        assertEquals(List.of(), heard());

        touch(MotionEvent.ACTION_DOWN, blackX(3), row(1));
        touch(MotionEvent.ACTION_MOVE, blackX(3) + 2, row(1));
        // The move of 2 pixels stays on the same key and plays nothing new; slot 3 is the third
        // real black key (0, 1, 3), hence BlackKeys[2].
        assertEquals(List.of(mainView.BlackKeys[2]), heard());
        assertEquals(10f, black.Sposition3[3], 0f);

        touch(MotionEvent.ACTION_MOVE, blackX(12), row(1));
        // Slot 12 is the tenth real black key, so BlackKeys[9]; the slide also releases slot 3.
        assertEquals(mainView.BlackKeys[9], last(), 0f);
        assertEquals(0f, black.Sposition3[3], 0f);
        assertEquals(10f, black.Sposition12[3], 0f);
    }

    @Test
    public void liftingTheFingerReleasesEveryKey() throws Exception {
        white.position4[3] = 10f;
        white.position14[3] = 10f;
        black.Sposition0[3] = 10f;
        black.Sposition12[3] = 10f;
        touch(MotionEvent.ACTION_UP, whiteX(4), row(2));
        // Lifting the finger anywhere must zero every angle on both keyboards, not only the key
        // under the finger.
        assertEquals(0f, white.position4[3] + white.position14[3] + black.Sposition0[3] + black.Sposition12[3], 0f);
    }

    @Test
    public void scrollButtonsMoveTheViewAndStopAtTheMiddleAndTheEnds() throws Exception {
        mainRenderer renderer = view.myrenderer;
        GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
                (proxy, method, args) -> null);
        float right = view.screenwidth * 0.75f;

        touch(MotionEvent.ACTION_DOWN, right, row(0));
        renderer.onDrawFrame(gl);
        // Each frame with the right button held adds 0.25 to offset.
        assertEquals(0.25f, renderer.offset, 0f);
        renderer.onDrawFrame(gl);
        touch(MotionEvent.ACTION_UP, right, row(0));
        for (int frame = 0; frame < 20; frame++) {
            renderer.onDrawFrame(gl);
        }
        // After release at 0.5 the scroll goes on to the next stop, 3, in ten frames, and stays
        // there.
        assertEquals(3f, renderer.offset, 0f);

        touch(MotionEvent.ACTION_DOWN, right, row(0));
        for (int frame = 0; frame < 30; frame++) {
            renderer.onDrawFrame(gl);
        }
        // Held past the middle, it passes 3 and stops at the end, 7; 3 plus 30 times 0.25 would
        // give 10.5.
        assertEquals(7f, renderer.offset, 0f);
        touch(MotionEvent.ACTION_UP, right, row(0));
        renderer.onDrawFrame(gl);
        assertEquals(7f, renderer.offset, 0f);

        touch(MotionEvent.ACTION_DOWN, 1, row(0));
        for (int frame = 0; frame < 17; frame++) {
            renderer.onDrawFrame(gl);
        }
        touch(MotionEvent.ACTION_UP, 1, row(0));
        for (int frame = 0; frame < 20; frame++) {
            renderer.onDrawFrame(gl);
        }
        // Held left for 17 frames, it goes from 7 to 2.75; after release it runs on to 0.
        assertEquals(0f, renderer.offset, 0f);

        renderer.offset = 3f;
        touch(MotionEvent.ACTION_DOWN, whiteX(2), row(2));
        // With offset 3, column 2 plays and tips white key 5.
        assertEquals(List.of(mainView.WhiteKeys[5]), heard());
        assertEquals(10f, white.position5[3], 0f);
    }
}
