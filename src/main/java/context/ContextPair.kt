/*
 * Holds two Android Context references, context and activityContext, as one value.
 */
package context

import android.content.Context

class ContextPair(
    val context: Context,
    val activityContext: Context,
)
