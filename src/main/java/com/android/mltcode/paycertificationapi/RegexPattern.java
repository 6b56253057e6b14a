package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.annotation.meta.When;

/**
 * A qualifier marking a regular expression pattern.
 */
@TypeQualifierDefinition(value = "RegEx")
@Documented
@Retention(RetentionPolicy.RUNTIME)
@QualifierMarker
public @interface RegexPattern {

    /**
     * Defaults to ALWAYS, so a bare annotation asserts that the value is always a regex.
     */
    When when() default When.ALWAYS;

    /**
     * A validator that checks if the compilation of regex pattern is valid.
     */
    class RegexValidator implements TypeQualifierValidator<RegexPattern> {
        /**
         * Verify the regex pattern for compilation validity.
         *
         * @param annotation The qualifier
         * @param value The value to check
         * @return When.ALWAYS if the pattern for a string is valid, When.NEVER otherwise
         */
        @Override
        public When forConstantValue(RegexPattern annotation, Object value) {
            // Non-strings, null included, never count as patterns.
            if (!(value instanceof String)) {
                return When.NEVER;
            }

            String pattern = (String) value;

            try {
                // Compiled only to test the syntax. The compiled pattern is discarded, so every
                // check pays the compile cost.
                Pattern.compile(pattern);
            } catch (PatternSyntaxException e) {
                return When.NEVER;
            }

            return When.ALWAYS;
        }
    }
}
