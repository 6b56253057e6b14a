// Stand-in for the DslAdapter library (no registry serves it): the DSL that adds items to an adapter,
// and a view size helper.
package com.angcyo.dsladapter

import android.view.View

/** adds an item showing the layout, set up by config */
fun DslAdapter.dslItem(layoutId: Int, config: DslAdapterItem.() -> Unit = {}): DslAdapterItem =
    dslItem(DslAdapterItem().apply { itemLayoutId = layoutId }, config)

/** adds the item, set up by config, and returns it */
fun <T : DslAdapterItem> DslAdapter.dslItem(item: T, config: T.() -> Unit = {}): T {
    item.config()
    return addLastItem(item)
}

/** sets the view's layout width and height in pixels */
fun View.setWidthHeight(width: Int, height: Int) {
    val params = layoutParams ?: return
    params.width = width
    params.height = height
    layoutParams = params
}
