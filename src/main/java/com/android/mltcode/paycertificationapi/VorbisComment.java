/*
 * Reads and writes a comment packet made of a length-prefixed vendor string, an entry count, and
 * that many length-prefixed key=value strings. The parsing constructor moves one offset through
 * the packet bytes and checks each length against the array before reading. It then files each
 * entry under a normalized key in a map of value lists. Getters return the first value for a key,
 * while write() rebuilds the bytes from the map with keys sorted and passes them to setData and
 * storeData before returning super.write(). Subclasses supply the header length, the framing-bit
 * rule and any trailing extra data.
 */
package com.android.mltcode.paycertificationapi;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Vorbis-style comments: a vendor string followed by key=value entries.
 */
public abstract class VorbisComment extends BaseRecord implements AudioTags {
    /**
     * These keys are already in normalized form, which matters because getFirstValue looks keys up
     * without normalizing them.
     */
    public static final String TITLE_KEY = "title";
    public static final String ARTIST_KEY = "artist";
    public static final String GENRE_KEY = "genre";
    public static final String ALBUM_KEY = "album";
    public static final String TRACK_NUMBER_KEY = "tracknumber";
    public static final String DATE_KEY = "date";

    public String vendor;
    /**
     * Maps each normalized key to its values in arrival order; a repeated key, such as two artist
     * entries, gives a list of two.
     */
    public Map<String,List<String>> comments = new HashMap<String, List<String>>();

    /**
     * Starts reading after the first idLen bytes, which this class does not read.
     */
    public VorbisComment(Packet packet, int idLen) {
        super(packet);
        int offset = idLen;

        byte[] data = packet.getSource();
        // Every read is preceded by checkRange, so a truncated array or an oversized length throws
        // IllegalArgumentException instead of reading past the end.
        checkRange(data, offset, 4);
        int vendorLength = readInt(data, offset); offset += 4;
        checkRange(data, offset, vendorLength);
        vendor = ByteIO.readString(data, offset, vendorLength);
        offset += vendorLength;

        checkRange(data, offset, 4);
        int commentCount = readInt(data, offset); offset += 4;
        // A count that arrives negative skips the loop; a count larger than the data can hold ends
        // in a checkRange failure once the bytes run out.
        for(int i=0; i<commentCount; i++) {
            checkRange(data, offset, 4);
            int commentLength = readInt(data, offset); offset += 4;
            checkRange(data, offset, commentLength);
            String comment = ByteIO.readString(data, offset, commentLength); offset += commentLength;

            // Split on the =
            int equals = comment.indexOf('=');
            // An entry without '=' is reported on stderr and dropped, and parsing carries on with
            // the next entry.
            if(equals == -1) {
                System.err.println("Warning - unable to parse comment '" + comment + "'");
            } else {
                // Only the first '=' splits the entry, so 'a=b=c' gives key 'a' and value 'b=c'.
                String key = normalizeKey(
                        comment.substring(0, equals));
                addComment(key, comment.substring(equals+1));
            }
        }

        // Check the framing bit
        if(offset < data.length && hasFramingBit()) {
            // Only a byte left over after the entries is checked, and only whether it is zero; if
            // the entries end exactly at the array end, no framing check happens.
            if(data[offset] == 0) {
                throw new IllegalArgumentException("Framing bit not set, invalid");
            }
        }
    }

    /**
     * Starts with no comments and a fixed default vendor string, for building a packet from
     * scratch through addComment and write().
     */
    public VorbisComment() {
        vendor = "vorbis.example Java Vorbis Tools v0.8 20160217";
    }

    public abstract int getHeaderLength();
    public abstract void setData(byte[] data, int len);
    public abstract boolean hasFramingBit();
    public abstract void writeExtra(OutputStream stream);

    /**
     * Normalizes a key for looking up comments: lower case, printable characters only, no '='.
     */
    public static String normalizeKey(String k) {
        // Keeps chars 32 to 125 except '=', so tabs, '~' and non-ASCII are dropped; lower-casing
        // ignores the default locale.
        k = k.toLowerCase(Locale.ROOT);
        // For example, 'Artist\t=' lowers to 'artist\t=', then the tab and '=' are dropped, giving
        // 'artist'.
        StringBuffer key = new StringBuffer();
        for (char c : k.toCharArray()) {
            if (c >= 32 && c <= 125 && c != '=') {
                key.append(c);
            }
        }
        return key.toString();
    }

