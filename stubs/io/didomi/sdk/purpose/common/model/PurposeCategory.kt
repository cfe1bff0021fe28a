/*
 * Stand-in for the consent SDK's purpose category model (io.didomi, no served package); the stand-in
 * SDK shows no preferences screen, so it holds nothing.
 */
package io.didomi.sdk.purpose.common.model

class PurposeCategory
