/*
 * Builds translation use cases that combine a caller's coroutine scope with audio and WebSocket
 * components. The client, record manager, session state and audio services sit in LazyHolder
 * fields built from the static create methods, and the instance getters read them through
 * getValue. WebSocket builders take parts from those getters. The local engine builders pass
 * NullAudioPlayer, and the ASR builder also constructs its own input chain. Each $default variant
 * replaces the scope when bit 0 of its mask is set.
 */
package com.android.mltcode.paycertificationapi;

import com.telnevio.smartv3.ui.trans_charge.AudioOutputService;
import com.telnevio.smartv3.ui.translate.AudioInputService;
import com.telnevio.smartv3.ui.translate.AudioRepository;
import com.telnevio.smartv3.ui.translate.TranslateEntityRepository;
import com.telnevio.smartv3.ui.translate.sparkchain.LocalSparkChainAsrTranslateUseCase;
import com.telnevio.smartv3.ui.translate.sparkchain.LocalSparkChainTranslateUseCase;
import com.telnevio.smartv3.ui.translate.sparkchain.SparkChainEngine;
import com.telnevio.smartv3.ui.translate.sparkchain.SparkChainSessionRepository;
import com.telnevio.smartv3.ui.translate.sparkchain.SparkChainTTS;
import com.telnevio.smartv3.ui.translate.sparkchain.SparkLicenseManager;
import com.telnevio.smartv3.ui.translate.websocket.AudioOutStreamManager;
import com.telnevio.smartv3.ui.translate.websocket.TranslateWebSocketRepository;
import com.telnevio.smartv3.ui.translate.websocket.WebsocketTranslateUseCase;
import com.telnevio.smartv3.util.audio_recorder.AudioFileOutputManager;
import com.telnevio.smartv3.util.audio_recorder.AudioRecordManager;
import com.telnevio.smartv3.util.websocket.WebSocketConnectManager;
import com.telnevio.smartv3.util.websocket.WebSocketServiceClient;

import kotlin.oxoX;

import kotlinx.coroutines.xxIXOIIO;

public final class TranslateUseCaseFactory {
    @NotNull
    public static final TranslateUseCaseFactory INSTANCE = new TranslateUseCaseFactory();
    /**
     * Each holder is built from a method reference to the matching static create method below; the
     * getters at the bottom read it back with getValue and a cast.
     */
    @NotNull
    public static final LazyHolder webSocketClientHolder = oxoX.oIX0oI(TranslateUseCaseFactory::createWebSocketClient);
    @NotNull
    public static final LazyHolder audioRecordHolder = oxoX.oIX0oI(TranslateUseCaseFactory::createAudioRecordManager);
    @NotNull
    public static final LazyHolder audioSessionHolder = oxoX.oIX0oI(TranslateUseCaseFactory::createAudioSessionState);
    /**
     * There are two separate pcm managers: this one feeds the output service, and the next one
     * feeds the input services. Static fields initialize in declaration order, so keep both above
     * the holders whose create methods read them.
     */
    @NotNull
    public static final AudioFileOutputManager pcmOutputManager = new AudioFileOutputManager("pcm");
    @NotNull
    public static final AudioFileOutputManager pcmFileManager = new AudioFileOutputManager("pcm");
    @NotNull
    public static final LazyHolder audioInputHolder = oxoX.oIX0oI(TranslateUseCaseFactory::createAudioInputService);
    @NotNull
    public static final LazyHolder audioOutputHolder = oxoX.oIX0oI(TranslateUseCaseFactory::createAudioOutputService);
    /**
     * One static session repository is passed to every LocalSparkChainTranslateUseCase built here,
     * while the ASR builder creates its own SparkChainSessionRepository.
     */
    @NotNull
    public static final AiNoteRepository sparkSessionRepository = new AiNoteRepository();

    public static final AudioOutputService createAudioOutputService() {
        // Reads the WebSocket client through INSTANCE's getter, so building this service reads the
        // client holder as well.
        return new AudioOutputService(INSTANCE.getWebSocketClient(), pcmOutputManager);
    }

