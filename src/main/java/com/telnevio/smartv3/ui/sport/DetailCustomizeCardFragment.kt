/*
 * Builds a customizable workout share card on top of the calories card. initView fills in
 * distance, duration and pace from mWorkout, picks one of three preset captions at random, and
 * wires the edit and camera buttons. The edit button opens an InputPopup whose confirmed non-empty
 * text and color replace the caption. The camera button opens an AvatarSelectPopup that starts
 * camera or gallery through ImageCropper. The crop result comes back through onActivityResult into
 * AvatarCropCallback, which shows the cropped image and hides the default background and figure.
 * Both popups are created on first use and reused afterwards.
 */
package com.telnevio.smartv3.ui.sport

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.android.mltcode.paycertificationapi.AvatarSelectPopup
import com.android.mltcode.paycertificationapi.ColorResolver
import com.android.mltcode.paycertificationapi.DateFormats
import com.android.mltcode.paycertificationapi.DeviceStatus
import com.android.mltcode.paycertificationapi.DialFileHelper
import com.android.mltcode.paycertificationapi.FileSizeUtils
import com.android.mltcode.paycertificationapi.ImageCropper
import com.android.mltcode.paycertificationapi.InputPopup
import com.android.mltcode.paycertificationapi.PermissionHelper2
import com.android.mltcode.paycertificationapi.SdkBootstrap
import com.android.mltcode.paycertificationapi.Utf8LimitTextWatcher
import com.telnevio.smartv3.R
import java.util.Random

class DetailCustomizeCardFragment : DetailCaloriesCardFragment() {
    /**
     * Each view is looked up in mView on first access and cached from then on, so a later
     * replacement of mView would not be picked up.
     */
    private val mEditBtn by lazy { mView.findViewById<ImageView>(R.id.share_card_map_edit) }
    private val mCustomize by lazy { mView.findViewById<TextView>(R.id.share_card_customize_tv) }
    private val mCameraBtn by lazy { mView.findViewById<ImageView>(R.id.share_card_map_camera) }
    internal val mRlShareCard by lazy { mView.findViewById<View>(R.id.share_card_rl) }
    internal val mRouteImg by lazy { mView.findViewById<ImageView>(R.id.share_card_route_image) }
    internal val mRouteImgFigure by lazy { mView.findViewById<ImageView>(R.id.share_card_route_image_figure) }
    private val tvDistanceValue by lazy { mView.findViewById<TextView>(R.id.tv_distance_value) }
    private val tvDistanceUnit by lazy { mView.findViewById<TextView>(R.id.tv_distance_unit) }
    private val tvDuration by lazy { mView.findViewById<TextView>(R.id.tv_duration) }
    private val tvAvgPaceValue by lazy { mView.findViewById<TextView>(R.id.tv_pace_value) }
    private val tvAvgPaceValueLayout by lazy { mView.findViewById<View>(R.id.ll_pace_value) }
    /**
     * Resolved once: if context is null at first access, null stays cached, and the attach, camera
     * and gallery calls made through ?. do nothing.
     */
    private val mCrop by lazy {
        context?.let { ImageCropper(it, AvatarCropCallback(this, it)) }
    }
    private var mEditPop: InputPopup? = null
    internal var mSelectAvatarPopup: AvatarSelectPopup? = null

    /**
     * Indexes 0 and 1 pick the first two captions; any other value, including a negative one,
     * falls through to the third.
     */
    fun initCustomizeText(index: Int = 0) {
        when (index) {
            0 -> {
                mCustomize.text = getString(R.string.customize_content1)
            }
            1 -> {
                mCustomize.text = getString(R.string.customize_content2)
            }
            else -> {
                mCustomize.text = getString(R.string.customize_content3)
            }
        }
    }

