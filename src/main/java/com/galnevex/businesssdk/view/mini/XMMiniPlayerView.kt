/*
 * Builds one mini player bar per activity and keeps them in a weak map, so a collected bar is
 * simply rebuilt on the next request. setAudioService subscribes a listener whose events redraw
 * the bar through update(), which reads the service's current item and play state for the title
 * and button, and reloads the cover only when the item changed. show() attaches the bar to the
 * bottom of the activity's content frame and hide() detaches it, and each reports the new state to
 * FloatingPlayerManager. Clicks on the cover or title, and play-button clicks after the toggle,
 * are passed to the SDK only once it is initialized.
 */
package com.galnevex.businesssdk.view.mini

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.galnevex.businesssdk.BusinessSDK
import com.galnevex.businesssdk.player.entity.Playable
import com.galnevex.businesssdk.service.AudioPlayerListener
import com.galnevex.businesssdk.service.AudioService
import com.galnevex.businesssdk.service.FloatingPlayerManager
import com.galnevex.businesssdk.utils.Logger
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * The floating mini player at the bottom of an activity: the album cover, the track's title and a
 * play/pause button. A click on the cover goes to the SDK's mini player click listener (the host
 * opens the player page); the button toggles playback.
 */
class XMMiniPlayerView private constructor(context: Context) : LinearLayout(context) {

    private val cover = ImageView(context)
    private val title = TextView(context)
    private val playButton = ImageView(context)
    private var audioService: AudioService? = null
    /**
     * The item whose cover was last requested. update() compares against it, so Glide is asked
     * again only when the item changes, not on every play or pause event.
     */
    private var boundPlayable: Playable? = null

    /**
     * Each event posts update() to the view's queue instead of touching views in place, so the
     * redraw runs on the UI thread whichever thread fires the event.
     */
    private val playerListener = object : AudioPlayerListener() {
        override fun onPlaybackStarted(playable: Playable?) { post { update() } }
        override fun onPlaybackPaused(playable: Playable?) { post { update() } }
        override fun onPlaybackStopped() { post { update() } }
        override fun onPlaybackChanged(direction: String, playable: Playable?) { post { update() } }
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundColor(Color.argb(0xE6, 0x22, 0x22, 0x22))
        // Sizes are given in dp and scaled by density: at 3.0 the cover and button are 144 px
        // square and the padding is 24 px.
        val density = resources.displayMetrics.density
        val size = (48 * density).toInt()
        val padding = (8 * density).toInt()
        setPadding(padding, padding, padding, padding)
        cover.scaleType = ImageView.ScaleType.CENTER_CROP
        addView(cover, LayoutParams(size, size))
        title.setTextColor(Color.WHITE)
        title.maxLines = 1
        title.ellipsize = TextUtils.TruncateAt.END
        title.setPadding(padding, 0, padding, 0)
        addView(title, LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        addView(playButton, LayoutParams(size, size))
        cover.setOnClickListener { onViewClick(VIEW_TYPE_ALBUM_COVER) }
        title.setOnClickListener { onViewClick(VIEW_TYPE_ALBUM_COVER) }
        // The toggle runs before the click is reported, so the play state handed to the SDK is
        // read after toggling. update() redraws at once rather than waiting for a listener event.
        playButton.setOnClickListener {
            audioService?.toggle()
            onViewClick(VIEW_TYPE_PLAY_BUTTON)
            update()
        }
    }

    fun setAudioService(service: AudioService?) {
        // The listener is removed from the old service first, so swapping or clearing the service
        // never leaves it subscribed to a stale one.
        audioService?.removePlayerListener(playerListener)
        audioService = service
        service?.addPlayerListener(playerListener)
        update()
    }

    /** Adds the view at the bottom of [activity]'s content; false while disabled or without content. */
    fun show(activity: Activity): Boolean {
        if (!isEnabled) return false
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return false
        // A view that still has a parent cannot be added again, so it is first removed from any
        // former parent. If it is already in this content frame, only its visibility is restored.
        if (parent !== content) {
            (parent as? ViewGroup)?.removeView(this)
            content.addView(this, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        }
        visibility = View.VISIBLE
        update()
        FloatingPlayerManager.updateFloatingPlayerState(true)
        return true
    }

    fun hide() {
        visibility = View.GONE
        (parent as? ViewGroup)?.removeView(this)
        FloatingPlayerManager.updateFloatingPlayerState(false)
    }

    fun isShowing(): Boolean = parent != null && visibility == View.VISIBLE

    private fun update() {
        val service = audioService
        val playable = service?.getCurrentPlayable()
        title.text = playable?.title ?: ""
        playButton.setImageResource(
            if (service?.isPlaying() == true) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play
        )
        // When there is no item, both sides are null and nothing is reloaded. The track image is
        // used when it is non-empty, else the album image, and with neither the cover is cleared.
        if (playable != boundPlayable) {
            boundPlayable = playable
            val image = playable?.imgUrl?.takeIf { it.isNotEmpty() } ?: playable?.albumImgUrl
            try {
                if (image.isNullOrEmpty()) cover.setImageDrawable(null) else Glide.with(cover).load(image).into(cover)
            } catch (e: Exception) {
                Logger.w(TAG, "cover not loaded: ${e.message}")
            }
        }
    }

    private fun onViewClick(viewType: Int) {
        // Before initialization, clicks are dropped without a word, though the play button has
        // already toggled.
        if (BusinessSDK.isInitialized()) {
            BusinessSDK.getInstance().dispatchMiniPlayerClick(viewType, audioService?.getCurrentPlayable(), audioService?.isPlaying() ?: false)
        }
    }

    /**
     * Detaching unsubscribes and forgets the service. After this, show() gives an empty title and
     * the play icon until setAudioService is called again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        audioService?.removePlayerListener(playerListener)
        audioService = null
    }

    companion object {
        private const val TAG = "XMMiniPlayerView"
        const val VIEW_TYPE_ALBUM_COVER = 1
        const val VIEW_TYPE_PLAY_BUTTON = 2

        /**
         * Activities are weak keys and the views weak values, so a value whose view was collected
         * makes getInstance build a new view.
         */
        private val views = WeakHashMap<Activity, WeakReference<XMMiniPlayerView>>()

        /** The mini player of [activity]. */
        @JvmStatic
        fun getInstance(activity: Activity): XMMiniPlayerView =
            synchronized(views) {
                views[activity]?.get() ?: XMMiniPlayerView(activity).also { views[activity] = WeakReference(it) }
            }
    }
}
