/*
 * Flow scenario constants that BATNavigationStates pairs with an error state.
 */
package com.selroria.android.uimodules.util

enum class BATFlowScenarios {
    SCENARIO_DEFAULT,
    SCENARIO_NEAR_BY_ME,
    SCENARIO_FROM_SEARCH_LOCATION,
    SCENARIO_ANY
}
