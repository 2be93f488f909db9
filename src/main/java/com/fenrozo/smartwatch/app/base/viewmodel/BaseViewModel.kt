/*
 * Base of the view models that BaseMvvmActivity creates for its screens.
 */
package com.fenrozo.smartwatch.app.base.viewmodel

import androidx.lifecycle.ViewModel

abstract class BaseViewModel : ViewModel()
