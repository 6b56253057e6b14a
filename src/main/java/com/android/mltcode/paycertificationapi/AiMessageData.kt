/*
 * Keeps a stored translation as plain mutable fields, and its TranslateRecord getters and setters
 * read and write those same fields directly (text, translate, type, path), so a change through
 * either name is one value.
 */
package com.android.mltcode.paycertificationapi

/**
 * A stored translation as the conversation list shows it; showType is ChatShowType's flag.
 */
data class AiMessageData(
    var path: String? = null,
    var showType: Int = 1,
    var text: String? = null,
    var translate: String? = null,
    var fromLanguage: String = "",
    var toLanguage: String = "",
    var sessionId: String = "",
    var type: Int = 0,
) : TranslateRecord {
    /**
     * sourceText and translatedText return the same fields as getOriginalText and
     * getTranslatedText, for callers that do not go through TranslateRecord.
     */
    fun sourceText(): String? = text
    fun translatedText(): String? = translate

    /**
     * The list's row kind is showType; since it is a non-null Int, this never returns null.
     */
    override fun getViewType(): Int? = showType
    override fun getOriginalText(): String? = text
    override fun setOriginalText(text: String?) { this.text = text }
    override fun getTranslatedText(): String? = translate
    override fun setTranslatedText(text: String?) { translate = text }
    override fun getTtsType(): Int = type
    override fun setTtsType(type: Int) { this.type = type }
    override fun getAudioPath(): String? = path
    override fun setAudioPath(path: String?) { this.path = path }
}
