/*
 * Declares a named node that maps one Token to another Token.
 */
package com.android.mltcode.paycertificationapi;

public interface TokenTransformer extends NamedNode {
    Token transform(Token token);
}
