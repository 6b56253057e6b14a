/*
 * Shows the member order list. getOrderList loads one page into mList from OrderManager, then
 * calls setAdapter to rebuild the list. setAdapter shows the rows from mList after a short delay
 * and adds later pages when the user scrolls to the end. findData turns each order into a
 * swipeable row that has a delete button. Clicking an unpaid order opens showConfirm for that
 * order.
 */
package com.telnevio.smartv3.ui.order.fragment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.mltcode.paycertificationapi.ColorResolver
import com.android.mltcode.paycertificationapi.PayUtils
import com.angcyo.dsladapter.DslAdapter
import com.angcyo.dsladapter.DslViewHolder
import com.angcyo.dsladapter.SwipeMenuHelper
import com.angcyo.dsladapter.dslItem
import com.blankj.utilcode.util.LogUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.OrderManager
import com.telnevio.smartv3.model.OrderContentData

/**
 * 会员订单
 */
class MemberOrderListFragment : BaseOrderListFragment() {
    /**
     * Each bind and each click overwrites this with that row's order number, so it holds whichever
     * of those happened last.
     */
    var itemOrderNum: String = ""

    init {
        // Every requestOrderList call and log line in this class uses this value.
        orderType = "Member"
    }


    override fun setAdapter() {

        renderAdapter {
            //设置默认加载状态布局
            setAdapterStatus(2)
            // State 1 shows the empty layout. Both the first render and the last swipe delete
            // switch to it.
            dslAdapterStatusItem.itemStateLayoutMap[1] = R.layout.layout_sport_empty_v2
            // Rows are built from mList as it stands 300 ms later. clearAllItems drops the rows
            // left from an earlier setAdapter call, so a refresh does not list them twice.
            dslViewHolder.postDelay(300) {
                renderAdapter {
                    setAdapterStatus(0)
                    if (mList.isEmpty()) {
                        dslAdapter.setAdapterStatus(1)
                    } else {
                        clearAllItems()
                        findData(this, mList)
                        //设置上拉加载更多开关
                        setLoadMoreEnable(true)
                    }
                }
            }

            //Item更多设置
            dslLoadMoreItem.onLoadMore = {

                renderAdapter {
                    // pageNum goes up before the request, so each load-more asks for the page
                    // after the current value.
                    pageNum++

                    OrderManager.requestOrderList(orderType, pageNum) { data ->

                        if (data == null || data.content == null || data.content.isEmpty()) {
                            // A null response, null content or an empty list all end paging with
                            // state 2. The rows already shown stay.
                            setLoadMore(2)

                        } else {
                            // New rows are added after the existing ones without clearing, so the
                            // pages build up.
                            findData(adapter = this, data.content)
                            setLoadMore(0)
                        }

                    }
                }
            }

            render {
                setAdapterStatus(0)
            }
        }


        //滑动删除设置
        SwipeMenuHelper.install(dslViewHolder.v<RecyclerView>(recyclerViewId()))
    }

    /**
     * Adds one row per order to adapter, keeping the order of mData. An empty list adds nothing.
     */
    fun findData(
        adapter: DslAdapter,
        mData: List<OrderContentData>
    ) {

        LogUtils.d("findData " + orderType + " mData = " + mData.size)

        for (data in mData) {

            adapter.dslItem(R.layout.item_order_integral) {
                itemSwipeMenuFlag = 4

                // The row is filled and its handlers are set on every bind, so the i captured here
                // is the position from the latest bind.
                itemBindOverride = { itemHolder, i, _, _ ->
                    initItem(itemHolder, data, i)
                    itemOrderNum = data.orderNum
                    //滑动删除
                    itemHolder.click(R.id.bt_delete_record) {
                        // The order is removed through the base class and OrderManager first. Then
                        // the swipe menu is closed and the row is taken out of the adapter.
                        deleteRecord(i)
                        deleteOrder(data.orderNum)
                        _itemSwipeMenuHelper?.closeSwipeMenu(itemHolder)
                        itemDslAdapter?.removeItem(this)
                        // Removing the last row switches the adapter to the empty layout.
                        if (itemDslAdapter?.dataItems?.size == 0) {
                            adapter.setAdapterStatus(1)
                        }
                        itemDslAdapter?.updateItemDepend()

                    }

                    itemHolder.view(R.id.ll_item_panel)
                        ?.setOnTouchListener { _, event ->
                            itemHolder.itemView.onTouchEvent(event)
                        }

                }

                // Paid orders only close any open swipe menu. Unpaid ones first ask for
                // confirmation.
                itemClick = {
                    itemOrderNum = data.orderNum

                    if (!PayUtils.isPaid(data.payStatus)) {
                        LogUtils.d("OrderList itemClick itemClick itemOrderNum = $itemOrderNum orderNum = ${data.orderNum}")
                        showConfirm(data.orderNum)
                    }
                    _itemSwipeMenuHelper?.closeSwipeMenu()
                }

            }
        }
    }


    override fun getOrderList() {

        // A null response leaves mList as it was, and setAdapter still runs and shows the old
        // content.
        OrderManager.requestOrderList(orderType, pageNum) {
            if (it != null) {
                mList.clear()
                mList.addAll(it.content.toMutableList())
            }
            setAdapter()
        }
    }

    //订单item设置
    fun initItem(holder: DslViewHolder, item: OrderContentData, position: Int) {
        val name = holder.v<TextView>(R.id.order_integral_remark)
        val integral = holder.v<TextView>(R.id.order_integral_amount)
        val orderNum = holder.v<TextView>(R.id.order_integral_orderNum)
        val time = holder.v<TextView>(R.id.order_integral_time)
        val orderNumTitle = holder.v<TextView>(R.id.order_integral_orderNum_title)

        // Each TextView lookup may return null, so every assignment uses a safe call.
        orderNumTitle?.text = getString(R.string.order_orderNum) + ":"
        name?.visibility = View.VISIBLE
        name?.text = getString(R.string.order_pay_amount_name) + ": " + PayUtils.formatAmount(item.amount)
        integral?.text = item.subject
        orderNum?.text = item.orderNum
        time?.text = item.createdAt

        name?.setTextColor(ColorResolver.getColor(context, R.color.text_color))
        val payStatus = holder.v<TextView>(R.id.order_integral_pay_status)
        if (payStatus != null) {
            // Paid orders show in the normal text colour and unpaid ones in orange.
            if (PayUtils.isPaid(item.payStatus)) {
                payStatus.text = getString(R.string.order_pay_status_payed)
                payStatus.setTextColor(ColorResolver.getColor(payStatus.context, R.color.text_color))
            } else {
                payStatus.text = getString(R.string.order_pay_status_created)
                payStatus.setTextColor(ColorResolver.getColor(payStatus.context, R.color.order_text_orange))
            }
        }

    }

}
