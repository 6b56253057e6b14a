/*
 * Holds a 56-entry RGB palette that is either read lazily from a source record or filled from each
 * slot's default color. getColor and setColor map slot indexes onto the array and parse the record
 * on first use. toBytes returns the record untouched until something changes, and otherwise
 * rebuilds the whole body.
 */
package com.android.mltcode.paycertificationapi;

public class ColorConfigStore extends AbstractPacket {
    public static final int SLOT_COUNT = 56;
    public RgbColor[] colors;
    public boolean loaded;
    public boolean modified;
    public boolean fromSource;

    public ColorConfigStore(ConfigSource2 source) {
        super(source);
        this.colors = new RgbColor[56];
        // Parsing is deferred until the first getColor or setColor call for a slot in range.
        this.loaded = false;
        this.modified = false;
        this.fromSource = true;
    }

    public ColorConfigStore() {
        super(ColorDefaults.PALETTE);
        this.colors = new RgbColor[56];
        // Marked loaded so the setColor calls below fill the array directly instead of parsing the
        // palette record.
        this.loaded = true;
        this.modified = false;
        this.fromSource = false;
        // setColor skips slots whose index falls outside 8..63, and each accepted call sets
        // modified to true.
        for (CellFormatting slot : CellFormatting.getAll()) {
            setColor(slot, slot.getDefaultColor().getRed(), slot.getDefaultColor().getGreen(), slot.getDefaultColor().getBlue());
        }
    }

    // Layout: 2-byte slot count, then 4 bytes per slot (red, green, blue, unused).
    private void parseColors() {
        byte[] body = getRecord().getData();
        // A body shorter than 2 bytes yields zero slots, so nothing is read from it.
        int slotCount = body.length >= 2 ? ByteUtils.toInt(body[0], body[1]) : 0;
        // Caps the declared count at 56 so a larger count cannot overrun the array.
        slotCount = Math.min(slotCount, this.colors.length);
        for (int i = 0; i < slotCount; i++) {
            // Skips the 2-byte count; for example, slot 3 starts at 3*4+2 = 14.
            int offset = (i * 4) + 2;
            // Stops when the record is shorter than its count claims, and the slots after that
            // point stay null.
            if (offset + 2 >= body.length) {
                break;
            }
            int r = ByteUtils.toInt(body[offset], (byte) 0);
            int g = ByteUtils.toInt(body[offset + 1], (byte) 0);
            int b = ByteUtils.toInt(body[offset + 2], (byte) 0);
            this.colors[i] = new RgbColor(r, g, b);
        }
        this.loaded = true;
    }

    @Override // com.android.mltcode.paycertificationapi.AbstractPacket
    public byte[] toBytes() {
        // A source-backed store that has not changed returns its original record bytes.
        if (this.fromSource && !this.modified) {
            return getRecord().getData();
        }
        // 226 = 2 count bytes + 56 slots * 4 bytes.
        byte[] body = new byte[226];
        ByteUtils.putShort(56, body, 0);
        for (int i = 0; i < 56; i++) {
            int offset = (i * 4) + 2;
            // Only the low 8 bits survive the cast, and setColor has already clamped each channel
            // to 0–255.
            body[offset] = (byte) this.colors[i].getRed();
            body[offset + 1] = (byte) this.colors[i].getGreen();
            body[offset + 2] = (byte) this.colors[i].getBlue();
        }
        return body;
    }

    public final int clamp(int value, int min, int max) {
        return Math.min(Math.max(value, min), max);
    }

    public RgbColor getColor(CellFormatting slot) {
        // Slot indexes 8..63 map to array positions 0..55, so index 10 reads colors[2]; other
        // indexes return the slot's default color.
        int index = slot.getIndex() - 8;
        if (index >= 0 && index < 56) {
            if (!this.loaded) {
                parseColors();
            }
            return this.colors[index];
        }
        return slot.getDefaultColor();
    }

    public void setColor(CellFormatting slot, int r, int g, int b) {
        int index = slot.getIndex() - 8;
        if (index >= 0 && index < 56) {
            if (!this.loaded) {
                parseColors();
            }
            int clampedR = clamp(r, 0, 255);
            int clampedG = clamp(g, 0, 255);
            int clampedB = clamp(b, 0, 255);
            this.colors[index] = new RgbColor(clampedR, clampedG, clampedB);
            // Forces toBytes to rebuild the body instead of returning the source record.
            this.modified = true;
        }
    }

    public boolean isModified() {
        return this.modified;
    }
}
