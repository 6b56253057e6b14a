/*
 * Defines ninety-three int constants, each named Code followed by its own value. Every value from
 * 0 to 82 has one, and above that only 84, 87 to 90, 92, 94, 96, 98 and 104 do. Declaration order
 * mixes low and high values.
 */
package com.android.mltcode.paycertificationapi;

public final class ProfileCodes {

    /**
     * No two constants share a value, so any of them can serve as a distinct switch case label.
     */
    public static final int Code0 = 0;

    /**
     * 104 is the largest value, and 99 through 103 have no constant.
     */
    public static final int Code104 = 104;

    /**
     * From 98 down to 90 only even values appear, so 97, 95, 93 and 91 are unused.
     */
    public static final int Code98 = 98;

    public static final int Code96 = 96;

    public static final int Code94 = 94;

    public static final int Code92 = 92;

    public static final int Code90 = 90;

    /**
     * 89, 88 and 87 are consecutive. 86, 85 and 83 have no constant.
     */
    public static final int Code89 = 89;

    public static final int Code88 = 88;

    public static final int Code87 = 87;

    /**
     * From 82 downward every value to 0 is defined exactly once, though the declarations are
     * scattered through the class.
     */
    public static final int Code84 = 84;

    public static final int Code82 = 82;

    public static final int Code81 = 81;

    public static final int Code80 = 80;

    public static final int Code79 = 79;

    /**
     * These static final fields are set from int literals, so they are compile-time constants
     * inlined into callers. Changing a value therefore requires recompiling the classes that use
     * it.
     */
    public static final int Code1 = 1;

    public static final int Code78 = 78;

    public static final int Code77 = 77;

    public static final int Code76 = 76;

    public static final int Code75 = 75;

    /**
     * Reordering these declarations changes nothing, because each constant is independent of the
     * others.
     */
    public static final int Code74 = 74;

    public static final int Code2 = 2;

    public static final int Code73 = 73;

    public static final int Code72 = 72;

    public static final int Code3 = 3;

    public static final int Code71 = 71;

    public static final int Code4 = 4;

    public static final int Code5 = 5;

    public static final int Code70 = 70;

    public static final int Code6 = 6;

    public static final int Code69 = 69;

    public static final int Code7 = 7;

    public static final int Code68 = 68;

    public static final int Code67 = 67;

    public static final int Code8 = 8;

    public static final int Code9 = 9;

    public static final int Code10 = 10;

    public static final int Code66 = 66;

    public static final int Code65 = 65;

    public static final int Code11 = 11;

    public static final int Code64 = 64;

    public static final int Code12 = 12;

    public static final int Code63 = 63;

    public static final int Code13 = 13;

    public static final int Code62 = 62;

    public static final int Code14 = 14;

    public static final int Code61 = 61;

    public static final int Code15 = 15;

    public static final int Code60 = 60;

    public static final int Code16 = 16;

    public static final int Code17 = 17;

    public static final int Code59 = 59;

    public static final int Code58 = 58;

    public static final int Code18 = 18;

    public static final int Code57 = 57;

    public static final int Code19 = 19;

    public static final int Code56 = 56;

    public static final int Code55 = 55;

    public static final int Code20 = 20;

    public static final int Code21 = 21;

    public static final int Code22 = 22;

    public static final int Code23 = 23;

    public static final int Code54 = 54;

    public static final int Code53 = 53;

    public static final int Code24 = 24;

    public static final int Code25 = 25;

    public static final int Code52 = 52;

    public static final int Code51 = 51;

    public static final int Code26 = 26;

    public static final int Code50 = 50;

    public static final int Code27 = 27;

    public static final int Code49 = 49;

    public static final int Code48 = 48;

    public static final int Code47 = 47;

    public static final int Code46 = 46;

    public static final int Code45 = 45;

    public static final int Code44 = 44;

    public static final int Code43 = 43;

    public static final int Code42 = 42;

    public static final int Code41 = 41;

    public static final int Code40 = 40;

    public static final int Code28 = 28;

    public static final int Code39 = 39;

    public static final int Code29 = 29;

    public static final int Code30 = 30;

    public static final int Code38 = 38;

    public static final int Code37 = 37;

    public static final int Code31 = 31;

    public static final int Code36 = 36;

    public static final int Code32 = 32;

    public static final int Code33 = 33;

    public static final int Code35 = 35;

    public static final int Code34 = 34;
}
