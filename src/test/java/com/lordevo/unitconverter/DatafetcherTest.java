/*
 * Reads unit values straight from the Datafetcher database, which is opened before each test and
 * closed after it. values collects the unit_value column from the cursor Viewunit returns for a
 * table, a category id and a unit name. The tests cover name aliases, a repeated name, exact
 * results for offset and inverse units, and an unknown unit.
 */
package com.lordevo.unitconverter;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatafetcherTest {

    private Datafetcher units;

    @Before
    public void open() {
        units = new Datafetcher(RuntimeEnvironment.getApplication());
        units.opendb();
    }

    @After
    public void close() {
        units.close();
    }

    private List<String> values(int table, int opid, String unit) {
        List<String> values = new ArrayList<>();
        // try-with-resources closes the cursor once every row is read, so no cursor outlives the
        // helper.
        try (Cursor c = units.Viewunit(table, opid, unit)) {
            while (c.moveToNext()) {
                values.add(c.getString(c.getColumnIndex("unit_value")));
            }
        }
        return values;
    }

    @Test
    public void aUnitIsFoundUnderItsShownAndItsCheckedName() {
        assertEquals(values(1, 2, "mm\u00B2"), values(1, 2, "mm2"));
        assertEquals(values(1, 4, "cm\u00B3"), values(1, 4, "cm3"));
        assertEquals(values(2, 2, "\u00B0F"), values(2, 2, "\uFFFDF"));
        assertEquals(values(4, 1, "deg(\u00B0)"), values(4, 1, "deg(\uFFFD)"));
        assertEquals("1.0", values(1, 2, "mm2").get(0));
    }

    @Test
    public void aNameThatStandsTwiceIsLookedUpOnce() {
        List<String> fuel = values(4, 3, "km/l");
        assertEquals(12, fuel.size());
        // The fuel category returns its six values twice for one name, so the list holds 12 and
        // the second half equals the first.
        assertEquals(fuel.subList(0, 6), fuel.subList(6, 12));
    }

    @Test
    public void offsetAndInverseUnitsGiveExactValues() {
        List<String> celsius = values(2, 2, "\u00B0C");
        // With 1 °C: 1 × 1.8 + 32 = 33.8 °F and 1 + 273.15 = 274.15 K. The strings must match
        // exactly.
        assertEquals("33.8", celsius.get(1));
        assertEquals("274.15", celsius.get(2));
        assertEquals("275.0", values(2, 2, "Gas mark").get(1));
        assertEquals("100.0", values(4, 3, "km/l").get(5));
        assertEquals("100.0", values(4, 3, "l/100km").get(0));
        assertEquals("60.0", values(2, 4, "km/h").get(11));
    }

    @Test
    public void anUnknownUnitGivesAnEmptyCursor() {
        assertEquals(0, values(1, 1, "parsec").size());
    }
}
