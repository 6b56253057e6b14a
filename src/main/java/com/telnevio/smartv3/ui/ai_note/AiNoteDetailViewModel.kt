/*
 * Loads one AIRecords by id through AiNoteRepository and publishes it in a state flow that the
 * detail screen collects. getAiRecordById must run before softDeleteAiNote, because the delete
 * acts on the last loaded record.
 */
package com.telnevio.smartv3.ui.ai_note

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.AiNoteRepository
import com.android.mltcode.paycertificationapi.CoroutineDispatchers
import com.telnevio.smartv3.db.entity.AIRecords
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class AiNoteDetailViewModel : ViewModel() {
    private val repository = AiNoteRepository()
    private val _aiNoteFlow = MutableStateFlow<AIRecords?>(null)
    // the record once loaded (the query runs off the main thread, so the first value is null)
    val aiNoteFlow = _aiNoteFlow.filterNotNull()

    /**
     * Each call replaces the published value, so collectors receive the newly loaded record.
     */
    fun getAiRecordById(id: Long) = viewModelScope.launch(CoroutineDispatchers.unconfinedDispatcher) {
        val aiNote = repository.getNoteById(id)
        AppLogger.log("CurrentAiNote:$aiNote")
        _aiNoteFlow.value = aiNote
    }

    fun softDeleteAiNote() = viewModelScope.launch(CoroutineDispatchers.unconfinedDispatcher) {
        // If no record has loaded yet, the value is null and nothing is deleted.
        _aiNoteFlow.value?.run { repository.deleteNote(this) }
    }

}
