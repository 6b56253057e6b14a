/*
 * Gson-mapped page result holding an id, a title, images, a tag and a list of Template cards; each
 * of these except the id may be null.
 */
package com.galnevex.businesssdk.network.bean

import com.google.gson.annotations.SerializedName

data class TemplateResult(
    val id: Int,
    val title: String?,
    val img: String?,
    @SerializedName("bg_img")
    val bgImg: String?,
    val tag: String?,
    val cards: List<Template>?
)
