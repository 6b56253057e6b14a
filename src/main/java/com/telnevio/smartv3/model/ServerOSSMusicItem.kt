/*
 * Serializable audio entry holding a file URL, a title and a directory flag.
 */
package com.telnevio.smartv3.model

import java.io.Serializable

data class ServerOSSMusicItem(
        val path: String = "",//音频文件url
        val title: String = "",//音频标题
        val isdir: Int = 0//目录
) : Serializable
