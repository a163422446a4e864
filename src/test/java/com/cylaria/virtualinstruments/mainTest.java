/*
 * Launches main through Robolectric and checks it from outside: the full-screen start screen with
 * its progress bar, the start button that works only after ten seconds, the options menu, the
 * instrument index brought back from InstrumentListView and kept in preferences, and the release
 * of the timer and samples. Private fields are read by name with ReflectionHelpers, so renaming
 * myview, timer1, soundPool, mysound or soundindex in main or mainView breaks these tests.
 */
package com.cylaria.virtualinstruments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;

import java.util.Timer;
import java.util.TimerTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start screen, the options menu, the instrument choice and the lifecycle, through main as
 * Android launches it.
 */
@RunWith(RobolectricTestRunner.class)
public class mainTest {

    private static mainView view(main activity) {
        return ReflectionHelpers.getField(activity, "myview");
    }

    /**
     * The preferences file that main reads the chosen instrument from at start and writes it to
     * after a choice.
     */
    private static SharedPreferences settings() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("user_settings", Context.MODE_PRIVATE);
    }

    /**
     * The wait is real time, with half a second to spare; idling the main looper then runs
     * whatever was posted to the main thread in that time, before the checks.
     */
    private static void waitTenSeconds() throws InterruptedException {
        Thread.sleep(10500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startScreenLoadsSamplesAndRestoresInstrument() {
        // Stored before launch, so the check on soundindex shows that main restores it.
        settings().edit().putInt("instrument", 5).commit();
        main activity = Robolectric.buildActivity(main.class).setup().get();

        assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertNotNull(activity.findViewById(R.id.main));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.text).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ProgressBar01).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.Button01).getVisibility());
        // Reads the listener field of the ad view, which shows that main gave it a listener.
        assertNotNull(ReflectionHelpers.getField(activity.findViewById(R.id.ad), "listener"));
        // Counts the sample ids that are nonzero and all different, so 16 means each sample got an
        // id of its own.
        assertEquals(16, java.util.Arrays.stream(view(activity).mysound).filter(id -> id != 0).distinct().count());
        assertEquals(5, view(activity).soundindex);
    }

    @Test
    public void startButtonShowsAfterTenSeconds() throws Exception {
        main activity = Robolectric.buildActivity(main.class).setup().get();
        waitTenSeconds();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.Button01).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ProgressBar01).getVisibility());
    }

    @Test
    public void startButtonShowsTheKeyboardOnlyAfterTenSeconds() throws Exception {
        main activity = Robolectric.buildActivity(main.class).setup().get();
        // Before ten seconds a click changes nothing, and the start layout stays.
        activity.findViewById(R.id.Button01).performClick();
        assertNotNull(activity.findViewById(R.id.main));

        waitTenSeconds();
        activity.findViewById(R.id.Button01).performClick();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // After the wait the same click puts a mainView in the content frame.
        assertTrue(content.getChildAt(0) instanceof mainView);
    }

    @Test
    public void optionsMenuSelectsAnInstrumentOrExits() {
        main activity = Robolectric.buildActivity(main.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        assertTrue(shadow.clickMenuItem(R.id.select));
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(InstrumentListView.class.getName(), started.intent.getComponent().getClassName());
        // main must ask for result code 1 for the instrument list.
        assertEquals(1, started.requestCode);

        assertTrue(shadow.clickMenuItem(R.id.exit));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void chosenInstrumentIsPlayedAndKept() {
        InstrumentListView list = Robolectric.buildActivity(InstrumentListView.class).setup().get();
        ListView rows = list.getListView();
        // 16 rows, one per sample.
        assertEquals(16, rows.getAdapter().getCount());
        shadowOf(rows).performItemClick(3);
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        Intent result = shadowOf(list).getResultIntent();
        // The choice travels as a long extra named Instrument; getLongExtra gives the default -1
        // if it is missing or of another type.
        assertEquals(3, result.getLongExtra("Instrument", -1));

        main activity = Robolectric.buildActivity(main.class).setup().get();
        shadowOf(activity).clickMenuItem(R.id.select);
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A cancelled result leaves index 0 and writes no preference, so the read gives its
        // default -1.
        shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertEquals(0, view(activity).soundindex);
        assertEquals(-1, settings().getInt("instrument", -1));

        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result);
        assertEquals(3, view(activity).soundindex);
        assertEquals(3, settings().getInt("instrument", -1));
        // A fresh main reads the stored 3 back.
        assertEquals(3, view(Robolectric.buildActivity(main.class).setup().get()).soundindex);
    }

    @Test
    public void backAndDestroyReleaseTimerAndSamples() {
        ActivityController<main> controller = Robolectric.buildActivity(main.class).setup();
        main activity = controller.get();
        Timer timer = ReflectionHelpers.getField(activity, "timer1");

        // Back must cancel timer1; a cancelled java.util.Timer throws IllegalStateException on
        // schedule.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() {
            public void run() {
            }
        }, 1));

        controller.pause().stop().destroy();
        // Destroy must release the samples and set soundPool to null.
        assertNull(view(activity).soundPool);
    }
}
