// Stand-in for iFlytek's SparkChain SDK: the kinds of text translation.
package com.iflytek.sparkchain.core.its

enum class TransType { ITRANS, NIUTRANS }
