/*
 * Loads interpretation sessions, each paired with its first entry, from
 * SparkChainSessionRepository and publishes them as a state flow. A second flow marks refreshing
 * versus idle. The session entities from the last load are kept so that they can be deleted by id.
 */
package com.telnevio.smartv3.ui.translate.sparkchain

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.mltcode.paycertificationapi.CoroutineDispatchers
import com.telnevio.smartv3.db.entity.TranslateSessionEntity
import com.telnevio.smartv3.db.entity.TranslateSessionWithFirstEntity
import com.telnevio.smartv3.ui.ai_note.AiNoteState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class TranslateSessionViewModel : ViewModel() {
    private val repository = SparkChainSessionRepository()

    /**
     * Null means no load has finished yet.
     */
    private val _resultFlow = MutableStateFlow<List<TranslateSessionWithFirstEntity>?>(null)
    /**
     * Guarded by its own lock because loads and deletes run in separate coroutines that may
     * overlap.
     */
    private val sessionList: MutableList<TranslateSessionEntity> = mutableListOf()
    val resultFlow = _resultFlow.asStateFlow()

    private val _stateFlow = MutableStateFlow<AiNoteState>(AiNoteState.IdleState)
    val stateFlow = _stateFlow.asStateFlow()

    init {
        getSparkChainSessionList()
    }

    //删除所有会话
    fun deleteAllSparkChainSessionList() = viewModelScope.launch(CoroutineDispatchers.ignoreExceptionDispatcher) {
        // Iterates over a copy taken under the lock, so a concurrent reload cannot change the list
        // during the loop.
        for (i in synchronized(sessionList) { sessionList.toList() }) {
            repository.deleteSession(i.sessionId)
        }
    }

    fun getSparkChainSessionList() = viewModelScope.launch(CoroutineDispatchers.ignoreExceptionDispatcher) {
        // Refreshing is set before the repository call and Idle after the list is replaced, which
        // drives the activity's spinner.
        _stateFlow.value = AiNoteState.RefreshingState
        val result = repository.getSessionsWithFirst()
        _resultFlow.value = result
        synchronized(sessionList) {
            sessionList.clear()
            for (session in result) {
                sessionList.add(session.session)
            }
        }
        _stateFlow.value = AiNoteState.IdleState
    }
}
