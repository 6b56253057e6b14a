package com.android.mltcode.paycertificationapi;

import jxl.biff.formula.FormulaException;
import jxl.biff.formula.oOoXoXO;
import jxl.write.biff.I0Io;

/**
 * Formula cell: the text or shared tokens become a parser and tokens, and the tokens are written
 * after the common cell bytes.
 */
public class FormulaCell2 extends CellRecord implements FormulaBytesProvider {
  /**
   * The logger
   */
  public static Logger2 LOGGER =
    Logger2.getLogger(FormulaCell2.class);
  /**
   * The parser for this formula
   */
  public oOoXoXO parser;
  /**
   * The formula string
   */
  public String formulaString;

  /**
   * The formula string, before parsing
   */
  public String formulaText;

  /**
   * The tokens representing the formula
   */
  public byte[] tokens;

  /**
   * The shared formula if this refers to one
   */
  public CellRecord sharedFormula;


  /**
   * Constructor without cell format information
   *
   * @param c2 the column
   * @param r2 the row
   * @param f2 the formula
   */
  public FormulaCell2(int c2, int r2, String f2) {
    // No format is given, so the unformatted packet type is used.
    super(PacketType.FORMULA_UNFORMATTED, c2, r2);
    formulaText = f2;
    sharedFormula = null;
  }

  /**
   * Constructor which also allows the format information for this
   * cell to be specified up front
   *
   * @param c2 the column
   * @param r2 the row
   * @param f2 the formula
   * @param cf the cell format information
   */
  public FormulaCell2(int c2, int r2, String f2,
                      ChartConfig cf) {
    super(PacketType.FORMULA, c2, r2, cf);
    formulaText = f2;
    sharedFormula = null;
  }

  /**
   * Public constructor
   *
   * @param c          the column
   * @param r          row
   * @param sourceCell the source cell
   */
  public FormulaCell2(int c, int r, FormulaCell2 sourceCell) {
    // Copy of another formula cell: the source becomes sharedFormula, so parseFormula takes the
    // shared route, and the source must already have tokens.
    super(PacketType.FORMULA, c, r, sourceCell);
    sharedFormula = sourceCell;
    // Tokens are copied into a new array, so later changes here leave the source's array
    // untouched.
    tokens = new byte[sourceCell.tokens.length];
    System.arraycopy(sourceCell.tokens, 0, tokens, 0, tokens.length);
  }

  /**
   * Constructor for a cell that refers to a shared formula
   *
   * @param col column
   * @param _row row
   * @param sf the shared formula
   */
  public FormulaCell2(int col, int _row, SharedFormulaCell sf) {
    super(PacketType.FORMULA, col, _row, sf);

    // If reading the shared tokens fails, the error is logged and tokens stays null.
    try {
      sharedFormula = sf;
      tokens = sf.getTokens();
    } catch (FormulaException e) {
      LOGGER.error("", e);
    }
  }

  public final void parseFormula(FormulaSettings us,
      WorkbookRef externalSheet,
      CellSettings nameTable) {

     // A shared formula reuses stored tokens shifted to this cell; otherwise formulaText is
     // parsed.
     if (sharedFormula != null) {
      // Got a shared formula
      parseSharedFormula(us, externalSheet, nameTable);
     } else {
       parser = new oOoXoXO
         (formulaText, externalSheet, nameTable, us);
       try {
         parser.Oxx0IOOO();
         formulaString = parser.X0o0xo();
         tokens = parser.oxoX();
       } catch (FormulaException e)
       {
         LOGGER.warn(
           e.getMessage() + " when parsing formula " + formulaText +
           " in cell " + getSheet().getName() +
           "!" + CellReferences.toReference
           (getColumn(), getRow()));
         // On a parse failure the formula becomes ERROR(1) so the cell still gets tokens; if that
         // also fails, only a log entry remains.
         try {
           formulaText = "ERROR(1)"; // Error
           parser = new oOoXoXO("ERROR(1)", externalSheet, nameTable, us);
           parser.Oxx0IOOO();
           formulaString = parser.X0o0xo();
           tokens = parser.oxoX();
         } catch (FormulaException e2) {
           LOGGER.error("", e2);
         }
       }
     }
  }

