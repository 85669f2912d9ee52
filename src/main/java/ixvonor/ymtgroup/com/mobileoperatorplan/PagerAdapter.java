/*
 * Gives the ViewPager its three operator pages and their tab titles, building a new fragment for
 * each position the pager asks for.
 */
package ixvonor.ymtgroup.com.mobileoperatorplan;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The operator pages in MainActivity's order: 0 Mpt, 1 Ooredoo, 2 Telenor.
 */
public class PagerAdapter extends FragmentPagerAdapter {
    private static final String[] TITLES = {"Mpt", "Ooredoo", "Telenor"};

    public PagerAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new MptFragment();
        } else if (position == 1) {
            return new OoredooFragment();
        }
        // Any position other than 0 or 1 falls through to Telenor, and getCount keeps positions
        // within 0 to 2.
        return new TelenorFragment();
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are read by index, so they must stay in the same order as getItem's branches.
        return TITLES[position];
    }
}
