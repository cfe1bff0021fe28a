/*
 * Backs one ad card in a RecyclerView. It adds colored chips to a flexbox row inside the card, and
 * it starts the extra-services screen for an ad unless that ad's box is active. The context given
 * to the constructor is used to inflate views, resolve strings, show toasts and launch the
 * activity.
 */
package app.ad.extras

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.account4.AccountProvider
import app.ads3.Ad
import app.imageloader.ImageLoader
import app.events.Utils
import app.ui.compose4.SwitchingLambda
import com.google.android.flexbox.FlexboxLayout
import com.google.android.gms.internal.ads.oa_2
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.extraservices.view.ExtraServicesActivity

class ServiceChipViewHolder(
    val context: Context,
    val binding: oa_2,
    val glideImageLoader: ImageLoader,
    store: SwitchingLambda,
    val accountProvider: AccountProvider
) : RecyclerView.ViewHolder(binding.b as MaterialCardView) {

    /**
     * The constructor's store argument is exposed only as a one-argument function type, so callers
     * see none of the SwitchingLambda members.
     */
    val store: Function1<*, *> = store

    fun addChip(
        @StringRes stringResource: Int? = null,
        text: String? = null,
        @ColorRes backgroundColor: Int = R.color.success_main,
        @ColorRes textColor: Int = R.color.primary_contrast
    ) {
        val inflater = LayoutInflater.from(context)
        // attachToRoot is false so the chip picks up the flexbox's layout params and is attached
        // only once, by the addView call below.
        val chip = inflater.inflate(R.layout.view_chip, binding.f as FlexboxLayout, false) as Chip
        // The string resource wins when both are given; with neither, toString() turns the null
        // text into the label "null".
        if (stringResource != null) {
            chip.setText(stringResource)
        } else {
            chip.setText(text.toString())
        }
        // Both colors are resource ids resolved against the chip's context, so they follow that
        // context's theme and configuration.
        chip.setTextColor(chip.context.getColor(textColor))
        chip.setChipBackgroundColor(ContextCompat.getColorStateList(chip.context, backgroundColor))
        (binding.f as FlexboxLayout).addView(chip)
    }

    fun openExtraServices(item: Ad) {
        // When an ad's box is active, no extra services can be bought: the user gets a long toast
        // and no activity starts.
        if (item.isBoxActive) {
            Utils.showLongToast(
                context,
                context.getString(R.string.cant_buy_to_ordered_ad)
            )
            return
        }
        context.startActivity(
            Intent(context, ExtraServicesActivity::class.java).apply {
                // The activity finds the ad through its list id, passed under the LIST_ID extra.
                putExtra("LIST_ID", item.listId)
            }
        )
    }
}
