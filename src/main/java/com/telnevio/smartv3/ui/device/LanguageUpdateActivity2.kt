/*
 * Shows a device's installed languages as a swipeable list and switches to a picker of languages
 * offered by the server when adding. All data lives in LanguageUpdateViewModel: observing its
 * uiType rebuilds the title bar, tip, bottom button and list through refreshPage, and observing
 * its popup drives a progress popup. While that popup is shown, mStarted turns true, which locks
 * orientation, and back presses are ignored. Rows are built with the DSL adapter in showNormalUI
 * or showAddUI, and their clicks call back into the view model for updates and deletions.
 */
package com.telnevio.smartv3.ui.device

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.android.mltcode.paycertificationapi.ColorResolver
import com.android.mltcode.paycertificationapi.MessagePopup
import com.android.mltcode.paycertificationapi.ProgressPopup2
import com.angcyo.dsladapter.SwipeMenuHelper
import com.angcyo.dsladapter.dslItem
import com.brinomex.androidbase.recycler.BaseDSLRecyclerActivity
import com.blankj.utilcode.util.ToastUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.device.model.LanguageUiType
import com.telnevio.smartv3.ui.device.model.LanguageUpdateViewModel
import com.telnevio.smartv3.util.formatDisplayName
import com.telnevio.smartv3.view.text.PFMedium
import com.valrevia.smable3.entity.Languages
import java.util.Locale

/**
 * The view model owns the language lists and the mode, and this activity only renders them and
 * forwards clicks.
 */
class LanguageUpdateActivity2 : BaseDSLRecyclerActivity() {

