package com.android.mltcode.paycertificationapi

/** The picture styles of the AI watch face; the user's choice is kept by its index (AIGC_STYLE). */
val codes: List<String> = listOf(
    "探索无限", "古风", "二次元", "写实风格", "浮世绘", "low poly", "未来主义", "像素风格",
    "概念艺术", "赛博朋克", "洛丽塔风格", "巴洛克风格", "超现实主义", "水彩画", "蒸汽波艺术", "油画", "卡通画",
)
