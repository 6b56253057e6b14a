/*
 * Maps integer codes to shared constant instances, and some instances cover two or three codes.
 * Each constructor stores every one of its codes in the static VALUE_MAP, pointing back at itself,
 * so the static block fills the map as it creates the constants. lookup() then resolves any
 * registered code to its instance and falls back to CODE_UNKNOWN. The byte accessors narrow the
 * stored ints for callers that need a single byte.
 */
package com.android.mltcode.paycertificationapi;

import java.util.HashMap;

public class CodeTable {
   /**
    * Shared registry filled by every constructor. It is assigned first in the static block because
    * a constructor running while it is still null would throw NullPointerException.
    */
   public static HashMap VALUE_MAP;
   public static final CodeTable CODES_68_36_100;
   public static final CodeTable CODES_90_58_122;
   public static final CodeTable CODE_22;
   public static final CodeTable CODE_23;
   public static final CodeTable CODE_28;
   public static final CodeTable CODE_29;
   public static final CodeTable CODE_30;
   public static final CodeTable CODE_31;
   public static final CodeTable CODES_42_74_106;
   public static final CodeTable CODES_44_76_108;
   public static final CodeTable CODES_45_77_109;
   public static final CodeTable CODES_38_70_102;
   public static final CodeTable CODES_37_101_69;
   public static final CodeTable CODES_35_67_99;
   public static final CodeTable CODES_57_89;
   public static final CodeTable CODES_59_91;
   public static final CodeTable CODE_18;
   public static final CodeTable CODE_19;
   public static final CodeTable CODE_20;
   public static final CodeTable CODE_21;
   public static final CodeTable CODE_3;
   public static final CodeTable CODE_4;
   public static final CodeTable CODE_5;
   public static final CodeTable CODE_6;
   public static final CodeTable CODE_7;
   public static final CodeTable CODE_8;
   public static final CodeTable CODE_9;
   public static final CodeTable CODE_10;
   public static final CodeTable CODE_11;
   public static final CodeTable CODE_12;
   public static final CodeTable CODE_13;
   public static final CodeTable CODE_14;
   public static final CodeTable CODE_16;
   public static final CodeTable CODE_17;
   public static final CodeTable CODES_65_33_97;
   public static final CodeTable CODES_66_34_98;
   public static final CodeTable CODE_25;
   public static final CodeTable CODES_41_73_105;
   public static final CodeTable CODE_UNKNOWN;
   /**
    * Holds the codes in constructor argument order. It is never empty, since each constructor
    * takes at least one value, so codes[0] always exists.
    */
   public final int[] codes;

   static {
      VALUE_MAP = new HashMap(20);
      CODES_68_36_100 = new CodeTable(68, 36, 100);
      CODES_90_58_122 = new CodeTable(90, 58, 122);
      CODE_22 = new CodeTable(22);
      CODE_23 = new CodeTable(23);
      CODE_28 = new CodeTable(28);
      CODE_29 = new CodeTable(29);
      CODE_30 = new CodeTable(30);
      CODE_31 = new CodeTable(31);
      CODES_42_74_106 = new CodeTable(42, 74, 106);
      CODES_44_76_108 = new CodeTable(44, 76, 108);
      CODES_45_77_109 = new CodeTable(45, 77, 109);
      CODES_38_70_102 = new CodeTable(38, 70, 102);
      // The codes are listed as 37, 101, 69, so codes[1] is 101 and getSecondaryByte returns 101,
      // not 69.
      CODES_37_101_69 = new CodeTable(37, 101, 69);
      CODES_35_67_99 = new CodeTable(35, 67, 99);
      CODES_57_89 = new CodeTable(57, 89);
      CODES_59_91 = new CodeTable(59, 91);
      CODE_18 = new CodeTable(18);
      CODE_19 = new CodeTable(19);
      CODE_20 = new CodeTable(20);
      CODE_21 = new CodeTable(21);
      CODE_3 = new CodeTable(3);
      CODE_4 = new CodeTable(4);
      CODE_5 = new CodeTable(5);
      CODE_6 = new CodeTable(6);
      CODE_7 = new CodeTable(7);
      CODE_8 = new CodeTable(8);
      CODE_9 = new CodeTable(9);
      CODE_10 = new CodeTable(10);
      CODE_11 = new CodeTable(11);
      CODE_12 = new CodeTable(12);
      CODE_13 = new CodeTable(13);
      CODE_14 = new CodeTable(14);
      CODE_16 = new CodeTable(16);
      CODE_17 = new CodeTable(17);
      CODES_65_33_97 = new CodeTable(65, 33, 97);
      CODES_66_34_98 = new CodeTable(66, 34, 98);
      CODE_25 = new CodeTable(25);
      CODES_41_73_105 = new CodeTable(41, 73, 105);
      // Fallback that lookup returns for unregistered codes. The accessors narrow 65535 to the
      // byte -1.
      CODE_UNKNOWN = new CodeTable(65535);
   }

