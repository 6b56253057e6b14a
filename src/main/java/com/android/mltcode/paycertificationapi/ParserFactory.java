/*
 * Picks a PayloadContract for a segment. A SignedPayload is chosen when a header of at least 72
 * bytes starts with PayloadContract.SIGNATURE. An EmptyPayload is chosen when start is 1 and size
 * is 0, and a BytePayload in every other case.
 */
package com.android.mltcode.paycertificationapi;

public class ParserFactory extends BaseRecord {

    public static boolean isValid(PagedByteSegment file) {
        if (!file.isReadable()) {
            return false;
        }
        return hasSignature(file);
    }

    public static boolean hasSignature(PagedByteSegment file) {
        byte[] signature = file.getHeaderBytes();
        // Headers shorter than 72 bytes are rejected before any matching, so a 40-byte header
        // yields false.
        if (signature.length < 72) {
            return false;
        }
        return LittleEndianUtils.matchesAt(PayloadContract.SIGNATURE, signature, 0);
    }


    public static PayloadContract create(PagedByteSegment file) {
        // Unlike isValid, create does not test readability first, so an unreadable segment still
        // gets a payload.
        if (hasSignature(file)) {
            return new SignedPayload(file);
        }
        // Both conditions must hold. A segment with start 1 and size 5 falls through to
        // BytePayload.
        if (file.getStart() == 1 && file.getSize() == 0L) {
            return new EmptyPayload(file);
        }
        return new BytePayload(file);
    }
}
