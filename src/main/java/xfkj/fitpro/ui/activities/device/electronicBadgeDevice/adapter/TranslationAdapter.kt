/*
 * Shows translation results in a RecyclerView, one row per TranslationItem, with its source text
 * and translated text in two text views. Rows are inflated from ItemTranslationBinding and filled
 * by TranslationViewHolder.bind from the items the base adapter supplies.
 */
package xfkj.fitpro.ui.activities.device.electronicBadgeDevice.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fenrozo.smartwatch.app.base.adapter.BaseAdapter
import xfkj.fitpro.databinding.ItemTranslationBinding
import xfkj.fitpro.ui.activities.device.electronicBadgeDevice.model.TranslationItem

class TranslationAdapter :
    BaseAdapter<TranslationItem, TranslationAdapter.TranslationViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            TranslationViewHolder {
        val binding = ItemTranslationBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false)
        return TranslationViewHolder(binding)
    }

    /**
     * Returns the base adapter's count unchanged.
     */
    override fun getItemCount(): Int {
        return super.getItemCount()
    }

    fun setData(newData: TranslationItem) {
        setData(listOf(newData))
    }

    inner class TranslationViewHolder(private val binding: ItemTranslationBinding) :
        BaseViewHolder<TranslationItem>(binding.root) {

        /**
         * sourceContent fills tvSourceLanguage and targetContent fills tvTargetLanguage, set again
         * on each bind so recycled rows never show stale text.
         */
        override fun bind(item: TranslationItem, position: Int) {
            binding.tvSourceLanguage.text = item.sourceContent
            binding.tvTargetLanguage.text = item.targetContent
        }
    }
}
