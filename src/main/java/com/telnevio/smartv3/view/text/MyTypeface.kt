package com.telnevio.smartv3.view.text

/**
 * The app's fonts, each a file in assets under [fontName], loaded through TypefaceCache.
 */
enum class MyTypeface(val fontName: String) {
    DIN_COND_BOLD("DINCondBold.ttf"),
    PF_BOLD("PFBold.ttf"),
    PF_EXTRA_LIGHT("PFExtraLight.ttf"),
    PF_MEDIUM("PFMedium.ttf"),
    PF_REGULAR("PFRegular.ttf")
}
