/*
 * The image library the chat SDK draws with (landscapist, served as com.github.skydoves:landscapist-android)
 * under the made-up names the decompiled files give it: i_2 = ImageOptions, a_2 = DataSource, h_2 =
 * ImageLoadState, g_2 = ImageLoadState.Success, d_2 = ImageLoadState.Failure. (j_2 is its StableHolder,
 * which the library marks internal: its callers are the SDK's own loading internals.)
 */
package v20

import com.skydoves.landscapist.DataSource
import com.skydoves.landscapist.ImageLoadState
import com.skydoves.landscapist.ImageOptions

typealias i_2 = ImageOptions
typealias a_2 = DataSource
typealias h_2 = ImageLoadState
typealias g_2 = ImageLoadState.Success
typealias d_2 = ImageLoadState.Failure