    private static void checkRange(byte[] data, int offset, int length) {
        // The bound is written as offset > length of data minus length, which cannot overflow once
        // length is known to be non-negative; for example, a 10-byte array with offset 8 and
        // length 4 fails because 8 > 6.
        if (length < 0 || offset < 0 || offset > data.length - length) {
            throw new IllegalArgumentException(
                    "Invalid length " + length + " at offset " + offset);
        }
    }

    /** Reads a 4-byte length field at the given offset. */
    public int readInt(byte[] data, int offset) {
        // A value of 2^31 or more wraps to a negative int when narrowed, and checkRange rejects it
        // as a length.
        return (int) ByteIO.readUInt32(data, offset);
    }

    /**
     * Because keys are normalized, 'ARTIST' and 'artist' share one list; values are appended and
     * never replace earlier ones.
     */
    public void addComment(String key, String value) {
        key = normalizeKey(key);
        if (! comments.containsKey(key)) {
            comments.put(key, new ArrayList<String>());
        }
        comments.get(key).add(value);
    }
    /**
     * Does not normalize the key, so it needs an already normalized key; it returns null for an
     * absent key or an empty list.
     */
    public String getFirstValue(String key) {
        List<String> val = comments.get(key);
        if (val != null && val.size() > 0) {
            return val.get(0);
        }
        return null;
    }

    @Override
    public String getArtist() {
        return getFirstValue(ARTIST_KEY);
    }

    @Override
    public String getDate() {
        return getFirstValue(DATE_KEY);
    }

    @Override
    public String getGenre() {
        return getFirstValue(GENRE_KEY);
    }

    @Override
    public String getTitle() {
        return getFirstValue(TITLE_KEY);
    }

    @Override
    public String getAlbum() {
        return getFirstValue(ALBUM_KEY);
    }

    @Override
    public int getTrackNumber() {
        // Returns -1 both when the tag is missing and when its text is not a plain integer; for
        // example, '3/12' makes parseInt throw, which gives -1.
        String txt = getTrackNumberText();
        if (txt == null) {
            return -1;
        }
        try {
            return Integer.parseInt(txt);
        } catch (NumberFormatException nfe) {
            return -1;
        }
    }

    @Override
    public String getTrackNumberText() {
        return getFirstValue(TRACK_NUMBER_KEY);
    }

    @Override
    public Map<String,List<String>> getComments() {
        // Returns the live map, so changes made by the caller alter what write() emits.
        return comments;
    }
    public void clearComments() {
        comments.clear();
    }
    @Override
    public String getVendor() {
        return vendor;
    }

    @Override
    public List<String> getAll(String field) {
        field = normalizeKey(field);
        List<String> r = comments.get(field);
        // A missing key yields a fresh empty list that is not stored, while a present key yields
        // the stored list itself, so adding to the result changes this object only in the second
        // case.
        return r == null ? new ArrayList<String>() : r;
    }

    /**
     * Stores the given list object itself; later addComment calls for the same key append to that
     * list.
     */
    public void setComment(String field, List<String> values) {
        field = normalizeKey(field);
        if (comments.containsKey(field)) {
            comments.remove(field);
        }
        comments.put(field, values);
    }
    public void removeComment(String field) {
        field = normalizeKey(field);
        comments.remove(field);
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    @Override
    public Packet write() {
        byte[] pageBytes;

        // Build up the page
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            // We start with the header bytes
            baos.write(new byte[getHeaderLength()]);

            // The vendor
            ByteIO.writeString(baos, vendor);

            // Count up how many comments we have
            int commentCount = 0;
            // Counts values rather than keys, because each value becomes its own entry; for
            // example, artist=[a,b] and title=[t] give 3.
            for (List<String> c : comments.values()) {
                commentCount += c.size();
            }
            ByteIO.writeInt32(baos, commentCount);

            // Now write the individual comments, sorted by key
            String[] fields = comments.keySet().toArray(
                    new String[comments.size()]);
            // Sorting fixes the key order regardless of HashMap iteration, while values under one
            // key keep their stored order.
            Arrays.sort(fields);

            for (String field : fields) {
                for (String c : comments.get(field)) {
                    // Each value is written as a separate field=value string, so the written count
                    // matches the number of strings.
                    ByteIO.writeString(baos, field+"="+c);
                }
            }

            // Write out any extra data
            writeExtra(baos);
        } catch(IOException e) {
            // IOException is rethrown unchecked, since write() declares no checked exceptions.
            throw new RuntimeException(e);
        }

        // Grab all the bytes, and hand them on
        pageBytes = baos.toByteArray();
        // The finished bytes go first to the subclass through setData, then to storeData, and only
        // then does super.write() build the returned Packet.
        setData(pageBytes, pageBytes.length);
        storeData(pageBytes);

        // Now create the packet
        return super.write();
    }
}
