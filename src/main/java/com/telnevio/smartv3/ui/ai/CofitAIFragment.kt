package com.telnevio.smartv3.ui.ai

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.android.mltcode.paycertificationapi.FeatureFlags
import com.android.mltcode.paycertificationapi.FragmentVisibilityListener
import com.android.mltcode.paycertificationapi.LiveEventKeys
import com.angcyo.dsladapter.dslItem
import com.brinomex.androidbase.recycler.BaseDSLRecyclerFragment
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.getAIFunction
import com.telnevio.smartv3.model.toAIFunction
import com.telnevio.smartv3.ui.ai.item.AIADPCBannerItem
import com.telnevio.smartv3.ui.ai.item.AIFunctionItem

/**
 * The AI tab of the main screen (shown when AndroidVersionConfig.isAiTabEnabled): the search bar
 * (SearchFuncActivity), a card per AI function the bound watch offers (getAIFunction; a tap opens
 * it) and, with ads on, the banner. MainActivity tells it when its page is selected while the
 * watch connection is ready: the cards follow the watch then, and the banner loads.
 */
class CofitAIFragment : BaseDSLRecyclerFragment(), FragmentVisibilityListener {

    override fun layoutId() = R.layout.fragment_cofit_ai

    override fun recyclerViewId() = R.id.rv

    override fun refreshLayoutId() = 0

    override fun init(savedInstanceState: Bundle?) {}

    override fun onInitBaseLayoutAfter() {
        mView.findViewById<TextView>(R.id.tab_title).setText(R.string.tab_ai)
        mView.findViewById<TextView>(R.id.search_bar).setOnClickListener {
            startActivity(Intent(mActivity, SearchFuncActivity::class.java))
        }
        showFunctions()
    }

    private fun showFunctions() {
        renderAdapter {
            clearAllItems()
            getAIFunction().forEach { function ->
                dslItem(AIFunctionItem()) {
                    itemData = function
                    itemClick = { mActivity.toAIFunction(function) }
                }
            }
            if (FeatureFlags.FLAG_ADPC) dslItem(AIADPCBannerItem())
        }
    }

    override fun onFragmentVisibilityChanged(isVisible: Boolean) {
        if (!isVisible) return
        showFunctions()
        // the banner item loads its ad when the AI page is shown
        LiveEventKeys.postEvent("AD_STATE_CHANGE_AI", "")
    }
}
