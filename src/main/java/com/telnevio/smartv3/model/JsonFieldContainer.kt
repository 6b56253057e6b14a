package com.telnevio.smartv3.model

/**
 * The models' base under the name their files use; toJson comes from JsonField.
 */
open class JsonFieldContainer : JsonField()
