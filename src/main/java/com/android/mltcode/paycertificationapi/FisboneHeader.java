/*
 * Converts between the object's fields and a packet byte array. The array holds 8 bytes at offset
 * 0, fixed numeric fields from offset 8 to 48, and header text from offset 52. The packet
 * constructor checks the leading bytes and the message offset, then fills the fields and the
 * headers map. write does the reverse and hands the array to the inherited write path. The headers
 * map and contentType are shared by parsing, setContentType and write.
 */
package com.android.mltcode.paycertificationapi;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import org.gagravarr.ogg.OggStreamIdentifier;

/**
 * Encodes and decodes Skeleton Fisbone headers: a block of fixed fields
 * followed by "Key: Value" message header lines.
 */
public class FisboneHeader extends m4 implements n04 {

    public static final String CONTENT_TYPE_HEADER = "Content-Type";

    // Offset of the message header lines.
    public int messageOffset;

    // Serial number.
    public int serialNumber;

    // Number of header packets.
    public int headerCount;

    // Granule rate numerator.
    public long granuleNumerator;

    // Granule rate denominator.
    public long granuleDenominator;

    // Start Granule.
    public long startGranule;

    // Preroll.
    public int preroll;

    // Granule Shift.
    public byte granuleShift;

    public Map<String, String> headers = new HashMap<>();

    public String contentType;

    /**
     * The parser accepts only a stored message offset equal to this value. The default constructor
     * also uses it, so a default-built header that is written and read back passes the offset
     * check.
     */
    public static final int HEADER_OFFSET = 52 - n04.oO.length;

    public FisboneHeader() {
        this.messageOffset = HEADER_OFFSET;
        // Only the field is set here, not headers. write emits no Content-Type line until
        // setContentType or a direct headers put adds one, and the packet constructor rejects
        // header text that lacks it.
        this.contentType = OggStreamIdentifier.oxoX.oIX0oI;
    }

    public FisboneHeader(final h81 packet) {
        super(packet);

        byte[] data = getData();
        // The packet must start with the same bytes that write copies from oO; otherwise
        // construction fails before any field is read.
        if (!eb.oIX0oI(oO, data, 0)) {
            throw new IllegalArgumentException("Invalid type, not a Skeleton Fisbone Header");
        }

        // Any value other than HEADER_OFFSET is rejected rather than used to locate the header
        // text, which is always read from byte 52.
        this.messageOffset = (int) eb.Oo(data, 8);
        if (this.messageOffset != HEADER_OFFSET) {
            throw new IllegalArgumentException(
                "Unsupported Skeleton message offset " + this.messageOffset + " detected");
        }

        // Int fields are 4 bytes apart (8, 12, 16) and long fields 8 bytes apart (20, 28, 36);
        // preroll at 44 fills the block up to byte 48.
        this.serialNumber = (int) eb.Oo(data, 12);
        this.headerCount = (int) eb.Oo(data, 16);
        this.granuleNumerator = eb.xoXoI(data, 20);
        this.granuleDenominator = eb.xoXoI(data, 28);
        this.startGranule = eb.xoXoI(data, 36);
        this.preroll = (int) eb.Oo(data, 44);
        // granuleShift is the single byte at 48; bytes 49 to 51 are skipped on read and left zero
        // on write.
        this.granuleShift = data[48];

        // Everything from byte 52 to the end is header text, so a 52-byte packet yields an empty
        // string and fails the Content-Type check.
        String headerString = eb.X0IIOO(data, 48 + 4, data.length - 48 - 4);
        if (headerString.contains(CONTENT_TYPE_HEADER)) {
            // StringTokenizer treats \r and \n each as a delimiter and drops empty tokens, so
            // blank lines and bare \n line endings are both accepted.
            StringTokenizer headerLines = new StringTokenizer(headerString, "\r\n");
            while (headerLines.hasMoreElements()) {
                String line = headerLines.nextToken();
                // Each line must contain ": ". For example, "Content-Type: text/plain" gives key
                // "Content-Type" and value "text/plain". A repeated key keeps its last value.
                int pos = line.indexOf(": ");
                String key = line.substring(0, pos);
                String val = line.substring(pos + 2);
                this.headers.put(key, val);
                if (CONTENT_TYPE_HEADER.equals(key)) {
                    this.contentType = val;
                }
            }
        } else {
            throw new IllegalArgumentException("No Content Type header found in " + headerString);
        }
    }

    public void setGranuleNumerator(long numerator) {
        this.granuleNumerator = numerator;
    }

    /**
     * Serialises the header fields and message headers into the packet data.
     */
    @Override
    public h81 write() {
        StringBuffer headerString = new StringBuffer();
        // Lines follow HashMap iteration order, so the order in which headers were read is not
        // kept.
        for (String header : this.headers.keySet()) {
            headerString.append(header);
            headerString.append(": ");
            headerString.append(this.headers.get(header));
            headerString.append("\r\n");
        }
        byte[] headerData = eb.xII(headerString.toString());

        // The size is the 52-byte fixed block plus the encoded header text; for example, 20 bytes
        // of text gives a 72-byte array.
        byte[] data = new byte[48 + 4 + headerData.length];
        System.arraycopy(oO, 0, data, 0, 8);
        eb.xXxxox0I(data, 8, this.messageOffset);
        eb.xXxxox0I(data, 12, this.serialNumber);
        eb.xXxxox0I(data, 16, this.headerCount);
        eb.xI(data, 20, this.granuleNumerator);
        eb.xI(data, 28, this.granuleDenominator);
        eb.xI(data, 36, this.startGranule);
        eb.xXxxox0I(data, 44, this.preroll);
        data[48] = granuleShift;

        System.arraycopy(headerData, 0, data, 48 + 4, headerData.length);
        // The assembled array goes to the inherited II0XooXoX before super.write() produces the
        // returned packet.
        II0XooXoX(data);
        return super.write();
    }

    public void setPreroll(int preroll) {
        this.preroll = preroll;
    }

    public void setGranuleDenominator(long denominator) {
        this.granuleDenominator = denominator;
    }

    public long getGranuleDenominator() {
        return granuleDenominator;
    }

    public void setStartGranule(long startGranule) {
        this.startGranule = startGranule;
    }

    public long getGranuleNumerator() {
        return granuleNumerator;
    }

    public long getStartGranule() {
        return startGranule;
    }

    public int getPreroll() {
        return preroll;
    }

    public int getSerialNumber() {
        return serialNumber;
    }

    public int getHeaderCount() {
        return headerCount;
    }

    public byte getGranuleShift() {
        return granuleShift;
    }

    public void setSerialNumber(int serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setHeaderCount(int headerCount) {
        this.headerCount = headerCount;
    }

    public void setGranuleShift(byte granuleShift) {
        this.granuleShift = granuleShift;
    }

    /**
     * Returns the live map, so changes made through it appear in the next write.
     */
    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getContentType() {
        return contentType;
    }

    /**
     * Updates both the field and the map, so write emits the same content type that getContentType
     * returns.
     */
    public void setContentType(String contentType) {
        this.contentType = contentType;
        this.headers.put(CONTENT_TYPE_HEADER, contentType);
    }
}
