/*
 * Loads one session with its translations from SparkChainSessionRepository on the IO dispatcher
 * and exposes them as a list flow. A second flow reports RefreshingState while a load runs and
 * IdleState when it ends. The id of the last loaded session is kept so that deleteSession can mark
 * that session complete.
 */
package com.telnevio.smartv3.ui.translate.sparkchain

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telnevio.smartv3.db.entity.TranslateEntity
import com.telnevio.smartv3.ui.ai_note.AiNoteState
import com.telnevio.smartv3.ui.translate.ActionDoneType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class TranslateSessionDetailViewModel : ViewModel() {

    val repository = SparkChainSessionRepository()
    
    /**
     * Set only once a load starts, so deleteSession called before any load does nothing.
     */
    private var currentSessionId: String = ""
    private val _stateFlow: MutableStateFlow<AiNoteState> = MutableStateFlow(AiNoteState.IdleState)
    val stateFlow: StateFlow<AiNoteState> = _stateFlow.asStateFlow()

    private val _resultFlow:MutableStateFlow<List<TranslateEntity>> = MutableStateFlow(listOf())
    val resultFlow: StateFlow<List<TranslateEntity>> = _resultFlow.asStateFlow()
    fun deleteSession() {
        if (currentSessionId.isEmpty())
            return
        repository.completeSession(currentSessionId)
    }


    /**
     * A null or empty id returns before any state is emitted, so the spinner is never switched on
     * for it.
     */
    fun getAllSessionEntity(sessionId: String?): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            if (sessionId  == null || sessionId .isEmpty())
                return@launch
            _stateFlow.emit(AiNoteState.RefreshingState)
            currentSessionId = sessionId
            val result = repository.getSessionWithTranslation(sessionId)
            // A missing session or one marked COMPLETE leaves the previous list unchanged, yet
            // IdleState is still emitted below.
            if (result != null) {
                // Sessions already marked as deleted are not shown
                if (result.session.isDelete != ActionDoneType.COMPLETE.flag) {
                    _resultFlow.value = result.translations
                }
            }


            _stateFlow.emit(AiNoteState.IdleState)
        }
    }
}
