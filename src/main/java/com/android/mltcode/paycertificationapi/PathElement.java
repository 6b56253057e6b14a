/*
 * Declares an element with an index, a position and size held as doubles, a container that can be
 * set and read back, a type, name and source, and a byte form handled by getData, toByteArray,
 * writeTo and readFrom, the last three of which may throw IOException.
 */
package com.android.mltcode.paycertificationapi;

import java.io.IOException;

public interface PathElement {
    byte[] getData();

    void setIndex(int index);

    ElementContainer getContainer();

    void setX(double x);

    void setY(double y);

    int getIndex();

    ElementInfo getInfo();

    ElementLayout getLayout();

    byte[] toByteArray() throws IOException;

    int getSize();

    void writeTo(ElementStream stream) throws IOException;

    ElementSource getSource();

    double getHeight();

    PathElementType getType();

    double getWidth();

    double getX();

    double getY();

    boolean isFirst();

    void configure(int first, int second, int third);

    void readFrom(ElementStream stream) throws IOException;

    int getOffset();

    boolean isEnabled();

    String getName();

    int getCount();

    void setWidth(double width);

    void setContainer(ElementContainer container);

    void setHeight(double height);
}
