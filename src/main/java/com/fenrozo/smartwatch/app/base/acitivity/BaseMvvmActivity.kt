/*
 * Creates the activity's ViewModel before the base onCreate runs. It finds the ViewModel class by
 * reflection from the subclass's second type argument and gets the instance from an
 * activity-scoped ViewModelProvider.
 */
package com.fenrozo.smartwatch.app.base.acitivity

import android.os.Bundle
import android.os.PersistableBundle
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.fenrozo.smartwatch.app.base.viewmodel.BaseViewModel
import java.lang.reflect.ParameterizedType

abstract class BaseMvvmActivity<VB : ViewDataBinding, VM : BaseViewModel>(@LayoutRes private val layoutId: Int) :
    BaseActivity<VB>(layoutId) {
    /**
     * Set only by initViewModel, so reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewModel: VM
        protected set

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so mViewModel is set before the superclass setup runs.
        initViewModel()
        super.onCreate(savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
    }

    // Resolves the ViewModel class from the second generic type argument of the subclass.
    private fun initViewModel() {
        // Only the direct superclass is read, so an indirect subclass without its own type
        // arguments fails here.
        val superClass = javaClass.genericSuperclass
        if (superClass !is ParameterizedType) {
            throw IllegalStateException("must extend BaseMvvmActivity with generic type arguments")
        }
        val typeArgs = superClass.actualTypeArguments
        // Index 1 is VM; a type variable or wildcard maps to null below and throws.
        val viewModelArg = typeArgs[1]
        val modelClass = viewModelArg.let { type ->
            when (type) {
                is Class<*> -> type
                is ParameterizedType -> type.rawType as Class<*>
                else -> null
            }
        }

        // Rejects Object and classes not extending BaseViewModel.
        val viewModelClass = modelClass?.takeIf {
            it != Any::class.java && BaseViewModel::class.java.isAssignableFrom(it)
        } ?: throw IllegalStateException(
            "${javaClass.simpleName}: invalid ViewModel type $viewModelArg " +
                    "(R8 may have erased an unused ViewModel generic; use BaseActivity or reference the ViewModel)"
        )

        @Suppress("UNCHECKED_CAST")
        mViewModel = ViewModelProvider(this).get(viewModelClass as Class<BaseViewModel>) as VM
    }
}
