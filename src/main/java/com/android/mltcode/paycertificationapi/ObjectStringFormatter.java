package com.android.mltcode.paycertificationapi;

import org.xml.sax.Attributes;

/**
 * Default implementation of an object formatter that just represents objects as
 * strings using the {@link Object#toString()} method, except for objects of
 * type {@link org.xml.sax.Attributes}.
 * In the latter case, this implementation will return an expanded string
 * displaying the set of attributes.
 * 
 */
public class ObjectStringFormatter implements ObjectFormatter {

  @Override
  public String format(final Object obj) {
    // Attributes print as name=value pairs joined by ", ", e.g. a=1, b=2; with no attributes the
    // result is an empty string.
    if (obj instanceof Attributes) {

      final StringBuffer buf = new StringBuffer();
      final Attributes a = (Attributes) obj;
      final int len = a.getLength();
      boolean first = true;
      for (int i = 0; i < len; i++) {
        if (first) {
          first = false;
        }
        else {
          buf.append(", ");
        }
        buf.append(a.getQName(i));
        buf.append('=');
        buf.append(a.getValue(i));
      }
      return buf.toString();
    }
    // A null argument fails the instanceof test and throws NullPointerException here.
    return obj.toString();
  }
}
