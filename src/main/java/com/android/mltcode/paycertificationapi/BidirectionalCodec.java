package com.android.mltcode.paycertificationapi;

/**
 * Combines the encoder and decoder contracts in one type.
 */
public interface BidirectionalCodec extends MessageEncoder, MessageDecoder {
}
