/*
 * Builds the Status tab's cards once in onInitBaseLayoutAfter. Each card goes through card(),
 * which records its visibility test in gates and adds the item to the adapter with its tap action.
 * applyGates runs every test and sets itemHidden. It runs right after the list is built and again
 * on each onResume, so cards follow the current device capabilities. Cards stay in the adapter and
 * are only hidden or shown.
 */
package com.telnevio.smartv3.ui.status

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.android.mltcode.paycertificationapi.AndroidVersionConfig
import com.android.mltcode.paycertificationapi.DeviceStatus
import com.android.mltcode.paycertificationapi.FeatureFlags
import com.angcyo.dsladapter.DslAdapter
import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.dslItem
import com.brinomex.androidbase.recycler.BaseDSLRecyclerFragment
import com.smart.xmlyaudiolibrary.XmlyAudioWebViewActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.status.bg.BloodGlucoseMeasurementActivity
import com.telnevio.smartv3.ui.status.item.BloodGlucoseItem
import com.telnevio.smartv3.ui.status.item.BloodOxygenItem
import com.telnevio.smartv3.ui.status.item.BloodPressureItem
import com.telnevio.smartv3.ui.status.item.EditCardItem
import com.telnevio.smartv3.ui.status.item.ElectrocardiogramItem
import com.telnevio.smartv3.ui.status.item.EnergyRatingItem
import com.telnevio.smartv3.ui.status.item.HrvLineChartItem
import com.telnevio.smartv3.ui.status.item.StatusADPBannerItem
import com.telnevio.smartv3.ui.status.item.StatusADPCBannerItem
import com.telnevio.smartv3.ui.status.item.StatusMiddleFunctionItem
import com.telnevio.smartv3.ui.status.item.TemperatureItem
import com.telnevio.smartv3.ui.status.item.TodayHealthDataItem
import com.telnevio.smartv3.ui.status.item.WeatherItem
import com.telnevio.smartv3.ui.status.item.WeightItem
import com.telnevio.smartv3.ui.status.item.XmlyAudioItem

/**
 * The Status tab of the main screen (MainActivity's first page): the status cards. A health card is
 * shown while DeviceStatus.getSupportedDataTypes() lists its data type (checked again each time the
 * tab comes back to the front, e.g. after a watch was bound); a tap opens the card's screen.
 */
class CofitStatusFragment : BaseDSLRecyclerFragment() {

    /** each card and when it is shown */
    private val gates = LinkedHashMap<DslAdapterItem, () -> Boolean>()

    override fun layoutId() = R.layout.fragment_cofit_status

    override fun recyclerViewId() = R.id.rv

    override fun refreshLayoutId() = 0

    override fun init(savedInstanceState: Bundle?) {}

    override fun initView() {
        super.initView()
        mView.findViewById<TextView>(R.id.tab_title).setText(R.string.tab_status)
    }

    override fun onInitBaseLayoutAfter() {
        renderAdapter {
            // Uses the default test, so this card is always shown; a tap opens StepActivity.
            card(StatusMiddleFunctionItem()) { open(StepActivity::class.java) }
            // No tap action is passed, so this card only shows data; both report checks must hold
            // for it to appear.
            card(TodayHealthDataItem(), { AndroidVersionConfig.isAiReportSupported() && AndroidVersionConfig.isReportEnabled() })
            // supports() returns a lambda, so the data-type list is read each time applyGates
            // runs, not when the card is built.
            card(ElectrocardiogramItem(), supports("ecg")) { open(ElectrocardiogramV2Activity::class.java) }
            card(HrvLineChartItem(), supports("hrv"))
            card(BloodPressureItem(), supports("blood_pressure")) {
                open(RealTimeMeasurementActivity::class.java, RealTimeMeasurementActivity.TYPE_BLOOD_PRESSURE)
            }
            card(BloodOxygenItem(), supports("blood_oxygen")) {
                open(RealTimeMeasurementActivity::class.java, RealTimeMeasurementActivity.TYPE_BLOOD_OXYGEN)
            }
            card(TemperatureItem(), supports("temperature")) { open(TemperatureActivity::class.java) }
            // Shown when either of the two glucose type names is listed.
            card(BloodGlucoseItem(), supports("blood_glucose", "blood_glucose2")) {
                open(BloodGlucoseMeasurementActivity::class.java)
            }
            card(WeightItem(), supports("weight"))
            card(EnergyRatingItem(), { DeviceStatus.isEnergyRatingSupported() }) { open(EnergyRatingActivity::class.java) }
            card(WeatherItem(), { DeviceStatus.supportsWeather2 }) { open(Weather2NewActivity::class.java) }
            // BusinessSDK is started (XmlyInitializer) only where the audio service is offered
            card(XmlyAudioItem(), { FeatureFlags.isXmlyEnabled() }) { open(XmlyAudioWebViewActivity::class.java) }
            card(StatusADPBannerItem(), { FeatureFlags.FLAG_ADP })
            card(StatusADPCBannerItem(), { FeatureFlags.FLAG_ADPC })
            // Always shown, with no tap action here.
            card(EditCardItem())
            // Runs after every card is registered, so the first render already hides unsupported
            // cards.
            applyGates()
        }
    }

    override fun onResume() {
        super.onResume()
        applyGates()
    }

    private fun DslAdapter.card(item: DslAdapterItem, shown: () -> Boolean = { true }, onClick: ((View) -> Unit)? = null) {
        // Keyed by the item instance; adding the same instance again replaces its test.
        gates[item] = shown
        // A null onClick leaves the item with no click action.
        dslItem(item) { itemClick = onClick }
    }

    /**
     * Each listed entry is compared whole. For "ecg,hrv", supports("hrv") is true, but an entry
     * written " hrv" with a space would not match.
     */
    private fun supports(vararg types: String): () -> Boolean = {
        DeviceStatus.getSupportedDataTypes().split(",").any { it in types }
    }

    private fun applyGates() {
        gates.forEach { (item, shown) -> item.itemHidden = !shown() }
    }

    private fun open(screen: Class<*>, arg1: Int? = null) {
        // The mArg1 extra is added only when arg1 is given, as for the two
        // RealTimeMeasurementActivity cards.
        startActivity(Intent(mActivity, screen).apply { arg1?.let { putExtra("mArg1", it) } })
    }
}
