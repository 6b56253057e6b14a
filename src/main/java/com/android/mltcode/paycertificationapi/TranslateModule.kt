/*
 * A process-wide holder that builds and wires the audio, websocket and SparkChain objects behind
 * the translate use cases. The websocket client, record manager, stream player and the two audio
 * services are lazy singletons, created on first access and then shared. The two pcm file managers
 * are created eagerly. Each create…UseCase call builds new repositories and a new use case around
 * a coroutine scope. When the caller passes no scope, the default scope runs on
 * Dispatchers.Unconfined with its own new Job.
 */
package com.android.mltcode.paycertificationapi

import com.telnevio.smartv3.ui.trans_charge.AudioOutputService
import com.telnevio.smartv3.ui.translate.AudioInputService
import com.telnevio.smartv3.ui.translate.AudioRepository
import com.telnevio.smartv3.ui.translate.TranslateEntityRepository
import com.telnevio.smartv3.ui.translate.sparkchain.LocalSparkChainAsrTranslateUseCase
import com.telnevio.smartv3.ui.translate.sparkchain.LocalSparkChainTranslateUseCase
import com.telnevio.smartv3.ui.translate.sparkchain.RtasrManager
import com.telnevio.smartv3.ui.translate.sparkchain.SparkChainSessionRepository
import com.telnevio.smartv3.ui.translate.sparkchain.SparkChainTTS
import com.telnevio.smartv3.ui.translate.sparkchain.SparkLicenseManager
import com.telnevio.smartv3.ui.translate.websocket.AudioOutStreamManager
import com.telnevio.smartv3.ui.translate.websocket.TranslateWebSocketRepository
import com.telnevio.smartv3.ui.translate.websocket.WebsocketTranslateUseCase
import com.telnevio.smartv3.util.audio_recorder.AudioFileOutputManager
import com.telnevio.smartv3.util.audio_recorder.AudioRecordManager
import com.telnevio.smartv3.util.websocket.WebSocketConnectManager
import com.telnevio.smartv3.util.websocket.WebSocketServiceClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.plus

object TranslateModule {
    /**
     * The Lazy objects are kept apart from the delegated properties below, so the same instances
     * back each getter.
     */
    private val webSocketClientLazy = lazy { createWebSocketClient() }
    private val recordManagerLazy = lazy { createRecordManager() }
    private val outStreamHolderLazy = lazy { createAudioTrackPlayer() }
    private val outputFileManager = AudioFileOutputManager("pcm")
    private val inputFileManager = AudioFileOutputManager("pcm")
    private val inputServiceLazy = lazy { createInputService() }
    private val outputServiceLazy = lazy { createOutputService() }
    val webSocketClient by webSocketClientLazy
    val recordManager by recordManagerLazy
    val outStreamHolder by outStreamHolderLazy
    val inputService by inputServiceLazy
    val outputService by outputServiceLazy

    val aiNoteRepository = AiNoteRepository()

    /**
     * inputService and outputService pull in recordManager and webSocketClient, so touching either
     * service also creates its dependency.
     */
    private fun createInputService() = AudioInputService(recordManager, inputFileManager)
    private fun createOutputService() = AudioOutputService(webSocketClient, outputFileManager)

    private fun createAudioTrackPlayer() = AudioTrackStreamPlayer()
    private fun createRecordManager(): AudioRecordManager {
        return AudioRecordManager()
    }

    private fun createWebSocketClient(): WebSocketServiceClient {
        return WebSocketServiceClient()
    }

    /**
     * The audio repository here uses the shared inputService and outputService, so these use cases
     * share their recorder and file managers. Each call gets its own WebSocketConnectManager,
     * built around the shared client.
     */
    fun createWebsocketUseCase(
        scope: CoroutineScope = CoroutineScope(Dispatchers.Unconfined + Job())
    ): WebsocketTranslateUseCase {
        val repository =
            TranslateWebSocketRepository(scope, webSocketClient, WebSocketConnectManager(client = webSocketClient))
        val audioRepo = AudioRepository(scope, outputService, inputService)
        return WebsocketTranslateUseCase(
            scope,
            repository,
            audioRepo,
            TranslateEntityRepository()
        )
    }

    fun createWebsocketStreamUseCase(
        scope: CoroutineScope = CoroutineScope(Dispatchers.Unconfined + Job())
    ): WebsocketTranslateUseCase {
        val repository =
            TranslateWebSocketRepository(scope, webSocketClient, WebSocketConnectManager(client = webSocketClient))
        // This uses a new AudioInputService, but it still sits on the shared recordManager and
        // inputFileManager. Output goes to the shared outStreamHolder instead of a file.
        val audioRepo = AudioRepository(scope, AudioOutStreamManager(webSocketClient, outStreamHolder), AudioInputService(recordManager, inputFileManager))
        return WebsocketTranslateUseCase(
            scope,
            repository,
            audioRepo
        )
    }
    /**
     * The scope is built as CoroutineScope(Unconfined) + Job(), which still adds a fresh Job per
     * call. Audio comes from a new pcm AudioFileSource, paired with the shared inputService. The
     * module-level aiNoteRepository is passed in.
     */
    fun createLocalSparkChainTranslateUseCase(scope: CoroutineScope = CoroutineScope(Dispatchers.Unconfined) + Job()): LocalSparkChainTranslateUseCase {
        val audioInputService = AudioFileSource(AudioFileOutputManager("pcm"))
        val audioRepo = AudioRepository(scope, audioInputService, inputService)
        return LocalSparkChainTranslateUseCase(
            scope,
            audioRepo,
            SparkLicenseManager(scope),
            RtasrManager(),
            SparkChainTTS(scope),
            aiNoteRepository
        )
    }

    /**
     * Unlike the other factories, this builds a new AudioRecordManager and an
     * AudioFileOutputManager with its default argument. Nothing here is shared with the module
     * singletons.
     */
    fun createLocalSparkChainAsrUseCase(
        scope: CoroutineScope = CoroutineScope(Dispatchers.Unconfined + Job())
    ): LocalSparkChainAsrTranslateUseCase {
        val audioInputService = AudioFileSource(AudioFileOutputManager("pcm"))
        val audioRepo = AudioRepository(scope, audioInputService, AudioInputService(AudioRecordManager(), AudioFileOutputManager()))
        return LocalSparkChainAsrTranslateUseCase(
            scope,
            audioRepo,
            SparkLicenseManager(scope),
            SparkChainRecognizer(),
            SparkTranslator(),
            SparkChainTTS(scope),
            SparkChainSessionRepository()
        )
    }
}
