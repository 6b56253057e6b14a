package com.telnevio.smartv3.util

import com.sifli.siflidfu.DFUImagePath
import java.io.File

/** The images of an unzipped SiFli update package, as its DFU takes them: each file, numbered in order. */
fun List<File>.toDfuImagePaths(): ArrayList<DFUImagePath> =
    filter { it.isFile }.sortedBy { it.name }.mapIndexedTo(ArrayList()) { index, file -> DFUImagePath(file.path, null, index) }
