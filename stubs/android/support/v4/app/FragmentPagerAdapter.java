// Stand-in for the Android support library's FragmentPagerAdapter (not on Maven Central):
// each page is a real fragment, added once to the pager's container and then shown or hidden.
package android.support.v4.app;

import android.app.FragmentTransaction;
import android.view.ViewGroup;

public abstract class FragmentPagerAdapter {

    private final FragmentManager fragmentManager;

    public FragmentPagerAdapter(FragmentManager fm) {
        fragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    public CharSequence getPageTitle(int position) {
        return null;
    }

    /** Shows the page at position in container and hides the others. */
    public void showPage(ViewGroup container, int position) {
        android.app.FragmentManager fm = fragmentManager.platform;
        FragmentTransaction transaction = fm.beginTransaction();
        for (int i = 0; i < getCount(); i++) {
            String tag = "android:switcher:" + container.getId() + ":" + i;
            android.app.Fragment page = fm.findFragmentByTag(tag);
            if (i == position && page == null) {
                transaction.add(container.getId(), getItem(i), tag);
            } else if (i == position) {
                transaction.show(page);
            } else if (page != null) {
                transaction.hide(page);
            }
        }
        transaction.commitNow();
    }
}
