/*
 * Supplies the pager's pages and tab titles. Position 0 maps to f1 and position 1 to f2, and every
 * other position goes to f4 through the default branch.
 */
package com.lordevo.unitconverter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class ViewPagerAdapter extends FragmentPagerAdapter {

    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return f1.newInstance();
            case 1:
                return f2.newInstance();
            default:
                return f4.newInstance();
        }
    }

    @Override
    public int getCount() {
        // Must match the cases above, since a larger count would give extra f4 pages through the
        // default branch.
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return f1.TITLE;
            case 1:
                return f2.TITLE;
            default:
                return f4.TITLE;
        }
    }
}
