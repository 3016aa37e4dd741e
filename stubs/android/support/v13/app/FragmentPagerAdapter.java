/*
 * Stand-in for support-v13's FragmentPagerAdapter, which no registry serves. A PagerAdapter over
 * framework fragments: each page is one fragment, added once under a tag made of the pager's id
 * and the position, then detached and attached again as the pager moves, so the fragment manager
 * keeps it, and finds it again when the activity is recreated.
 */
package android.support.v13.app;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Unlike support-v13's FragmentPagerAdapter, there is no getItemId to override and no
 * setPrimaryItem, so page fragments never have menu visibility or user-visible hints set.
 */
public abstract class FragmentPagerAdapter extends PagerAdapter {

    private final FragmentManager manager;

    private FragmentTransaction transaction;

    public FragmentPagerAdapter(FragmentManager manager) {
        this.manager = manager;
    }

    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (transaction == null) {
            transaction = manager.beginTransaction();
        }
        // support-v13 tags pages "android:switcher:" plus the view id and getItemId; this stub
        // uses "pager:" and the position.
        String tag = "pager:" + container.getId() + ":" + position;
        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment != null) {
            transaction.attach(fragment);
        } else {
            fragment = getItem(position);
            transaction.add(container.getId(), fragment, tag);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (transaction == null) {
            transaction = manager.beginTransaction();
        }
        transaction.detach((Fragment) object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            transaction.commitAllowingStateLoss();
            transaction = null;
            manager.executePendingTransactions();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
