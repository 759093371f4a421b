/*
 * Starts MainActivity under Robolectric and checks the toolbar, tabs, ad banner, menu actions and
 * launch counter, both online and offline. start deletes currency.db and, when a network is
 * active, pumps the main looper until 81 rows are stored. That way every online test begins with
 * the rates in place. The other helpers switch the shadow network off, count stored rows and find
 * tab views.
 */
package com.lordevo.unitconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toolbar;

import com.facebook.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static final String PLAY_PAGE = "https://play.google.com/store/apps/details?id=com.lordevo.unitconverter";

    /** Starts the app; online, waits until the nine rate requests have stored their rates. */
    static MainActivity start() {
        // Without this, rows left by an earlier start in the same test would meet the count of 81
        // at once, before this start's requests answer.
        RuntimeEnvironment.getApplication().deleteDatabase("currency.db");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ConverterTest.idle();
        if (activity.getSystemService(ConnectivityManager.class).getActiveNetworkInfo() != null) {
            // Nine requests whose rates together fill 81 rows, so reaching that count means every
            // one has answered.
            await(() -> storedRates() == 81);
        }
        return activity;
    }

    /** Lets the main looper take what other threads post, for up to ten seconds. */
    static void await(BooleanSupplier condition) {
        // 200 rounds of 50 ms cap the wait at ten seconds. The loop ends early once the condition
        // holds and never fails by itself; a timeout is left to the caller's assertion.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static long storedRates() {
        try (CurrencyLoader rates = new CurrencyLoader(RuntimeEnvironment.getApplication())) {
            // Closing the helper also closes the database it opened for the count.
            return DatabaseUtils.queryNumEntries(rates.getReadableDatabase(), "rates");
        }
    }

    static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, start skips its wait and the app sees the device as
        // offline.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    static TextView tab(MainActivity activity, int i) {
        return (TextView) ((ViewGroup) activity.findViewById(R.id.tab)).getChildAt(i);
    }

    @Test
    public void startShowsToolbarTabsBannerAndMenu() {
        MainActivity activity = start();
        assertEquals("Unit Converter", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        assertEquals("Basic", tab(activity, 0).getText());
        assertEquals("Living", tab(activity, 1).getText());
        assertEquals("Misc", tab(activity, 2).getText());
        assertTrue(tab(activity, 0).isSelected());
        ViewGroup banner = (ViewGroup) activity.findViewById(R.id.banner_container);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(banner.getChildAt(0) instanceof AdView);
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        assertEquals("Rate", menu.findItem(R.id.rate).getTitle());
        assertEquals("Share", menu.findItem(R.id.share).getTitle());
        // One start counts as one launch in the rate prompt's stored launch_count.
        assertEquals(1, activity.getSharedPreferences("apprater", Context.MODE_PRIVATE).getLong("launch_count", 0));
    }

    @Test
    public void offlineStartHidesTheBanner() {
        goOffline();
        MainActivity activity = start();
        assertEquals(View.GONE, activity.findViewById(R.id.banner_container).getVisibility());
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertEquals(0, storedRates());
    }

    @Test
    public void aFailedRateRequestShowsTheToastAndClosesTheActivity() {
        String proxyPort = System.getProperty("http.proxyPort");
        // The test expects the rate requests to fail with the proxy port at 1. The previous value
        // is restored in finally so later tests reach the network.
        System.setProperty("http.proxyPort", "1");
        try {
            // Built directly rather than through start, which would wait for 81 rows that never
            // arrive.
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            await(activity::isFinishing);
            assertTrue(activity.isFinishing());
            assertEquals("Please Check Your Intenet Connection", ShadowToast.getTextOfLatestToast());
        } finally {
            System.setProperty("http.proxyPort", proxyPort);
        }
    }

    @Test
    public void tabsShowTheirPagesAndEveryFifthChangeShowsTheInterstitial() {
        MainActivity activity = start();
        // Four tab changes log nothing under InterstitialAd; the fifth change, below, logs once.
        int[] tabs = {1, 2, 0, 2};
        String[] firstButtons = {"Temp", "Angle", "Length", "Angle"};
        for (int i = 0; i < tabs.length; i++) {
            tab(activity, tabs[i]).performClick();
            ConverterTest.idle();
            assertTrue(tab(activity, tabs[i]).isSelected());
            assertEquals(firstButtons[i], ((TextView) ConverterTest.shownPage(activity).findViewById(R.id.b1)).getText());
        }
        assertEquals(0, ShadowLog.getLogsForTag("InterstitialAd").size());
        tab(activity, 1).performClick();
        // No idle is needed here: the log entry is written during the click itself.
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
    }

    @Test
    public void rateOpensThePlayStorePageWhenOnline() {
        MainActivity activity = start();
        shadowOf(activity).clickMenuItem(R.id.rate);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(PLAY_PAGE, intent.getDataString());
    }

    @Test
    public void rateShowsNoInternetWhenOffline() {
        MainActivity activity = start();
        // Going offline after start keeps the banner and rates of an online start, so only the
        // menu action sees no network.
        goOffline();
        shadowOf(activity).clickMenuItem(R.id.rate);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("No Internet", shadowOf(dialog).getTitle());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void shareOffersTheAppsLink() {
        MainActivity activity = start();
        shadowOf(activity).clickMenuItem(R.id.share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The share intent travels inside the chooser as its EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Check out Unit Converter App - " + PLAY_PAGE, share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
