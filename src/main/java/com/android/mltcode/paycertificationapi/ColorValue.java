/*
 * Holds three ints (primary, secondary and type) as a value object. It can be filled from a field
 * object, written out as three single bytes, and compared by all three fields.
 */
package com.android.mltcode.paycertificationapi;

import com.garmin.fit.oOXoIIIo;

import java.io.IOException;
import java.io.OutputStream;

public class ColorValue extends ValueDefinition {
    /**
     * A new instance starts with primary at 255 and secondary and type at 0.
     */
    public int primary = 255;
    public int secondary = 0;
    public int type;

    public ColorValue() {
    }

    /**
     * Copies all three values from the given field object once, at construction; later changes to
     * that object are not reflected here.
     */
    public ColorValue(oOXoIIIo field) {
        this.primary = field.oXIoO();
        this.secondary = field.xOOOX();
        this.type = field.getType();
    }

    public int getPrimary() {
        return this.primary;
    }

    @Override // com.android.mltcode.paycertificationapi.ValueDefinition
    public int getSecondary() {
        return this.secondary;
    }

    @Override // com.android.mltcode.paycertificationapi.ValueDefinition
    public void setSecondary(int i) {
        this.secondary = i;
    }

    public int getType() {
        return this.type;
    }

    /**
     * OutputStream.write(int) keeps only the low 8 bits of each value, so values above 255 lose
     * their high bits. Any IOException is swallowed, so a failed write can leave a partial record.
     */
    public void writeTo(OutputStream outputStream) {
        try {
            outputStream.write(this.primary);
            outputStream.write(this.secondary);
            outputStream.write(this.type);
        } catch (IOException unused) {
        }
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Integer.hashCode is the value itself. For the defaults 255, 0, 0 the result is
        // ((255+47)*31 + 0)*19 + 0 = 177878.
        return ((((new Integer(this.primary).hashCode() + 47) * 31) + new Integer(this.secondary).hashCode()) * 19) + new Integer(this.type).hashCode();
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        // The fields compared here are the same three that hashCode uses, which keeps equals and
        // hashCode consistent.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ColorValue)) {
            return false;
        }
        ColorValue colorValue = (ColorValue) obj;
        if (this.primary != colorValue.primary) {
            return false;
        }
        if (this.secondary != colorValue.secondary) {
            return false;
        }
        return this.type == colorValue.type;
    }
}
