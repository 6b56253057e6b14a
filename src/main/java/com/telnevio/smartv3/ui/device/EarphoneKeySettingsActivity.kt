/*
 * Shows and edits which action each earphone button gesture (click, double, triple, long press)
 * triggers, for one earphone side at a time. The screen starts from the cached BleEarphoneKey in
 * mSettings, registers mBleHandleCallback and asks the device for its current values; each read or
 * update report replaces mSettings and redraws. Toggles and popup picks change mSettings in place,
 * send it back with an UPDATE flag, then redraw. Popup positions and stored key codes differ per
 * mType, so keyToIndex and indexToKey translate between them. The callback is added in init and
 * must be removed in onDestroy.
 */
package com.telnevio.smartv3.ui.device

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.android.mltcode.paycertificationapi.BleActionGuard
import com.android.mltcode.paycertificationapi.ChoicePopup
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.view.AbhSettingsHeader
import com.telnevio.smartv3.view.AbhSettingsItem
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleEarphoneKey

/**
 * Each row pairs a header switch (gesture on or off) with an item that shows the chosen action and
 * opens the picker.
 */
class EarphoneKeySettingsActivity : BaseActivity() {
    /**
     * Each view field is looked up by id the first time it is read and then reused, so it must not
     * be read before the layout from layoutId is inflated.
     */
    private val leftPanel by lazy<View> { findViewById(R.id.ll_left_panel) }
    private val itemHeaderLeftClick by lazy<AbhSettingsHeader> { findViewById(R.id.item_header_left_click) }
    private val itemLeftClick by lazy<AbhSettingsItem> { findViewById(R.id.item_left_click) }
    private val itemHeaderLeftDoubleClick by lazy<AbhSettingsHeader> { findViewById(R.id.item_header_left_double_click) }
    private val itemLeftDoubleClick by lazy<AbhSettingsItem> { findViewById(R.id.item_left_double_click) }
    private val itemHeaderLeftTripleClick by lazy<AbhSettingsHeader> { findViewById(R.id.item_header_left_triple_click) }
    private val itemLeftTripleClick by lazy<AbhSettingsItem> { findViewById(R.id.item_left_triple_click) }
    private val itemHeaderLeftLongClick by lazy<AbhSettingsHeader> { findViewById(R.id.item_header_left_long_click) }
    private val itemLeftLongClick by lazy<AbhSettingsItem> { findViewById(R.id.item_left_long_click) }
    private val rightPanel by lazy<View> { findViewById(R.id.ll_right_panel) }
    private val itemHeaderRightClick by lazy<AbhSettingsHeader> { findViewById(R.id.item_header_right_click) }
    private val itemRightClick by lazy<AbhSettingsItem> { findViewById(R.id.item_right_click) }
    private val itemHeaderRightDoubleClick by lazy<AbhSettingsHeader> { findViewById(R.id.item_header_right_double_click) }
    private val itemRightDoubleClick by lazy<AbhSettingsItem> { findViewById(R.id.item_right_double_click) }
    private val itemHeaderRightTripleClick by lazy<AbhSettingsHeader> { findViewById(R.id.item_header_right_triple_click) }
    private val itemRightTripleClick by lazy<AbhSettingsItem> { findViewById(R.id.item_right_triple_click) }
    private val itemHeaderRightLongClick by lazy<AbhSettingsHeader> { findViewById(R.id.item_header_right_long_click) }
    private val itemRightLongClick by lazy<AbhSettingsItem> { findViewById(R.id.item_right_long_click) }

    /**
     * The single settings object that every UI path reads and mutates and every UPDATE sends; the
     * BLE callbacks replace the whole reference with the device's object.
     */
    private var mSettings = BleCache.getObjectNotNull(BleKey.EARPHONE_KEY, BleEarphoneKey::class.java)

    override fun layoutId(): Int {
        return R.layout.activity_earphone_key_settings
    }

