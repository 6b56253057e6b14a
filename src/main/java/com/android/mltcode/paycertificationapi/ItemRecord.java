/*
 * Holds an item's value, mode, level, kind, category, flags and name, and converts it to and from
 * a packet payload made of a 16-byte header followed by the name. A record comes from explicit
 * values, from a parsed packet or from another ItemInfo. Every setter except setFlagged requires
 * the record not to be initialized; initialize(index) stores the index and locks those setters
 * until uninitialize is called.
 */
package com.android.mltcode.paycertificationapi;

public class ItemRecord extends PacketMessage implements ItemInfo {
    /** Factor between {@link #value} and the number stored in bytes 0-1. */
    public static final int SCALE = 20;
    public static AppLogger logger = AppLogger.forClass(ItemRecord.class);
    public static final Token TOKEN = new Token();
    public int index;
    public int value;
    public int modeValue;
    public int level;
    public int kindValue;
    public int categoryValue;
    public byte extraFlags;
    public byte extraData;
    public boolean initialized;
    public boolean enabled;
    public boolean flagged;
    public String name;

    public ItemRecord(String name, int value, int level, boolean enabled, int categoryValue, int modeValue, int kindValue) {
        super(PacketType.ITEM_RECORD);
        this.level = level;
        this.categoryValue = categoryValue;
        this.name = name;
        this.value = value;
        this.enabled = enabled;
        this.kindValue = kindValue;
        this.modeValue = modeValue;
        initialized = false;
        flagged = false;
    }

    public ItemRecord(PacketHeader packet, TextEncoding encoding) {
        super(packet);
        byte[] bytes = getPayload().getBytes();
        // Integer division drops the remainder: a stored 1010 gives value 50, which serialize
        // writes back as 1000.
        value = ByteUtils2.pack16(bytes[0], bytes[1]) / SCALE;
        modeValue = ByteUtils2.pack16(bytes[4], bytes[5]);
        level = ByteUtils2.pack16(bytes[6], bytes[7]);
        kindValue = ByteUtils2.pack16(bytes[8], bytes[9]);
        // Bytes are signed, so stored values 0x80 to 0xFF become negative, and the byte cast in
        // serialize restores the same bits.
        categoryValue = bytes[10];
        extraFlags = bytes[11];
        extraData = bytes[12];
        initialized = false;
        // Byte 2 holds the flag bits: 0x02 enabled, 0x08 flagged
        byte flags = bytes[2];
        if ((flags & 2) != 0) {
            enabled = true;
        }
        if ((flags & 8) != 0) {
            flagged = true;
        }
        // Byte 14 is the name length, byte 15 selects how the name is stored
        byte nameLength = bytes[14];
        byte nameFormat = bytes[15];
        // Format 0 reads an encoded string at offset 16, format 1 reads a wide string at offset
        // 16, and any other value reads an encoded string starting at offset 15.
        if (nameFormat == 0) {
            name = StringCodec.readString(bytes, nameLength, 16, encoding);
            return;
        }
        if (nameFormat == 1) {
            name = StringCodec.readWideString(bytes, nameLength, 16);
            return;
        }
        name = StringCodec.readString(bytes, nameLength, 15, encoding);
    }

    /**
     * The token is never read and only selects this overload, which skips extraData (left at 0),
     * ignores byte 15 and always reads the encoded name from offset 15.
     */
    public ItemRecord(PacketHeader packet, TextEncoding encoding, Token token) {
        super(packet);
        byte[] bytes = getPayload().getBytes();
        value = ByteUtils2.pack16(bytes[0], bytes[1]) / SCALE;
        modeValue = ByteUtils2.pack16(bytes[4], bytes[5]);
        level = ByteUtils2.pack16(bytes[6], bytes[7]);
        kindValue = ByteUtils2.pack16(bytes[8], bytes[9]);
        categoryValue = bytes[10];
        extraFlags = bytes[11];
        initialized = false;
        byte flags = bytes[2];
        if ((flags & 2) != 0) {
            enabled = true;
        }
        if ((flags & 8) != 0) {
            flagged = true;
        }
        name = StringCodec.readString(bytes, bytes[14], 15, encoding);
    }

