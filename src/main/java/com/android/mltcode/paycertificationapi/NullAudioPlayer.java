/*
 * Implements AudioPlayer with no effect. Preparing finishes at once with Unit, play and clear do
 * nothing, and the track name is always an empty string. The AudioFileManager is checked for null
 * and stored.
 */
package com.android.mltcode.paycertificationapi;

public final class NullAudioPlayer implements AudioPlayer {
    @NotNull
    public final AudioFileManager audioFileManager;

    public NullAudioPlayer(@NotNull AudioFileManager audioFileManager) {
        Intrinsics.checkNotNullParameter(audioFileManager, "audioFileManager");
        this.audioFileManager = audioFileManager;
    }

    @Override // com.android.mltcode.paycertificationapi.AudioPlayer
    @Nullable2
    public Object prepare(@NotNull Continuation<? super Unit> $completion) {
        // Returns Unit directly instead of suspending, so the calling coroutine resumes
        // immediately.
        return Unit.INSTANCE;
    }

    @Override // com.android.mltcode.paycertificationapi.AudioPlayer
    public void play() {
    }

    @Override // com.android.mltcode.paycertificationapi.AudioPlayer
    public void clear() {
    }

    @Override // com.android.mltcode.paycertificationapi.AudioPlayer
    @Nullable2
    public Object getTrackName(@NotNull CoroutineScope scope, @NotNull Continuation<? super String> $completion) {
        // Returns an empty string directly without suspending, whatever the scope.
        return "";
    }

    @Override // com.android.mltcode.paycertificationapi.AudioPlayer
    public void bindScope(@NotNull CoroutineScope scope) {
        // Only checks that the scope is non-null, and nothing is bound to it.
        Intrinsics.checkNotNullParameter(scope, "scope");
    }
}
