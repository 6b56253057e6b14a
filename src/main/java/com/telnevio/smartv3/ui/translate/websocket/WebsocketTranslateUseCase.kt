/*
 * Bridges a translation websocket with local audio recording and playback. startConversation
 * connects using the current audioState and forwards each recorded byte chunk through
 * wsRepo.client. collectData must run for incoming messages to be handled: transcription messages
 * update the optional entity repository, go into the in-memory history and are emitted on the STT
 * flow, while audio-end messages publish the output file path. stopConversation waits for audio to
 * finish before disconnecting, and clear tears everything down so collectData can be called again.
 */
package com.telnevio.smartv3.ui.translate.websocket

import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.AudioCallback
import com.android.mltcode.paycertificationapi.AudioMessage
import com.android.mltcode.paycertificationapi.TranslateItem
import com.telnevio.smartv3.ui.translate.AudioRepository
import com.telnevio.smartv3.ui.translate.TranslateEntityRepository
import com.telnevio.smartv3.util.websocket.ConnectionState
import com.telnevio.smartv3.util.websocket.data.AudioEndMessage
import com.telnevio.smartv3.util.websocket.data.STTMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class WebsocketTranslateUseCase(
    private val scope: CoroutineScope,
    private val wsRepo: TranslateWebSocketRepository,
    private val audioRepo: AudioRepository,
    private val entityRepository: TranslateEntityRepository? = null
) {

    private val TAG = "MyTranslateUseCase"
    private var collectJob: Job? = null

    /**
     * Replay of one lets a collector that subscribes late still receive the most recent
     * transcription pair.
     */
    private val sttMessageFlow =
        MutableSharedFlow<Pair<TranslateItem, Boolean>>(1)
    private val sttFlow = sttMessageFlow.asSharedFlow()

    private val audioState: AudioMessage = AudioMessage.create()

    private val connectionState = wsRepo.connectionState
    private val speakingState = audioRepo.recordingState

    /**
     * With no replay and no buffer, a path emitted while nothing collects getAudioPathFlow is
     * lost.
     */
    private val audioPathChannel = MutableSharedFlow<String>()

    /**
     * A path is delivered only once no new, different path has arrived for one second, and a
     * repeat of the previous path is dropped. Each collector runs its own copy of this chain.
     */
    private val audioPathFlow = audioPathChannel
        .asSharedFlow()
        .distinctUntilChanged()
        .debounce {
            1000L
        }

    // Only true when we are connected and speaking
    private val connectedAndSpeakingFlow = combine(connectionState, speakingState) { state, speaking ->
        speaking && (state is ConnectionState.Connected)
    }.distinctUntilChanged().stateIn(
        scope,
        SharingStarted.Eagerly,
        false
    )

    /**
     * Unlike the flow above, this is true while either side holds, for example connected but not
     * recording.
     */
    private val speakingOrConnectedFlow = combine(connectionState, speakingState) { state, speaking ->
        val connected = state is ConnectionState.Connected
        AppLogger.log("$TAG ConnectState:$state SpeakingState:$speaking")
        return@combine connected || speaking
    }.stateIn(
        scope,
        SharingStarted.Eagerly,
        false
    )


    /**
     * Holds the transcription history that appendMessage uses to decide between replacing the last
     * entry and appending a new one.
     */
    private val messages = mutableListOf<TranslateItem>()

    fun getSttFlow(): SharedFlow<Pair<TranslateItem, Boolean>> = sttFlow

    fun getWsMessages() = wsRepo.messages

    fun getAudioFlow() = audioRepo.stopRecord()

    fun getAudioPathFlow() = audioPathFlow

    fun getConnectionState(): StateFlow<ConnectionState> = connectionState

    fun getSpeakingState(): StateFlow<Boolean> = speakingState

    fun getSpeakingOrConnectedState(): StateFlow<Boolean> = speakingOrConnectedFlow

    fun getConnectedAndSpeakingState(): StateFlow<Boolean> = connectedAndSpeakingFlow

    suspend fun prepareAudio(){

        audioRepo.play()
    }

    /**
     * Builds an item from the message plus the current audioState device type. With an empty
     * history the item is appended and false is returned. If the last entry has status 0, it is
     * overwritten and true is returned. Status 1 marks an entry as final, so the next item is
     * appended instead.
     */
    private fun appendMessage(message: STTMessage): Pair<TranslateItem, Boolean> {
        val data = TranslateItem(
            audioType = audioState.deviceType,
            type = message.type,
            duration = message.duration,
            sessionId = message.sessionId,
            translation = message.translation ?: "",
            text = message.text,
            to_lang = message.to_lang,
            endTime = message.tts_end
        )

        // The last item is replaced unless its status is 1
        val pendingUpdate = messages.isNotEmpty() && messages.last().status != 1

        if (pendingUpdate) {
            messages[messages.lastIndex] = data
        } else {
            messages.add(data)
        }

        // The flag tells STT collectors whether to replace their last shown item or add a new one.
        return data to pendingUpdate
    }


    /**
     * The entity repository is updated before collectors see the item.
     */
    private suspend fun processStt(message: STTMessage) {

        entityRepository?.updateFromSttMessage(message)

        sttMessageFlow.emit(appendMessage(message))
    }

    /**
     * Starts recording and sends audio without connecting, so the socket must already be open.
     */
    fun bindAudioSender() {
        audioRepo.startRecording(object : AudioCallback {
            override suspend fun onAudio(bytes: ByteArray) {
                wsRepo.client.send(bytes)
            }
        })
    }


    fun stopAudioCapture() {
        audioRepo.stopRecord()
    }

    /**
     * Returns the launched Job. In STREAM mode with record false, only the connection is made.
     * FILE mode ignores both play and record.
     */
    fun startConversation(mode: TranslateUseCaseMODE, play: Boolean = true, record: Boolean = true) = scope.launch(Dispatchers.IO) {

        when (mode) {

            TranslateUseCaseMODE.STREAM -> {

                wsRepo.connect(audioState.toRequest())

                if(record) {

                    audioRepo.startRecordingInterruptingPlayback(play, object : AudioCallback {
                        override suspend fun onAudio(bytes: ByteArray) {
                            wsRepo.client.send(bytes)
                        }
                    })
                }
            }
            TranslateUseCaseMODE.FILE -> {
                wsRepo.connect(audioState.toRequest())

                audioRepo.startRecordAndPlay(object : AudioCallback {
                    override suspend fun onAudio(bytes: ByteArray) {
                        wsRepo.client.send(bytes)
                    }
                })
            }
        }
    }

    /**
     * Waiting for the audio side to finish first keeps the connection open while the last chunks
     * are sent.
     */
    fun stopConversation(mode: TranslateUseCaseMODE) = scope.launch(Dispatchers.IO) {

        when (mode) {
            TranslateUseCaseMODE.STREAM -> audioRepo.stopRecordAndStreamPlayer().join()
            TranslateUseCaseMODE.FILE -> audioRepo.awaitRecordingDone()

        }

        wsRepo.disconnect()
    }

    fun releaseAudio() {
        audioRepo.stop()
    }

    /**
     * The value from getInputText is treated as the local audio path. The result is null when
     * there is no entity repository.
     */
    suspend fun saveToRoom(): String? {
        val lastFilePath = audioRepo.getInputText()

        AppLogger.log("$TAG LocalAudioPath:$lastFilePath")

        return entityRepository?.insertSessionWithEntities(lastFilePath)
    }

    /**
     * A null output path skips both the emit and the notification, but it is still logged.
     */
    private suspend fun handleAudioEnd(it: AudioEndMessage) {

        // Without an entityRepository, audio-end messages are ignored entirely, so nothing reaches
        // audioPathChannel either.
        if (!it.audio_end || entityRepository == null) return

        val currentPath = audioRepo.getOutputText()

        currentPath?.let {
            audioPathChannel.emit(it)
            entityRepository.notifySttAudioEndChange(it, audioState)
        }

        AppLogger.log("CurrentPath:$currentPath")
    }

    /**
     * Runs on the scope's own dispatcher. Nulling collectJob lets a later collectData call start
     * collecting again.
     */
    fun clear() = scope.launch {
        wsRepo.disconnect()
        audioRepo.stopAll()
        collectJob?.cancel()
        collectJob = null
        entityRepository?.clear()
    }

    fun collectData(){
        // Prevents a second set of collectors, which would process each message twice and append
        // duplicate history entries.
        if (collectJob?.isActive == true) return
        collectJob = scope.launch(Dispatchers.IO) {
            launch {
                connectionState.collect { state ->
                    AppLogger.log("${"\u670d\u52a1\u7aefWebSocket\u8fde\u63a5\u72b6\u6001\uff1a"}$state")
                }
            }

            launch(Dispatchers.IO) {
                // Messages are handled one at a time in arrival order, so a suspended emit in
                // processStt or handleAudioEnd holds back later messages. Every message is logged
                // after it is handled, including types that are otherwise ignored.
                wsRepo.messages
                    .collect {
                        when (it) {

                            is STTMessage -> {
                                processStt(it)
                            }

                            is AudioEndMessage -> {
                                handleAudioEnd(it)
                            }

                            else -> {}
                        }
                        AppLogger.log("${"\u670d\u52a1\u7aefWebSocket\u65e5\u5fd7\u6253\u5370\uff1a"}$it")

                    }
            }
        }
    }

    fun logAudioMessage() = AppLogger.log("$TAG AudioMessage:$audioState")

    /**
     * Changes take effect at the next connect through toRequest, and on items and notifications
     * created after the change.
     */
    fun updateAudioState(update: AudioMessage.() -> Unit) {
        audioState.apply(update)
    }

}