    public static final AudioSessionState createAudioSessionState() {
        return new AudioSessionState();
    }

    public static final AudioInputService createAudioInputService() {
        // Takes the record manager through the getter and uses pcmFileManager, the same file
        // manager the streaming builder uses.
        return new AudioInputService(INSTANCE.getAudioRecordManager(), pcmFileManager);
    }

    public static final AudioRecordManager createAudioRecordManager() {
        // Uses the same arguments as the recorder the ASR builder creates for itself, so the two
        // recorders are constructed alike.
        return new AudioRecordManager(0, 0, 0, 0, 15, null);
    }

    public static final WebSocketServiceClient createWebSocketClient() {
        return new WebSocketServiceClient();
    }

    // When bit 0 of mask is set, the scope argument is replaced by a new supervisor scope.
    public static LocalSparkChainAsrTranslateUseCase createLocalSparkChainAsrUseCase$default(TranslateUseCaseFactory factory, CoroutineScope scope, int mask, Object marker) {
        // Example: mask 1 or 3 ignores the scope and builds a new one from the dispatcher plus a
        // supervisor job, while mask 0 or 2 passes the given scope through.
        return factory.createLocalSparkChainAsrUseCase((mask & 1) != 0
                ? xxIXOIIO.oIX0oI(DispatcherProvider.getDispatcher().plus(SupervisorJobs.supervisorJob$default(null, 1, null)))
                : scope);
    }

    public static LocalSparkChainTranslateUseCase createLocalSparkChainTranslateUseCase$default(TranslateUseCaseFactory factory, CoroutineScope scope, int mask, Object marker) {
        // Builds the default scope differently from the other three variants: the dispatcher alone
        // goes to oIX0oI, and that result plus the supervisor job go to ooOOo0oXI.
        return factory.createLocalSparkChainTranslateUseCase((mask & 1) != 0
                ? xxIXOIIO.ooOOo0oXI(xxIXOIIO.oIX0oI(DispatcherProvider.getDispatcher()), SupervisorJobs.supervisorJob$default(null, 1, null))
                : scope);
    }

    public static WebsocketTranslateUseCase createStreamingWebsocketUseCase$default(TranslateUseCaseFactory factory, CoroutineScope scope, int mask, Object marker) {
        // The default scope is built the same way as for the ASR use case.
        return factory.createStreamingWebsocketUseCase((mask & 1) != 0
                ? xxIXOIIO.oIX0oI(DispatcherProvider.getDispatcher().plus(SupervisorJobs.supervisorJob$default(null, 1, null)))
                : scope);
    }

    public static WebsocketTranslateUseCase createWebsocketUseCase$default(TranslateUseCaseFactory factory, CoroutineScope scope, int mask, Object marker) {
        // The default scope is built the same way as for the streaming variant.
        return factory.createWebsocketUseCase((mask & 1) != 0
                ? xxIXOIIO.oIX0oI(DispatcherProvider.getDispatcher().plus(SupervisorJobs.supervisorJob$default(null, 1, null)))
                : scope);
    }

    @NotNull
    public final WebsocketTranslateUseCase createWebsocketUseCase(@NotNull CoroutineScope scope) {
        // A null scope fails here at once, before any component is constructed.
        Intrinsics.checkNotNullParameter(scope, "scope");

        // Both the repository and its connect manager receive the client from the getter; in the
        // connect manager call, mask 1 marks the leading null as a defaulted first argument.
        TranslateWebSocketRepository webSocketRepository = new TranslateWebSocketRepository(
                scope,
                INSTANCE.getWebSocketClient(),
                new WebSocketConnectManager(null, INSTANCE.getWebSocketClient(), 1, null)
        );

        // Output and input both come from the holder getters, unlike the streaming builder.
        AudioRepository audioRepository = new AudioRepository(
                scope,
                INSTANCE.getAudioOutputService(),
                INSTANCE.getAudioInputService()
        );

        // Passes an explicit TranslateEntityRepository, while the streaming builder leaves that
        // position to its default.
        return new WebsocketTranslateUseCase(scope, webSocketRepository, audioRepository, new TranslateEntityRepository());
    }

