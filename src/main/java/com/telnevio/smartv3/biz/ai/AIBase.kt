/*
 * Wraps a single AIError in a required error field that has no default.
 */
package com.telnevio.smartv3.biz.ai

import com.telnevio.smartv3.model.JsonFieldContainer

data class AIBase(
    var error: AIError
) : JsonFieldContainer()
