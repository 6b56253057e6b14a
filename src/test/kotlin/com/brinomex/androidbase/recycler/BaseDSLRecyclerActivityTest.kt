/*
 * Builds a BaseDSLRecyclerActivity whose adapter holds two inline dslItem rows with custom binding
 * and click handling. It also holds two LabelItem rows, one of which hides itself in initView. The
 * test reads the TextViews of the RecyclerView's children to see what was laid out, then clicks a
 * row. Finally it sets an adapter status and clears it, checking that the status layout replaces
 * the rows and that the rows come back.
 */
package com.brinomex.androidbase.recycler

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import com.angcyo.dsladapter.DslViewHolder
import com.angcyo.dsladapter.dslItem
import com.brinomex.androidbase.dsl.BaseDslItem
import com.telnevio.smartv3.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseDSLRecyclerActivityTest {

    /** a row that shows its label, and hides itself when told to once bound */
    class LabelItem(private val label: String, private val hideOnBind: Boolean = false) : BaseDslItem() {
        var bound = 0

        override fun layoutId() = R.layout.base_loading_layout

        override fun bindView(itemHolder: DslViewHolder) {
            itemHolder.tv(R.id.text_view)?.text = label
            bound++
        }

        override fun initView() {
            // Setting itemHidden here drops the row from what is shown, while it stays in
            // dataItems.
            if (hideOnBind) itemHidden = true
        }
    }

    class ListScreen : BaseDSLRecyclerActivity() {
        val clicks = ArrayList<String>()

        override fun layoutId() = R.layout.activity_language_list

        override fun recyclerViewId() = R.id.rv

        override fun refreshLayoutId() = 0

        override fun init(savedInstanceState: Bundle?) {
        }

        override fun onInitBaseLayoutAfter() {
            super.onInitBaseLayoutAfter()
            renderAdapter {
                // Empties the adapter first, so after rendering it holds exactly these four items.
                clearAllItems()
                listOf("Run", "Ride").forEach { name ->
                    dslItem(R.layout.base_loading_layout) {
                        itemBindOverride = { itemHolder, itemPosition, _, _ ->
                            itemHolder.tv(R.id.text_view)?.text = "$itemPosition.$name"
                        }
                        itemClick = { clicks.add(name) }
                    }
                }
                dslItem(LabelItem("Swim"))
                dslItem(LabelItem("Unsupported", hideOnBind = true))
            }
        }
    }

    /**
     * Reads the text of each laid-out child in order; only rows the RecyclerView actually shows
     * are counted.
     */
    private fun texts(screen: ListScreen): List<String> =
        (0 until screen.recyclerView.childCount).map {
            screen.recyclerView.getChildAt(it).findViewById<TextView>(R.id.text_view).text.toString()
        }

    @Test
    fun listBindsItsItems() {
        val screen = Robolectric.buildActivity(ListScreen::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // the item that hid itself while bound is left out once the bind is over
        assertEquals(listOf("0.Run", "1.Ride", "Swim"), texts(screen))
        // The hidden item is still one of the four data items although only three rows show.
        assertEquals(4, screen.dslAdapter.dataItems.size)

        // Child 1 is the Ride row, so its itemClick adds "Ride".
        screen.recyclerView.getChildAt(1).performClick()
        assertEquals(listOf("Ride"), screen.clicks)

        // while a status is set, its layout is the only row
        screen.dslAdapter.setAdapterStatus(2)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, screen.recyclerView.childCount)
        // Setting status 0 through renderAdapter brings back the three visible rows.
        screen.renderAdapter { it.setAdapterStatus(0) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, screen.recyclerView.childCount)
    }
}
