/*
 * Feeds a RecyclerView with voice-assistant chat messages and draws each one as a sent bubble or a
 * received bubble, chosen by the message's showType flag. Messages come in as a whole list through
 * setData, one at a time through add, or as streamed chunks through addOrUpdateStream. A streamed
 * chunk is merged into the last row until that row is ended, so a reply grows in place instead of
 * adding a row per chunk. getItemViewType returns the flag, onCreateViewHolder picks a layout for
 * it and onBindViewHolder casts the holder back, so all three must keep the same flag-to-holder
 * mapping.
 */
package com.telnevio.smartv3.ui.device

import android.content.res.ColorStateList
import android.net.Uri
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.mltcode.paycertificationapi.AppStorage
import androidx.core.content.ContextCompat
import com.android.mltcode.paycertificationapi.ColorResolver
import com.android.mltcode.paycertificationapi.inflateBinding
import com.telnevio.smartv3.R
import com.telnevio.smartv3.databinding.ItemVoiceChatReceiveBinding
import com.telnevio.smartv3.databinding.ItemVoiceChatSendBinding
import com.telnevio.smartv3.db.entity.ChatVoiceAssistantMessage
import com.telnevio.smartv3.dto.ChatShowType
import com.telnevio.smartv3.util.getStringRes

class ChatVoiceAssistantAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list owned by the adapter; each method below pairs its change with the matching
     * notify call, so callers must not change rows any other way.
     */
    private val mutableDataList = ArrayList<ChatVoiceAssistantMessage>()

    /**
     * Exposes the same list read-only rather than a copy, so it reflects every later change.
     */
    val dataList: List<ChatVoiceAssistantMessage>
        get() = mutableDataList

    /**
     * Replaces every row and redraws the whole list, so no per-item animation runs.
     */
    fun setData(list: List<ChatVoiceAssistantMessage>) {
        mutableDataList.clear()
        mutableDataList.addAll(list)
        notifyDataSetChanged()
    }

    fun add(item: ChatVoiceAssistantMessage) {
        mutableDataList.add(item)
        // Read after the add, so it is the new row's position: a size of 3 becomes 4 and row 3 is
        // inserted.
        notifyItemInserted(mutableDataList.lastIndex)
    }

    /**
     * The chunk's data replaces the old text rather than appending, so callers pass the full text
     * so far. For example, if the last row is unended with "Hel" and the chunk is "Hello" with
     * ended true, the row becomes "Hello" and the next chunk starts a new row.
     */
    fun addOrUpdateStream(item: ChatVoiceAssistantMessage) {
        // Read before any add, and used only in the update branch, where the list is non-empty, so
        // the index is valid.
        val lastIndex = mutableDataList.lastIndex
        if (mutableDataList.isEmpty() || mutableDataList.last().isEnded) {
            mutableDataList.add(item)
            notifyItemInserted(mutableDataList.lastIndex)
        } else {
            // Only data and ended are taken from the chunk; every other field, such as showType
            // and aiMode, keeps the existing row's value.
            mutableDataList[lastIndex] = mutableDataList[lastIndex].copy(
                data = item.data,
                ended = item.ended
            )
            notifyItemChanged(lastIndex)
        }
    }

    inner class ChatVoiceFromViewHolder(private val binding: ItemVoiceChatSendBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(chatMsg: ChatVoiceAssistantMessage) {
            binding.tvSendContent.text = chatMsg.data
            binding.ivSendPicture.apply {
                // The default icon is set first so that a reused holder never keeps an earlier
                // picture when the file is absent.
                setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_voice_default_icon))
                if (AppStorage.getSendPictureFile().exists())
                    setImageURI(Uri.fromFile(AppStorage.getSendPictureFile()))
            }
        }
    }

    inner class ChatVoiceToViewHolder(private val binding: ItemVoiceChatReceiveBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(chatMsg: ChatVoiceAssistantMessage) {
            binding.tvReceiveContent.apply {
                val data = chatMsg.data
                // Null or empty text shows the waiting string instead of an empty bubble.
                text = if (data.isNullOrEmpty()) getStringRes(R.string.waiting) else data
                backgroundTintList = ColorStateList.valueOf(
                    ColorResolver.getColor(context, R.color.voice_receive_bg_color)
                )
            }
            binding.tvReceiveNick.text = chatMsg.aiMode.modelName
        }
    }


    override fun getItemCount(): Int {
        return mutableDataList.size
    }

    override fun getItemViewType(position: Int): Int {
        return mutableDataList[position].showType.flag
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Any flag other than FROM or TO falls back to the received holder, matching the else
        // branch of onCreateViewHolder, so the cast holds.
        when (holder.itemViewType) {
            ChatShowType.FROM.flag -> {
                (holder as ChatVoiceFromViewHolder).bind(mutableDataList[position])
            }

            ChatShowType.TO.flag -> {
                (holder as ChatVoiceToViewHolder).bind((mutableDataList[position]))
            }

            else -> (holder as ChatVoiceToViewHolder).bind((mutableDataList[position]))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ChatShowType.FROM.flag -> {
                ChatVoiceFromViewHolder(
                    inflateBinding(
                        parent,
                        ItemVoiceChatSendBinding::inflate
                    )
                )
            }

            ChatShowType.TO.flag -> {
                ChatVoiceToViewHolder(
                    inflateBinding(
                        parent,
                        ItemVoiceChatReceiveBinding::inflate
                    )
                )
            }

            else -> {
                ChatVoiceToViewHolder(
                    inflateBinding(
                        parent,
                        ItemVoiceChatReceiveBinding::inflate
                    )
                )
            }
        }
    }
}
