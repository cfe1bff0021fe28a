@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package j1

/**
 * Material's pull-to-refresh state under the obfuscated name the decompiled pull-refresh lambdas
 * use (app.handlers.LambdaDispatcher kind 12, the indicator's translation; the chat channel list's
 * MenuActionLambda kind 1, the state's refreshing/threshold/offset update).
 */
typealias h_2 = androidx.compose.material.pullrefresh.PullRefreshState