    @NotNull
    public final WebsocketTranslateUseCase createStreamingWebsocketUseCase(@NotNull CoroutineScope scope) {
        Intrinsics.checkNotNullParameter(scope, "scope");

        TranslateWebSocketRepository webSocketRepository = new TranslateWebSocketRepository(
                scope,
                INSTANCE.getWebSocketClient(),
                new WebSocketConnectManager(null, INSTANCE.getWebSocketClient(), 1, null)
        );
        // Output goes through a new AudioOutStreamManager on the client and session state. Input
        // comes from a new AudioInputService instead of the getter's, though it still uses the
        // held record manager and pcmFileManager.
        AudioRepository audioRepository = new AudioRepository(
                scope,
                new AudioOutStreamManager(INSTANCE.getWebSocketClient(), INSTANCE.getAudioSessionState()),
                new AudioInputService(INSTANCE.getAudioRecordManager(), pcmFileManager)
        );
        // Mask 8 is 1 << 3, which marks the fourth argument, the null in the entity repository
        // position, as defaulted.
        return new WebsocketTranslateUseCase(scope, webSocketRepository, audioRepository, null, 8, null);
    }

    @NotNull
    public final LocalSparkChainTranslateUseCase createLocalSparkChainTranslateUseCase(@NotNull CoroutineScope scope) {
        Intrinsics.checkNotNullParameter(scope, "scope");

        // Each call creates its own pcm output manager, separate from the two static ones.
        NullAudioPlayer audioPlayer = new NullAudioPlayer(new AudioFileOutputManager("pcm"));
        AudioRepository audioRepository = new AudioRepository(
                scope,
                audioPlayer,
                INSTANCE.getAudioInputService()
        );
        // License manager and TTS are created per call on the given scope; only the session
        // repository is the static one.
        return new LocalSparkChainTranslateUseCase(
                scope,
                audioRepository,
                new SparkLicenseManager(scope),
                new SparkChainEngine(),
                new SparkChainTTS(scope),
                sparkSessionRepository
        );
    }

    @NotNull
    public final LocalSparkChainAsrTranslateUseCase createLocalSparkChainAsrUseCase(@NotNull CoroutineScope scope) {
        Intrinsics.checkNotNullParameter(scope, "scope");

        NullAudioPlayer audioPlayer = new NullAudioPlayer(new AudioFileOutputManager("pcm"));
        // The recorder and file manager here are created per call, so this input service is
        // separate from the getter's; the file manager uses the mask 1 form, which defaults its
        // first argument.
        AudioInputService audioInputService = new AudioInputService(
                new AudioRecordManager(0, 0, 0, 0, 15, null),
                new AudioFileOutputManager(null, 1, null)
        );
        AudioRepository audioRepository = new AudioRepository(
                scope,
                audioPlayer,
                audioInputService
        );
        // Uses AsrEngineStub with SparkTranslator where the translate builder uses
        // SparkChainEngine, and a new SparkChainSessionRepository per call.
        return new LocalSparkChainAsrTranslateUseCase(
                scope,
                audioRepository,
                new SparkLicenseManager(scope),
                new AsrEngineStub(),
                new SparkTranslator(),
                new SparkChainTTS(scope),
                new SparkChainSessionRepository()
        );
    }

    /**
     * Each getter casts getValue to its expected type, so a holder that yields another type would
     * throw ClassCastException here.
     */
    public final WebSocketServiceClient getWebSocketClient() {
        return (WebSocketServiceClient) webSocketClientHolder.getValue();
    }

    public final AudioRecordManager getAudioRecordManager() {
        return (AudioRecordManager) audioRecordHolder.getValue();
    }

    public final AudioSessionState getAudioSessionState() {
        return (AudioSessionState) audioSessionHolder.getValue();
    }

    public final AudioInputService getAudioInputService() {
        return (AudioInputService) audioInputHolder.getValue();
    }

    public final AudioOutputService getAudioOutputService() {
        return (AudioOutputService) audioOutputHolder.getValue();
    }
}
