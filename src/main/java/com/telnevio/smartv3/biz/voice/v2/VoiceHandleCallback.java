/*
 * Declares the events a voice flow reports to a single listener across three stages: recording,
 * identification and an AI model. Each stage has start or progress, completion and error calls,
 * and these carry a message string. A recording result carries a nullable AITranslation. The
 * interface methods are abstract, so every implementer supplies all of them. DefaultImpls gives
 * each one a static counterpart that takes the callback as its first argument and has an empty
 * body.
 */
package com.telnevio.smartv3.biz.voice.v2;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.telnevio.smartv3.model.AITranslation;

public interface VoiceHandleCallback {
    void onRecordingBeforeRecording();

    void onRecordingStartRecording();

    void onRecordingStop();

    /**
     * data is nullable, so an implementer must cope with a result that carries no translation.
     */
    void onRecordingResult(@Nullable AITranslation data);

    void onRecordingResultError(@NotNull String msg);

    void onIdentificationStartSuccess();

    void onIdentificationEndSuccess();

    void onIdentificationError(@NotNull String msg);

    void onIdentificationProcessComplete(@NotNull String msg);

    void onIdentificationComplete(@NotNull String msg);

    void onAIModelComplete(@NotNull String msg);

    void onAIModelProcessComplete(@NotNull String msg);

    void onAIModelAIModelError(@NotNull String msg);

    /**
     * Each method mirrors one interface method, with the callback as an extra first parameter, and
     * does nothing more, so delegating to it gives a no-op. The ones with a String parameter hand
     * it to Intrinsics.x0xO0oo together with a parameter-name string and then return.
     */
    public static final class DefaultImpls {
        public static void onRecordingBeforeRecording(@NotNull VoiceHandleCallback callback) {
        }

        public static void onRecordingStartRecording(@NotNull VoiceHandleCallback callback) {
        }

        public static void onRecordingStop(@NotNull VoiceHandleCallback callback) {
        }

        public static void onRecordingResult(@NotNull VoiceHandleCallback callback, @Nullable AITranslation data) {
        }

        public static void onRecordingResultError(@NotNull VoiceHandleCallback callback, @NotNull String error) {
            Intrinsics.x0xO0oo(error, "error");
        }

        public static void onIdentificationStartSuccess(@NotNull VoiceHandleCallback callback) {
        }

        public static void onIdentificationEndSuccess(@NotNull VoiceHandleCallback callback) {
        }

        public static void onIdentificationError(@NotNull VoiceHandleCallback callback, @NotNull String msg) {
            Intrinsics.x0xO0oo(msg, "msg");
        }

        public static void onIdentificationProcessComplete(@NotNull VoiceHandleCallback callback, @NotNull String text) {
            Intrinsics.x0xO0oo(text, "text");
        }

        public static void onIdentificationComplete(@NotNull VoiceHandleCallback callback, @NotNull String text) {
            Intrinsics.x0xO0oo(text, "text");
        }

        public static void onAIModelComplete(@NotNull VoiceHandleCallback callback, @NotNull String text) {
            Intrinsics.x0xO0oo(text, "text");
        }

        public static void onAIModelProcessComplete(@NotNull VoiceHandleCallback callback, @NotNull String text) {
            Intrinsics.x0xO0oo(text, "text");
        }

        public static void onAIModelAIModelError(@NotNull VoiceHandleCallback callback, @NotNull String msg) {
            Intrinsics.x0xO0oo(msg, "msg");
        }
    }
}
