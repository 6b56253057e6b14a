/*
 * Parses and rebuilds a Vorbis comment block: a little-endian 4-byte vendor length and UTF-8
 * vendor string, a 4-byte comment count, then that many length-prefixed UTF-8 "key=value" entries,
 * and optionally a framing byte. Parsed keys pass through normalizeKey, and values collect per key
 * in comments, which both the metadata getters and write read. Subclasses decide whether a framing
 * byte is expected, how many header bytes come before the vendor, what follows the comments, and
 * how the finished bytes are stored.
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

public abstract class VorbisComments extends OggMessage implements ResourceMetadata {
   // Well known tags
   public static final String GENRE = "genre";
   public static final String TRACKNUMBER = "tracknumber";
   public static final String ARTIST = "artist";
   public static final String ALBUM = "album";
   public static final String TITLE = "title";
   public static final String DATE = "date";

   public String vendor;
   public Map<String, List<String>> comments = new HashMap<String, List<String>>();

   public VorbisComments(OggPacket initial, int position) {
      super(initial);
      byte[] data = initial.getData();

      // Grab the vendor
      checkAvailable(data, position, 4);
      // readLength casts the unsigned 32-bit value to int, so a length of 2^31 or more turns
      // negative and checkAvailable then rejects it.
      int length = readLength(data, position);
      position += 4;

      checkAvailable(data, position, length);
      vendor = ByteUtil.decodeUtf8(data, position, length);
      position += length;

      // Find how many comments there are
      checkAvailable(data, position, 4);
      length = readLength(data, position);
      position += 4;

      // Each comment needs at least its 4 byte length
      if (length < 0 || length > (data.length - position) / 4) {
         // Even an empty comment takes 4 bytes, so a count above the remaining bytes divided by 4
         // cannot fit; with 20 bytes left, 5 is the most allowed.
         throw new IllegalArgumentException("Invalid comment count " + length);
      }

      // Read them in turn
      for (int i = 0; i < length; i++) {
         // Grab details
         checkAvailable(data, position, 4);
         int commentLength = readLength(data, position);
         position += 4;

         checkAvailable(data, position, commentLength);
         String utf = ByteUtil.decodeUtf8(data, position, commentLength);
         position += commentLength;

         // Parse
         int split = utf.indexOf('=');
         // Splits at the first '=', so "a=b=c" stores value "b=c" under key "a"; an entry with no
         // '=' is only logged and skipped.
         if (split == -1) {
            // Invalid comment
            System.err.println("Warning - unable to parse comment '" + utf + "'");
         } else {
            String k = normalizeKey(utf.substring(0, split));
            String v = utf.substring(split + 1);
            addComment(k, v);
         }
      }

      // Is there more? If so, assume it's a Framing Bit
      if (position < data.length && hasFramingBit()) {
         // If we're using Framing Bits, it must not be \0
         if (data[position] == 0) {
            // Only the single byte after the last comment is tested, and only when hasFramingBit
            // is true; any non-zero value passes, and later bytes are ignored.
            throw new IllegalArgumentException("Framing bit not set, invalid");
         }
      }
   }

   public VorbisComments() {
      vendor = "vorbis-tools.example Java Vorbis Tools v0.8 20160217";
   }

   public int readLength(byte[] data, int position) {
      return (int) ByteUtil.readUint32LE(data, position);
   }

   private static void checkAvailable(byte[] data, int position, int length) {
      // The check uses a subtraction so that a large position plus length cannot overflow int and
      // slip past it.
      if (length < 0 || position < 0 || length > data.length - position) {
         throw new IllegalArgumentException("Invalid length " + length + " at offset " + position);
      }
   }
   public static String normalizeKey(String k) {
      // Keys are case insensitive, restricted to 0x20 to 0x7D
      // (minus 0x3D, as that separates the key from the value)
      StringBuffer nk = new StringBuffer();
      // Locale.ROOT keeps the lowercasing independent of the device locale. Example: "ARTIST\t"
      // becomes "artist", since the tab is below 0x20.
      for (char c : k.toLowerCase(Locale.ROOT).toCharArray()) {
         if (c >= 0x20 && c <= 0x7d && c != 0x3d) {
            // Allowed
            nk.append(c);
         }
      }
      return nk.toString();
   }
   public abstract boolean hasFramingBit();

   @Override
   public List<String> getHeaderValues(String ket) {
      // A missing key yields a fresh empty list that is not stored; a present key yields the live
      // list from comments.
      List<String> vals = comments.get(normalizeKey(ket));
      if (vals == null) {
         vals = new ArrayList<String>();
      }
      return vals;
   }

   /**
    * The Vendor String (typically identifies the program that
    * wrote the file)
    */
   @Override
   public String getDescription() {
      return vendor;
   }

   /**
    * Sets a new Vendor String
    */
   public void setVendor(String vendor) {
      this.vendor = vendor;
   }

   @Override
   public String getUrl() {
      // Returns the first artist value, or null when the tag is absent or has no values; the
      // getters below do the same for their own tags.
      return firstValue(ARTIST);
   }

   @Override
   public String getTitle() {
      return firstValue(TITLE);
   }

   @Override
   public String getDate() {
      return firstValue(DATE);
   }

   @Override
   public String getCoverUrl() {
      return firstValue(ALBUM);
   }

   @Override
   public String getId() {
      return firstValue(GENRE);
   }

   @Override
   public String getLanguage() {
      return firstValue(TRACKNUMBER);
   }

   @Override
   public int getPageCount() {
      String tn = getLanguage();
      if (tn == null) {
         return -1;
      }
      try {
         // "7" gives 7, while a track number such as "3/12" or " 7" fails to parse and gives -1.
         return Integer.parseInt(tn);
      } catch (NumberFormatException e) {
         return -1;
      }
   }

   public String firstValue(String name) {
      // Looks up name without normalizing it, so it must already be lowercase, as the tag
      // constants are.
      List<String> vals = comments.get(name);
      if (vals != null && vals.size() > 0) {
         return vals.get(0);
      }
      return null;
   }

   @Override
   public Map<String, List<String>> getHeaderMap() {
      // Returns the live map, so edits made through it change what write produces.
      return comments;
   }
   public void addComment(String k, String v) {
      k = normalizeKey(k);

      if (! comments.containsKey(k)) {
         comments.put(k, new ArrayList<String>());
      }
      // A repeated key appends its value, and values keep the order in which they were added.
      comments.get(k).add(v);
   }

   public void clearComments() {
      comments.clear();
   }
   public void removeComment(String key) {
      comments.remove(normalizeKey(key));
   }
   public void setComments(String k, List<String> v) {
      k = normalizeKey(k);
      if (comments.containsKey(k)) {
         comments.remove(k);
      }
      comments.put(k, v);
   }

   public abstract void setBytes(byte[] data, int size);

   @Override
   public OggPacket write() {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      try {
         // Reserves getSize() zero bytes at the front; setBytes later receives the whole array,
         // placeholder included.
         baos.write(new byte[getSize()]); // Placeholder
         ByteUtil.writeLengthPrefixedUtf8(baos, vendor);

         // Tags
         int count = 0;
         for (List<String> v : comments.values()) {
            // The count is the total number of values across all keys, not the number of keys.
            count += v.size();
         }
         ByteUtil.writeUint32LE(baos, count);
         String[] keys = comments.keySet().toArray(new String[comments.size()]);
         // Sorting the keys gives a stable output order despite HashMap iteration; with title=[A]
         // and artist=[B, C], the entries are artist=B, artist=C, title=A.
         Arrays.sort(keys);
         for (String k : keys) {
            for (String v : comments.get(k)) {
               ByteUtil.writeLengthPrefixedUtf8(baos, k + "=" + v);
            }
         }

         writeBody(baos);
      } catch (IOException e) {
         throw new RuntimeException(e);
      }

      byte[] d = baos.toByteArray();
      setBytes(d, d.length);
      setData(d);
      return super.write();
   }
   public abstract int getSize();
   public abstract void writeBody(OutputStream baos);
}
