package com.android.mltcode.paycertificationapi;

/**
 * 记录设备的4个字节的版本号。
 */
public class FourByteVersion {
    public int major;
    public int minor;
    public int patch;
    public int build;

    /**
     * Class constructor.
     *
     * @param major major version section
     * @param minor minor version section
     * @param patch patch version section
     * @param build build version section
     */
    public FourByteVersion(byte major, byte minor, byte patch, byte build) {
        // Bytes are sign-extended, so (byte) 0xFF stores -1, the wildcard matches accepts.
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        this.build = build;
    }

    public FourByteVersion() {
    }

    public FourByteVersion(RawBytesSource rawByteVersion) {
        byte[] bytes = rawByteVersion.getBytes();
        // Masked to 0..255, so versions read from raw bytes are never -1 and never act as
        // wildcards.
        major = bytes[0] & 0xFF;
        minor = bytes[1] & 0xFF;
        patch = bytes[2] & 0xFF;
        build = bytes[3] & 0xFF;
    }

    /**
     * Gets an instance of this class using the given raw byte version.
     *
     * @param rawByteVersion raw byte version
     */
    public static FourByteVersion fromRawBytes(RawBytesSource rawByteVersion) {
        // Null or shorter than four bytes gives null; bytes after the fourth are ignored.
        if (rawByteVersion.getBytes() == null
                || rawByteVersion.getBytes().length < 4) {
            return null;
        }

        return new FourByteVersion(rawByteVersion);
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    public int getPatch() {
        return patch;
    }

    public int getBuild() {
        return build;
    }

    /**
     * 比较两个 FourByteVersion，当前对象的后两个字节如果为-1代表任意值都可以
     *
     * @param that 要比较的
     * @return 结果
     */
    public boolean matches(FourByteVersion that) {
        // Major and minor must be equal; only this object's -1 acts as wildcard, and a null that
        // throws.
        boolean result = getMajor() == that.getMajor()
                && getMinor() == that.getMinor()
                && ((getPatch() == -1) || getPatch() == that.getPatch())
                && ((getBuild() == -1) || (getBuild() == that.getBuild()));
        return result;
    }

}
