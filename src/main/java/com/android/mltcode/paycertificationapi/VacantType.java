/*
 * Empty final class that declares no members.
 */
package com.android.mltcode.paycertificationapi;

public final class VacantType {}
