/*
 * Abstract XPathVisitor2 subtype carrying one string, whose toString prefixes it with @; for
 * example, "id" prints "@id", and null prints "@null".
 */
package com.android.mltcode.paycertificationapi;

public abstract class TaggedValue extends XPathVisitor2 {
    public final String value;

    public TaggedValue(String str) {
        this.value = str;
    }

    public String getValue() {
        return this.value;
    }

    @Override
    public String toString() {
        return "@" + this.value;
    }
}
