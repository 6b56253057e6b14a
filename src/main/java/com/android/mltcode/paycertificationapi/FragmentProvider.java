package com.android.mltcode.paycertificationapi;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * The pages of a fragment pager and the manager that holds them.
 */
public interface FragmentProvider {
    FragmentManager provideFragmentManager();

    List<Fragment> initFragments();
}