   /**
    * Because registration happens in the constructor, any later instance built with an existing
    * code replaces that code's map entry and changes what lookup returns.
    */
   public CodeTable(int code) {
      this.codes = new int[]{code};
      VALUE_MAP.put(new Integer(code), this);
   }

   public CodeTable(int code1, int code2) {
      this.codes = new int[]{code1, code2};
      VALUE_MAP.put(new Integer(code1), this);
      VALUE_MAP.put(new Integer(code2), this);
   }

   public CodeTable(int code1, int code2, int code3) {
      this.codes = new int[]{code1, code2, code3};
      VALUE_MAP.put(new Integer(code1), this);
      VALUE_MAP.put(new Integer(code2), this);
      VALUE_MAP.put(new Integer(code3), this);
   }

   public CodeTable(int code1, int code2, int code3, int code4) {
      this.codes = new int[]{code1, code2, code3, code4};
      VALUE_MAP.put(new Integer(code1), this);
      VALUE_MAP.put(new Integer(code2), this);
      VALUE_MAP.put(new Integer(code3), this);
      VALUE_MAP.put(new Integer(code4), this);
   }

   public CodeTable(int code1, int code2, int code3, int code4, int code5) {
      this.codes = new int[]{code1, code2, code3, code4, code5};
      VALUE_MAP.put(new Integer(code1), this);
      VALUE_MAP.put(new Integer(code2), this);
      VALUE_MAP.put(new Integer(code3), this);
      VALUE_MAP.put(new Integer(code4), this);
      VALUE_MAP.put(new Integer(code5), this);
   }

   /**
    * Example: lookup(100) returns CODES_68_36_100. lookup(15) finds no entry, since 15 is never
    * registered, and returns CODE_UNKNOWN rather than null.
    */
   public static CodeTable lookup(int code) {
      CodeTable ct = (CodeTable)VALUE_MAP.get(new Integer(code));
      if (ct != null) {
         return ct;
      } else {
         return CODE_UNKNOWN;
      }
   }

   /**
    * Keeps only the low eight bits of codes[0], so values above 127 turn negative. For example,
    * 65535 gives -1.
    */
   public byte getFirstByte() {
      return (byte)this.codes[0];
   }

   public byte getSecondaryByte() {
      // With a single code this falls back to codes[0]: CODE_22 gives 22, while CODES_57_89 gives
      // 89.
      return (byte)(this.codes.length > 1 ? this.codes[1] : this.codes[0]);
   }

   /**
    * Uses the same computation as getSecondaryByte.
    */
   public byte getSecondaryByteOrFirst() {
      return (byte)(this.codes.length > 1 ? this.codes[1] : this.codes[0]);
   }

   /**
    * Uses the same computation as getFirstByte.
    */
   public byte getPrimaryByte() {
      return (byte)this.codes[0];
   }
}
