package com.telnevio.smartv3.model

/**
 * The server's rule for paying with points, as it sends it.
 */
class DeductionConfig : JsonFieldContainer()
