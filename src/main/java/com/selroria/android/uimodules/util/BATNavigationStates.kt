/*
 * Mutable pair of an error state and a flow scenario.
 */
package com.selroria.android.uimodules.util

data class BATNavigationStates(
    var errorState: BATErrorStates,
    var flowScenario: BATFlowScenarios
)
