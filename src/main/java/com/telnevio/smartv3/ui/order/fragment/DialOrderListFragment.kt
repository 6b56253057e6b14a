/*
 * Shows watch-face orders as swipeable list cards. getOrderList fetches the current page through
 * OrderManager, replaces mList and then calls setAdapter. setAdapter sets adapter status 2, then
 * after 300 ms shows either the empty layout or one item per order built by findData, and appends
 * later pages on load-more. Each card is filled by initItem; its delete button removes the order
 * and its item, and tapping an unpaid order calls showConfirm with its order number.
 */
package com.telnevio.smartv3.ui.order.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.mltcode.paycertificationapi.formatAmount
import com.android.mltcode.paycertificationapi.isPaid
import com.android.mltcode.paycertificationapi.resolveColor
import com.angcyo.dsladapter.DslAdapter
import com.angcyo.dsladapter.DslViewHolder
import com.angcyo.dsladapter.SwipeMenuHelper
import com.angcyo.dsladapter.dslItem
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.OrderManager
import com.telnevio.smartv3.model.OrderContentData

class DialOrderListFragment : BaseOrderListFragment() {
    init {
        // Every fetch in this fragment passes this type to OrderManager.
        orderType = "WatchFace"
    }

    /**
     * Overwritten on every bind, so it holds the order number of the card bound most recently, not
     * of the card that was tapped.
     */
    var itemOrderNum: String = ""

    override fun getOrderList() {
        OrderManager.fetchOrders(orderType, pageNum) {
            it?.let {
                // On a null result mList keeps its old contents, but setAdapter still runs, so the
                // previous list is rendered again.
                mList.clear()
                mList.addAll(it.content.toMutableList())
            }
            setAdapter()
        }
    }

    override fun setAdapter() {
        renderAdapter {
            setAdapterStatus(2)
            // Status 1 uses the empty layout; both the delayed render and the delete handler
            // switch to it once no orders remain.
            dslAdapterStatusItem.itemStateLayoutMap[1] =
                R.layout.layout_sport_empty_v2

            // After 300 ms the adapter is rendered from mList: status 1 if it is empty, otherwise
            // old items are cleared, rebuilt, and load-more is enabled.
            dslViewHolder.postDelay(300L) {
                renderAdapter {
                    setAdapterStatus(0)
                    if (mList.isEmpty()) {
                        dslAdapter.setAdapterStatus(1)
                    } else {
                        clearAllItems()
                        findData(mList)
                        isLoadMoreEnable = true
                    }

                }
            }

            dslLoadMoreItem.onLoadMore = {
                renderAdapter {
                    // The page number advances before the fetch and stays advanced even when the
                    // page comes back empty; that case sets load-more state 2, while a non-empty
                    // page is appended and sets state 0.
                    pageNum += 1
                    OrderManager.fetchOrders(orderType, pageNum) { order ->
                        if (order != null && order.content != null && order.content.isNotEmpty()) {
                            findData(order.content)
                            setLoadMore(0)
                        } else {
                            setLoadMore(2)
                        }
                    }
                }
            }

            render {
                setAdapterStatus(0)

            }
        }

        SwipeMenuHelper.install(dslViewHolder.v<RecyclerView>(recyclerViewId()))

    }

    fun DslAdapter.findData(mData: List<OrderContentData>) {
        LogUtils.d("findData $orderType mData = ${mData.size}")

        for (data in mData) {
            dslItem(R.layout.item_order_integral) {
                itemSwipeMenuFlag = 4
                // position is the adapter position at bind time and is captured by the delete
                // handler below.
                itemBindOverride = { itemHolder, position, _, _ ->

                    initItem(itemHolder, data, position)

                    itemOrderNum = data.orderNum

                    itemHolder.click(R.id.bt_delete_record) {
                        deleteRecord(position)
                        deleteOrder(data.orderNum)
                        _itemSwipeMenuHelper?.closeSwipeMenu(itemHolder)
                        itemDslAdapter?.removeItem(this)
                        // When the last item is deleted, the outer adapter shows the empty layout.
                        if (itemDslAdapter?.dataItems?.size == 0) {
                            this@findData.setAdapterStatus(1)
                        }
                        itemDslAdapter?.updateItemDepend()
                    }

                    itemHolder.view(R.id.ll_item_panel)?.setOnTouchListener { _, event ->
                        itemHolder.itemView.onTouchEvent(event)
                    }
                }

                // Only unpaid orders open the confirmation; the swipe menu is closed in every
                // case.
                itemClick = {
                    if (!data.payStatus.isPaid()) {
                        showConfirm(data.orderNum)
                    }
                    _itemSwipeMenuHelper?.closeSwipeMenu()
                }
            }
        }
    }


    fun initItem(holder: DslViewHolder, item: OrderContentData, position: Int) {

        val orderImg = holder.v<ImageView>(R.id.order_integral_img)
        orderImg?.visibility = View.VISIBLE

        if (orderImg != null) {
            // The image request is tied to the hosting activity.
            Glide.with(requireActivity()).load(item.elePath).into(orderImg)
        }

        val orderAmount = holder.v<TextView>(R.id.order_integral_amount)
        val orderNum = holder.v<TextView>(R.id.order_integral_orderNum)
        val orderTime = holder.v<TextView>(R.id.order_integral_time)
        val orderNumTitle = holder.v<TextView>(R.id.order_integral_orderNum_title)
        val orderPayStatus = holder.v<TextView>(R.id.order_integral_pay_status)

        orderNumTitle?.text = getString(R.string.order_orderNum) + ":"

        orderAmount?.text = getString(R.string.order_pay_amount_name)+ ": " + item.amount.formatAmount()
        orderNum?.text = item.orderNum
        orderTime?.text = item.createdAt
        // Paid orders show the paid text in the normal text colour; any other status shows the
        // created text in orange.
        orderPayStatus?.let {
            it.text = if (item.payStatus.isPaid()) {
                getString(R.string.order_pay_status_payed)
            } else {
                getString(R.string.order_pay_status_created)
            }

            it.setTextColor(
                if (item.payStatus.isPaid()) {
                    it.context.resolveColor(R.color.text_color)
                } else {
                    it.context.resolveColor(R.color.order_text_orange)
                }
            )
        }
    }

}
