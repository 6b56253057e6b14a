/*
 * Builds preset writer and parser settings that share a CRLF line separator, a comment character
 * of (char) 0 and no trimming of leading or trailing whitespace. createPlain starts from
 * createConfigured and turns off keeping quotes. createAlternate starts from createDefault and
 * quotes every field. Changes to the two base presets therefore carry into the derived ones.
 */
package com.android.mltcode.paycertificationapi;

public class ConfigFactory {

    public static RecordWriterSettings createDefault() {
        RecordWriterSettings configuration = new RecordWriterSettings();
        configuration.getFormat().setLineSeparator("\r\n");
        configuration.getFormat().setCommentChar((char) 0);
        // The null-value setting is itself set to null rather than to any replacement text.
        configuration.setNullValue(null);
        configuration.setIgnoreLeadingWhitespaces(false);
        configuration.setIgnoreTrailingWhitespaces(false);
        return configuration;
    }

    public static RecordParserSettings createPlain() {
        RecordParserSettings configuration = createConfigured();
        configuration.setKeepQuotes(false);
        return configuration;
    }

    public static RecordParserSettings createConfigured() {
        RecordParserSettings configuration = new RecordParserSettings();
        configuration.getFormat().setLineSeparator("\r\n");
        configuration.getFormat().setCommentChar((char) 0);
        // Empty lines are not skipped, so blank lines are passed to the parser as input.
        configuration.setSkipEmptyLines(false);
        configuration.setIgnoreLeadingWhitespaces(false);
        configuration.setIgnoreTrailingWhitespaces(false);
        return configuration;
    }

    public static RecordWriterSettings createAlternate() {
        RecordWriterSettings configuration = createDefault();
        // Every field is wrapped in quotes, and escaping of unquoted values is switched off.
        configuration.setEscapeUnquotedValues(false);
        configuration.setQuoteAllFields(true);
        return configuration;
    }
}
