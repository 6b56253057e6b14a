/*
 * Runs a search screen over the AI function list: typed text filters functions by title, and a
 * saved history of search terms appears when nothing matches or the box is empty. Text changes,
 * the keyboard action, the search button and the history-chip event all set mAdapterType and then
 * call notifyDataChanged, which reaches showData to rebuild the list. The history lives in
 * mRecords and is mirrored as a JSON array in SpStore.userSp; onResume loads it, and saveRecords
 * and the clear popup write it back. Optional ad containers are set up once in initView, chosen by
 * feature flags.
 */
package com.telnevio.smartv3.ui.ai

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText

import androidx.recyclerview.widget.LinearLayoutManager

import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.EventTag
import com.android.mltcode.paycertificationapi.MessagePopup
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.FeatureFlags
import com.angcyo.dsladapter.DslAdapterStatusItem
import com.angcyo.dsladapter.dslItem
import com.brinomex.androidbase.recycler.BaseDSLRecyclerActivity
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.ad.ADPAdError
import com.telnevio.smartv3.biz.ad.ADPAdListener
import com.telnevio.smartv3.biz.ad.ADPCAdError
import com.telnevio.smartv3.biz.ad.ADPCAdListener
import com.telnevio.smartv3.dsl.AdapterStatusItem
import com.telnevio.smartv3.model.AIFunction
import com.telnevio.smartv3.model.getAIFunction
import com.telnevio.smartv3.model.toAIFunction
import com.telnevio.smartv3.ui.ai.item.AISearchTopItem
import com.telnevio.smartv3.ui.ai.item.SearchAIFillingItem
import com.telnevio.smartv3.ui.ai.item.SearchAIFunctionItem
import com.telnevio.smartv3.view.ad.ADPAdContainerView
import com.telnevio.smartv3.view.ad.ADPCAdContainerView

class SearchFuncActivity : BaseDSLRecyclerActivity() {
    private val TAG: String = "SearchFunc"

    private val searchView by lazy {
        findViewById<EditText>(R.id.search_view)
    }
    /**
     * While true, afterTextChanged ignores edits, so a setText from code does not switch the
     * screen into filling mode.
     */
    var isProgrammaticallySet = false
    private var mAllDeleteTipPopup: MessagePopup? = null
    /**
     * Null until onResume loads it; showData and saveRecords dereference it with !!, so they rely
     * on that load having happened.
     */
    private var mRecords: List<String>? = null

    /**
     * An empty box returns to the initial history view; any other text, including a null editable,
     * selects filling mode before the list is rebuilt.
     */
    private fun editChanged(editable: Editable?) {
        mAdapterType =
            if (editable != null && editable.isEmpty()) SEARCH_INITIAL else SEARCH_FILLING
        notifyDataChanged(editable.toString())
    }

    private var mAdapterType = SEARCH_INITIAL

    /**
     * Bumped on every showData call so that a delayed render can tell whether a newer one has
     * started since.
     */
    private var mRenderSeq = 0

