/*
 * Casts any object to ImageDecoder's header-decoded listener type; an object of any other type
 * throws ClassCastException.
 */
package com.android.mltcode.paycertificationapi;

import android.graphics.ImageDecoder;

public final class ImageDecoderCompat {

    public static ImageDecoder.OnHeaderDecodedListener toHeaderDecodedListener(Object obj) {
        return (ImageDecoder.OnHeaderDecodedListener) obj;
    }
}