    /**
     * Copies the ItemInfo values, taking mode, kind and category through their getValue calls.
     * extraFlags and extraData stay 0, so the copy does not equal a record parsed with nonzero
     * bytes 11 or 12.
     */
    public ItemRecord(ItemInfo other) {
        super(PacketType.ITEM_RECORD);
        Checks.checkState(other != null);
        value = other.getValue();
        modeValue = other.getMode().getValue();
        level = other.getLevel();
        kindValue = other.getKind().getValue();
        categoryValue = other.getCategory().getValue();
        enabled = other.isEnabled();
        name = other.getName();
        flagged = other.isFlagged();
        initialized = false;
    }

    /**
     * Unlike the other setters, this one is allowed on an initialized record.
     */
    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    @Override
    public ItemCategory getCategory() {
        // Converts the stored number through ItemCategory.fromValue on each call.
        return ItemCategory.fromValue(categoryValue);
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public ItemKind getKind() {
        return ItemKind.fromValue(kindValue);
    }

    @Override
    public int getValue() {
        return value;
    }

    @Override
    public int getLevel() {
        return level;
    }

    @Override
    public byte[] serialize() {
        // 16-byte header followed by the name, two bytes per character
        byte[] bytes = new byte[name.length() * 2 + 16];
        // The value is scaled up by SCALE, and byte 2 starts at zero, so only the flags that are
        // set appear in it.
        ByteUtils2.writeShort(value * SCALE, bytes, 0);
        if (enabled) {
            bytes[2] |= 2;
        }
        if (flagged) {
            bytes[2] |= 8;
        }
        ByteUtils2.writeShort(modeValue, bytes, 4);
        ByteUtils2.writeShort(level, bytes, 6);
        ByteUtils2.writeShort(kindValue, bytes, 8);
        bytes[10] = (byte) categoryValue;
        bytes[11] = extraFlags;
        bytes[12] = extraData;
        bytes[13] = 0;
        // The name length is stored in one byte and byte 15 is set to 1, so parsing this output
        // takes the wide-string branch.
        bytes[14] = (byte) name.length();
        bytes[15] = 1;
        StringCodec.writeWideString(name, bytes, 16);
        return bytes;
    }

    public void setKindValue(int kindValue) {
        // Changing the kind is allowed only before initialize or after uninitialize.
        Checks.checkState(!initialized);
        this.kindValue = kindValue;
    }

    public final void uninitialize() {
        initialized = false;
    }

    public void setLevel(int level) {
        Checks.checkState(!initialized);
        this.level = level;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ItemRecord)) {
            return false;
        }
        ItemRecord other = (ItemRecord) o;
        // The index and the initialized state are left out, so the same item at different indexes
        // compares equal.
        return value == other.value && modeValue == other.modeValue && level == other.level && kindValue == other.kindValue
                && categoryValue == other.categoryValue && enabled == other.enabled && flagged == other.flagged
                && extraFlags == other.extraFlags && extraData == other.extraData && name.equals(other.name);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        // The name alone is enough because equal records always have equal names.
        return name.hashCode();
    }

    /**
     * Records the index and blocks the guarded setters until uninitialize.
     */
    public final void initialize(int index) {
        this.index = index;
        initialized = true;
    }

    public final boolean isInitialized() {
        return initialized;
    }

    @Override
    public ItemMode getMode() {
        return ItemMode.fromValue(modeValue);
    }

    public void setCategoryValue(int categoryValue) {
        Checks.checkState(!initialized);
        this.categoryValue = categoryValue;
    }

    @Override
    public boolean isFlagged() {
        return flagged;
    }

    public void setModeValue(int modeValue) {
        Checks.checkState(!initialized);
        this.modeValue = modeValue;
    }

    public final int getIndex() {
        return index;
    }

    /**
     * Takes the unscaled value, which serialize multiplies by SCALE.
     */
    public void setValue(int value) {
        Checks.checkState(!initialized);
        this.value = value;
    }

    public void setEnabled(boolean enabled) {
        Checks.checkState(!initialized);
        this.enabled = enabled;
    }

    public static class Token {
        public Token() {}
    }
}
