/*
 * Query interface mapping sheet names to indexes and back, plus row, cell and column lookups.
 */
package com.android.mltcode.paycertificationapi;

public interface WorkbookRef {
	int getCellCount(int param);

	int getColumnIndex(String param);

	int getRowCount(int param);

	SheetData getSheet();

	int getSheetIndex(String param);

	String getSheetName(int param);

}
