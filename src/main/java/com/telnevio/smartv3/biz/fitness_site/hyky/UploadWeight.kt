/*
 * Wraps one weight record in a one-item list and passes it to the manager's list-based upload.
 */
package com.telnevio.smartv3.biz.fitness_site.hyky

import kotlinx.coroutines.CoroutineScope
import com.telnevio.smartv3.db.entity.Weight

suspend fun CoroutineScope.uploadWeight(weight: Weight, manager: HykyManager) {
    manager.uploadData(listOf(weight))
}
