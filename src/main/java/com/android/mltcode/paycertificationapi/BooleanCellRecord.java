package com.android.mltcode.paycertificationapi;

import jxl.read.biff.XO;

public class BooleanCellRecord
	extends BiffCell
	implements BooleanSource
{
	public boolean present = false;
	public boolean value = false;
	
    /**
     * Constructs this object from the raw data
     *
     * @param t the raw data
     * @param fr the formatting records
     * @param si the external sheet
     */
    public BooleanCellRecord(PacketHeader t, FormulaContext fr, XO si)
    {
        super(t, fr, si);
    	byte[] data = getRecord().getData();
        // value is read from byte 6 only when byte 7 is not 1; otherwise it stays false.
        present = data[7] == 1;
        if(!present) 
           value = (data[6] == 1);
    }

    /**
     * Gets the type of the cell
     *
     * @return type
     */
    @Override
    public CellType getType()
    {
        return CellType.BOOLEAN;
    }
   
    /**
     * Accessor for the boolean value
     *
     * @return the boolean value
     */
    @Override
    public boolean getValue()
    {
        return value;
    }

    @Override
    public PacketHeader getRecord() {
        return super.getRecord();
    }

    /**
     * Returns the flag read from byte 7 of the record data.
     */
	public boolean isPresent() {
		return present;
	}

	@Override
	public String getContents() {
	    // Asserts that present is false, the only case in which value was read from byte 6.
	    Assertions.checkTrue(!this.isPresent());
	    return new Boolean(value).toString();
	}
	    
}
