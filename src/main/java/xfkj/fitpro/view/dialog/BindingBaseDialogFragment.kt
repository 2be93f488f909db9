/*
 * Dialog fragment on the binding of its layout (the binding class is the type argument; the layout
 * id names the same layout): CommonBaseDialogFragment's binding, window Builder and show/dismiss
 * rules, with the binding under the name mBinding.
 */
package xfkj.fitpro.view.dialog

import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding
import com.fenrozo.mywatch.commonlib.CommonBaseDialogFragment

abstract class BindingBaseDialogFragment<VB : ViewBinding>(@LayoutRes val layoutId: Int) : CommonBaseDialogFragment<VB>() {
    val mBinding: VB
        get() = binding
}
