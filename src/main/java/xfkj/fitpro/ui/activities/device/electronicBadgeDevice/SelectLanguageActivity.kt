/*
 * Lets the user pick a language for simultaneous translation and returns the chosen item's target
 * language name to the caller. The request code in the intent decides the list: all source codes,
 * or the target codes reachable from a source language passed in by display name. The full list is
 * built once into allItems. Each search keystroke rebuilds filteredItems from it. Tapping an item
 * returns the result together with the echoed request code.
 */
package xfkj.fitpro.ui.activities.device.electronicBadgeDevice

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenrozo.smartwatch.app.base.acitivity.BaseActivity
import com.fenrozo.smartwatch.app.base.adapter.setOnItemClickListener
import xfkj.fitpro.R
import xfkj.fitpro.databinding.ActivitySelectLanguageBinding
import xfkj.fitpro.ui.activities.device.electronicBadgeDevice.adapter.LanguageAdapter
import xfkj.fitpro.ui.activities.device.electronicBadgeDevice.model.LanguageItem

/**
 * 同声传译选择语言页面。
 * 数据来自 [SimultaneousTranslationLangRegistry]。
 */
class SelectLanguageActivity :
    BaseActivity<ActivitySelectLanguageBinding>(R.layout.activity_select_language) {

    private val adapter = LanguageAdapter()
    /**
     * This stays -1 when the extra is missing, and that value falls into the default branch, which
     * lists source languages.
     */
    private var requestCode = -1

    // 所有语言列表（完整列表，用于搜索过滤）
    private val allItems = mutableListOf<LanguageItem>()
    // 当前显示的语言列表
    private val filteredItems = mutableListOf<LanguageItem>()

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setTitle(getString(R.string.simultaneous_translation_select_language))
        mBinding.toolbar.root.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        // This must be read before loadLanguages, which branches on it.
        requestCode = intent.getIntExtra(EXTRA_REQUEST_CODE, -1)

        // 初始化数据（从语种注册表读取）
        loadLanguages()

        // 设置 RecyclerView
        mBinding.languageRecycler.layoutManager =
            LinearLayoutManager(this)
        mBinding.languageRecycler.adapter = adapter

        // 显示所有语言
        filteredItems.addAll(allItems)
        adapter.updateData(filteredItems)
    }

    /**
     * 从 SimultaneousTranslationLangRegistry 加载语种列表
     */
    private fun loadLanguages() {
        allItems.clear()

        // 根据请求类型加载不同的数据
        val codes = when (requestCode) {
            REQUEST_CODE_SOURCE_LANGUAGE -> {
                // 翻译前语种列表（所有支持作为源语言的语种）
                SimultaneousTranslationLangRegistry.sourceCodes()
            }
            REQUEST_CODE_TARGET_LANGUAGE -> {
                // 翻译后语种列表 - 根据之前选择的源语言显示可翻译的目标语言
                val sourceLanguage = intent.getStringExtra(EXTRA_SOURCE_LANGUAGE)
                // The source arrives as a display name and is mapped back to a code. A blank value
                // or an unknown name produces an empty list.
                if (!sourceLanguage.isNullOrBlank()) {
                    val sourceCode = SimultaneousTranslationLangRegistry.displayToCode(sourceLanguage)
                    if (sourceCode != null) {
                        SimultaneousTranslationLangRegistry.targetCodesFor(sourceCode)
                    } else {
                        emptyList()
                    }
                } else {
                    emptyList()
                }
            }
            else -> SimultaneousTranslationLangRegistry.sourceCodes()
        }

        // Codes for which toLanguageItem returns null are skipped, so the list can be shorter than
        // the code list.
        codes.forEach { code ->
            SimultaneousTranslationLangRegistry.toLanguageItem(code)?.let { item ->
                allItems.add(item)
            }
        }
    }

    override fun initListener() {
        super.initListener()

        // 搜索框监听
        mBinding.searchBar.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The query is trimmed, so a query of only spaces shows every language.
                val query = s?.toString()?.trim() ?: ""
                filterItems(query)
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // 点击列表项
        adapter.setOnItemClickListener { item, _, _ ->
            // 返回选中的语言
            val intent = Intent()
            // The request code is echoed back so one result handler can tell a source pick from a
            // target pick.
            intent.putExtra(EXTRA_SELECTED_LANGUAGE, item.targetLanguageName)
            intent.putExtra(EXTRA_REQUEST_CODE, requestCode)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    /**
     * 根据搜索关键词过滤语言列表
     */
    private fun filterItems(query: String) {
        // The filtered list is rebuilt from allItems on every change, so deleting characters
        // brings back items that were hidden earlier.
        filteredItems.clear()

        if (query.isEmpty()) {
            // 显示所有
            filteredItems.addAll(allItems)
        } else {
            // 过滤匹配的项目
            allItems.forEach { item ->
                val matches = item.sourceLanguageName.contains(query, ignoreCase = true) ||
                        item.targetLanguageName.contains(query, ignoreCase = true)
                // An item matches if either name contains the query, ignoring case. For example,
                // the query "an" keeps any item whose source or target name contains "AN" or "an".
                if (matches) {
                    filteredItems.add(item)
                }
            }
        }

        adapter.updateData(filteredItems)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Finishing without setResult makes the caller receive RESULT_CANCELED.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
            return true
        }
        // Other keys are reported as unhandled without calling super, so the default key handling
        // never runs for them.
        return false
    }

    companion object {
        const val EXTRA_REQUEST_CODE = "request_code"
        const val EXTRA_SOURCE_LANGUAGE = "source_language"
        const val EXTRA_SELECTED_LANGUAGE = "selected_language"

        /**
         * The same values are sent in EXTRA_REQUEST_CODE and come back unchanged in the result.
         */
        const val REQUEST_CODE_SOURCE_LANGUAGE = 1001
        const val REQUEST_CODE_TARGET_LANGUAGE = 1002
    }
}
