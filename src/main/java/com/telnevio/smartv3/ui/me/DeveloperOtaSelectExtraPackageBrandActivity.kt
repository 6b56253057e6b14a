/*
 * Lets a developer pick a brand extra package for an OTA test from package data kept in the
 * developer preference store. Stored packages are parsed from JSON, and those of type -3 go into
 * the list that the base list screen shows. Tapping a row saves that package as the brand pack
 * version in a second stored JSON object. The Next button, or an empty list, opens the font
 * package screen.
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

class DeveloperOtaSelectExtraPackageBrandActivity : BaseListActivity<ExtraPackageData>() {
    private val tvSelectRemind by lazy { findViewById<TextView>(R.id.tv_select_remind) }
    private val tvSelect by lazy { findViewById<TextView>(R.id.tv_select) }
    private val btNext by lazy { findViewById<AppCompatButton>(R.id.bt_next) }

    override fun layoutId(): Int {
        return R.layout.activity_developer_test_ota_select_version_list
    }

    override fun initView() {
        super.initView()
        tvSelectRemind.setText(R.string.select_remind_brand_pack)
    }

    override fun init(savedInstanceState: Bundle?) {
        SpStore.developerSp.let {
            // If nothing is stored under this key, parsing yields null, so an empty list object is
            // used instead.
            val extraPackageDataList = Gson().fromJson(
                it.getString(ExtraPackageDataList::class.java.name),
                ExtraPackageDataList::class.java
            ) ?: ExtraPackageDataList()
            extraPackageDataList.data.forEach { item ->
                if (item.type == -3) {
                    dataList.add(item)
                }
            }
        }
        // With no matching package, the font selection screen opens at once, and this screen stays
        // on the back stack.
        if (dataList.size == 0) {
            startActivity(Intent(this, DeveloperOtaSelectExtraPackageFontActivity::class.java))
        }
    }

    override fun itemLayoutId(): Int {
        return android.R.layout.simple_list_item_1
    }

    /**
     * The same instance is returned by initList and filled by init, so rows added in init are the
     * ones the base list displays.
     */
    private val dataList = ArrayList<ExtraPackageData>()
    override fun initList(): MutableList<ExtraPackageData> {
        return dataList
    }

    override fun initItem(holder: BaseViewHolder, item: ExtraPackageData, position: Int) {
        holder.setText(
            android.R.id.text1,
            "version:${item.version}\nfileName:${item.fileName}\nfirmwareVersion:${item.firmwareVersion}\ninfo:${item.info}"
        )
        holder.setOnClickListener(android.R.id.text1) {
            //  处理数据
            tvSelect.text = "${item.version}  -- ${item.info}"
            // The saved object is read, changed and written back, so fields other than
            // brandPackVersion keep the values the other selection screens stored.
            val extraPackVersions = Gson().fromJson(SpStore.developerSp.getString(ExtraPackVersions::class.java.name), ExtraPackVersions::class.java)
                ?: ExtraPackVersions()
            extraPackVersions.brandPackVersion = FirmwareVersion(
                fileName = item.fileName,
                fileSize = item.fileSize,
                fileUrl = item.fileUrl,
                version = item.version,
                info = item.info,
            )
            SpStore.developerSp.put(ExtraPackVersions::class.java.name, Gson().toJson(extraPackVersions))
        }
    }

    fun nextOnClick(view: View) {
        // The button stays hidden until this screen resumes; onResume then shows it again.
        btNext.visibility = View.GONE
        startActivity(Intent(this, DeveloperOtaSelectExtraPackageFontActivity::class.java))
    }


    override fun onResume() {
        super.onResume()
        btNext.visibility = View.VISIBLE
    }
}
