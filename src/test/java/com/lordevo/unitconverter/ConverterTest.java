/*
 * Drives the converter screens as a user would: start the app, tap a tab and a category button,
 * pick a spinner unit, type an amount, then read the list rows back as unit=value strings. Each
 * helper step ends in idle, so posted UI work runs before the next assertion. Other tests reuse
 * these static helpers.
 */
package com.lordevo.unitconverter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConverterTest {

    /** Starts the app, taps the tab and the category button; returns the shown page. */
    static View open(String tab, int button) {
        MainActivity activity = MainActivityTest.start();
        ViewGroup tabs = (ViewGroup) activity.findViewById(R.id.tab);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Tabs are matched by their text, so a name no tab has clicks nothing and the default
            // first tab stays shown.
            if (((TextView) tabs.getChildAt(i)).getText().equals(tab)) {
                tabs.getChildAt(i).performClick();
            }
        }
        // Runs the work the tab click posted before the visible page is looked up.
        idle();
        View page = shownPage(activity);
        tap(page, button);
        return page;
    }

    static View shownPage(MainActivity activity) {
        ViewGroup pager = (ViewGroup) activity.findViewById(R.id.pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getVisibility() == View.VISIBLE) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    static void idle() {
        // Moves the main looper's clock on by 100 ms, so tasks delayed within that time run as
        // well as ready ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static void pick(View page, String unit) {
        Spinner spinner = (Spinner) page.findViewById(R.id.Spinner01);
        for (int i = 0; i < spinner.getCount(); i++) {
            // An exact text match. Every equal item is selected in turn, so the last match wins;
            // no match leaves the selection as it was.
            if (spinner.getItemAtPosition(i).equals(unit)) {
                spinner.setSelection(i);
            }
        }
        idle();
    }

    static void type(View page, String amount) {
        ((EditText) page.findViewById(R.id.cdata)).setText(amount);
        idle();
    }

    /** The list's rows as "unit=value". */
    static List<String> rows(View page) {
        ListView list = (ListView) page.findViewById(R.id.litem);
        List<String> rows = new ArrayList<>();
        // Builds each row fresh from the adapter, so rows off screen are read as well.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.add(((TextView) row.findViewById(R.id.asset)).getText() + "=" + ((TextView) row.findViewById(R.id.value)).getText());
        }
        return rows;
    }

    static void tap(View page, int button) {
        page.findViewById(button).performClick();
        idle();
    }

    @Test
    public void basicTabConvertsLengthAndArea() {
        View page = open("Basic", R.id.b1);
        pick(page, "foot");
        type(page, "2");
        List<String> rows = rows(page);
        assertEquals(44, rows.size());
        // 2 feet give 2 × 30.48 = 60.96 centimeters and 2 × 12 = 24 inches. The indexes follow the
        // order of the unit list.
        assertEquals("centimeters=60.96", rows.get(5));
        assertEquals("foot=2.0", rows.get(15));
        assertEquals("inch=24.0", rows.get(20));
        tap(page, R.id.b2);
        pick(page, "cm\u00B2");
        rows = rows(page);
        assertEquals(12, rows.size());
        // The amount 2 typed earlier stays after switching to area, so 2 cm² shows as 2 × 100 =
        // 200 mm².
        assertEquals("mm\u00B2=200.0", rows.get(0));
        assertEquals("cm\u00B2=2.0", rows.get(1));
    }

    @Test
    public void livingTabConvertsTempTimeAndSpeed() {
        View page = open("Living", R.id.b1);
        List<String> rows = rows(page);
        // With the default amount 1 °C: 1 × 1.8 + 32 = 33.8 °F, 1 + 273.15 = 274.15 K, 274.15 ×
        // 1.8 = 493.47 °R, and 1 × 0.8 = 0.8 °Re.
        assertEquals(Arrays.asList("\u00B0C=1.0", "\u00B0F=33.8", "K=274.15", "\u00B0R=493.47", "\u00B0Re=0.8", "Gas mark=-8.648"), rows);
        tap(page, R.id.b2);
        pick(page, "hour");
        type(page, "2");
        assertEquals("min=120.0", rows(page).get(2));
        tap(page, R.id.b3);
        pick(page, "km/s");
        type(page, "2");
        assertEquals(13, rows(page).size());
        assertEquals("m/s=2000.0", rows(page).get(0));
    }

    @Test
    public void miscTabConvertsAngleDataFuelAndCooking() {
        View page = open("Misc", R.id.b1);
        pick(page, "circle");
        assertEquals("deg(\u00B0)=360.0", rows(page).get(1));
        tap(page, R.id.b2);
        pick(page, "KiB");
        assertEquals("Byte=1024.0", rows(page).get(1));
        tap(page, R.id.b3);
        pick(page, "l/100km");
        // Fuel units are inverse. 1 l/100km is 100 km per liter, so the value comes from 100 / 1,
        // not from a product.
        assertEquals("km/l=100.0", rows(page).get(0));
        assertEquals(12, rows(page).size());
        tap(page, R.id.b4);
        pick(page, "cup(US)");
        type(page, "2");
        assertEquals("gram[flour]=250.0", rows(page).get(7));
    }

    @Test
    public void currencyConvertsWithTheFetchedRates() {
        View page = open("Living", R.id.b4);
        // Read right after open, which waits for the fetched rates to be stored.
        assertEquals("Currency Data Updated", ShadowToast.getTextOfLatestToast());
        pick(page, "EUR");
        type(page, "2");
        // Each row is 2 times the rate stored for that currency against EUR, so EUR itself reads
        // 2.0.
        assertEquals(Arrays.asList("USD=2.413", "GBP=1.7836", "INR=153.4", "AUD=3.0812", "EUR=2.0", "CNY=15.6686",
                "JPY=270.7", "CHF=2.3404", "RUB=138.78"), rows(page));
        pick(page, "JPY");
        type(page, "1000");
        assertEquals("USD=8.913926856298485", rows(page).get(0));
    }

    @Test
    public void longPressOnARowMakesItTheSelectedUnit() {
        View page = open("Basic", R.id.b1);
        ListView list = (ListView) page.findViewById(R.id.litem);
        View row = list.getChildAt(1);
        // 5 px inside the row's top-left corner, so the touch lands within that row.
        float x = row.getLeft() + 5, y = row.getTop() + 5;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Moving the clock past the long-press timeout fires the pending long press before
        // ACTION_UP arrives; a shorter wait would make this a plain tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        idle();
        // Row 1 of the length list is angstrom. After the long press it is the spinner unit, so
        // its own value reads 1.0.
        assertEquals("angstrom", ((Spinner) page.findViewById(R.id.Spinner01)).getSelectedItem());
        assertEquals("angstrom=1.0", rows(page).get(1));
    }

    @Test
    public void anEmptyOrUnfinishedAmountShowsZeros() {
        View page = open("Basic", R.id.b1);
        // An empty amount makes every row read 0 with no decimal, while a lone "." gives 0.0. The
        // row count stays 44 either way.
        type(page, "");
        for (String row : rows(page)) {
            assertEquals("0", row.substring(row.indexOf('=') + 1));
        }
        assertEquals(44, rows(page).size());
        for (String tab : new String[]{"Basic", "Living", "Misc"}) {
            page = open(tab, R.id.b1);
            type(page, ".");
            for (String row : rows(page)) {
                assertEquals("0.0", row.substring(row.indexOf('=') + 1));
            }
        }
    }

    @Test
    public void onlyRowsWithAValueAreShown() {
        // Three unit names but only one value give a single item.
        Adapterdata adapter = new Adapterdata(Robolectric.buildActivity(MainActivity.class).get(),
                new ArrayList<>(Arrays.asList("m", "cm", "mm")), new ArrayList<>(Arrays.asList("1")));
        assertEquals(1, adapter.getItemCount());
    }
}
