/*
 * Declares a runtime-retained qualifier for strings, holding a regular expression and optional
 * Pattern flags; its nested checker compiles both and reports whether a constant string satisfies
 * the expression.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.meta.When;

@TypeQualifier(applicableTo=String.class)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface MatchesPattern {

    @Required
    String value();
    int flags() default 0;

    class PatternChecker implements TypeQualifierValidator<MatchesPattern> {
        @Override
        public When forConstantValue(MatchesPattern annotation, Object value) {

            Pattern p = Pattern.compile(annotation.value(), annotation.flags());
            Matcher m = p.matcher((String) value);

            // matches() needs the whole string to fit the pattern, so pattern "a" yields NEVER for
            // "ab".
            if (m.matches()) {
                return When.ALWAYS;
            }

            return When.NEVER;
        }
    }
}
