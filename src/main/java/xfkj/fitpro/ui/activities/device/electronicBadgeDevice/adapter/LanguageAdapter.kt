/*
 * Lists language pairs in a RecyclerView, each row showing a source and a target language name
 * from a LanguageItem. Data comes in through updateData, which hands the list to the base
 * adapter's setData. The base adapter then supplies items to LanguageViewHolder.bind.
 */
package xfkj.fitpro.ui.activities.device.electronicBadgeDevice.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fenrozo.smartwatch.app.base.adapter.BaseAdapter
import xfkj.fitpro.databinding.ItemLanguageBinding
import xfkj.fitpro.ui.activities.device.electronicBadgeDevice.model.LanguageItem

class LanguageAdapter :
    BaseAdapter<LanguageItem, LanguageAdapter.LanguageViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val view = ItemLanguageBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false)
        return LanguageViewHolder(view)
    }


    fun updateData(newData: List<LanguageItem>) {
        setData(newData)
    }

    /**
     * Returns the base adapter's count unchanged.
     */
    override fun getItemCount(): Int {
        return super.getItemCount()
    }


    inner class LanguageViewHolder(private val binding: ItemLanguageBinding) :
        BaseViewHolder<LanguageItem>(binding.root) {

        /**
         * The source name goes to languageName and the target name to languageTranslation.
         */
        override fun bind(item: LanguageItem, position: Int) {
            binding.languageName.text = item.sourceLanguageName
            binding.languageTranslation.text = item.targetLanguageName
        }
    }
}
