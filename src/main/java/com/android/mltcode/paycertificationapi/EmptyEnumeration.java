package com.android.mltcode.paycertificationapi;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * An {@link Enumeration} type with no elements. 
 *
 */
public class EmptyEnumeration implements Enumeration {

    /**
     * @see java.util.Enumeration#hasMoreElements()
     */
    @Override
    public boolean hasMoreElements() {
        return false;
    }

    /**
     * @see java.util.Enumeration#nextElement()
     */
    @Override
    public Object nextElement() {
        // Follows the Enumeration contract: asking for an element when hasMoreElements is false
        // throws.
        throw new NoSuchElementException();
    }
}
