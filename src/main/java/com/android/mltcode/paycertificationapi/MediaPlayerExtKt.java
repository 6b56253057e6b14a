/*
 * Suspending wrapper that starts a MediaPlayer and resumes its caller with Unit once playback
 * finishes or fails. Completion, error and coroutine cancellation each release the player, so the
 * player must not be used after this call. The order is listeners first, then the cancel handler,
 * then start, then reading the suspension result.
 */
package com.android.mltcode.paycertificationapi;

import android.media.MediaPlayer;

import kotlin.Result;
import kotlin.coroutines.intrinsics.IntrinsicsKt__IntrinsicsJvmKt;

@SourceDebugInfo("SMAP\nMediaPlayerExt.kt\nKotlin\n*S Kotlin\n*F\n+ 1 MediaPlayerExt.kt\ncom/sma/smartv3/util/MediaPlayerExtKt\n+ 2 CancellableContinuation.kt\nkotlinx/coroutines/CancellableContinuationKt\n*L\n1#1,27:1\n314#2,11:28\n*S KotlinDebug\n*F\n+ 1 MediaPlayerExt.kt\ncom/sma/smartv3/util/MediaPlayerExtKt\n*L\n10#1:28,11\n*E\n")
public final class MediaPlayerExtKt {
    /**
     * 开始播放并挂起，直到播放完成或出错；完成、出错或取消时释放播放器
     */
    @Nullable
    public static final Object awaitCompletion(@NotNull final MediaPlayer mediaPlayer,
                                               @NotNull Continuation<? super Unit> continuation) {
        kotlinx.coroutines.I0Io cancellable = new kotlinx.coroutines.I0Io<>(IntrinsicsKt__IntrinsicsJvmKt.X0o0xo(continuation), 1);
        CancellableContinuation resumable = cancellable;
        cancellable.Xx000oIo();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public final void onCompletion(MediaPlayer mediaPlayer2) {
                mediaPlayer.release();
                Continuation continuation2 = resumable;
                Result.oIX0oI companion = Result.Companion;
                continuation2.resumeWith(Result.constructor_impl(Unit.INSTANCE));
            }
        });
        // Errors resume the caller normally with Unit, just like completion, so the caller cannot
        // tell the two apart. Returning true marks the error as handled, which under the
        // MediaPlayer contract stops the completion listener from also firing.
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer2, int i, int i2) {
                mediaPlayer.release();
                Continuation continuation2 = resumable;
                Result.oIX0oI companion = Result.Companion;
                continuation2.resumeWith(Result.constructor_impl(Unit.INSTANCE));
                return true;
            }
        });

        cancellable.IoOoX(new EntryMapper<Throwable, Unit>(){
            @Override
            public Unit invoke(Throwable throwable){
                releasePlayer(throwable);
                return Unit.INSTANCE;
            }

            public final void releasePlayer(Throwable throwable) {
                mediaPlayer.release();
            }
        });
        // Started only after all three handlers are in place, so an immediate finish or cancel
        // still releases the player.
        mediaPlayer.start();
        Object result = cancellable.OxI();
        // When the suspension marker comes back, the caller suspends until a listener resumes it;
        // any other result means it already resumed, and Unit is returned.
        if (result == CoroutineIntrinsics.getCoroutineSuspended()) {
            CoroutineProbes.onSuspended(continuation);
        }
        return result == CoroutineIntrinsics.getCoroutineSuspended() ? result : Unit.INSTANCE;
    }
}
