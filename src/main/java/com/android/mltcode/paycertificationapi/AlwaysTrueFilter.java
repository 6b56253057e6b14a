/*
 * An AssertionFilter whose two test overloads accept every object and map assertion by returning
 * true unconditionally.
 */
package com.android.mltcode.paycertificationapi;

public class AlwaysTrueFilter implements AssertionFilter {

    @Override
    public boolean test(ObjectAssertion objectAssert) {
        return true;
    }

    @Override
    public boolean test(MapAssertion mapAssert) {
        return true;
    }
}