    /**
     * The callback is registered before the READ is sent so that the reply reaches
     * onReadEarphoneKey.
     */
    override fun init(savedInstanceState: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)
        BleConnector.sendData(BleKey.EARPHONE_KEY, BleKeyFlag.READ)
    }

    /**
     * An mArg1 of 1 shows only the right-side rows; any other value shows the left side. Popup
     * selection runs this again, which also redraws the rows.
     */
    override fun initView() {
        if (mArg1 == 1) {
            findViewById<TextView>(R.id.abh_title_center).setText(R.string.earphone_right_key)
            leftPanel.visibility = View.GONE
            rightPanel.visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.abh_title_center).setText(R.string.earphone_left_key)
            leftPanel.visibility = View.VISIBLE
            rightPanel.visibility = View.GONE
        }
        updateUI()
    }

    /**
     * Codes 1 to 11 map to their own labels, and 0 or any unknown code reads as none; for example,
     * code 4 gives the switch-environment label.
     */
    private fun getKeyName(key: Int): String {
        return when (key) {
            1 -> getString(R.string.earphone_key_pre)
            2 -> getString(R.string.earphone_key_next)
            3 -> getString(R.string.earphone_key_play_pause)
            4 -> getString(R.string.earphone_key_switch_env)
            5 -> getString(R.string.earphone_key_vol_up)
            6 -> getString(R.string.earphone_key_vol_down)
            7 -> getString(R.string.earphone_key_voice_assistant)
            8 -> getString(R.string.earphone_key_turn_on_ai)
            9 -> getString(R.string.earphone_key_turn_off_ai)
            10 -> getString(R.string.earphone_key_turn_on_translation)
            11 -> getString(R.string.earphone_key_turn_off_translation)
            else -> getString(R.string.earphone_key_none)
        }
    }

    /**
     * Converts a popup position to a stored key code, based on the device's mType. Type 1 lists
     * only codes 1, 2, 3, 5, 6 and 7, so index 4 gives 5 and index 6 gives 7. Type 2 skips only
     * code 4, so index 10 gives 11. Type 3 maps 1 to 11 onto itself. Index 0 or any index past the
     * list gives 0, and any other type returns the index unchanged.
     */
    private fun indexToKey(index: Int) = when (mSettings!!.mType) {
        1 -> {
            when (index) {
                1 -> 1
                2 -> 2
                3 -> 3
                4 -> 5
                5 -> 6
                6 -> 7
                else -> 0
            }
        }
        2 -> {
            when (index) {
                1 -> 1
                2 -> 2
                3 -> 3
                4 -> 5
                5 -> 6
                6 -> 7
                7 -> 8
                8 -> 9
                9 -> 10
                10 -> 11
                else -> 0
            }
        }
        3 ->
            when (index) {
                1 -> 1
                2 -> 2
                3 -> 3
                4 -> 4
                5 -> 5
                6 -> 6
                7 -> 7
                8 -> 8
                9 -> 9
                10 -> 10
                11 -> 11
                else -> 0
            }
        else -> index
    }

    /**
     * The inverse of indexToKey, used to preselect the current action. A code the type's list does
     * not contain gives 0; for example, type 1 with key 4 or 8 preselects index 0. Key 7 gives 6
     * for type 1 and 7 for types 2 and 3.
     */
    private fun keyToIndex(key: Int): Int {
        when (mSettings!!.mType) {
            1 -> {
                return when (key) {
                    1 -> 1
                    2 -> 2
                    3 -> 3
                    5 -> 4
                    6 -> 5
                    7 -> 6
                    else -> 0
                }
            }

            2 -> {
                return when (key) {
                    1 -> 1
                    2 -> 2
                    3 -> 3
                    5 -> 4
                    6 -> 5
                    7 -> 6
                    8 -> 7
                    9 -> 8
                    10 -> 9
                    11 -> 10
                    else -> 0
                }
            }

            3 ->
                return when (key) {
                    1 -> 1
                    2 -> 2
                    3 -> 3
                    4 -> 4
                    5 -> 5
                    6 -> 6
                    7 -> 7
                    8 -> 8
                    9 -> 9
                    10 -> 10
                    11 -> 11
                    else -> 0
                }
            else -> return key
        }

    }

    /**
     * Each header's listener is cleared before isChecked is assigned from mSettings and is set
     * again afterwards, so the assignment runs while no listener is attached.
     */
    private fun updateUI() {
        // Left click.
        itemHeaderLeftClick.setMListener(null)
        // A gesture counts as enabled when its code is above 0.
        itemHeaderLeftClick.isChecked = mSettings!!.mLeftClick > 0
        // Turning a gesture on stores code 1 and turning it off stores 0, so switching it back on
        // always starts from code 1 rather than the earlier choice. When runIfEarphoneConnected
        // returns false, the switch is set back to its previous state and nothing is sent.
        itemHeaderLeftClick.setMListener {
            if (!BleActionGuard.runIfEarphoneConnected { connector ->
                    mSettings!!.mLeftClick = if (it) 1 else 0
                    connector.sendObject(BleKey.EARPHONE_KEY, BleKeyFlag.UPDATE, mSettings)
                    updateUI()
                }
            ) itemHeaderLeftClick.isChecked = !it
        }
        // The item shows the name of the stored code, which is the none label when the gesture is
        // off.
        itemLeftClick.setMLeftText(getKeyName(mSettings!!.mLeftClick))
        // Left double click.
        itemHeaderLeftDoubleClick.setMListener(null)
        itemHeaderLeftDoubleClick.isChecked = mSettings!!.mLeftDoubleClick > 0
        itemHeaderLeftDoubleClick.setMListener {
            if (!BleActionGuard.runIfEarphoneConnected { connector ->
                    mSettings!!.mLeftDoubleClick = if (it) 1 else 0
                    connector.sendObject(BleKey.EARPHONE_KEY, BleKeyFlag.UPDATE, mSettings)
                    updateUI()
                }
            ) itemHeaderLeftDoubleClick.isChecked = !it
        }
        itemLeftDoubleClick.setMLeftText(getKeyName(mSettings!!.mLeftDoubleClick))
        // Left triple click.
        itemHeaderLeftTripleClick.setMListener(null)
        itemHeaderLeftTripleClick.isChecked = mSettings!!.mLeftTripleClick > 0
        itemHeaderLeftTripleClick.setMListener {
            if (!BleActionGuard.runIfEarphoneConnected { connector ->
                    mSettings!!.mLeftTripleClick = if (it) 1 else 0
                    connector.sendObject(BleKey.EARPHONE_KEY, BleKeyFlag.UPDATE, mSettings)
                    updateUI()
                }
            ) itemHeaderLeftTripleClick.isChecked = !it
        }
        itemLeftTripleClick.setMLeftText(getKeyName(mSettings!!.mLeftTripleClick))
        // Left long click.
        itemHeaderLeftLongClick.setMListener(null)
        itemHeaderLeftLongClick.isChecked = mSettings!!.mLeftLongClick > 0
        itemHeaderLeftLongClick.setMListener {
            if (!BleActionGuard.runIfEarphoneConnected { connector ->
                    mSettings!!.mLeftLongClick = if (it) 1 else 0
                    connector.sendObject(BleKey.EARPHONE_KEY, BleKeyFlag.UPDATE, mSettings)
                    updateUI()
                }
            ) itemHeaderLeftLongClick.isChecked = !it
        }
        itemLeftLongClick.setMLeftText(getKeyName(mSettings!!.mLeftLongClick))

        // Right click.
        itemHeaderRightClick.setMListener(null)
        // The right-side rows follow the same toggle, send and redraw steps as the left, using the
        // mRight fields.
        itemHeaderRightClick.isChecked = mSettings!!.mRightClick > 0
        itemHeaderRightClick.setMListener {
            if (!BleActionGuard.runIfEarphoneConnected { connector ->
                    mSettings!!.mRightClick = if (it) 1 else 0
                    connector.sendObject(BleKey.EARPHONE_KEY, BleKeyFlag.UPDATE, mSettings)
                    updateUI()
                }
            ) itemHeaderRightClick.isChecked = !it
        }
        itemRightClick.setMLeftText(getKeyName(mSettings!!.mRightClick))
        // Right double click.
        itemHeaderRightDoubleClick.setMListener(null)
        itemHeaderRightDoubleClick.isChecked = mSettings!!.mRightDoubleClick > 0
        itemHeaderRightDoubleClick.setMListener {
            if (!BleActionGuard.runIfEarphoneConnected { connector ->
                    mSettings!!.mRightDoubleClick = if (it) 1 else 0
                    connector.sendObject(BleKey.EARPHONE_KEY, BleKeyFlag.UPDATE, mSettings)
                    updateUI()
                }
            ) itemHeaderRightDoubleClick.isChecked = !it
        }
        itemRightDoubleClick.setMLeftText(getKeyName(mSettings!!.mRightDoubleClick))
        // Right triple click.
        itemHeaderRightTripleClick.setMListener(null)
        itemHeaderRightTripleClick.isChecked = mSettings!!.mRightTripleClick > 0
        itemHeaderRightTripleClick.setMListener {
            if (!BleActionGuard.runIfEarphoneConnected { connector ->
                    mSettings!!.mRightTripleClick = if (it) 1 else 0
                    connector.sendObject(BleKey.EARPHONE_KEY, BleKeyFlag.UPDATE, mSettings)
                    updateUI()
                }
            ) itemHeaderRightTripleClick.isChecked = !it
        }
        itemRightTripleClick.setMLeftText(getKeyName(mSettings!!.mRightTripleClick))
        // Right long click.
        itemHeaderRightLongClick.setMListener(null)
        itemHeaderRightLongClick.isChecked = mSettings!!.mRightLongClick > 0
        itemHeaderRightLongClick.setMListener {
            if (!BleActionGuard.runIfEarphoneConnected { connector ->
                    mSettings!!.mRightLongClick = if (it) 1 else 0
                    connector.sendObject(BleKey.EARPHONE_KEY, BleKeyFlag.UPDATE, mSettings)
                    updateUI()
                }
            ) itemHeaderRightLongClick.isChecked = !it
        }
        itemRightLongClick.setMLeftText(getKeyName(mSettings!!.mRightLongClick))
    }

    /**
     * Removing the callback stops BLE reports from reaching this screen after it is destroyed.
     */
    override fun onDestroy() {
        BleConnector.removeHandleCallback(mBleHandleCallback)
        super.onDestroy()
    }

    /**
     * Takes a View parameter to match a layout onClick handler, and closes the screen.
     */
    fun onTitleLeftClick(view: View) {
        finish()
    }

    /**
     * Builds the picker from a string array chosen by mType; each array's positions must line up
     * with the indexToKey table for the same type, or a pick would store the wrong code.
     */
    fun onShowKeysPopup(view: View) {
        val choicePopup = when (mSettings!!.mType) {
            1 -> {
                ChoicePopup(
                    this, R.array.earphone_key_list_1
                )
            }

            2 -> {
                ChoicePopup(
                    this, R.array.earphone_key_list_2
                )
            }

            3 -> ChoicePopup(
                this, R.array.earphone_key_list_3
            )
            else -> ChoicePopup(
                this, R.array.earphone_key_list_0
            )
        }
        // The tapped row's id sets the title and preselects the current action; an id not listed
        // leaves the popup with no title and no preselection.
        when (view.id) {
            R.id.item_left_click -> {
                choicePopup.setTitleRes(R.string.click_effects)
                choicePopup.selectItem(keyToIndex(mSettings!!.mLeftClick))
            }

            R.id.item_left_double_click -> {
                choicePopup.setTitleRes(R.string.double_click_effects)
                choicePopup.selectItem(keyToIndex(mSettings!!.mLeftDoubleClick))
            }

            R.id.item_left_long_click -> {
                choicePopup.setTitleRes(R.string.long_click_effects)
                choicePopup.selectItem(keyToIndex(mSettings!!.mLeftLongClick))
            }

            R.id.item_left_triple_click -> {
                choicePopup.setTitleRes(R.string.triple_click_effects)
                choicePopup.selectItem(keyToIndex(mSettings!!.mLeftTripleClick))
            }

            R.id.item_right_click -> {
                choicePopup.setTitleRes(R.string.click_effects)
                choicePopup.selectItem(keyToIndex(mSettings!!.mRightClick))
            }

            R.id.item_right_double_click -> {
                choicePopup.setTitleRes(R.string.double_click_effects)
                choicePopup.selectItem(keyToIndex(mSettings!!.mRightDoubleClick))
            }

            R.id.item_right_long_click -> {
                choicePopup.setTitleRes(R.string.long_click_effects)
                choicePopup.selectItem(keyToIndex(mSettings!!.mRightLongClick))
            }

            R.id.item_right_triple_click -> {
                choicePopup.setTitleRes(R.string.triple_click_effects)
                choicePopup.selectItem(keyToIndex(mSettings!!.mRightTripleClick))
            }
        }
        // The selection is applied only while the earphone is connected; otherwise mSettings stays
        // as it was and nothing is sent.
        choicePopup.setOnSelectListener { indexKey ->
            BleActionGuard.runIfEarphoneConnected { connector ->
                when (view.id) {
                    // The picked index is translated back to a key code and stored in the field
                    // for the row that opened the popup.
                    R.id.item_left_click -> mSettings!!.mLeftClick = indexToKey(indexKey)
                    R.id.item_left_double_click -> mSettings!!.mLeftDoubleClick =
                        indexToKey(
                            indexKey
                        )

                    R.id.item_left_long_click -> mSettings!!.mLeftLongClick = indexToKey(indexKey)
                    R.id.item_left_triple_click -> mSettings!!.mLeftTripleClick =
                        indexToKey(
                            indexKey
                        )

                    R.id.item_right_click -> mSettings!!.mRightClick = indexToKey(indexKey)
                    R.id.item_right_double_click -> mSettings!!.mRightDoubleClick =
                        indexToKey(
                            indexKey
                        )

                    R.id.item_right_long_click -> mSettings!!.mRightLongClick = indexToKey(indexKey)
                    R.id.item_right_triple_click -> mSettings!!.mRightTripleClick =
                        indexToKey(
                            indexKey
                        )
                }
                // The whole settings object is sent, carrying every gesture's current value, not
                // just the one that changed.
                connector.sendObject(BleKey.EARPHONE_KEY, BleKeyFlag.UPDATE, mSettings)
                // Calls initView rather than updateUI, which sets the title and panel visibility
                // again before redrawing the rows.
                initView()
            }
        }
        choicePopup.showOnContent()
    }

    /**
     * Both the read reply and later update reports are handled the same way: the device's object
     * becomes mSettings and the rows are redrawn.
     */
    private val mBleHandleCallback = object : BleHandleCallback {

        // The reply to the READ sent in init.
        override fun onReadEarphoneKey(earphoneKey: BleEarphoneKey) {
            mSettings = earphoneKey
            updateUI()
        }

        // Replaces local values with the device's report, which also overwrites any local change
        // that report does not include.
        override fun onEarphoneKeyUpdate(earphoneKey: BleEarphoneKey) {
            mSettings = earphoneKey
            updateUI()
        }
    }
}
