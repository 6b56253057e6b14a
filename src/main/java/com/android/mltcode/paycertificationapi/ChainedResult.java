/*
 * Joins ResumableContinuation and ChannelSelectClause into one type, adding no members.
 */
package com.android.mltcode.paycertificationapi;

public interface ChainedResult<R> extends ResumableContinuation<R>, ChannelSelectClause {
}
