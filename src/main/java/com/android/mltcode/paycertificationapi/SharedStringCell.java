/*
 * Base for label cells whose text is kept in a shared string table. The cell holds the text as
 * value plus an index into that table, and the string and reader constructors and setString all
 * turn null into an empty string. initialize() binds the table, looks up the text to get index,
 * and then rereads value from the table at that index. setString repeats this lookup once the cell
 * is referenced. Until one of these runs, index keeps its default of 0.
 */
package com.android.mltcode.paycertificationapi;

import jxl.write.biff.I0Io;

public abstract class SharedStringCell extends CellValue {
   public static Logger2 LOGGER = Logger2.getLogger(SharedStringCell.class);
   public SharedStrings stringTable;
   public int index;
   public String value;

   public SharedStringCell(int col, int r, String s) {
      super(PacketType.SHARED_STRING_CELL, col, r);
      this.value = s;
      if (s == null) {
         this.value = "";
      }

   }

   public SharedStringCell(int col, int r, String s, ChartConfig cc) {
      super(PacketType.SHARED_STRING_CELL, col, r, cc);
      this.value = s;
      if (s == null) {
         this.value = "";
      }

   }

   public SharedStringCell(int col, int r, SharedStringCell dr) {
      super(PacketType.SHARED_STRING_CELL, col, r, dr);
      this.value = dr.value;
   }

   public SharedStringCell(ReaderSource ib) {
      super(PacketType.SHARED_STRING_CELL, ib);
      this.value = ib.getString();
      if (this.value == null) {
         this.value = "";
      }

   }

   public void setString(String s) {
      this.value = s;
      if (s == null) {
         this.value = "";
      }

      if (this.isReferenced()) {
         Assertions.checkTrue(this.stringTable != null);
         this.index = this.stringTable.getIndex(this.value);
         this.value = this.stringTable.get(this.index);
      }

   }

   @Override
   public byte[] getBytes() {
      // Appends the index as a 4-byte int after the superclass record. For example, a 6-byte base
      // record becomes a 10-byte array with the index written at offset 6.
      byte[] data = super.getBytes();
      byte[] celldata = new byte[data.length + 4];
      System.arraycopy(data, 0, celldata, 0, data.length);
      ByteUtils2.writeInt(this.index, celldata, data.length);
      return celldata;
   }

   public String getString() {
      return this.value;
   }

   @Override
   public CellType getType() {
      return CellType.LABEL;
   }

   @Override
   public void initialize(FormulaContext fc, SharedStrings st, I0Io fr) {
      super.initialize(fc, st, fr);
      this.stringTable = st;
      // value is replaced by the table's entry so that the cell text matches exactly what the
      // table holds at the stored index.
      this.index = this.stringTable.getIndex(this.value);
      this.value = this.stringTable.get(this.index);
   }

   @Override
   public String getValue() {
      return this.value;
   }
}
