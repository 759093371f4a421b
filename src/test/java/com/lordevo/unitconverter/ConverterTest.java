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
            if (((TextView) tabs.getChildAt(i)).getText().equals(tab)) {
                tabs.getChildAt(i).performClick();
            }
        }
        idle();
        View page = shownPage(activity);
        page.findViewById(button).performClick();
        idle();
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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static void pick(View page, String unit) {
        Spinner spinner = (Spinner) page.findViewById(R.id.Spinner01);
        for (int i = 0; i < spinner.getCount(); i++) {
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
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.add(((TextView) row.findViewById(R.id.asset)).getText() + "=" + ((TextView) row.findViewById(R.id.value)).getText());
        }
        return rows;
    }

    @Test
    public void lengthShowsTheAmountInEveryUnit() {
        View page = open("Basic", R.id.b1);
        pick(page, "foot");
        type(page, "2");
        List<String> rows = rows(page);
        assertEquals(44, rows.size());
        assertEquals("centimeters=60.96", rows.get(5));
        assertEquals("foot=2.0", rows.get(15));
        assertEquals("inch=24.0", rows.get(20));
    }

    @Test
    public void longPressOnARowMakesItTheSelectedUnit() {
        View page = open("Basic", R.id.b1);
        ListView list = (ListView) page.findViewById(R.id.litem);
        View row = list.getChildAt(1);
        float x = row.getLeft() + 5, y = row.getTop() + 5;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        idle();
        assertEquals("angstrom", ((Spinner) page.findViewById(R.id.Spinner01)).getSelectedItem());
        assertEquals("angstrom=1.0", rows(page).get(1));
    }

    @Test
    public void anEmptyAmountShowsZeros() {
        View page = open("Basic", R.id.b1);
        type(page, "");
        for (String row : rows(page)) {
            assertEquals("0", row.substring(row.indexOf('=') + 1));
        }
        assertEquals(44, rows(page).size());
    }

    @Test
    public void onlyRowsWithAValueAreShown() {
        Adapterdata adapter = new Adapterdata(Robolectric.buildActivity(MainActivity.class).get(),
                new ArrayList<>(Arrays.asList("m", "cm", "mm")), new ArrayList<>(Arrays.asList("1")));
        assertEquals(1, adapter.getItemCount());
    }
}
