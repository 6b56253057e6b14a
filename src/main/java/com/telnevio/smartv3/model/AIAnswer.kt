/*
 * Mutable holder for one AI answer, with its function type, text and an untyped extra payload;
 * ended defaults to 1.
 */
package com.telnevio.smartv3.model

data class AIAnswer(
    var type: AIFunctionType,
    var text: String = "",
    var ended: Int = 1,
    var model: String = "",
    var extra: Any = Any(),
)
