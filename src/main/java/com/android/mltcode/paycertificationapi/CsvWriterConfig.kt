package com.android.mltcode.paycertificationapi

import com.github.doyaaaaaken.kotlincsv.dsl.context.WriteQuoteMode

/**
 * Both settings are mutable and fall back to double-quote and CANONICAL when left unset.
 */
@CsvWriterDsl
public class CsvWriterConfig {
    /**
     * Define what character to use for quoting. The default is double-quote (").
     */
    public var quoteChar: Char = '"'

    /**
     * Custom options for writing a value.
     */
    public var quoteMode: WriteQuoteMode = WriteQuoteMode.CANONICAL
}
