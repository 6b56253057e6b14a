/*
 * Lists the resource files for one resource id, lets the user send a file to the connected watch,
 * and shows the transfer progress in a popup. init reads the id and registers a BLE callback,
 * which onDestroy removes. onInitBaseLayoutAfter asks the view model for data, and each LiveData
 * emission runs showList and then findData to build the adapter items. A renew tap opens the popup
 * and starts the download. Stream progress callbacks, and an app-op status of 1, then feed
 * syncProgress, which closes the popup once the transfer is complete.
 */
package com.telnevio.smartv3.ui.device

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.ErrorMessageProvider
import com.android.mltcode.paycertificationapi.EventTracker
import com.android.mltcode.paycertificationapi.ProgressPopup
import com.angcyo.dsladapter.dslItem
import com.brinomex.androidbase.recycler.BaseDSLRecyclerActivity
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.initializer.BleInitializer
import com.telnevio.smartv3.model.AppFileDetail
import com.telnevio.smartv3.ui.device.model.ResourceRenewal
import com.telnevio.smartv3.view.text.PFMedium
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleAppOp
import com.valrevia.smable3.entity.BleWatchFaceId

class ResourceRenewalActivity : BaseDSLRecyclerActivity() {
    private val mEmptyImg by lazy { findViewById<View>(R.id.iv_reports_generation) }
    private val mEmptyTv by lazy { findViewById<View>(R.id.tv_reports_generation) }
    var isSync = false
    var mProgressPop: ProgressPopup? = null
    private val titleCenter by lazy { findViewById<PFMedium>(R.id.abh_title_center) }
    // 定义一个下拉刷新布局的 SwipeRefreshLayout
    private val mSwipeRefreshLayout by lazy { findViewById<SwipeRefreshLayout>(R.id.srf) }
    /**
     * NewInstanceFactory calls the constructor directly, so each activity instance gets its own
     * view model rather than one kept by a ViewModelProvider scoped to this activity.
     */
    private val viewModel : ResourceRenewal = ViewModelProvider.NewInstanceFactory().create(ResourceRenewal::class.java)
    /**
     * The id stays -1 when mArg0 is absent. findData then shows only the group id and never
     * reveals the renew button.
     */
    private var mResourceId = -1
    override fun layoutId(): Int {
        return R.layout.activity_resource_renewal
    }

    val renewalList = arrayListOf<AppFileDetail>()
    // 在需要进行下拉刷新的地方使用 SwipeRefreshLayout
    override fun refreshLayoutId(): Int {
        return R.id.srf
    }
    override fun recyclerViewId(): Int {
        return R.id.rv
    }

    fun onTitleLeftClick(view: View) {
        finish()
    }

    /**
     * Set when a download starts and cleared by the first app-op update with status 1, so only one
     * completion is forced per download.
     */
    var isNeedToDownloadFile = false

