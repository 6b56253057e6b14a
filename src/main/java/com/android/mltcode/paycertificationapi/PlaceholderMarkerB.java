/*
 * Empty final class with no members, usable only as a type.
 */
package com.android.mltcode.paycertificationapi;

public final class PlaceholderMarkerB {}
