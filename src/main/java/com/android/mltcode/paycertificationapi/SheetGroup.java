/*
 * Record container whose active index is kept in step with the record's stored value, with
 * children read back as pages by position.
 */
package com.android.mltcode.paycertificationapi;

public class SheetGroup extends RecordContainer {

	public int activeIndex = 0;

	public int getActiveIndex() {
		return activeIndex;
	}

	public void setActiveIndex(int value) {
		activeIndex = value;
		// Writing the value too lets the record constructor restore activeIndex later.
		setValue(value);
	}

	/**
	 * Throws if index is outside the children array or that child is not a WBXmlContainer.
	 */
	public WBXmlContainer getPage(int index) {
		return (WBXmlContainer) getChildren()[index];
	}

	public static Logger2 logger = Logger2.getLogger(SheetGroup.class);

	public SheetGroup() {
		super(RecordTypes.DEFAULT_TYPE);
	}

	public SheetGroup(FitRecord xrec) {
		super(xrec);
		// the active index is read back from the underlying record
		activeIndex = getValue();
	}
}
