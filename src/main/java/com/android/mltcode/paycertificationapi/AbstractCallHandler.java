/*
 * Base for call handlers whose string arguments are first converted by convertArgs and then passed
 * to a subclass's dispatch; onBegin and onEnd do nothing by default.
 */
package com.android.mltcode.paycertificationapi;

abstract public class AbstractCallHandler extends AbstractCallBase implements CallHandler {

    @Override
    public void onBegin(ParserContext context) {}

    @Override
    public void onEnd(ParserContext context) {}

    @Override
    public void handleRequest(String[] args, ParserContext context) {
        Object[] arguments = convertArgs(args, context);
        // A null result from convertArgs means the arguments were not accepted, so dispatch is
        // skipped.
        if(arguments != null) {
            dispatch(arguments, context);
        }
    }

    abstract public void dispatch(
            Object[] args, ParserContext context);
}
