package com.sifli.siflidfu

import android.net.Uri

/** One image of a SiFli update (stand-in, see SifliDFUService): its file, or a content URI, and its image id. */
class DFUImagePath(val imagePath: String?, val imageUri: Uri?, val imageID: Int)
