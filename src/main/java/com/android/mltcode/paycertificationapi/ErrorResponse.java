/*
 * Cell that reports type ERROR and a description such as "ERROR 7", built from a code read out of
 * its header data.
 */
package com.android.mltcode.paycertificationapi;

import jxl.read.biff.XO;

public class ErrorResponse extends BiffCell implements ErrorCodeProvider {
    public int errorCode;

    public ErrorResponse(PacketHeader packetHeader, FormulaContext formulaContext, XO cell) {
        super(packetHeader, formulaContext, cell);
        // Takes the byte at index 6; Java bytes are signed, so stored values above 127 become
        // negative codes.
        errorCode = getHeader().getData()[6];
    }

    @Override
    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public CellType getType() {
        return CellType.ERROR;
    }

    @Override
    public String getDescription() {
        return "ERROR " + errorCode;
    }
}
