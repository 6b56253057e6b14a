/*
 * Pager adapter that serves a list of fragments from a FragmentProvider, which also supplies the
 * FragmentManager handed to the superclass. Page titles come from an array, from a string-array
 * resource, or from the superclass default when no title exists for a position. The fragment list
 * and titles can be replaced later through the setters, and cleanFragment empties the list.
 * saveState returns null, so the adapter saves no page state of its own.
 */
package com.brinomex.androidbase.viewpager;

import android.app.Activity;
import android.os.Parcelable;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.android.mltcode.paycertificationapi.FragmentProvider;
import androidx.annotation.NonNull;

import java.util.List;

public class BaseFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> mFragments;
    private CharSequence[] mTitles;

    public BaseFragmentPagerAdapter(FragmentProvider provider) {
        super(provider.provideFragmentManager());
        mFragments = provider.initFragments();
    }

    public BaseFragmentPagerAdapter(FragmentProvider provider, CharSequence[] titles) {
        super(provider.provideFragmentManager());
        mFragments = provider.initFragments();
        mTitles = titles;
    }

    /**
     * Reading a string-array resource needs Resources, so the provider must be an Activity or
     * Fragment; any other type throws before initFragments is called.
     */
    public BaseFragmentPagerAdapter(FragmentProvider provider, int titleRes) {
        super(provider.provideFragmentManager());
        if (provider instanceof Activity) {
            mTitles = ((Activity) provider).getResources().getStringArray(titleRes);
        } else if (provider instanceof Fragment) {
            mTitles = ((Fragment) provider).getResources().getStringArray(titleRes);
        } else {
            throw new IllegalArgumentException("provider must be an instance of Activity or Fragment");
        }
        mFragments = provider.initFragments();
    }

    /**
     * Clears the list object the provider returned, since the reference is held as is, after which
     * getCount reports zero; a null or empty list is left untouched.
     */
    public void cleanFragment() {
        if (mFragments != null && !mFragments.isEmpty()) {
            mFragments.clear();
        }
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Falls back to the superclass title when titles are missing or too short, e.g. two titles
        // and position 2 gives the default.
        return (mTitles != null && mTitles.length > position) ? mTitles[position] : super.getPageTitle(position);
    }

    @Nullable
    @Override
    public Parcelable saveState() {
        return null;
    }

    public void setFragments(List<Fragment> fragments) {
        mFragments = fragments;
    }

    public void setTitles(CharSequence[] titles) {
        mTitles = titles;
    }
}
