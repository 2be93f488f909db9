/*
 * Base of the app's list adapters: holds the rows (setData replaces them and redraws), binds each
 * row through its BaseViewHolder and reports a tapped row to the click listener that
 * setOnItemClickListener sets, with the row's item, view and position.
 */
package com.fenrozo.smartwatch.app.base.adapter

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapter<T, VH : BaseAdapter.BaseViewHolder<T>> : RecyclerView.Adapter<VH>() {

    protected val data = mutableListOf<T>()
    internal var onItemClickListener: ((T, View, Int) -> Unit)? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<T>) {
        val rows = list.toList()
        data.clear()
        data.addAll(rows)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = data[position]
        holder.bind(item, position)
        holder.itemView.setOnClickListener { v -> onItemClickListener?.invoke(item, v, position) }
    }

    abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: T, position: Int)
    }
}

fun <T> BaseAdapter<T, *>.setOnItemClickListener(listener: (item: T, view: View, position: Int) -> Unit) {
    onItemClickListener = listener
}
