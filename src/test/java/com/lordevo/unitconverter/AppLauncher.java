/*
 * Sets up MainActivity under Robolectric and pumps the main looper so work posted from other
 * threads runs. It then walks the toolbar, the tab row and the visible pager page. It prints the
 * title, the tabs with the selected one bracketed, the four category buttons, the amount, the
 * chosen unit, every list row and the latest toast.
 */
package com.lordevo.unitconverter;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app in Robolectric, the Android host here, as Android would start it,
 * and prints what its screen shows. Run it with: mvn test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the main looper runs for two seconds, taking the answers of the rate requests
        for (int i = 0; i < 20; i++) {
            // Sleeping gives the request threads real time to finish; idle then runs what they
            // posted to the main looper, which a single idle right after setup could miss.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        StringBuilder screen = new StringBuilder();
        screen.append(((Toolbar) activity.findViewById(R.id.toolbar)).getTitle()).append('\n');
        ViewGroup tabs = (ViewGroup) activity.findViewById(R.id.tab);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            // "[x] " and " x  " are both three characters longer than the name, so selected and
            // unselected tabs take the same width.
            screen.append(tab.isSelected() ? "[" + tab.getText() + "] " : " " + tab.getText() + "  ");
        }
        ViewGroup pager = (ViewGroup) activity.findViewById(R.id.pager);
        for (int p = 0; p < pager.getChildCount(); p++) {
            View page = pager.getChildAt(p);
            // Pages that are not visible are skipped, so only the page now shown is printed.
            if (page.getVisibility() != View.VISIBLE) {
                continue;
            }
            screen.append('\n');
            for (int id : new int[]{R.id.b1, R.id.b2, R.id.b3, R.id.b4}) {
                screen.append("(").append(((Button) page.findViewById(id)).getText()).append(") ");
            }
            screen.append("\nAmount: ").append(((EditText) page.findViewById(R.id.cdata)).getText());
            screen.append("\nUnit: ").append(((Spinner) page.findViewById(R.id.Spinner01)).getSelectedItem());
            ListView list = (ListView) page.findViewById(R.id.litem);
            ListAdapter rows = list.getAdapter();
            for (int i = 0; i < rows.getCount(); i++) {
                // Each row is built from the adapter with no recycled view, so rows a scrolled
                // ListView would not have on screen are printed too.
                View row = rows.getView(i, null, list);
                // %-20s pads the unit name to 20 columns so the values line up; %n gives the
                // platform line break.
                screen.append(String.format("%n  %-20s %s", ((TextView) row.findViewById(R.id.asset)).getText(),
                        ((TextView) row.findViewById(R.id.value)).getText()));
            }
        }
        screen.append("\nToast: ").append(ShadowToast.getTextOfLatestToast());
        System.out.println(screen);
    }
}
