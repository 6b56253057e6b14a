/*
 * Holds a select clause's parameter, registration function and optional cancellation-handler
 * factory exactly as passed in, while the result-processing function is fixed to a new XO for
 * every instance.
 */
package com.android.mltcode.paycertificationapi

import kotlinx.coroutines.selects.XO

class SelectClauseImpl(
    param: Any,
    registerFunc: (Any?, SelectSession<*>, Any?) -> Unit,
    onCancellationFunc: ((SelectSession<*>, Any?, Any?) -> ((Throwable) -> Unit)?)? = null
) : SelectableClause {
    override val processResultFunc: (Any?, Any?, Any?) -> Any? = XO()

    override val registerFunc: (Any?, SelectSession<*>, Any?) -> Unit = registerFunc

    override val param: Any = param

    override val onCancellationFunc: ((SelectSession<*>, Any?, Any?) -> ((Throwable) -> Unit)?)? = onCancellationFunc
}
