/*
 * Base for handler nodes attached to a JobSupport. Disposing removes the node from its job, and as
 * a job state it reports itself active with no node list.
 */
package com.android.mltcode.paycertificationapi

import kotlinx.coroutines.JobSupport

abstract class JobNodeHandle : HandlerNodeBase(), DisposableHandle2, IncompleteState {
    /**
     * This must be assigned before dispose or toString runs, since both read it and an unassigned
     * lateinit throws.
     */
    lateinit var job: JobSupport

    override fun dispose() {
        job.removeNode(this)
    }

    override val list: NodeList2?
        get() = null

    override val isActive: Boolean
        get() = true

    override fun toString(): String =
        "${DebugStrings.classSimpleName(this)}@${DebugStrings.hexAddress(this)}[job@${DebugStrings.hexAddress(job)}]"
}
