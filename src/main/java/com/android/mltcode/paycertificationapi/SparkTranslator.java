/*
 * Sends text to the SparkChain ITS service for translation and republishes the results as a stream
 * of strings. translate logs the request, builds a new ITS for the language pair and registers the
 * shared callbacks. It then starts the run, and results come back through those callbacks.
 * onResult logs each status with the destination and source text, then pushes the translated text
 * into translationChannel when the status is 3. Consumers read it through getTranslationFlow.
 * Errors are only logged.
 */
package com.android.mltcode.paycertificationapi;

import com.iflytek.sparkchain.core.its.ITS;
import com.iflytek.sparkchain.core.its.ITSCallbacks;
import com.iflytek.sparkchain.core.its.TransType;

public final class SparkTranslator {
    @NotNull
    public final String TAG = "SparkChainITS";

    @NotNull
    public final ObservableEventFlow<String> translationChannel = SharedFlowFactory.newSharedFlow(0, 64, null, 5, null);

    @NotNull
    public final FlowCollectorBase<String> translationFlow = FlowConversions.asSharedFlow(this.translationChannel);

    @NotNull
    public final ITSCallbacks callbacks = new ITSCallbacks() {
        @Override
        public void onResult(ITS.ITSResult itsResult, Object o) {
            final String none = null;
            Logger2 logger = Logger2.INSTANCE;
            StringBuilder builder = (new StringBuilder()).append(SparkTranslator.this.TAG).append("  translateITS   ");
            Integer status;
            // Each part is null-checked, so a null result logs "null null null" after the prefix
            // instead of failing.
            if (itsResult != null) {
                status = Integer.valueOf(itsResult.getStatus());
            } else {
                status = null;
            }

            StringBuilder line = builder.append(status).append(' ');
            String part = none;
            if (itsResult != null) {
                ITS.TransResult dstResult = itsResult.getTransResult();
                part = none;
                if (dstResult != null) {
                    part = dstResult.getDst();
                }
            }

            line = line.append(part).append(' ');
            part = none;
            if (itsResult != null) {
                ITS.TransResult srcResult = itsResult.getTransResult();
                part = none;
                if (srcResult != null) {
                    part = srcResult.getSrc();
                }
            }

            // Example: status 3, destination "hola" and source "hello" log "SparkChainITS
            // translateITS   3 hola hello".
            logger.log(line.append(part).toString());
            // status 3 carries the translated text to publish
            if (itsResult != null) {
                // Results with any other status are logged but never emitted.
                if (itsResult.getStatus() == 3) {
                    SparkTranslator.this.translationChannel.tryEmit(itsResult.getTransResult().getDst());
                }
            }
        }

        @Override
        public void onError(ITS.ITSError error, Object o) {
            final String none = null;
            Logger2 logger = Logger2.INSTANCE;
            // Nothing is emitted on error, so flow collectors receive no value for a failed
            // request.
            StringBuilder builder = (new StringBuilder()).append(SparkTranslator.this.TAG).append(" Error:");

            Integer code;
            if (error != null) {
                code = Integer.valueOf(error.getCode());
            } else {
                code = null;
            }

            builder = builder.append(code).append("  ");
            String message = none;
            if (error != null) {
                message = error.getErrMsg();
            }

            logger.log(builder.append(message).append(' ').toString());
        }
    };

    @NotNull
    public final FlowCollectorBase<String> getTranslationFlow() {
        return this.translationFlow;
    }

    public final void translate(@Nullable2 String text, @NotNull String lang, @NotNull String targetLang) {
        Logger2 logger = Logger2.INSTANCE;
        logger.log(this.TAG + ' ' + text);
        // Null or empty text is logged once and starts no request.
        if (text != null && text.length() != 0) {
            // A new ITS is created for each call; nothing is reused between translations.
            ITS its = new ITS(lang, targetLang, TransType.ITRANS);
            logger.log(this.TAG + "  translateITS  text = " + text + "  lang = " + lang + "  targetLang = " + targetLang);
            its.registerCallbacks(this.callbacks);
            its.arun(text, "xdx");
        }
    }
}
