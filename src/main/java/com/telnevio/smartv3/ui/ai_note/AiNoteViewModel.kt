/*
 * Exposes the AI note list and its load state to the UI as read-only StateFlows, each backed by a
 * private MutableStateFlow. getNotes sets the state to Refreshing, loads notes of one type from
 * the repository, keeps only those with non-empty content, and then sets the state back to Idle.
 * deleteAllInfo only asks the repository to delete notes. Both run in viewModelScope, so their
 * work is cancelled when the ViewModel is cleared.
 */
package com.telnevio.smartv3.ui.ai_note

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.mltcode.paycertificationapi.AiNoteRepository
import com.android.mltcode.paycertificationapi.CoroutineDispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import com.telnevio.smartv3.db.entity.AIRecords

class AiNoteViewModel : ViewModel() {

    private val _aiNotesFlow = MutableStateFlow<List<AIRecords>>(listOf())
    val aiNotesFlow = _aiNotesFlow.asStateFlow()

    val repository = AiNoteRepository()

    private val _stateFlow = MutableStateFlow<AiNoteState>(AiNoteState.IdleState)
    val stateFlow = _stateFlow.asStateFlow()

    /**
     * The default type is read from the repository's aiNoteType each time getNotes is called.
     */
    fun getNotes(type: Int = repository.aiNoteType) =
        viewModelScope.launch(CoroutineDispatchers.unconfinedDispatcher) {
            _stateFlow.value = AiNoteState.RefreshingState
            // Notes with empty mContent are dropped before they are published, so three loaded
            // notes with one empty leaves two in the list.
            _aiNotesFlow.value = repository.loadNotes(type).filter {
                it.mContent.isNotEmpty()
            }
            _stateFlow.value = AiNoteState.IdleState
        }

    /**
     * This does not update aiNotesFlow, so call getNotes again to show the list without the
     * deleted notes.
     */
    fun deleteAllInfo() =
        viewModelScope.launch(CoroutineDispatchers.unconfinedDispatcher) {
            repository.deleteNotesOfType()
        }
}
