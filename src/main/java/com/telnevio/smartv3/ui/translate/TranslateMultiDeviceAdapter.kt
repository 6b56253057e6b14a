/*
 * Keeps an ordered list of translation records and shows each one as a row in a RecyclerView,
 * choosing a left or right layout from the record's view type. Records arrive through add or
 * submitData, and later calls change them in place: update overwrites the texts of the last row,
 * and the audio-path methods attach a path to a row found by scanning from the end, each followed
 * by a change notification. Both holders read the adapter's showTranslation flag and playListener
 * when they bind, so hideTranslation and setPlayListener only affect rows bound after the call.
 * Tapping a row that has audio passes its path to the listener.
 */
package com.telnevio.smartv3.ui.translate

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.TranslateRecord
import com.android.mltcode.paycertificationapi.inflateBinding
import com.telnevio.smartv3.databinding.ItemAuraBinauralLeftBinding
import com.telnevio.smartv3.databinding.ItemAuraBinauralRightBinding

class TranslateMultiDeviceAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These are the values that getViewType() is matched against; any other value, including the 0
     * fallback, gets the ear layout.
     */
    companion object {
        const val TYPE_EAR = 1
        const val TYPE_PHONE = 2
    }

    private val mutableDataList: MutableList<TranslateRecord> = mutableListOf()

    /**
     * Returns the backing list itself as a read-only view, so later changes to the adapter show
     * through it.
     */
    val dataList: List<TranslateRecord> get() = mutableDataList

    private var playListener: PlayListener? = null

    /**
     * No method here sets it back to true, so once hidden, translations and play icons stay hidden
     * for this adapter.
     */
    private var showTranslation = true

    fun setPlayListener(listener: PlayListener?) {
        playListener = listener
    }

    fun add(data: TranslateRecord) {
        AppLogger.d("MultiDeviceAdd $data")
        mutableDataList.add(data)
        // A new record always lands at the end, so its index is size - 1 after the add, for
        // example 3 when the list grows to four rows.
        notifyItemInserted(mutableDataList.size - 1)
    }

    fun clear() {
        mutableDataList.clear()
        // The whole list is dropped, so a full refresh is used instead of a ranged removal.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mutableDataList.size
    }


    override fun getItemViewType(position: Int): Int {
        // A null view type becomes 0, which the else branches below render with the ear layout.
        return mutableDataList[position].getViewType() ?: 0
    }

    fun hideTranslation() {
        this.showTranslation = false
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            TYPE_EAR -> {
                (holder as TranslateRecordEarViewHolder).bind(mutableDataList[position])
            }

            TYPE_PHONE -> {
                (holder as TranslateRecordPhoneViewHolder).bind(mutableDataList[position])
            }

            else -> {
                (holder as TranslateRecordEarViewHolder).bind(mutableDataList[position])
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            TYPE_EAR -> {
                val binding = inflateBinding(parent) { inflater, parent1, attachToParent ->
                    ItemAuraBinauralLeftBinding.inflate(inflater, parent1, attachToParent)
                }
                return TranslateRecordEarViewHolder(binding)
            }

            TYPE_PHONE -> {
                val binding = inflateBinding(parent) { inflater, parent1, attachToParent ->
                    ItemAuraBinauralRightBinding.inflate(inflater, parent1, attachToParent)
                }
                return TranslateRecordPhoneViewHolder(binding)
            }

            else -> {
                val binding = inflateBinding(parent) { inflater, parent1, attachToParent ->
                    ItemAuraBinauralLeftBinding.inflate(inflater, parent1, attachToParent)
                }
                return TranslateRecordEarViewHolder(binding)
            }
        }
    }

    fun submitData(data: List<TranslateRecord>) {
        mutableDataList.clear()
        mutableDataList.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Treats the last row as the utterance still in progress: with three rows, the texts and TTS
     * type are copied into index 2 and only that row is redrawn. The passed object is stored only
     * when the list is empty.
     */
    fun update(data: TranslateRecord) {
        if (mutableDataList.isNotEmpty()) {
            val lastItem = mutableDataList.last()
            lastItem.setOriginalText(data.getOriginalText())
            lastItem.setTranslatedText(data.getTranslatedText())
            lastItem.setTtsType(data.getTtsType())
            notifyItemChanged(mutableDataList.size - 1)
        } else {
            add(data)
        }
    }

    /**
     * Gives the path to the newest row that has no audio yet; with paths [a, null, b], index 1
     * receives it.
     */
    fun updateLastAudioPathByEmpty(path: String) {
        if (mutableDataList.isNotEmpty()) {
            // The iterator starts past the last element, so each previous() call walks one step
            // toward the front.
            val iterator = mutableDataList.listIterator(mutableDataList.size)
            val targetIndex = if (iterator.hasPrevious()) {
                // 从末尾向前查找, 找不到时为 -1
                var index = -1
                do {
                    val item = iterator.previous()
                    if (item.getAudioPath().isNullOrEmpty()) {
                        // After previous() returns an item, nextIndex() is that item's own index,
                        // for example 3 for the first step through a four-item list.
                        index = iterator.nextIndex()
                        break
                    }
                } while (iterator.hasPrevious())
                index
            } else {
                -1
            }
            if (targetIndex != -1) {
                mutableDataList[targetIndex].setAudioPath(path)
                notifyItemChanged(targetIndex)
            }
        }
    }

    /**
     * A null or empty path is ignored, and the target is the newest row whose TTS type is 1.
     */
    fun updateAudioPath(path: String?) {
        if (path.isNullOrEmpty()) {
            return
        }
        val item = mutableDataList.lastOrNull { it.getTtsType() == 1 }
        if (item != null) {
            item.setAudioPath(path)
            notifyItemChanged(mutableDataList.size - 1)
        }
    }

    /**
     * Uses the same backward scan as updateLastAudioPathByEmpty, but it matches TTS type 1 and
     * overwrites any path the row already has.
     */
    fun updateLastAudioPathByTTSEnd(path: String) {
        AppLogger.d("Adapter update size:" + mutableDataList.size + " path:" + path)
        if (mutableDataList.isNotEmpty()) {
            val iterator = mutableDataList.listIterator(mutableDataList.size)
            val targetIndex = if (iterator.hasPrevious()) {
                // 从末尾向前查找, 找不到时为 -1
                var index = -1
                do {
                    val item = iterator.previous()
                    val isTTS: Boolean = item.getTtsType() == 1
                    if (isTTS) {
                        index = iterator.nextIndex()
                        break
                    }
                } while (iterator.hasPrevious())
                index
            } else {
                -1
            }
            if (targetIndex != -1) {
                mutableDataList[targetIndex].setAudioPath(path)
                notifyItemChanged(targetIndex)
            }
        }
    }

    inner class TranslateRecordEarViewHolder(private val binding: ItemAuraBinauralLeftBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: TranslateRecord) {
            binding.tvOriginal.text = item.getOriginalText()
            // When translations are hidden, translation is null, so the branch below hides
            // tvTranslated.
            val translation = if (showTranslation) {
                item.getTranslatedText()
            } else {
                null
            }

            if (translation.isNullOrEmpty()) {
                binding.tvTranslated.visibility = View.GONE
            } else {
                binding.tvTranslated.text = "${item.getTranslatedText()}"
                binding.tvTranslated.visibility = View.VISIBLE
            }
            // The click listener is cleared on this path because holders are recycled; otherwise a
            // reused view would keep the previous row's tap action.
            if (item.getAudioPath().isNullOrEmpty() || !showTranslation || playListener == null) {
                binding.ivPlay.visibility = View.GONE
                binding.root.setOnClickListener(null)
                return
            }
            binding.ivPlay.visibility = View.VISIBLE
            binding.root.setOnClickListener {
                // playListener is read again at click time, so a later setPlayListener(null) stops
                // playback even on rows that still show the icon.
                playListener?.play(item.getAudioPath()!!)
            }
        }
    }

    /**
     * Draws phone-side records with the right-hand layout; the visibility and click rules match
     * the ear holder.
     */
    inner class TranslateRecordPhoneViewHolder(private val binding: ItemAuraBinauralRightBinding) : RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("SetTextI18n")
        fun bind(item: TranslateRecord) {
            binding.tvOriginal.text = item.getOriginalText()
            AppLogger.d("showTranslation:" + showTranslation)
            // This local val hides the adapter field of the same name, which is why the audio
            // check below reaches the flag through this@TranslateMultiDeviceAdapter.
            val showTranslation = if (showTranslation) {
                item.getTranslatedText()
            } else {
                null
            }
            if (showTranslation.isNullOrEmpty()) {
                binding.tvTranslated.visibility = View.GONE
            } else {
                binding.tvTranslated.text = "${item.getTranslatedText()}"
                binding.tvTranslated.visibility = View.VISIBLE
            }
            if (item.getAudioPath().isNullOrEmpty() || !this@TranslateMultiDeviceAdapter.showTranslation || playListener == null) {
                binding.ivPlay.visibility = View.GONE
                binding.root.setOnClickListener(null)
                return
            }
            binding.ivPlay.visibility = View.VISIBLE
            binding.root.setOnClickListener {
                playListener?.play(item.getAudioPath()!!)
            }
        }
    }

    /**
     * Callback that receives the audio path of the tapped row.
     */
    interface PlayListener {
        fun play(path: String)
    }
}
