package com.telnevio.smartv3.model

/**
 * 验证文件信息
 * */
data class OffLineGenerateFileVo(
    val md5: String = "",
    val downloadUrl: String = "",
    val uncompressedSize: String = "",
    val compressedSize: String = "",
)
