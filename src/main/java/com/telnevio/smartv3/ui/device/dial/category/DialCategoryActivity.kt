/*
 * Hosts the watch-face pages in a tabbed pager and, while open, flags the Bluetooth layer that the
 * dial screen is showing. The pages are created once in init, chosen in initFragments by the
 * device's watch-face and legacy-firmware support, and titled in initView in the same order, so
 * the page list and the title array must stay aligned. While the online page reports a sync in
 * progress, both the back key and onTitleLeftClick show a syncing toast instead of closing.
 * Selecting the AI tab can prompt once for a missing AI key.
 */
package com.telnevio.smartv3.ui.device.dial.category

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import com.android.mltcode.paycertificationapi.ColorResolver
import com.android.mltcode.paycertificationapi.DeviceStatus
import com.brinomex.androidbase.viewpager.BaseFragmentPagerActivity
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.tabs.TabLayout
import com.telnevio.smartv3.R
import com.telnevio.smartv3.initializer.BleInitializer
import com.telnevio.smartv3.model.getWatchFaceCategoryName
import com.telnevio.smartv3.ui.device.dial.AIGCFragment
import com.telnevio.smartv3.ui.device.dial.DialCustomizeFragment
import com.telnevio.smartv3.ui.device.dial.DialRecordingFragment
import com.telnevio.smartv3.util.showAiKeyPopup
import com.telnevio.smartv3.view.text.PFMedium
import com.valrevia.smable3.component.BleCache

class DialCategoryActivity : BaseFragmentPagerActivity() {

    private lateinit var onlineFragment: DialCategoryFragment
    private lateinit var customizeFragment: DialCustomizeFragment
    private lateinit var aigcFragment: AIGCFragment
    private lateinit var dialRecordingFragment : DialRecordingFragment
    /**
     * Set only after the key prompt is shown, so the prompt appears at most once per activity
     * instance.
     */
    private var isShowAiKeyPop = false

    val table: TabLayout by lazy { findViewById(R.id.table) }

    private val abhTitleCenter: PFMedium by lazy { findViewById(R.id.abh_title_center) }

    override fun layoutId(): Int {
        return R.layout.activity_status_info
    }

    /**
     * initFragments reads these lateinit fields, so they have to be assigned here first.
     */
    override fun init(savedInstanceState: Bundle?) {
        onlineFragment = DialCategoryFragment()
        customizeFragment = DialCustomizeFragment()
        aigcFragment = AIGCFragment()
        dialRecordingFragment = DialRecordingFragment()
    }

    override fun initFragments(): List<Fragment> {
        LogUtils.d("initFragments ${BleCache.mWatchFaceType}")
        if (DeviceStatus.hasWatchFaceFeature) {
            val fragments = ArrayList<Fragment>()
            fragments.add(onlineFragment)
            // The AI page is added only with legacy firmware support, matching the four-title
            // branch in initView.
            if(DeviceStatus.supportsLegacyFirmware()) fragments.add(aigcFragment)
            fragments.add(customizeFragment)
            fragments.add(dialRecordingFragment)
            return fragments
        } else {
            // Without the watch-face feature only the online page exists, and the tab bar is
            // hidden further down.
            return listOf(onlineFragment)
        }
    }

    override fun initView() {
        super.initView()
        BleInitializer.setInDialPage(true)
        // Clears any leftover syncing flag on entry; onDestroy clears both flags again.
        BleInitializer.setDialSyncing(false)
        table.setBackgroundColor(ColorResolver.getColor(mContext,R.color.view_page_tablayout_bg))
        mFragmentPagerAdapter.setTitles(
            (if(DeviceStatus.supportsLegacyFirmware()) arrayOf(getString(R.string.dial_online), getString(R.string.aigc), getString(R.string.dial_customize),getString(R.string.history_record))
            else arrayOf(getString(R.string.dial_online), getString(R.string.dial_customize),getString(R.string.history_record))) as Array<CharSequence>
        )
        abhTitleCenter.setText(getWatchFaceCategoryName(mContext, 0))
        table.setupWithViewPager(mViewPager)
        table.visibility =  if (!DeviceStatus.hasWatchFaceFeature) View.GONE else View.VISIBLE
        table.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The tab is matched by its title text, so this depends on the AI page keeping the
                // R.string.aigc title.
                if (tab?.text == getString(R.string.aigc) && !isShowAiKeyPop) {
                    // The prompt appears only for devices that are neither legacy LE nor
                    // always-on, and only when no AI key is stored.
                    if (!DeviceStatus.isLegacyLeDevice() && !DeviceStatus.isAlwaysOn() && TextUtils.isEmpty(DeviceStatus.openAiKey)) {
                        showAiKeyPopup(mContext)
                        isShowAiKeyPop = true
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })



    }

    /**
     * Same sync guard as onHandleBackPressed, applied to a view click.
     */
    fun onTitleLeftClick(view: View) {
        if(onlineFragment.isSync()){
            ToastUtils.showLong(R.string.syncing)
        }else{
            finish()
        }
    }

    override fun onDestroy() {
        BleInitializer.setInDialPage(false)
        BleInitializer.setDialSyncing(false)
        super.onDestroy()
    }

    override fun onHandleBackPressed() {
        if(onlineFragment.isSync()){
            ToastUtils.showLong(R.string.syncing)
        }else{
            super.onHandleBackPressed()
        }
    }
}
