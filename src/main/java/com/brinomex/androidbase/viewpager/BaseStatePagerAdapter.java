/*
 * Pager adapter that pages through fragments supplied by a FragmentProvider, using the provider's
 * FragmentManager for the superclass. Titles may come from an array or a string-array resource and
 * fall back to the superclass title. It keeps the inherited state saving, and its list and titles
 * are set only at construction.
 */
package com.brinomex.androidbase.viewpager;

import android.app.Activity;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.android.mltcode.paycertificationapi.FragmentProvider;
import androidx.annotation.NonNull;

import java.util.List;

public class BaseStatePagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> mFragments;
    private CharSequence[] mTitles;

    public BaseStatePagerAdapter(FragmentProvider provider) {
        super(provider.provideFragmentManager());
        mFragments = provider.initFragments();
    }

    public BaseStatePagerAdapter(FragmentProvider provider, CharSequence[] titles) {
        super(provider.provideFragmentManager());
        mFragments = provider.initFragments();
        mTitles = titles;
    }

    /**
     * The provider is cast to read its resources, so it must be an Activity or Fragment; otherwise
     * the constructor throws before any fragments are created.
     */
    public BaseStatePagerAdapter(FragmentProvider provider, int titleRes) {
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
        // A position past the title array, e.g. position 3 with three titles, uses the superclass
        // title instead of indexing out of bounds.
        return (mTitles != null && mTitles.length > position) ? mTitles[position] : super.getPageTitle(position);
    }
}
