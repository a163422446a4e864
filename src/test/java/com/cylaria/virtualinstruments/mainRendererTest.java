/*
 * Builds main through Robolectric, takes its view's renderer and gives it a GL10 proxy that
 * records each call's name and arguments and returns null. After onSurfaceChanged the test expects
 * five textures. It then tips one white and one black key by hand, holds the left button and draws
 * one frame. From the recorded calls it reads each model's placement and checks the background,
 * the 15 white keys, the 10 black keys and the two buttons, in that order.
 */
package com.cylaria.virtualinstruments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * Drawing the keyboard with a GL10 that records its calls, through the renderer that main creates.
 */
@RunWith(RobolectricTestRunner.class)
public class mainRendererTest {
    /**
     * names and args are parallel: entry i of each is the same recorded call.
     */
    private final List<String> names = new ArrayList<>();
    private final List<Object[]> args = new ArrayList<>();
    private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
            (proxy, method, given) -> {
                names.add(method.getName());
                args.add(given);
                return null;
            });

    /** x, y, z and the angle about the x axis of each model drawn, in order. */
    private List<float[]> placements() {
        List<float[]> placed = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) {
            if (names.get(i).equals("glPushMatrix")) {
                // Relies on Mesh.draw calling glTranslatef and then glRotatef straight after
                // glPushMatrix; the rotate's first argument is the angle.
                Object[] at = args.get(i + 1);
                Object[] turn = args.get(i + 2);
                placed.add(new float[] {(Float) at[0], (Float) at[1], (Float) at[2], (Float) turn[0]});
            }
        }
        return placed;
    }

    @Test
    public void drawsBackgroundKeysAndButtonsAtTheOffset() {
        mainView view = ReflectionHelpers.getField(Robolectric.buildActivity(main.class).setup().get(), "myview");
        mainRenderer renderer = view.myrenderer;
        renderer.onSurfaceChanged(gl, 800, 480);
        // loadtex calls glGenTextures once, so five calls mean five models loaded their textures.
        assertEquals(5, names.stream().filter("glGenTextures"::equals).count());

        // These angles are set directly, so the frame must show them unchanged at the keys'
        // places.
        renderer.mywhite.keyboard.position4[3] = 10f;
        renderer.myblack.keyboard.Sposition12[3] = 10f;
        renderer.keydownleft = 1;
        // Cleared so that only the calls of the next frame are parsed.
        names.clear();
        args.clear();
        renderer.onDrawFrame(gl);
        List<float[]> placed = placements();
        // 1 background, 15 white keys, 10 black keys and 2 buttons.
        assertEquals(1 + 15 + 10 + 2, placed.size());
        for (int n = 0; n < 15; n++) {
            // White key n sits at x n - 3.5 (key 0 at -3.5, key 14 at 10.5), y -2, z -4.
            assertArrayEquals(new float[] {n - 3.5f, -2f, -4f, n == 4 ? 10f : 0f}, placed.get(1 + n), 0f);
        }
        int[] black = {0, 1, 3, 4, 5, 7, 8, 10, 11, 12};
        for (int k = 0; k < 10; k++) {
            // Black slot s sits at x s - 3, between white keys, so slot 0 at -3 lies between -3.5
            // and -2.5; slots are higher at y -1.4 and further back at z -5; k 9 is Sposition12,
            // tipped to 10.
            assertArrayEquals(new float[] {black[k] - 3f, -1.4f, -5f, k == 9 ? 10f : 0f}, placed.get(16 + k), 0f);
        }
        // keydownleft held the view at 0, so the left button is at -5 and drawn pressed.
        assertEquals(-5f, placed.get(26)[0], 0f);
        // The right button is at x 5 and turned by -25 degrees.
        assertEquals(5f, placed.get(27)[0], 0f);
        assertEquals(-25f, placed.get(27)[3], 0f);
        // The held left button sits lower than the released right one.
        assertTrue(placed.get(26)[1] < placed.get(27)[1]);
    }
}