    private val rootView by lazy { findViewById<LinearLayout>(R.id.root_view) }
    private val mTvTip by lazy { findViewById<PFMedium>(R.id.tv_tip) }
    private val abhTitleCenter by lazy { findViewById<TextView>(R.id.abh_title_center) }
    private val abhTitleRight by lazy { findViewById<ImageView>(R.id.abh_title_right) }
    private val btnBottom by lazy { findViewById<Button>(R.id.btn_bottom) }
    /**
     * Setting this to true calls disableOrientation, but setting it back to false does not undo
     * that, so orientation stays as it was left.
     */
    var mStarted: Boolean = false
        set(value) {
            field = value
            if (field) disableOrientation()
        }
    private val TAG = "LanguageUpdateActivity2"
    /**
     * The popup is created once and reused for every popup emission, so showing and dismissing
     * always act on the same instance.
     */
    private val mLanguageUpdateProgressPopup by lazy { ProgressPopup2(this) }
    /**
     * Scoped to this activity through ViewModelProvider, so the same view model and its lists
     * survive a configuration change.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(LanguageUpdateViewModel::class.java) }

    override fun init(savedInstanceState: Bundle?) {

    }

    override fun layoutId(): Int {
        return R.layout.activity_language_update_2
    }

    override fun refreshLayoutId(): Int = 0

    override fun recyclerViewId(): Int = R.id.rv

    override fun initView() {
        super.initView()
        abhTitleCenter?.setText(R.string.language_update2__language_setting)
        // The number of rows changes between the two modes and after deletions, so the list must
        // not assume a fixed size.
        recyclerView.setHasFixedSize(false)

        // The data refresh is requested before the observers are attached, and a LiveData that
        // already holds a value delivers it on subscribe, so refreshPage also runs for the initial
        // mode.
        viewModel.refreshData()
        viewModel.uiType.observe(this, {
            refreshPage()
        })

        // Each emission shows or hides the popup and then copies all four text and progress
        // fields. The isShowing check keeps repeated show emissions from opening it twice.
        viewModel.popup.observe(this) {
            Log.d(TAG, "initView: popup = $it")
            if (it.isShow) {
                if (!mLanguageUpdateProgressPopup.isShowing) {
                    mLanguageUpdateProgressPopup.showAtCenter(rootView)
                }
                mStarted = true
            } else {
                mLanguageUpdateProgressPopup.dismiss()
                mStarted = false
            }
            mLanguageUpdateProgressPopup.progress = it.progress
            mLanguageUpdateProgressPopup.nameText = it.nameText
            mLanguageUpdateProgressPopup.tipText = it.tipText
            mLanguageUpdateProgressPopup.totalProgressText = it.totalProgressText
        }
    }

    override fun onInitBaseLayoutAfter() {
        super.onInitBaseLayoutAfter()
        // The swipe menu helper is attached to the recycler view here so that the itemSwipeMenu
        // settings on each row take effect.
        SwipeMenuHelper.install(dslViewHolder.v<RecyclerView>(recyclerViewId()))
    }

    /**
     * Rebuilds all page chrome from the current uiType. The bottom button is hidden first and only
     * made visible again further down, once its mode-specific visibility is known.
     */
    private fun refreshPage() {
        btnBottom?.isVisible = false
        abhTitleCenter?.setText(
            if (viewModel.uiType.value == LanguageUiType.NORMAL) R.string.language_update2__language_setting
            else R.string.language_update2__language_add
        )
        abhTitleRight?.apply {
            // The add icon shows only in NORMAL mode while fewer languages are installed than the
            // maximum. For example, with a maximum of 5 and 5 installed, it becomes INVISIBLE,
            // which keeps its space in the title bar.
            visibility = if (viewModel.uiType.value == LanguageUiType.NORMAL &&
                    viewModel.mDevLanguageData.size < viewModel.mLanguagesMaxCount
            ) View.VISIBLE else View.INVISIBLE
            imageTintList = ColorResolver.getColorStateList(context, R.color.text_color)
            setImageResource(R.drawable.icon_language_update_add)
            // Switching uiType to ADD makes the uiType observer call refreshPage again, which
            // rebuilds the page in add mode.
            setOnClickListener {
                viewModel.uiType.value = LanguageUiType.ADD
            }
        }
        mTvTip?.setText(
            if (viewModel.uiType.value == LanguageUiType.NORMAL) R.string.language_update2__tip_left_slide_delete
            else R.string.language_update2__tip_language_add
        )
        if (viewModel.uiType.value == LanguageUiType.NORMAL) {
            showNormalUI()
        } else {
            showAddUI()
        }
        btnBottom.apply {
            if (viewModel.uiType.value == LanguageUiType.NORMAL) {
                // The bulk update button appears only when at least two installed entries have a
                // newer version. With exactly one, only that row's own update button is offered.
                val count = viewModel.mDevLanguageData.count { it.hasNewerVersion() }
                isVisible = count > 1
                setText(R.string.language_update2__btn_all_update)
            } else {
                isVisible = true
                // An empty argument leaves the selected-count placeholder blank until the first
                // selection is made in add mode.
                text = getString(R.string.language_update2__btn_downloading_update, "")
            }
        }
        // When mArg1 is 1 it is reset to -1 before calling bottomClick, so this automatic bottom
        // action fires only on the first refresh that sees it.
        if (mArg1 == 1) {
            mArg1 = -1
            viewModel.bottomClick()
        }
    }


