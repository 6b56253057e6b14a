/*
 * Supplies an empty formula operand: reads yield zero bytes, its byte form is a single code byte,
 * and appendTo and reset do nothing.
 */
package com.android.mltcode.paycertificationapi;

/**
 * 空数据源类
 * 特性：
 * 零数据：读取时始终返回0字节
 * 空操作：其余方法均为空实现
 */
public class NullSource extends NoOpFormulaListener implements FormulaOperatorToken {

    @Override
    public int read(byte[] buffer, int bytesCount) {
        // Returns 0 without writing to buffer.
        return 0;
    }

    @Override
    public byte[] toBytes() {
        // Each call returns a new one-byte array holding CODE_22's primary byte.
        return new byte[]{CodeTable.CODE_22.getPrimaryByte()};
    }

    @Override
    public void appendTo(StringBuffer stringBuffer) {

    }

    @Override
    public void reset() {

    }
}
