/*
 * Reads and writes a fisbone packet of an Ogg Skeleton stream: a fixed 52-byte little-endian block
 * followed by CRLF-separated "Key: value" header lines. The packet constructor checks the
 * FISBONE_BYTES magic and the message offset, reads the fixed fields at set offsets, then fills
 * the headers map and contentType from the text. Setters change only the in-memory fields. write()
 * serialises them and the map back into the packet data, then delegates to OggMessage.write().
 * write() emits only the map, so setContentType updates both contentType and the map to keep them
 * in step.
 */
package com.android.mltcode.paycertificationapi;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import org.gagravarr.ogg.OggStreamIdentifier;

public class SkeletonFisboneHeader extends OggMessage implements SkeletonConstants {
    
    /**
     * The stored message offset is the distance from the end of FISBONE_BYTES to the header text
     * at byte 52. Parsing rejects any other value.
     */
    public static final int SKELETON_HEADER_LENGTH = 52 - FISBONE_BYTES.length;
    public static final String CONTENT_TYPE_HEADER = "Content-Type";
    
    public int serialNumber;
    public int numHeaders;
    public long startGranule;
    public long endGranule;
    public long granuleDenominator;
    public int flags;
    public byte headerFlags;

    public int messageOffset;
    public String contentType;
    public Map<String,String> headers = new HashMap<String, String>();
    
    public SkeletonFisboneHeader() {
        // A new header starts with the one supported offset and the
        // OggStreamIdentifier.oxoX.oIX0oI content type. The headers map stays empty until
        // setContentType is called, so write() would emit no Content-Type line before then.
        messageOffset = SKELETON_HEADER_LENGTH;
        contentType = OggStreamIdentifier.oxoX.oIX0oI;
    }

    
    public SkeletonFisboneHeader(OggPacket packet) {
        super(packet);

        
        byte[] d = getData();
        // Rejects data that does not begin with the FISBONE_BYTES magic.
        if(!ByteUtil.regionEquals(FISBONE_BYTES, d, 0)) {
            throw new IllegalArgumentException("Invalid type, not a Skeleton Fisbone Header");
        }
        // The uint32 is cast to int, so a value above Integer.MAX_VALUE turns negative; it still
        // fails the equality check below.
        messageOffset = (int)ByteUtil.readUint32LE(d, 8);

        if (messageOffset != SKELETON_HEADER_LENGTH) {
            throw new IllegalArgumentException("Unsupported Skeleton message offset " + messageOffset  + " detected");
        }

        // Fixed layout: 12 serial, 16 header count, 20/28/36 start granule, end granule and
        // denominator, 44 flags, 48 header flags, text from 52.
        serialNumber = (int)ByteUtil.readUint32LE(d, 12); 
        numHeaders = (int)ByteUtil.readUint32LE(d, 16);
        startGranule = ByteUtil.readUint64LE(d, 20);
        endGranule = ByteUtil.readUint64LE(d, 28);
        granuleDenominator = ByteUtil.readUint64LE(d, 36);
        flags = (int)ByteUtil.readUint32LE(d, 44);
        headerFlags = d[48];

        // Decodes everything after the fixed block. The text only has to contain "Content-Type"
        // somewhere, not necessarily as a key.
        String str = ByteUtil.decodeUtf8(d, 52, d.length-52);
        if (!str.contains(CONTENT_TYPE_HEADER)) {
            throw new IllegalArgumentException("No Content Type header found in " + str);
        }
        // The tokenizer treats \r and \n as separate delimiters, so the empty tokens between CRLF
        // pairs are skipped.
        StringTokenizer st = new StringTokenizer(str,"\r\n");
        while (st.hasMoreElements()) {
            String h = st.nextToken();
            
            // Header lines use ": " as separator
            int c = h.indexOf(": ");
            // Example: "Role: video" gives key "Role" and value "video". A line without ": " makes
            // indexOf return -1, and substring then throws StringIndexOutOfBoundsException.
            String key = h.substring(0, c);
            String value = h.substring(c+2);
            // For a duplicate key, the last value wins.
            headers.put(key, value);
            
            // contentType ends up holding the value of the last Content-Type line.
            if( CONTENT_TYPE_HEADER.equals(key)) {
                contentType = value;
            }
        }
    }

    public void setEndGranule(long endGranule) {
        this.endGranule = endGranule;
    }

    public String getContentType() {
        return contentType;
    }

    public Map<String,String> getHeaders() {
        return headers;
    }

    public long getStartGranule() {
        return startGranule;
    }

    public long getGranuleDenominator() {
        return granuleDenominator;
    }

    public int getNumHeaders() {
        return numHeaders;
    }

    public int getFlags() {
        return flags;
    }

    public int getSerialNumber() {
        return serialNumber;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
        this.headers.put(CONTENT_TYPE_HEADER, contentType);
    }
    
    public long getEndGranule() {
        return endGranule;
    }

    public void setSerialNumber(int serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setStartGranule(long startGranule) {
        this.startGranule = startGranule;
    }
    
     @Override
     public OggPacket write() {
         StringBuffer buf= new StringBuffer();
         // HashMap iteration order sets the line order, so it can differ from the order in the
         // parsed packet.
         for (String key: headers.keySet()) {
             buf.append(key).append(": ").append(headers.get(key)).append("\r\n");
         }
         byte[] headersBytes = ByteUtil.toUtf8Bytes(buf.toString());
         
         // The fixed block is 52 bytes long, and bytes 49-51 stay zero.
         byte[] bytes = new byte[52 + headersBytes.length];
         // Copies the first 8 bytes of FISBONE_BYTES as the magic.
         System.arraycopy(SkeletonConstants.FISBONE_BYTES, 0, bytes, 0, 8);
         
         ByteUtil.putUint32LE(bytes, 8, messageOffset);                            
         ByteUtil.putUint32LE(bytes, 12, serialNumber);
         // numHeaders is written as stored, not recounted from the map, so callers keep it
         // matching the headers themselves.
         ByteUtil.putUint32LE(bytes, 16, numHeaders);
         ByteUtil.putUint64LE(bytes, 20, startGranule);
         ByteUtil.putUint64LE(bytes, 28, endGranule);
         ByteUtil.putUint64LE(bytes, 36, granuleDenominator);
         ByteUtil.putUint32LE(bytes, 44, flags);
         bytes[48] = headerFlags;                       
         System.arraycopy(headersBytes, 0, bytes, 52, headersBytes.length);
         // Replaces the packet data before the superclass builds the packet from it.
         setData(bytes);
         return super.write();
     }
     
    public void setNumHeaders(int numHeaders) {
        this.numHeaders = numHeaders;
    }

    public void setHeaderFlags(byte headerFlags) {
        this.headerFlags = headerFlags;
    }

    public byte getHeaderFlags() {
        return headerFlags;
    }
    
    public void setGranuleDenominator(long granuleDenominator) {
        this.granuleDenominator = granuleDenominator;
    }
}