    override fun init(bundle: Bundle?) {
        mResourceId = mArg0?.toInt() ?: -1
        LogUtils.i("savedInstanceState size" + mResourceId )
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initView() {
        super.initView()
        titleCenter.text = viewModel.getTitleString(mResourceId)
        // Pull-to-refresh is switched off, so the list changes only when the view model's LiveData
        // emits.
        mSwipeRefreshLayout.isEnabled = false
        viewModel.apply {
            renewalLiveData.observe(this@ResourceRenewalActivity) {
                // The backing list is replaced rather than appended to, so it holds exactly the
                // latest emission.
                renewalList.clear()
                renewalList.addAll(it)
                LogUtils.i("renewalList.size" + renewalList.size )
                showList(renewalList)
            }

        }

    }
    @SuppressLint("NotifyDataSetChanged")
    override fun onRefresh() {
        super.onRefresh()
        dslAdapter.notifyDataSetChanged()
    }

    override fun onInitBaseLayoutAfter() {
        super.onInitBaseLayoutAfter()
        recyclerView.layoutManager = LinearLayoutManager(this)
        viewModel.getData(mResourceId)

    }

    private fun showList(list: ArrayList<AppFileDetail>) {
        renderAdapter {
            // The inner render runs 300 ms after the outer one. It sets adapter status 0 and then
            // swaps between the list and the empty-state image and text.
            dslViewHolder.postDelay(300) {
                renderAdapter {
                    setAdapterStatus(0)
                    if (list.isEmpty()) {
                        recyclerView.visibility = View.GONE
                        mEmptyImg.visibility = View.VISIBLE
                        mEmptyTv.visibility = View.VISIBLE
                    } else {
                        recyclerView.visibility = View.VISIBLE
                        mEmptyImg.visibility = View.GONE
                        mEmptyTv.visibility = View.GONE
                        findData(list)
                    }
                }
            }
        }
    }

    private fun onTvRenew(detail: AppFileDetail) {
            if (detail.appPack != null) {
                isNeedToDownloadFile = true
                // The popup is opened before the download is requested, so progress callbacks that
                // arrive during the transfer have a popup to update.
                syncData()
                viewModel.downloadFile(mResourceId,detail)
            } else {
                ToastUtils.showLong(R.string.no_exit_file_doload)
            }
    }

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    private fun findData( list: ArrayList<AppFileDetail>) {
        // Each entry adds one item, using the layout the view model picks for this resource id.
        list.forEachIndexed { indexInList, detail ->
            dslAdapter.dslItem(viewModel.getLayoutId(mResourceId)) {
                itemIsHover = false
                itemBindOverride = { dslViewHolder, _, _, _ ->

                    val tvTitle = dslViewHolder.tv(R.id.item_quran_title)
                    val tvSub = dslViewHolder.tv(R.id.item_quran_size)
                    tvTitle?.text = detail.appGroupId
                    if (mResourceId != -1) {
                        // Numbering is one-based and the size is truncated: index 0, name "A" and
                        // appSize 1.5 give "1.A" and "1536kb".
                        tvTitle?.text = "${indexInList + 1}." + detail.appName
                        tvSub?.text =
                            "${(detail.appSize * 1024).toInt()}kb"
                        val tvRenew = dslViewHolder.tv(R.id.tv_renew)
                        tvRenew?.visibility = View.VISIBLE
                        tvRenew?.setOnClickListener {
                            onTvRenew(detail)
                        }
                    }
                }
                // A tap opens a new instance of this activity with the list position as mArg0, so
                // that position becomes the next screen's resource id.
                itemClick = {

                    val bundle = Bundle()
                    bundle.putString("mArg0", "$indexInList")
                    bundle.putParcelable("mArg2", null)
                    bundle.putSerializable("mArg3", null)
                    val intent =
                        Intent(this@ResourceRenewalActivity, ResourceRenewalActivity::class.java)
                    intent.putExtras(bundle)
                    startActivity(intent)

                }
            }
        }
        dslAdapter.notifyDataSetChanged()

    }

    private fun syncData() {
        // While a popup exists, a second renew tap neither opens another popup nor resets the
        // shown progress.
        if (mProgressPop == null) {
            mProgressPop = ProgressPopup(this)
            mProgressPop?.titleRes = R.string.app_store_install_title
            mProgressPop?.setProgress(0)
            mProgressPop?.cancelOnTouchOutside = false
            mProgressPop?.showOnContent()
            // The default arguments 0 and 100 set the progress to 0 without meeting the completion
            // test.
            syncProgress()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        BleConnector.removeHandleCallback(mBleHandleCallback)
    }

    private val mBleHandleCallback = BleCallbackAdapter()

    private inner class BleCallbackAdapter : BleHandleCallback {

        override fun onAppOpUpdate(appOp: BleAppOp) {
            AppLogger.log("AppStoreActivity onAppOpUpdate $appOp")
            // Reporting 100 of 100 takes syncProgress into its completion branch, which closes the
            // popup and records the success event.
            if (appOp.mStatus == 1 && isNeedToDownloadFile) {
                isNeedToDownloadFile = false
                syncProgress(chunkIndex = 100f, totalFragment = 100f)
            }
        }

        override fun onSessionStateChange(connected: Boolean) {
            //设备和手机连接状态改变
            LogUtils.d("prog error onSessionStateChange $connected")
        }

        override fun onCommandSendTimeout(bleKey: BleKey, bleKeyFlag: BleKeyFlag) {
            //指定key（bleKey）和Flag（bleKeyFlag），命令发送超时
            mProgressPop?.dismiss()
            mProgressPop = null
        }

        override fun onWatchFaceIdUpdate(isSuccess: Boolean) {
            //设备表盘id回调
        }

        override fun onReadWatchFaceId(watchFaceId: BleWatchFaceId) {}

        override fun onStreamProgress(
            isSuccess: Boolean,
            streamId: Int,
            totalFragment: Int,
            chunkIndex: Int,
            bleKey: BleKey,
        ) {
            // The counts are converted to Float so the division keeps fractions, for example chunk
            // 25 of 200 gives 12%.
            syncProgress(chunkIndex.toFloat(), totalFragment.toFloat())
        }
    }

    /**
     * Closes the popup and shows the message that ErrorMessageProvider gives for errorCode, which
     * defaults to 0.
     */
    fun syncFailed(errorCode: Int = 0) {
        mProgressPop?.dismiss()
        mProgressPop = null
        ToastUtils.showLong(ErrorMessageProvider.getMessage(errorCode))
    }

    fun syncProgress(chunkIndex: Float = 0f, totalFragment: Float = 100f) {
        mProgressPop?.setProgress((chunkIndex / totalFragment * 100).toInt())
        // Completion means the two counts are equal, for example 200 of 200 sets 100% and then
        // closes the popup. With 0 of 0, the division gives NaN, which toInt turns into 0. The
        // branch still runs, but the early return skips the success event.
        if (totalFragment == chunkIndex) {
            mProgressPop?.dismiss()
            mProgressPop = null
            // Clears the shared syncing state and this activity's own flag together.
            BleInitializer.setSyncing(false)
            isSync = false
            if (chunkIndex == 0f && totalFragment == 0f){
               return
            }
            EventTracker.track("add_app_store_success")
        }
    }



}