    /**
     * Clears the list and renders it empty, then posts a second render that fills in the server
     * languages.
     */
    private fun showAddUI() {
        dslAdapter.clearItems()
        renderAdapter {
            dslViewHolder.post {
                renderAdapter {
                    viewModel.mServiceLanguageData.forEachIndexed { index, languageInfo ->
                        Log.d(TAG, "showAddUI: index=$index,value=$languageInfo")
                        // state: 0 = not selected, 1 = selected, 2 = already on the device
                        languageInfo.state = languageInfo.run {
                            // An entry already on the device with no newer version gets state 2
                            // and cannot be selected. An entry with a newer version starts at 0
                            // even if it is on the device, so it can be picked for an update.
                            if (hasBleItem() && !hasNewerVersion()) 2
                            else 0
                        }
                        dslItem(R.layout.item_language_update) {
                            itemSwipeMenuFlag = ItemTouchHelper.LEFT
                            itemSwipeMenuType = 2
                            // Swiping is turned off in add mode because rows here have no delete
                            // action.
                            itemSwipeMenuEnable = false
                            itemBindOverride = { itemHolder, itemPosition, _, _ ->
                                languageInfo.extraData!!.apply {
                                    val locale =
                                        Languages.codeToLanguage(type)
                                    // The resources configuration locale is switched to the row's
                                    // language only to compute its two names, then restored to the
                                    // default locale before the row is filled in.
                                    resources.configuration.setLocale(locale)
                                    languageInfo.title =
                                        resources.configuration.locale.getDisplayName(locale).formatDisplayName()//区域语言首字连接符转化
                                    languageInfo.titleSub = resources.configuration.locale.displayName
                                    resources.configuration.setLocale(Locale.getDefault())
                                }
                                itemHolder.tv(R.id.tv_title1)?.text = languageInfo.title
                                itemHolder.tv(R.id.tv_title2)?.text = languageInfo.titleSub
                                itemHolder.v<PFMedium>(R.id.tv_state1)?.apply {
                                    // When an entry is both on the device and has a newer version,
                                    // the second setText wins and the row shows the updated label.
                                    isVisible = languageInfo.hasBleItem() || languageInfo.hasNewerVersion()
                                    if (languageInfo.hasBleItem()) {
                                        setText(R.string.language_update2__state_exist)
                                    }
                                    if (languageInfo.hasNewerVersion()) {
                                        setText(R.string.language_update2__state_updated)
                                    }
                                }
                                itemHolder.v<PFMedium>(R.id.tv_state2)?.apply { isVisible = false }
                                itemHolder.v<ImageButton>(R.id.bt_delete_language)?.apply {
                                    isVisible = false
                                }
                                itemHolder.v<PFMedium>(R.id.tv_btn)?.apply {
                                    isVisible = false
                                }
                                (itemHolder.v<ImageView>(R.id.checkBox))?.apply {
                                    isVisible = true
                                    // The checkbox image follows state: 0 shows empty, 1 shows
                                    // checked, and any other value shows disabled.
                                    when (languageInfo.state) {
                                        0 -> {
                                            setImageResource(R.drawable.ic_charge_check_square_false)
                                        }
                                        1 -> {
                                            setImageResource(R.drawable.file_check_icon)
                                        }
                                        else -> {
                                            setImageResource(R.drawable.ic_charge_check_square_disable)
                                        }
                                    }
                                }

                            }
                            itemClick = itemClick@{
                                // Clicks toggle between 0 and 1. State 2 only shows a toast and
                                // returns without refreshing the row or the button.
                                languageInfo.state = when (languageInfo.state) {
                                    0 -> 1
                                    1 -> 0
                                    else -> {
                                        ToastUtils.showLong(R.string.language_update2__tip_select_exist)
                                        return@itemClick
                                    }
                                }
                                // Only the clicked row is redrawn, then the selection count is
                                // recomputed across the whole server list. For example, three
                                // selected rows give "(3)", while zero gives an empty string.
                                this@renderAdapter.notifyItemChanged(this@dslItem)
                                btnBottom.text = getString(
                                    R.string.language_update2__btn_downloading_update,
                                    viewModel.mServiceLanguageData.count { it.state == 1 }
                                        .run {
                                            if (this == 0) "" else "($this)"
                                        })
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Renders the installed languages in the same clear, render and post sequence as add mode,
     * with left swipe enabled for delete.
     */
    private fun showNormalUI() {
        dslAdapter.clearItems()
        renderAdapter {
            dslViewHolder.post {
                renderAdapter {
                    viewModel.mDevLanguageData.forEachIndexed { index, languageInfo ->
                        dslItem(R.layout.item_language_update) {
                            itemSwipeMenuFlag = ItemTouchHelper.LEFT
                            itemSwipeMenuType = 2
                            itemBindOverride = { itemHolder, itemPosition, _, _ ->
                                languageInfo.language!!.apply {
                                    val locale =
                                        Languages.codeToLanguage(mCode)
                                    resources.configuration.setLocale(locale)
                                    languageInfo.title =
                                        resources.configuration.locale.getDisplayName(locale)
                                            .formatDisplayName()
                                    languageInfo.titleSub =
                                        resources.configuration.locale.displayName
                                    resources.configuration.setLocale(Locale.getDefault())
                                }

                                itemHolder.tv(R.id.tv_title1)?.text = languageInfo.title
                                itemHolder.tv(R.id.tv_title2)?.text = languageInfo.titleSub
                                itemHolder.v<PFMedium>(R.id.tv_state1)?.apply {
                                    // The row at adapter position 0 is labelled as the currently
                                    // enabled language, and its delete background is greyed out.
                                    isVisible = itemPosition == 0
                                    setText(R.string.language_update2__state_now_enable)
                                }
                                itemHolder.v<PFMedium>(R.id.tv_state2)?.apply {
                                    isVisible = false
                                }
                                itemHolder.v<ImageButton>(R.id.bt_delete_language)?.apply {
                                    isVisible = true
                                    if (itemPosition == 0) {
                                        setBackgroundResource(R.color.line_color)
                                    } else {
                                        setBackgroundResource(R.color.delete_bg_color)
                                    }
                                    setOnClickListener {
                                        _itemSwipeMenuHelper?.closeSwipeMenu(itemHolder)
                                        // The entry's index is looked up in the view model's list
                                        // at click time rather than taken from itemPosition. Index
                                        // 0 is the enabled language and cannot be deleted.
                                        if (viewModel.mDevLanguageData.indexOf(languageInfo) == 0) {
                                            ToastUtils.showLong(R.string.language_update2__tip_delete_device_enable)
                                            return@setOnClickListener
                                        }
                                        MessagePopup(this@LanguageUpdateActivity2).apply {
                                            setTitleRes(R.string.language_update2__pop_delete_title)
                                            setContentRes(R.string.language_update2__pop_delete_tip)
                                            // The positive button is labelled cancel and the
                                            // negative one confirm, so only the negative callback
                                            // performs the deletion.
                                            setPositiveButton(R.string.cancel) { true }
                                            setNegativeButton(R.string.confirm) {
                                                // The row is removed from the adapter first, then
                                                // from the view model by its current index, and the
                                                // dependent rows are refreshed. The add icon is
                                                // re-evaluated because the count may now be below
                                                // the maximum.
                                                itemDslAdapter?.removeItem(this@dslItem)
                                                // The entry's current index in the view model's
                                                // device list is looked up at delete time.
                                                viewModel.removeDeviceLanguagesByIndex(
                                                    viewModel.mDevLanguageData.indexOf(languageInfo)
                                                )
                                                itemDslAdapter?.updateItemDepend()
                                                abhTitleRight?.visibility =
                                                    if (viewModel.uiType.value == LanguageUiType.NORMAL &&
                                                            viewModel.mDevLanguageData.size < viewModel.mLanguagesMaxCount
                                                    ) View.VISIBLE else View.INVISIBLE
                                                true
                                            }
                                            showAtBottom(rootView)
                                        }
                                    }
                                }
                                itemHolder.v<PFMedium>(R.id.tv_btn)?.apply {
                                    isVisible = true
                                    // The per-row button is enabled only when a newer version
                                    // exists, and its label switches between update and installed
                                    // to match.
                                    isEnabled = languageInfo.hasNewerVersion()
                                    setText(
                                        if (isEnabled) R.string.language_update2__btn_update
                                        else R.string.language_update2__btn_installed
                                    )
                                    setOnClickListener {
                                        // Updates just this entry by passing it as a one-element
                                        // list to the same update call the view model uses.
                                        viewModel.updateLanguage(listOf(languageInfo))
                                    }
                                }
                                (itemHolder.v<ImageView>(R.id.checkBox))?.apply {
                                    isVisible = false
                                }
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Delegates to bottomClick, whose effect depends on the view model's current mode.
     */
    fun onBottomClick(view: View) {
        viewModel.bottomClick()
    }

    fun onTitleLeftClick(view: View) {
        onHandleBackPressed()
    }

    /**
     * Back presses are swallowed while the progress popup is showing. In ADD mode a back press
     * returns to NORMAL instead of leaving the screen.
     */
    override fun onHandleBackPressed() {
        if (mLanguageUpdateProgressPopup.isShowing) return
        if (viewModel.uiType.value == LanguageUiType.ADD) {
            viewModel.uiType.value = LanguageUiType.NORMAL
            return
        }
        super.onHandleBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
