/*
 * Shows a chat between the user and an AI in a RecyclerView, one row per AiConversationMessage.
 * setMessages replaces the whole list. Each bind mirrors the row left or right by sender, picks
 * its nickname, avatar and bubble, and formats the message time relative to now. A time header
 * shows on the first row and wherever the gap to the previous message is over five minutes, so
 * headers land as expected only when the list is in ascending time order.
 */
package xfkj.fitpro.ui.activities.device.electronicBadgeDevice.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import xfkj.fitpro.R
import xfkj.fitpro.databinding.ItemAiConversationBinding
import xfkj.fitpro.ui.activities.device.electronicBadgeDevice.model.AiConversationMessage

class AiConversationAdapter :
    RecyclerView.Adapter<AiConversationAdapter.MessageVH>() {

    /**
     * Private copy filled only by setMessages. The positions passed to onBindViewHolder index
     * straight into it.
     */
    private val messages = mutableListOf<AiConversationMessage>()

    /**
     * The formatters are built once with the locale current at construction and reused on every
     * bind. SimpleDateFormat is not thread-safe, and these are used only from bind.
     */
    private val timeFormat   = SimpleDateFormat("HH:mm", Locale.getDefault())
    private val weekTimeFormat = SimpleDateFormat("EEEE HH:mm", Locale.getDefault())
    private val monthDayFormat = SimpleDateFormat("MM-dd", Locale.getDefault())
    private val yearDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    inner class MessageVH(
        private val binding: ItemAiConversationBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        // Views are recycled, so rules left from the previous sender must be cleared first;
        // otherwise a row reused from AI to user would keep RIGHT_OF and also gain LEFT_OF. User
        // rows pin the avatar to the end edge, with the nickname and bubble to its left. Other
        // rows mirror this from the start edge. The casts need all three views to sit in a
        // RelativeLayout.
        private fun applyLayoutForSender(isUser: Boolean) {
            val lpAvatar   = binding.aiConversationAvatar.layoutParams   as RelativeLayout.LayoutParams
            val lpNickname = binding.aiConversationNickname.layoutParams as RelativeLayout.LayoutParams
            val lpBubble   = binding.aiConversationMessage.layoutParams  as RelativeLayout.LayoutParams

            clearRules(lpAvatar)
            clearRules(lpNickname)
            clearRules(lpBubble)

            if (isUser) {
                lpAvatar.addRule(RelativeLayout.ALIGN_PARENT_END)
                lpNickname.addRule(RelativeLayout.LEFT_OF, R.id.ai_conversation_avatar)
                lpBubble.addRule(RelativeLayout.BELOW, R.id.ai_conversation_nickname)
                lpBubble.addRule(RelativeLayout.LEFT_OF, R.id.ai_conversation_avatar)
            } else {
                lpAvatar.addRule(RelativeLayout.ALIGN_PARENT_START)
                lpNickname.addRule(RelativeLayout.RIGHT_OF, R.id.ai_conversation_avatar)
                lpBubble.addRule(RelativeLayout.BELOW, R.id.ai_conversation_nickname)
                lpBubble.addRule(RelativeLayout.RIGHT_OF, R.id.ai_conversation_avatar)
            }

            // Setting the params back makes each view request a new layout with the changed rules.
            binding.aiConversationAvatar.layoutParams   = lpAvatar
            binding.aiConversationNickname.layoutParams = lpNickname
            binding.aiConversationMessage.layoutParams  = lpBubble
        }

        // Removes every rule applyLayoutForSender may add, plus their opposites, so the params
        // start empty whatever the row showed before.
        private fun clearRules(lp: RelativeLayout.LayoutParams) {
            lp.removeRule(RelativeLayout.ALIGN_PARENT_START)
            lp.removeRule(RelativeLayout.ALIGN_PARENT_END)
            lp.removeRule(RelativeLayout.ALIGN_PARENT_LEFT)
            lp.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            lp.removeRule(RelativeLayout.START_OF)
            lp.removeRule(RelativeLayout.END_OF)
            lp.removeRule(RelativeLayout.LEFT_OF)
            lp.removeRule(RelativeLayout.RIGHT_OF)
            lp.removeRule(RelativeLayout.BELOW)
            lp.removeRule(RelativeLayout.ABOVE)
        }

        fun bind(msg: AiConversationMessage, position: Int) {
            // The date text is set on every row, even when the header is hidden below.
            binding.aiConversationDate.text = formatTimestamp(msg.createdAtEpochMs)
            binding.aiConversationDate.visibility =
                if (shouldShowTimeHeader(position)) View.VISIBLE else View.GONE

            // role 1 is the user, anything else is the AI
            val isUser = msg.role == 1
            applyLayoutForSender(isUser)

            // Set visible on each bind so a recycled row shows its bubble.
            binding.aiConversationMessage.visibility = View.VISIBLE

            if (isUser) {
                binding.aiConversationNickname.text =
                    binding.root.context.getString(R.string.ai_conversation_nickname)
                binding.aiConversationAvatar.setImageResource(R.mipmap.default_avatar)
                binding.aiConversationMessage.background =
                    ResourcesCompat.getDrawable(
                        binding.root.resources,
                        R.drawable.chat_bubble_user,
                        null
                    )
                binding.aiConversationMessage.setTextColor(
                    ResourcesCompat.getColor(
                        binding.root.resources,
                        R.color.white,
                        null
                    )
                )
            } else {
                binding.aiConversationNickname.text =
                    binding.root.context.getString(R.string.ai_conversation_nickname2)
                binding.aiConversationAvatar.setImageResource(R.mipmap.home_ai_xiaoqi)
                binding.aiConversationMessage.background =
                    ResourcesCompat.getDrawable(
                        binding.root.resources,
                        R.drawable.chat_bubble_ai,
                        null
                    )
                binding.aiConversationMessage.setTextColor(
                    ResourcesCompat.getColor(
                        binding.root.resources,
                        R.color.white,
                        null
                    )
                )
            }

            binding.aiConversationMessage.text = msg.content
        }
    }

    // —— 公共方法 ——

    @SuppressLint("NotifyDataSetChanged")
    fun setMessages(rows: List<AiConversationMessage>) {
        // The rows are copied, so later changes to the caller's list are not seen until
        // setMessages is called again. notifyDataSetChanged rebinds every row, which also
        // refreshes header visibility against each row's new neighbour.
        messages.clear()
        messages.addAll(rows)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageVH {
        val binding = ItemAiConversationBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return MessageVH(binding)
    }

    override fun onBindViewHolder(holder: MessageVH, position: Int) {
        holder.bind(messages[position], position)
    }

    override fun getItemCount(): Int = messages.size

    /**
     * Cases are checked in order. The same calendar day gives "HH:mm", fewer than seven whole days
     * elapsed gives the weekday and time, the same year gives "MM-dd", and anything else gives
     * "yyyy-MM-dd". The day count truncates, so 6 days 23 hours counts as 6 and uses the weekday
     * form, while exactly 7 days falls through. A timestamp later than now gives a negative
     * difference and, unless it is today, the weekday form.
     */
    private fun formatTimestamp(ts: Long): String {
        val cal = Calendar.getInstance().apply { timeInMillis = ts }
        val now = Calendar.getInstance()
        return when {
            cal.get(Calendar.YEAR) == now.get(Calendar.YEAR) &&
                    cal.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR) ->
                timeFormat.format(Date(ts))
            (now.timeInMillis - ts) / (24 * 3600 * 1000) < 7 ->
                weekTimeFormat.format(Date(ts))
            cal.get(Calendar.YEAR) == now.get(Calendar.YEAR) ->
                monthDayFormat.format(Date(ts))
            else ->
                yearDateFormat.format(Date(ts))
        }
    }

    /**
     * The header shows on the first row or when the gap is over 300,000 ms. For example, 12:00
     * then exactly 12:05 hides it, and 12:00 then 12:05:01 shows it. A negative gap from
     * out-of-order rows also hides it.
     */
    private fun shouldShowTimeHeader(position: Int): Boolean {
        if (position == 0) return true
        val prev = messages[position - 1].createdAtEpochMs
        val curr = messages[position].createdAtEpochMs
        return (curr - prev) > (5 * 60 * 1000)
    }
}
