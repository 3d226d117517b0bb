/*
 * Declares an empty class with no fields or methods.
 */
package com.selroria.android.uimodules.policy

class PolicyType
