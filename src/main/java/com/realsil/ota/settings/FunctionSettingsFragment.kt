/*
 * Inflates the preference screen from the pref_function XML resource. A factory builds it with an
 * empty arguments bundle, and changes to the shared preferences reach a callback that takes no
 * action.
 */
package com.realsil.ota.settings

import android.content.SharedPreferences
import android.os.Bundle

import com.realsil.ota.R
import com.realsil.sdk.support.settings.BasePreferenceFragment

class FunctionSettingsFragment : BasePreferenceFragment() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // rootKey is passed through, so a nested preference screen can be opened in place of the
        // root when one is requested.
        setPreferencesFromResource(R.xml.pref_function, rootKey)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {}

    companion object {
        const val TAG = "FunctionSettingsFragment"
        const val EXTRA_KEY_PREFERENCES_INDICATOR = "preferencesIndicator"
        fun newInstance(): FunctionSettingsFragment {
            val fragment = FunctionSettingsFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
