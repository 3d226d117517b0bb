/*
 * Maps a policy type string to a localized URL or error text from string resources; only the exact
 * value "privacy_policy" selects the privacy-policy resources, and any other value gets terms and
 * conditions.
 */
package com.selroria.android.uimodules.policy

import android.content.Context

import com.selroria.android.R

open class PolicyUtils(private val context: Context) {

    /**
     * The comparison is case-sensitive, so "Privacy_Policy" yields the terms-and-conditions URL.
     */
    fun getPolicyUrl(type : String) : String{
        if(type == "privacy_policy"){
            return context.getString(R.string.info_privacy_policy_url)
        }else{
            return context.getString(R.string.info_terms_condition_url)
        }
    }

    fun getErrorMessage(type : String) : String{
        if(type == "privacy_policy"){
            return context.getString(R.string.info_privacy_policy_error)
        }else{
            return context.getString(R.string.info_terms_condition_error)
        }
    }

}
