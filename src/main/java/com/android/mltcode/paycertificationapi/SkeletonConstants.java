package com.android.mltcode.paycertificationapi;

public interface SkeletonConstants extends MetadataBase {
    String FISHEAD_MAGIC = "fishead\u0000";
    byte[] FISHEAD_BYTES = ByteUtil.toUtf8Bytes(FISHEAD_MAGIC);
    String FISBONE_MAGIC = "fisbone\u0000";
    byte[] FISBONE_BYTES = ByteUtil.toUtf8Bytes(FISBONE_MAGIC);
}
