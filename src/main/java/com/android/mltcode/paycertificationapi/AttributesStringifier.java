/*
 * Turns any object into text: SAX Attributes become comma-separated qualifiedName=value pairs, and
 * any other object falls back to its toString().
 */
package com.android.mltcode.paycertificationapi;

import org.xml.sax.Attributes;

/** Converts SAX Attributes to a string */
public class AttributesStringifier implements StringConverter
{
    /**
     * The converter
     */
    @Override
    public String convert(Object source)
    {
        // Evaluated before the type check, so a null source throws a NullPointerException here.
        String value = source.toString();
        
        if (source instanceof Attributes)
        {
            StringBuffer sb = new StringBuffer();
            Attributes a = (Attributes)source;
            int n = a.getLength();

            // The flag puts ", " only between pairs, so attributes a=1 and b=2 give "a=1, b=2",
            // and zero attributes give "".
            boolean first = true;
            for (int i = 0; i < n; i++)
            {
                if (first)
                {
                    first = false;
                }
                else
                {
                    sb.append(", ");
                }
                 
                sb.append(a.getQName(i));
                sb.append('=');
                sb.append(a.getValue(i));
            }   

            value = sb.toString();
        }

        return value;
    }
}
