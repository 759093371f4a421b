/*
 * Checks the rate prompt through real launches. Each launch builds a fresh MainActivity, while the
 * prompt state lives in the apprater preferences, which persist between launches within one test.
 * The helpers launch seven times with the stored first launch moved three days back, then each
 * test presses one dialog button and launches again.
 */
package com.lordevo.unitconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppRaterTest {

    private MainActivity activity;

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        ConverterTest.idle();
    }

    /** Launches the app; returns the rate prompt when this launch showed one. */
    private AlertDialog launch() {
        // Comparing with the dialog from before the launch tells a newly shown prompt apart from
        // an older one that ShadowAlertDialog still reports.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        activity = MainActivityTest.start();
        AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
        return latest != before && latest.isShowing() ? latest : null;
    }

    /** Moves the remembered first launch three days back. */
    private void threeDaysPass() {
        SharedPreferences prefs = activity.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        // Subtracting three days of milliseconds from the stored first launch acts as if three
        // days had passed. It must run after a launch has stored that value.
        prefs.edit().putLong("first_launch", prefs.getLong("first_launch", 0) - Duration.ofDays(3).toMillis()).commit();
    }

    /** Seven launches, the last three days after the first: the prompt shows. */
    private AlertDialog prompt() {
        launch();
        threeDaysPass();
        // Launches two to six stay silent: the day limit is met but the count is still under
        // seven, so the seventh launch is the first to prompt.
        for (int i = 2; i < 7; i++) {
            assertNull(launch());
        }
        AlertDialog dialog = launch();
        assertNotNull(dialog);
        assertEquals("Rate This App", shadowOf(dialog).getTitle());
        return dialog;
    }

    @Test
    public void asksAfterThreeDaysAndSevenLaunchesOnly() {
        prompt();
    }

    @Test
    public void doesNotAskBeforeThreeDays() {
        for (int i = 0; i < 8; i++) {
            assertNull(launch());
        }
    }

    @Test
    public void rateNowOpensTheStorePageAndAsksNoMore() {
        press(prompt(), DialogInterface.BUTTON_POSITIVE);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(MainActivityTest.PLAY_PAGE, intent.getDataString());
        assertNull(launch());
    }

    @Test
    public void laterAsksAgainAtTheNextLaunch() {
        AlertDialog dialog = prompt();
        press(dialog, DialogInterface.BUTTON_NEUTRAL);
        // Later has no listener in AppRater, so it only closes the dialog and DONT_ASK stays
        // unset.
        assertEquals(false, dialog.isShowing());
        assertNotNull(launch());
    }

    @Test
    public void ignoreAsksNoMore() {
        press(prompt(), DialogInterface.BUTTON_NEGATIVE);
        assertNull(launch());
    }
}
