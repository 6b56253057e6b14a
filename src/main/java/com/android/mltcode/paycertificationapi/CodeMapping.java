/*
 * Groups one to five integer codes into a single shared instance and keeps a static
 * code-to-instance table, so any of those codes resolves to that instance. Each constructor stores
 * its codes in order and registers every one of them in the table, so creating the constants below
 * fills the table during class initialization. forCode looks a code up and falls back to
 * CODE_65535, and the byte accessors return the first or second stored code as a byte.
 */
package com.android.mltcode.paycertificationapi;

import java.util.HashMap;

public class CodeMapping {
   public final int[] codes;
   /**
    * This must be declared before the constants, because static initializers run top to bottom and
    * each constructor writes here; placed later, it would still be null during their puts. Keys
    * are boxed Integers, and a code registered twice keeps the instance created last.
    */
   public static HashMap instancesByCode = new HashMap(20);
   /**
    * Three codes share one instance: the second and third are 32 below and 32 above the first, so
    * forCode(36) and forCode(100) both return CODE_68.
    */
   public static final CodeMapping CODE_68 = new CodeMapping(68, 36, 100);
   public static final CodeMapping CODE_90 = new CodeMapping(90, 58, 122);
   public static final CodeMapping CODE_22 = new CodeMapping(22);
   public static final CodeMapping CODE_23 = new CodeMapping(23);
   public static final CodeMapping CODE_28 = new CodeMapping(28);
   public static final CodeMapping CODE_29 = new CodeMapping(29);
   public static final CodeMapping CODE_30 = new CodeMapping(30);
   public static final CodeMapping CODE_31 = new CodeMapping(31);
   public static final CodeMapping CODE_42 = new CodeMapping(42, 74, 106);
   public static final CodeMapping CODE_44 = new CodeMapping(44, 76, 108);
   public static final CodeMapping CODE_45 = new CodeMapping(45, 77, 109);
   public static final CodeMapping CODE_38 = new CodeMapping(38, 70, 102);
   /**
    * Unlike its neighbours, the larger code comes second here, so secondByte() returns 101, not
    * 69.
    */
   public static final CodeMapping CODE_37 = new CodeMapping(37, 101, 69);
   public static final CodeMapping CODE_35 = new CodeMapping(35, 67, 99);
   public static final CodeMapping CODE_57 = new CodeMapping(57, 89);
   public static final CodeMapping CODE_59 = new CodeMapping(59, 91);
   public static final CodeMapping CODE_18 = new CodeMapping(18);
   public static final CodeMapping CODE_19 = new CodeMapping(19);
   public static final CodeMapping CODE_20 = new CodeMapping(20);
   public static final CodeMapping CODE_21 = new CodeMapping(21);
   public static final CodeMapping CODE_3 = new CodeMapping(3);
   public static final CodeMapping CODE_4 = new CodeMapping(4);
   public static final CodeMapping CODE_5 = new CodeMapping(5);
   public static final CodeMapping CODE_6 = new CodeMapping(6);
   public static final CodeMapping CODE_7 = new CodeMapping(7);
   public static final CodeMapping CODE_8 = new CodeMapping(8);
   public static final CodeMapping CODE_9 = new CodeMapping(9);
   public static final CodeMapping CODE_10 = new CodeMapping(10);
   public static final CodeMapping CODE_11 = new CodeMapping(11);
   public static final CodeMapping CODE_12 = new CodeMapping(12);
   public static final CodeMapping CODE_13 = new CodeMapping(13);
   public static final CodeMapping CODE_14 = new CodeMapping(14);
   public static final CodeMapping CODE_16 = new CodeMapping(16);
   public static final CodeMapping CODE_17 = new CodeMapping(17);
   public static final CodeMapping CODE_65 = new CodeMapping(65, 33, 97);
   public static final CodeMapping CODE_66 = new CodeMapping(66, 34, 98);
   public static final CodeMapping CODE_25 = new CodeMapping(25);
   public static final CodeMapping CODE_41 = new CodeMapping(41, 73, 105);
   public static final CodeMapping CODE_65535 = new CodeMapping(65535);

   public CodeMapping(int code) {
      this.codes = new int[]{code};
      instancesByCode.put(code, this);
   }

   public CodeMapping(int code1, int code2) {
      this.codes = new int[]{code1, code2};
      instancesByCode.put(code1, this);
      instancesByCode.put(code2, this);
   }

   public CodeMapping(int code1, int code2, int code3) {
      this.codes = new int[]{code1, code2, code3};
      instancesByCode.put(code1, this);
      instancesByCode.put(code2, this);
      instancesByCode.put(code3, this);
   }

   public CodeMapping(int code1, int code2, int code3, int code4) {
      this.codes = new int[]{code1, code2, code3, code4};
      instancesByCode.put(code1, this);
      instancesByCode.put(code2, this);
      instancesByCode.put(code3, this);
      instancesByCode.put(code4, this);
   }

   public CodeMapping(int code1, int code2, int code3, int code4, int code5) {
      this.codes = new int[]{code1, code2, code3, code4, code5};
      instancesByCode.put(code1, this);
      instancesByCode.put(code2, this);
      instancesByCode.put(code3, this);
      instancesByCode.put(code4, this);
      instancesByCode.put(code5, this);
   }

   /**
    * This never returns null: forCode(22) gives CODE_22, forCode(36) gives CODE_68, and an
    * unregistered value such as 1 gives CODE_65535.
    */
   public static CodeMapping forCode(int code) {
      CodeMapping mapping = (CodeMapping)instancesByCode.get(code);
      return mapping != null ? mapping : CODE_65535;
   }

   /**
    * The cast keeps only the low eight bits, so codes up to 127 pass unchanged and larger ones
    * wrap; for example, 65535 becomes -1.
    */
   public byte firstByte() {
      return (byte)this.codes[0];
   }

   /**
    * For single-code instances this falls back to the first code, so CODE_22 yields 22 while
    * CODE_57 yields 89.
    */
   public byte secondByte() {
      return (byte)(this.codes.length > 1 ? this.codes[1] : this.codes[0]);
   }

   public byte secondByteAlt() {
      return (byte)(this.codes.length > 1 ? this.codes[1] : this.codes[0]);
   }

   public byte primaryByte() {
      return (byte)this.codes[0];
   }
}
