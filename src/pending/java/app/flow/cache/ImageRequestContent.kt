/*
 * Maps an image state to a result, reports that result to the listener, then composes one of four
 * branches: nothing, a loading view, an error view, or the loaded image. Each branch opens a
 * replaceable group with its own fixed key and closes it, so the group layout follows the result
 * type. The request provider supplies both the model shown on success and the loading content's
 * request. When the scope and state are reported unchanged and the composer is skipping, nothing
 * runs, including the listener.
 */
package app.flow.cache

import android.graphics.Bitmap
import app.chat.ui4.drawAttachmentContent
import app.chat.ui4.drawImageAttachments
import app.chat.ui4.drawImageError
import app.dispatch3.ContentModifiers
import bitmaps.AndroidBitmapImage
import com.bumptech.glide.f_2
import com.google.android.gms.internal.measurement.y3_2
import composition.GroupComposer
import graphics.DrawableBitmaps
import imagecomponents.ImageComponent
import imageloading.LoadingContent
import imaging.ImageOptions
import imaging.ImageState
import lambdas.ComposableLambdas
import layout.BoxLayoutScope
import requests.RequestSnapshot
import tagging.TagModifiers

class ImageRequestContent(
  val imageComponent: ImageComponent?,
  val imageOptions: ImageOptions,
  val onError: ((BoxLayoutScope, ImageResult, GroupComposer, Int) -> Unit)?,
  val requestProvider: () -> RequestSnapshot,
  val listener: (ImageResult) -> Unit,
  val loadingContent: (GroupComposer, Int) -> Unit
) : (BoxLayoutScope, ImageState, GroupComposer, Int) -> Unit {

  override fun invoke(scope: BoxLayoutScope, imageState: ImageState, composer: GroupComposer, changed: Int) {
    // Change flags: bits 1-3 describe the scope, bits 4-6 the image state.
    var dirty = changed
    // The scope is compared only when the caller left bits 1-2 unset; 4 marks it changed, 2 marks
    // it the same.
    if ((changed and 6) == 0) {
      dirty = (if (composer.changed(scope)) 4 else 2) or changed
    }
    // Likewise for the image state: 32 marks it changed, 16 the same, but only if the caller left
    // bits 4-5 unset.
    if ((changed and 0x30) == 0) {
      dirty = dirty or (if (composer.changed(imageState)) 32 else 16)
    }
    // 146 is 0x80 + 0x10 + 0x02: both the scope and the state must be flagged unchanged, bit 0
    // must be clear and bit 0x80 set. For example, dirty 0x92 skips, while 0x94 (scope changed)
    // recomposes.
    if ((dirty and 0x93) == 146 && composer.skipping()) {
      composer.skipToGroupEnd()
    } else {
      val result = f_2.s(imageState)
      // The listener is called on every composition that is not skipped, before any branch runs,
      // including for the None result.
      listener(result)
      when (result) {
        is ImageResultNone -> {
          composer.startReplaceableGroup(279522055)
          composer.endGroup(false)
        }
        is ImageResultLoading -> {
          composer.startReplaceableGroup(75304853)
          val modifier = ContentModifiers.fill(scope)
          val options = imageOptions
          val content = ComposableLambdas.rememberLambda(
            1518529224,
            composer,
            LoadingContent(requestProvider, loadingContent, options)
          )
          drawImageAttachments(imageComponent, modifier, options, content, composer, 3072)
          composer.endGroup(false)
        }
        is ImageResultFailure -> {
          composer.startReplaceableGroup(75819887)
          val modifier = ContentModifiers.fill(scope)
          val reason = result.reason
          drawImageError(imageComponent, modifier, imageOptions, reason, composer, 0)
          // The error callback runs after the error view is drawn and receives only dirty & 0xe,
          // the scope bits plus bit 3.
          onError?.invoke(scope, result, composer, dirty and 0xe)
          composer.endGroup(false)
        }
        is ImageResultSuccess -> {
          composer.startReplaceableGroup(76113395)
          val modifier = ContentModifiers.fill(scope)
          val model = requestProvider().model
          val drawable = result.drawable
          // The bitmap is rendered at the drawable's intrinsic size and copied into a mutable
          // ARGB_8888 bitmap; with no drawable, a null image is still passed to
          // drawAttachmentContent.
          val bitmap = if (drawable != null) {
            DrawableBitmaps.toBitmap(drawable, drawable.intrinsicWidth, drawable.intrinsicHeight)
          } else {
            null
          }
          val copy = bitmap?.copy(Bitmap.Config.ARGB_8888, true)
          val image = if (copy != null) AndroidBitmapImage(copy) else null
          drawAttachmentContent(imageComponent, modifier, model, imageOptions, image, composer, 0)
          // Without a drawable only the outer group is closed; otherwise an inner group is opened,
          // and both are closed below.
          if (drawable == null) {
            composer.endGroup(false)
          } else {
            val component = imageComponent
            // Plugins come from the component only when it is non-null; a null component yields an
            // empty list.
            val painter = y3_2.s(
              drawable,
              if (component is ImageComponent) component.plugins else emptyList(),
              composer
            )
            composer.startReplaceableGroup(76723382)
            val painterModifier = ContentModifiers.fill(scope)
            val options = imageOptions
            // The painter is drawn filling the scope, with the modifier tagged by the options'
            // tag.
            f_2.c(options, TagModifiers.withTag(painterModifier, options.tag), painter, composer, 0)
            composer.endGroup(false)
            composer.endGroup(false)
          }
        }
        else -> {
          composer.startReplaceableGroup(279518755)
          composer.endGroup(false)
          // An unknown result type still opens and closes its group before throwing.
          throw NoWhenBranchMatchedException()
        }
      }
    }
  }
}
