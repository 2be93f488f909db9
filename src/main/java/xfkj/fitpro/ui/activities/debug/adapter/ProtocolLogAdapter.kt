/*
 * Feeds a RecyclerView with protocol log entries kept in the list passed to the constructor. Each
 * row is inflated from item_protocol_log and filled by the holder's bind. addLog appends one entry
 * and announces only that new last position. clearLogs and updateLogs replace the contents and
 * redraw every row.
 */
package xfkj.fitpro.ui.activities.debug.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import xfkj.fitpro.R
import xfkj.fitpro.ui.activities.debug.model.ProtocolLogItem

/**
 * 协议日志适配器
 * 用于显示协议通信日志列表
 */
class ProtocolLogAdapter(
    private val logItems: MutableList<ProtocolLogItem> = mutableListOf()
) : RecyclerView.Adapter<ProtocolLogAdapter.ProtocolLogViewHolder>() {

    /**
     * Looks up the row's five text views once, when the row is inflated, so rebinding a recycled
     * row costs no further lookups.
     */
    class ProtocolLogViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val typeView: TextView = itemView.findViewById(R.id.tv_log_type)
        private val timeView: TextView = itemView.findViewById(R.id.tv_log_time)
        private val contentView: TextView = itemView.findViewById(R.id.tv_log_content)
        private val detailsView: TextView = itemView.findViewById(R.id.tv_log_details)
        private val hexDataView: TextView = itemView.findViewById(R.id.tv_log_hex_data)

        fun bind(logItem: ProtocolLogItem) {
            typeView.text = logItem.type.displayName
            // The log type supplies a color resource id, which is resolved to an actual color
            // through the row's context.
            typeView.setBackgroundColor(ContextCompat.getColor(itemView.context, logItem.type.colorRes))
            timeView.text = logItem.getFormattedTime()
            contentView.text = logItem.content
            // Text is reset even when details are absent, because recycled rows would otherwise
            // still show the previous entry's text.
            detailsView.text = logItem.details ?: ""
            // Null or empty details hide the view entirely, so the row collapses instead of
            // leaving a blank line.
            detailsView.visibility = if (logItem.details.isNullOrEmpty()) View.GONE else View.VISIBLE
            hexDataView.text = logItem.hexData ?: ""
            hexDataView.visibility = if (logItem.hexData.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProtocolLogViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_protocol_log, parent, false)
        return ProtocolLogViewHolder(view)
    }

    override fun onBindViewHolder(holder: ProtocolLogViewHolder, position: Int) {
        holder.bind(logItems[position])
    }

    override fun getItemCount(): Int = logItems.size

    /**
     * 添加日志项
     */
    fun addLog(logItem: ProtocolLogItem) {
        logItems.add(logItem)
        // With three entries, the new one sits at index 3, which is size minus one after the add.
        notifyItemInserted(logItems.size - 1)
    }

    /**
     * 清空日志
     */
    fun clearLogs() {
        logItems.clear()
        // Every position is invalidated, since no single range describes a full clear.
        notifyDataSetChanged()
    }

    /**
     * 更新日志列表
     */
    fun updateLogs(newLogs: List<ProtocolLogItem>) {
        logItems.clear()
        logItems.addAll(newLogs)
        // Old and new lists may differ at any position, so all rows are rebound.
        notifyDataSetChanged()
    }
}
