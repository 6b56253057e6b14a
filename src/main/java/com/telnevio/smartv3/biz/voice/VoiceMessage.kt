package com.telnevio.smartv3.biz.voice

/**
 * One line of the voice assistant's chat history (kept as a JSON list in the user preferences
 * under VoiceMessage's class name + "_list"): mType 1 what the wearer said, 2 the AI's answer;
 * mStatus 1 while an answer is still awaited, 0 once it is there; mAIMode the AI mode it was
 * asked in.
 */
data class VoiceMessage(
    var mType: Int = 1,
    var mContent: String = "",
    var mStatus: Int = 0,
    var mAIMode: Int = -1,
    var mTime: Long = System.currentTimeMillis(),
)