    override fun initView() {
        super.initView()
        mCrop?.attach(this)
        mEditBtn.setOnClickListener {
            showEditPop()
        }
        // gender 0 uses the woman background
        if (userProfile.gender == 0) {
            mRlShareCard.setBackgroundColor(Color.parseColor("#AA87CE"))
            mRouteImgFigure.setImageResource(R.drawable.share_card_customize_woman_bg)
        }
        mCameraBtn.setOnClickListener {
            selectAvatar()
        }
        // INVISIBLE keeps the distance fields' space in the layout, while the pace row below uses
        // GONE and collapses.
        if (DeviceStatus.isDistanceMode(mWorkout.mMode)) {
            tvDistanceValue.text = FileSizeUtils.convertDistance(mWorkout.mDistance, userProfile.unit).toString()
            tvDistanceUnit.text = getString(FileSizeUtils.unitStringRes(userProfile.unit))
        } else {
            tvDistanceValue.visibility = View.INVISIBLE
            tvDistanceUnit.visibility = View.INVISIBLE
        }
        tvDuration.text = DateFormats.formatDuration(mWorkout.mDuration * 1000)
        if (DeviceStatus.isDistanceMode(mWorkout.mMode)) {
            tvAvgPaceValueLayout.visibility = View.VISIBLE
            tvAvgPaceValue.text = FileSizeUtils.formatPace(mWorkout.mPace, userProfile.unit)
        } else {
            tvAvgPaceValueLayout.visibility = View.GONE
        }

        // nextInt(3) yields 0, 1 or 2, so each of the three captions can be chosen.
        val defultIndex = Random().nextInt(3)
        this.initCustomizeText(defultIndex)
    }

    override fun layoutId(): Int = R.layout.fragment_sport_detail_share_card_customize

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Every result this fragment receives is forwarded here with its request code, unfiltered.
        mCrop!!.handleActivityResult(requestCode, resultCode, intent, 1.0, 0.8, 480, 320)
    }

    fun selectAvatar() {
        // The popup and its click handlers are built only once; later calls just show it again.
        if (mSelectAvatarPopup == null) {
            val ra = AvatarSelectPopup(mActivity)
            mSelectAvatarPopup = ra
            ra.setOnCameraClick {
                // The camera opens only inside the permission callback, while the gallery path
                // asks for no permission here.
                PermissionHelper2.requestCameraPermission(ra.activity2) {
                    mCrop?.openCamera()
                }
            }

            ra.setOnAlbumClick {
                mCrop?.openGallery()
            }
        }
        mSelectAvatarPopup?.showOnContent()
    }

    private fun showEditPop() {
        if (mEditPop == null) {
            val nj = InputPopup(mActivity)
            nj.editText.addTextChangedListener(Utf8LimitTextWatcher(60))
            nj.editText.setTextColor(ColorResolver.resolve(nj.activity2, R.color.text_color_light));
            nj.setOnConfirm { text, textColor ->
                if (!TextUtils.isEmpty(text)) {
                    mCustomize.text = text
                    mCustomize.setTextColor(textColor)
                }
                true
            }
            mEditPop = nj
        }
        // Refilled on every show, so editing starts from the caption currently on the card, preset
        // or confirmed.
        mEditPop?.text = mCustomize.text.toString()
        mEditPop?.showOnContent()
    }

    /**
     * The crop input and output URIs are computed once, when the callback is constructed, so every
     * crop reuses the same two files.
     */
    class AvatarCropCallback(private val fragment: DetailCustomizeCardFragment, private val context: Context) : ImageCropper.Callback {
        private val cropInputUri = SdkBootstrap.toUri(DialFileHelper.inputFile(SdkBootstrap))
        private val cropOutputUri: Uri = Uri.fromFile(DialFileHelper.outputFile(SdkBootstrap))

        override fun onCropped(uri: Uri) {
            fragment.mSelectAvatarPopup?.dismiss()
            // If decoding throws, nothing on the card has changed yet, and the error is only
            // printed.
            try {
                val bit = MediaStore.Images.Media.getBitmap(context.contentResolver, uri)
                fragment.mRouteImg.setImageBitmap(bit)
                // Clearing the background and hiding the figure lets the photo replace the default
                // look, including the color set for gender 0 in initView.
                fragment.mRlShareCard.background = null
                fragment.mRouteImgFigure.visibility = View.GONE
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun getResult(): Uri {
            return cropOutputUri
        }

        override fun getInputUri(): Uri {
            return cropInputUri
        }
    }
}
