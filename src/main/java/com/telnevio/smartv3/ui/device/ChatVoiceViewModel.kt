/*
 * Holds the voice-assistant chat history. It loads the stored list from ChatVoiceRepository as
 * soon as the ViewModel is created and publishes it through a read-only StateFlow. Each operation
 * runs as a coroutine in viewModelScope on the unconfined dispatcher and is cancelled when the
 * ViewModel is cleared.
 */
package com.telnevio.smartv3.ui.device

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.ChatVoiceRepository
import com.android.mltcode.paycertificationapi.CoroutineDispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import com.telnevio.smartv3.db.entity.ChatVoiceAssistantMessage

class ChatVoiceViewModel : ViewModel() {
    private val repository = ChatVoiceRepository()

    /**
     * Null until the first load finishes, so collectors can tell "not loaded yet" apart from an
     * empty history.
     */
    private val _chatListResultFlow = MutableStateFlow<List<ChatVoiceAssistantMessage>?>(null)
    val chatListResultFlow = _chatListResultFlow.asStateFlow()

    init {
        queryChatList()
    }

    fun addChatVoice(item: ChatVoiceAssistantMessage) = viewModelScope.launch(
        CoroutineDispatchers.getUnconfinedDispatcher()
    ) {
        AppLogger.log("AddChatVoice:$item isEnded:${item.isEnded}")
        // Every call is logged, but only ended messages are stored, so a streamed reply is written
        // once, when it is complete.
        if (item.isEnded) {
            AppLogger.logResult("AddChatVoice Result:${repository.addMessage(item)}")
        }
    }

    fun deleteAllChatByFunctionType() = viewModelScope.launch(
        CoroutineDispatchers.getUnconfinedDispatcher()
    ) {
        // The flow is not updated here; call queryChatList afterwards to publish the emptied list.
        repository.deleteCurrentType()
    }

    /**
     * Each call replaces the flow's value with whatever the repository currently returns.
     */
    fun queryChatList() = viewModelScope.launch(
        CoroutineDispatchers.getUnconfinedDispatcher()
    ) {
        val list = repository.loadMessages()
        _chatListResultFlow.value = list
    }
}
