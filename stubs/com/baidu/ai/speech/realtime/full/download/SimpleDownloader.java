// Stand-in for Baidu's real-time speech recognition SDK (com.baidu.ai.speech.realtime.full), which
// no registry serves: what a Runner tells of the recognition.
package com.baidu.ai.speech.realtime.full.download;

public abstract class SimpleDownloader {
    /** Each result frame of the service, partial and final. */
    public abstract void onMessage(Result result);

    /** The service could not be reached or broke off. */
    public abstract void onFailure(String failedMsg);
}
