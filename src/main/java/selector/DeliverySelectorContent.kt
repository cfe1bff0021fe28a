/*
 * Draws the ad form's delivery block from values fixed at construction: a column with the delivery
 * switch, and only while enabled is true, one chip per package size and one row per provider. Each
 * control writes to the view's presenter and then asks it to redraw or reload, so the screen
 * changes only when a new instance is built with the presenter's new values.
 */
package selector

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.chat.compose.CallbackDispatcher
import app.parcel.DeliveryProvider
import clothing.ClothingSize
import clothing.ExtraLargeSize
import clothing.LargeSize
import clothing.MediumSize
import clothing.ParcelSizeS
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.insertad.delivery.view.InsertAdDeliverySelectorView

/**
 * The ad form's delivery selector (written from its caller,
 * app.insertad.delivery.DeliveryFormPresenter.updateView): a switch for delivery, and while it is on
 * the package sizes and the providers that take the chosen size, each with its info link
 * (CallbackDispatcher kind 19). Choices go to the view's presenter, which reloads and redraws.
 */
@Suppress("UNUSED_PARAMETER")
class DeliverySelectorContent(
    val enabled: Boolean,
    val selected: ClothingSize?,
    val providers: List<Any?>,
    val view: InsertAdDeliverySelectorView,
    val kind: Int,
) : (Composer, Int) -> Unit {
    /**
     * The lambda captures the constructor values once, so a changed choice is shown only by a new
     * instance.
     */
    private val content: @Composable () -> Unit = { DeliverySelector(enabled, selected, providers, view) }

    /**
     * A composable lambda with no parameters runs as a function of the composer and changed flags,
     * which lets invoke forward both.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) = (content as (Composer, Int) -> Unit)(composer, changed)
}

/**
 * The list order is the chip order left to right; a selected size not in this list leaves every
 * chip unchecked.
 */
private val packageSizes = listOf(
    ParcelSizeS to R.string.package_size_small,
    MediumSize to R.string.package_size_medium,
    LargeSize to R.string.package_size_large,
    ExtraLargeSize to R.string.package_size_extra_large,
)

@Composable
private fun DeliverySelector(enabled: Boolean, selected: ClothingSize?, providers: List<Any?>, view: InsertAdDeliverySelectorView) {
    // Read on each composition, so every handler talks to the presenter the view holds at that
    // moment.
    val presenter = view.presenter
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.delivery_enabled_label), Modifier.weight(1f))
            // Setting the flag before updateView makes the redraw see the new value; the switch
            // shows it only after that redraw.
            Switch(checked = enabled, onCheckedChange = {
                presenter.deliveryEnabled = it
                presenter.updateView()
            })
        }
        // With delivery off, no sizes or providers are drawn, even when providers is not empty.
        if (enabled) {
            Text(stringResource(R.string.package_size_title), Modifier.padding(top = 8.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // A chip is checked when its size equals selected, so a null selection checks
                // none.
                packageSizes.forEach { (size, label) ->
                    FilterChip(selected = size == selected, onClick = {
                        presenter.deliveryOption = size
                        presenter.requestProviders()
                    }, label = { Text(stringResource(label)) })
                }
            }
            // Entries that are not DeliveryProvider, nulls included, are skipped without a row.
            providers.filterIsInstance<DeliveryProvider>().forEach { provider ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(provider.name, Modifier.weight(1f))
                    // A fresh dispatcher of kind 19 is built on each click and handed the
                    // provider's id.
                    TextButton(onClick = { CallbackDispatcher(19, view).invoke(provider.id) }) { Text("Info") }
                }
            }
        }
    }
}
