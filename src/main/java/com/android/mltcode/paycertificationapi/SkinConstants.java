package com.android.mltcode.paycertificationapi;

/**
 * Holds only constants; skinsFolder is a relative folder name, not a path.
 */
public class SkinConstants {
    // Name of the skins folder.
    public static final String skinsFolder = "skins";
}
