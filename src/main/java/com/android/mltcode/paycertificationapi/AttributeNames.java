/*
 * Defines three string keys, for name, canonical-name and address attributes, as shared constants.
 */
package com.android.mltcode.paycertificationapi;

public final class AttributeNames {
    public static final String NAME_KEY    = "name";
    public static final String CANONICAL_NAME_KEY    = "canonical-name";
    public static final String ADDRESS_KEY = "address";
}
