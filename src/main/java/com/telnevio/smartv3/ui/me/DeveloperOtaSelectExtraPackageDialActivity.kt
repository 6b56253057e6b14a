/*
 * Lists the extra packages of type -7 kept in developer storage and lets a tap store the chosen
 * one as the dial package. init parses the stored ExtraPackageDataList and filters it into
 * dataList, which initList hands to the base list. initItem renders each row and binds its tap.
 * Each tap reads the stored ExtraPackVersions, replaces only dialPackVersion and writes the whole
 * object back under the same key. The Next button opens DeveloperOtaStartActivity, and init does
 * the same when no package matches.
 */
package com.telnevio.smartv3.ui.me

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.android.mltcode.paycertificationapi.BaseViewHolder
import com.android.mltcode.paycertificationapi.SpStore
import com.brinomex.androidbase.list.BaseListActivity
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.ExtraPackVersions
import com.telnevio.smartv3.model.ExtraPackageData
import com.telnevio.smartv3.model.ExtraPackageDataList
import com.telnevio.smartv3.model.FirmwareVersion

class DeveloperOtaSelectExtraPackageDialActivity : BaseListActivity<ExtraPackageData>() {

    private val tvSelectRemind: TextView by lazy { findViewById(R.id.tv_select_remind) }
    private val tvSelect: TextView by lazy { findViewById(R.id.tv_select) }
    private val btNext: AppCompatButton by lazy { findViewById(R.id.bt_next) }

    /**
     * init fills this list once, and initList returns this same instance, so the rows shown are
     * exactly the entries the type filter kept.
     */
    private val dataList = ArrayList<ExtraPackageData>()

    override fun initItem(holder: BaseViewHolder, item: ExtraPackageData, position: Int) {
        holder.setText(
            android.R.id.text1,
            "version:${item.version}\n" +
                    "fileName:${item.fileName}\n" +
                    "firmwareVersion:${item.firmwareVersion}\n" +
                    "info:${item.info}"
        )

        holder.setOnClickListener(android.R.id.text1) {
            tvSelect.text = "${item.version}  -- ${item.info}"
            // The stored value is read again on every tap rather than cached, so values other
            // screens saved since this one opened are kept. A null parse result falls back to an
            // empty ExtraPackVersions.
            val extraPackVersions: ExtraPackVersions = Gson().fromJson(SpStore.getDeveloperSp().getString(ExtraPackVersions::class.java.name), ExtraPackVersions::class.java) ?: ExtraPackVersions()
            extraPackVersions.dialPackVersion =
                FirmwareVersion(
                    item.fileName,
                    item.fileSize,
                    item.fileUrl,
                    item.version,
                    item.info
                )
            // Saved on every tap, so the last row tapped before leaving is the value kept.
            SpStore.getDeveloperSp().put(
                ExtraPackVersions::class.java.name,
                Gson().toJson(extraPackVersions)
            )
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        //读取配置文件
        val allDataList: ExtraPackageDataList = Gson().fromJson(SpStore.getDeveloperSp().getString(ExtraPackageDataList::class.java.name), ExtraPackageDataList::class.java) ?: ExtraPackageDataList()
        //获取表盘包
        allDataList.data.forEach {
            //选择表盘 -7
            if (it.type == -7) {
                dataList.add(it)
            }
        }
        // With no dial package to pick, the next screen opens at once instead of waiting for Next.
        if (dataList.size == 0) {
            startActivity(Intent(this, DeveloperOtaStartActivity::class.java))
        }
    }

    override fun initList(): MutableList<ExtraPackageData> = dataList

    override fun initView() {
        super.initView()
        tvSelectRemind.setText(R.string.select_remind_dial_pack)
    }

    override fun itemLayoutId() = android.R.layout.simple_list_item_1

    override fun layoutId() = R.layout.activity_developer_test_ota_select_version_list


    fun nextOnClick(view: View) {
        // Hidden before launching so that repeated taps do not open the next screen more than
        // once. onResume shows it again when the user comes back.
        btNext.visibility = View.GONE
        startActivity(Intent(this, DeveloperOtaStartActivity::class.java))
    }

    override fun onResume() {
        super.onResume()
        btNext.visibility= View.VISIBLE
    }

}
