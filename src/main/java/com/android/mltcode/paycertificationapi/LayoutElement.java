/*
 * Contract for a positioned, sized element in a layout: it exposes geometry, depth, level, index,
 * type, source and attributes, accepts position, size, depth, color and target updates, and can
 * write itself to an ElementOutput or to bytes.
 */
package com.android.mltcode.paycertificationapi;

import java.io.IOException;

public interface LayoutElement {
    boolean isVisible();

    int getCount();

    int getDepth();

    double getHeight();

    String getLabel();

    int getLevel();

    LayoutTarget getTarget();

    Origin getOrigin();

    int getIndex();

    ElementSource getSource();

    LayoutType getType();

    double getWidth();

    double getX();

    double getY();

    boolean isFirst();

    LayoutAttributes getAttributes();

    byte[] serialize() throws IOException;

    void writeBodyTo(ElementOutput output) throws IOException;

    /**
     * Color is given as three separate red, green and blue components rather than as one packed
     * value.
     */
    void setColor(int red, int green, int blue);

    void setWidth(double width);

    void setDepth(int depth);

    void setHeight(double height);

    void setTarget(LayoutTarget target);

    void setY(double y);

    void setX(double x);

    void writeTo(ElementOutput output) throws IOException;

    /**
     * Same signature as ByteProvider.toByteArray, though this interface does not extend
     * ByteProvider.
     */
    byte[] toByteArray();
}