    /**
     * Filters first so the empty-state view can be set at once, then clears the list, shows
     * loading and fills it 100 ms later. Example: typing "a" then "ab" quickly gives seq 1 and seq
     * 2; when the first callback fires, 1 != mRenderSeq (2), so it drops out and only the "ab"
     * items are added.
     */
    private fun showData(s: String = "") {
        val record = initList(s)
        val seq = ++mRenderSeq
        // The empty view shows only when a search or filling query matched nothing; the initial
        // view never shows it, because its text is empty and the match list is always empty.
        findViewById<View>(R.id.rv_empty).visibility =
            if (record.isEmpty() && mAdapterType != SEARCH_INITIAL) View.VISIBLE else View.GONE
        renderAdapter {
            clearAllItems()
            setAdapterStatus(DslAdapterStatusItem.ADAPTER_STATUS_LOADING)
            this@SearchFuncActivity.dslViewHolder.postDelay(100) {
                if (seq != mRenderSeq) return@postDelay
                when (mAdapterType) {
                    SEARCH_INITIAL -> {
                        dslItem(AISearchTopItem(mRecords!!)) {
                            itemSpanCount = -1
                        }
                    }
                    // Result mode keeps the history header above the matches, and a tap on a match
                    // opens that function straight away.
                    SEARCH_RESULT -> {
                        dslItem(AISearchTopItem(mRecords!!)) {
                            itemSpanCount = -1
                        }
                        record.forEach { function ->
                            this@SearchFuncActivity.dslAdapter.dslItem(SearchAIFunctionItem()) {
                                itemData = function
                                itemClick = {
                                    this@SearchFuncActivity.toAIFunction(function)
                                }
                            }
                        }
                    }
                    SEARCH_FILLING -> {
                        // With no matches, filling mode falls back to the history header instead
                        // of an empty list.
                        if (record.isEmpty()) {
                            dslItem(AISearchTopItem(mRecords!!)) {
                                itemSpanCount = -1
                            }
                        } else {
                            record.forEach { function ->
                                this@SearchFuncActivity.dslAdapter.dslItem(SearchAIFillingItem()) {
                                    itemData = function
                                    // The first click only stores the record, the next one opens the function
                                    itemClick = {
                                        saveRecords(function.title)

                                        itemClick = {
                                            this@SearchFuncActivity.toAIFunction(function)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Clears the loading status only after the items have been added, so the spinner
                // covers the 100 ms wait.
                render { setAdapterStatus(DslAdapterStatusItem.ADAPTER_STATUS_NONE) }
            }
        }
    }

    override fun adapterStatusItem(): DslAdapterStatusItem {
        // Stores the custom status item in adapterStatus as well as returning it, so the base
        // class and this screen share one instance.
        adapterStatus = AdapterStatusItem()
        return adapterStatus
    }

    @EventTag(tag = "search_clear_records")
    fun clearRecords(item: String) {
        showDeleteTipPopup()
    }

    override fun init(savedInstanceState: Bundle?) {

    }

    override fun initEvent() = true

    /**
     * An empty query returns an empty list rather than every function. Matching is a
     * case-insensitive substring test, so "chat" matches a title "AI Chat".
     */
    fun initList(newText: String = ""): List<AIFunction> {
        val source = getAIFunction()
        return mutableListOf<AIFunction>().apply {
            if (newText.isNotEmpty()) {
                source.forEach {
                    if (it.title.contains(newText, true)) {
                        add(it)
                    }
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        transparentStatusBar()
        recyclerView.layoutManager = LinearLayoutManager(this)
        searchView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Both the user's typing and code edits reach this callback, so the flag check is what
            // keeps programmatic text out.
            override fun afterTextChanged(s: Editable?) {
                if (!isProgrammaticallySet) {
                    editChanged(s)
                }
            }
        })
        // Saves the query before rebuilding, but editChanged sets filling or initial mode here,
        // never result mode.
        searchView.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                val text = searchView.text
                saveRecords(text.toString())
                editChanged(text)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        // Draws the initial state once the watcher and keyboard listener are in place.
        notifyDataChanged("")

        // The ADPC container takes priority; the ADP container loads only when that flag is off,
        // and a missing view is skipped through the safe call.
        if (FeatureFlags.FLAG_ADPC) {
            findViewById<ADPCAdContainerView>(R.id.adpcAdContainerView)?.apply {
                AppLogger.d("$TAG -> id:${adUnitId}")
                this.setAdListener(object : ADPCAdListener {
                    override fun onADError(error: ADPCAdError, adUnitId: String) {
                        AppLogger.d("$TAG -> Ad State : Error, Info: ${error.code}, ${error.msg}")
                    }

                    override fun onADReceive(adUnitId: String) {
                        AppLogger.d("$TAG -> Ad State : Loaded")
                    }
                })
                loadAdView()
            }
        } else if (FeatureFlags.FLAG_ADP) {
            findViewById<ADPAdContainerView>(R.id.adpAdContainerView)?.apply {
                AppLogger.d("$TAG -> id:${adUnitId}")
                this.setAdListener(object : ADPAdListener {
                    override fun onAdLoaded() {
                        AppLogger.d("$TAG -> Ad State : Loaded")
                    }

                    override fun onAdFailed(error: ADPAdError) {
                        AppLogger.d("$TAG -> Ad State : Error, Info: ${error.code}, ${error.msg}")
                    }
                })
                loadAdView()
            }
        }
    }

    override fun layoutId() = R.layout.activity_search_func

    override fun recyclerViewId() = R.id.rv

    override fun refreshLayoutId() = 0

    /**
     * The safe call lets this run before the adapter exists; showData does the real rebuild.
     */
    fun notifyDataChanged(item: String) {
        showData(item)
        dslAdapter?.notifyDataSetChanged()
    }

    /**
     * Fired when a history entry is chosen: it fills the box without triggering the watcher,
     * records the term and puts the cursor at the end.
     */
    @EventTag(tag = "search_top_change")
    fun onCodePairChange(item: String) {
        mAdapterType = SEARCH_RESULT
        isProgrammaticallySet = true
        searchView.setText(item)
        saveRecords(item)
        searchView.setSelection(item.length)
        isProgrammaticallySet = false
        val record = initList(item)
        // When the term matches exactly one function whose title is equal to it, case included,
        // that function opens and no list is drawn.
        if (record.size == 1 && record[0].title == item) {
            toAIFunction(record[0])
            return
        }
        notifyDataChanged(item)
    }

    override fun onResume() {
        super.onResume()
        // History is reloaded only once the adapter exists; a missing key or malformed JSON turns
        // into an empty list instead of throwing.
        if (dslAdapter != null) {
            val spUtils = SpStore.userSp
            mRecords = try {
                JsonParser.parseString(
                    spUtils.getString(
                        "${String::class.java.name}_list"
                    )
                ).asJsonArray.map {
                    Gson().fromJson(it, String::class.java)
                }
            } catch (e: Exception) {
                emptyList()
            }
            dslAdapter.notifyDataSetChanged()
        }
    }

    fun onSearch(view: View) {
        val s = searchView.text.toString()
        mAdapterType = SEARCH_RESULT
        saveRecords(s)
        notifyDataChanged(s)
    }

    fun onTitleLeftClick(view: View) {
        finish()
    }

    /**
     * Duplicates are ignored and leave the order alone. The oldest entry goes only when more than
     * 10 are stored: with 11 saved, index 0 is removed before the new term is added, so the list
     * stays at 11.
     */
    fun saveRecords(text: String) {
        val list = mRecords?.toMutableList()!!
        if (!list.contains(text)) {
            if (list.size > 10) {
                list.removeAt(0)
            }
            list.add(text)
            mRecords = list.toList()
            val spUtils = SpStore.userSp
            // The whole list is rewritten as JSON under the same key that onResume reads.
            spUtils.put(
                "${String::class.java.name}_list",
                Gson().toJson(list)
            )
        }
    }

    fun showDeleteTipPopup() {
        // The popup is built on first use and reused, so its button handlers are set only once.
        if (mAllDeleteTipPopup == null) {
            mAllDeleteTipPopup = MessagePopup(this).apply {
                setTitleRes(R.string.tip)
                setContentRes(R.string.clear_ai_chat_records)
                setNegativeButton(R.string.cancel) {
                    true
                }
                // Confirm stores an empty JSON array, then rebuilds with the current box text so
                // the history header shows no entries.
                setPositiveButton(R.string.confirm) {
                    val records = mRecords?.toMutableList()
                    records?.clear()
                    mRecords = records?.toList()
                    val spUtils = SpStore.userSp
                    spUtils.put(
                        "${String::class.java.name}_list",
                        Gson().toJson(records!!)
                    )
                    ToastUtils.showLong(R.string.clear_success)
                    notifyDataChanged(searchView.text.toString())
                    true
                }
            }
        }
        mAllDeleteTipPopup?.showOnContent()
    }

    companion object {
        private const val SEARCH_INITIAL = 0xfd
        private const val SEARCH_RESULT = 0xfe
        private const val SEARCH_FILLING = 0xff
    }

}
