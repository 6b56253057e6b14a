/*
 * Subclasses SizingBase with overrides that each just call the superclass method with the same
 * arguments, so an instance behaves exactly like SizingBase. It also republishes the SizeUnits
 * unit constants as static fields of this class.
 */
package com.android.mltcode.paycertificationapi;

import java.util.Collection;

public class PageSizingAdapter extends SizingBase {
    /**
     * Each unit field holds the same reference as the like-named SizeUnits field, assigned once in
     * the static initializer below.
     */
    public static final SizeUnits.SizeUnit defaultUnit;
    public static final SizeUnits.SizeUnit fontUnit;
    public static final SizeUnits.SizeUnit heightUnit;
    public static final SizeUnits.SizeUnit lineUnit;
    public static final SizeUnits.SizeUnit marginUnit;
    public static final SizeUnits.SizeUnit offsetUnit;
    public static final SizeUnits.SizeUnit rotationUnit;
    public static final SizeUnits.SizeUnit scaleUnit;
    
    public PageSizingAdapter() {
    }
    
    /**
     * Hands the argument to the matching SizingBase constructor; what is taken from it is decided
     * there.
     */
    public PageSizingAdapter(final SizingBase sizingBase) {
        super(sizingBase);
    }
    
    @Override
    public void addAll(final Collection collection) {
        super.addAll(collection);
    }
    
    @Override
    public void clearAll() {
        super.clearAll();
    }
    
    @Override
    public void reset() {
        super.reset();
    }
    
    @Override
    public void setBounds(final int n, final int n2, final int n3, final int n4) {
        super.setBounds(n, n2, n3, n4);
    }
    
    @Override
    public void setLabel(final String s) {
        super.setLabel(s);
    }
    
    @Override
    public void setName(final String s) {
        super.setName(s);
    }
    
    @Override
    public void setPosition(final String s, final double n, final double n2) {
        super.setPosition(s, n, n2);
    }
    
    @Override
    public void setSize(final double n, final double n2, final SizeUnits.SizeUnit sizeUnit) {
        super.setSize(n, n2, sizeUnit);
    }
    
    @Override
    public void setWidth(final double n, final SizeUnits.SizeUnit sizeUnit) {
        super.setWidth(n, sizeUnit);
    }

    static {
        // Runs once when the class is initialized; the assignments are independent of each other,
        // so their order does not matter.
        defaultUnit = SizeUnits.defaultUnit;
        heightUnit = SizeUnits.heightUnit;
        marginUnit = SizeUnits.marginUnit;
        fontUnit = SizeUnits.fontUnit;
        lineUnit = SizeUnits.lineUnit;
        offsetUnit = SizeUnits.offsetUnit;
        scaleUnit = SizeUnits.scaleUnit;
        rotationUnit = SizeUnits.rotationUnit;
    }
}