  /**
   * Parse the shared formula
   *
   * @param us the workbook settings
   * @param externalSheet the workbook
   * @param nameTable the name table
   */
  public final void parseSharedFormula(FormulaSettings us,
           WorkbookRef externalSheet,
           CellSettings nameTable)
  {
    try {
      parser = new oOoXoXO
        (tokens, this, externalSheet,
         nameTable, us);
      parser.Oxx0IOOO();
      // The arguments are this cell's offsets from the shared formula's cell, e.g. column 5, row
      // 10 against 3, 4 gives 2 and 6.
      parser.oIX0oI(getColumn() - sharedFormula.getColumn(),
        getRow() - sharedFormula.getRow());
      formulaString = parser.X0o0xo();
      tokens = parser.oxoX();
    } catch (FormulaException e) {
       // No log entry for this failure; the cell falls back to ERROR(1) as in parseFormula.
       try {
          formulaText = "ERROR(1)"; // Error
         parser = new oOoXoXO("ERROR(1)", externalSheet, nameTable, us);
         parser.Oxx0IOOO();
         formulaString = parser.X0o0xo();
         tokens = parser.oxoX();
       } catch (FormulaException e2) {
         LOGGER.error("", e2);
       }
     }
   }

  /**
   * Accessor for the formula string
   *
   * @return the formula string
   */
  @Override
  public String getFormulaString() {
    return formulaString;
  }

  /**
   * Initialises the cell, parses its formula and registers this cell
   *
   * @param i2 the sheet
   */
  @Override
  public void readRecord(FormulaContext di,
                         SharedStringTable nt,
                         I0Io i2) {
    // Base reading runs first; the same object then serves as both workbook and name table.
    super.readRecord(di, nt, i2);
    parseFormula(i2.I0(),
                 i2.IIxOXoOo0(),
                 i2.IIxOXoOo0());
    i2.IIxOXoOo0().oo0xXOI0I(this);
  }

  /**
   * Adjusts the parsed formula for the given columns and refreshes the tokens
   *
   * @param sheet  the spreadsheet
   */
  @Override
  public void copyColumns(TextMatcherBackend sheet,
                          int sc, int ec) {
    // Needs parser set by a prior parse; the last argument compares sheets by reference.
    parser.xxIXOIIO(sc, ec, sheet == getSheet());
    // Tokens are refreshed after each adjustment so buildRecord writes the adjusted formula.
    tokens = parser.oxoX();
  }

  /**
   * Adjusts the parsed formula for the given rows and refreshes the tokens
   *
   * @param sheet  the spreadsheet
   */
  @Override
  public void copyRows(TextMatcherBackend sheet,
                       int sr, int er) {
    parser.I0Io(sr, er, sheet == getSheet());
    tokens = parser.oxoX();
  }

  /**
   * Adjusts the parsed formula for the given columns and refreshes the tokens
   *
   * @param sheet  the spreadsheet
   */
  @Override
  public void updateColumns(TextMatcherBackend sheet,
                            int sc, int ec) {
    parser.II0xO0(sc, ec, sheet == getSheet());
    tokens = parser.oxoX();
  }

  /**
   * Adjusts the parsed formula for the given rows and refreshes the tokens
   *
   * @param sheet  the spreadsheet
   */
  @Override
  public void updateRows(TextMatcherBackend sheet,
                         int sr, int er) {
    parser.II0XooXoX(sr, er, sheet == getSheet());
    tokens = parser.oxoX();
  }

  /**
   * Builds the bytes from the tokens.  The tokens should be correct before
   * this method is called.
   *
   * @return the data to write in binary
   */
  @Override
  public byte[] buildRecord() {
    // Sixteen fixed bytes precede the tokens, e.g. 5 token bytes give a 21-byte record.
    byte[] celldata = new byte[tokens.length + 16];

    // Copy in the tokens
    System.arraycopy(tokens, 0, celldata, 16, tokens.length);

    celldata[6] = 16;
    celldata[7] = 64;

    celldata[12] = (byte) 0xe0;
    celldata[13] = (byte) 0xfc;

    // The array starts zeroed, so this leaves only the value 2 in byte 8.
    celldata[8] |= 2;

    // The next two bytes are the length of the expression
    ByteUtils2.writeShort(tokens.length,
                       celldata, 14);

    return celldata;
  }

  /**
   * Gets the byte data for this cell
   */
  @Override
  public byte[] getBytes() {
    // The formula record is appended after the common cell bytes, e.g. 6 plus 21 gives 27 bytes.
    byte[] celldata = super.getBytes();
    byte[] fr = buildRecord();

    byte[] data = new byte[celldata.length + fr.length];
    System.arraycopy(celldata, 0, data, 0, celldata.length);
    System.arraycopy(fr, 0, data, celldata.length, fr.length);

    return data;
  }

  /**
   * Gets the cell type
   *
   * @return the cell type
   */
  @Override
  public CellType getType() {
    return CellType.FORMULA;
  }

  /**
   * Not supported for this cell
   *
   * @param c2 the column
   * @param r2 the row
   * @return the cell features
   */
  @Override
  public ConfigurableView getCellFeatures(int c2, int r2) {
    // Always throws AssertionFailed, so the null return is never reached.
    Assertions.checkTrue(false);
    return null; 
  }
}
