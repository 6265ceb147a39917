/*
 * Supplies the pages of a tabbed pager. Each position gets a newly created fragment and the title
 * at the same index in titles. The page count is the number passed in, not the length of titles.
 */
package raldalia.mlm.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import raldalia.mlm.Activity.MyBalance;
import raldalia.mlm.Activity.MyTransacation;
import raldalia.mlm.Activity.MyTransacationPending;
import raldalia.mlm.Activity.MyTransacationTotal;

public class ViewPaggerAdapter_Revenues extends FragmentPagerAdapter {
    String[] titles;


    /**
     * Holds only the fragment most recently built by getItem, and each call overwrites it.
     */
    Fragment fragment = null;
    int numOfTabs;

    public ViewPaggerAdapter_Revenues(FragmentManager fm, String[] titles, int numOfTabs) {
        super(fm);
        this.titles = titles;

        this.numOfTabs = numOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions 1 and 5 both build MyTransacation, and positions 3 and 4 both build
        // MyTransacationPending.
        switch (position) {
            case 0:
                fragment = new MyBalance();
                break;

            case 1:
                fragment = new MyTransacation();
                break;

            case 2:
                fragment = new MyTransacationTotal();
                break;

            case 3:
                fragment = new MyTransacationPending();
                break;

            case 4:
                fragment = new MyTransacationPending();
                break;

            case 5:
                fragment = new MyTransacation();
                break;

            default:
                // Positions beyond 5 get no fragment, so numOfTabs above six reaches this branch.
                return null;
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs at least numOfTabs entries, or this index throws
        // ArrayIndexOutOfBoundsException.
        return titles[position];
    }

    @Override
    public int getCount() {
        return numOfTabs;
    }
}
