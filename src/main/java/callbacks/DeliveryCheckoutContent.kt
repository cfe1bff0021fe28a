/*
 * Builds the delivery part of checkout in Compose: CheckoutContent shows an info card and, when
 * providers exist, a titled card whose body comes from an imported content object that receives
 * every callback and the current size and provider state. PackageSizeOptions and ProviderList
 * render the four parcel sizes and the provider logos. Each size row is a DeliveryOption, and
 * ProviderList hands its items to ProviderItemsContent in mode 0. All state arrives as parameters
 * and changes leave only through callbacks, so the caller owns the enabled flag, selected size and
 * provider list and must recompose with new values.
 */
@file:JvmName("DeliveryCheckoutContent")

package callbacks

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.oblera.iberica.evrezo.R
import app.chat.ui3.ChatScreenLambda as MoreProvidersBannerBody
import app.attachment.DeliveryContentLambda as DeliveryCardContent
import app.icons.MoreProvidersIcon
import app.parcel.DeliveryProvider
import f20.bannerAccent
import f20.divider
import f20.primary
import f20.radioUnselectedColor
import app.ui.components.TitledSection
import app.ui.util.ViewUtils2
import f20.LocalThemeColors
import f20.LocalTypography
import app.util.AppUtils
import clothing.ExtraLargeSize
import clothing.LargeSize
import clothing.MediumSize
import clothing.ClothingSize as PackageSize
import clothing.ParcelSizeS

/**
 * Held at file level so MoreProvidersBar passes the same lambda instance on every recomposition;
 * it builds the imported banner body with the arguments 0 and 10 and invokes it with the current
 * composer.
 */
val moreProvidersBannerContent: @Composable () -> Unit = { MoreProvidersBannerBody(0, 10)(currentComposer, 0) }

@Composable
fun CheckoutContent(
	isDeliveryEnabled: Boolean,
	selectedSize: PackageSize?,
	availableProviders: List<DeliveryProvider>,
	hasProviders: Boolean,
	onDeliveryEnabledChange: (Boolean) -> Unit,
	onSizeSelected: (PackageSize) -> Unit,
	onInfo: () -> Unit,
	onProviderSelected: (DeliveryProvider) -> Unit,
	onMoreProviders: () -> Unit
): Unit {
	Column(
		modifier = Modifier
			.fillMaxWidth()
			.padding(horizontal = 16.dp, vertical = 0.dp)
			.focusable(enabled = true)
	) {
		// The info card appears when either the flag or a non-empty list says providers exist;
		// hasProviders = false with an empty list renders an empty column, while hasProviders =
		// true with an empty list shows only the card.
		if (hasProviders || availableProviders.isNotEmpty()) {
			AppUtils.checkoutInfoCard(
				stringResource(R.string.delivery_checkout_info_title),
				stringResource(R.string.delivery_checkout_info_body),
				null, onInfo, currentComposer, 0, 4
			)
		}
		// The delivery section depends on the list alone, so it stays hidden even when
		// hasProviders is true.
		if (availableProviders.isNotEmpty()) {
			Spacer(modifier = Modifier.height(16.dp))
			TitledSection(title = stringResource(R.string.delivery_title))
			Card(
				modifier = Modifier.fillMaxWidth().padding(horizontal = 0.dp, vertical = 8.dp)
			) {
				// The content object is built with every state value and callback and then invoked
				// with the current composer, so toggles, size choices and provider taps inside the
				// card reach this function's callbacks unchanged.
				DeliveryCardContent(
					isDeliveryEnabled,
					onDeliveryEnabledChange,
					onMoreProviders,
					selectedSize,
					onSizeSelected,
					availableProviders,
					onProviderSelected
				)(currentComposer, 0)
			}
		}
	}
}

@Composable
fun MoreProvidersBar(onInfo: () -> Unit): Unit {
	// Arguments are positional, so reordering them changes which slot each value fills; onInfo is
	// handed over last as the click handler.
	ViewUtils2.ActionButton(
		stringResource(R.string.more_delivery_provider_title),
		moreProvidersBannerContent,
		stringResource(R.string.delivery_checkout_info_button),
		LocalThemeColors.current.primary,
		rememberVectorPainter(MoreProvidersIcon),
		LocalThemeColors.current.bannerAccent,
		onInfo
	)
}

@Composable
fun PackageSizeOptions(selectedSize: PackageSize?, onSizeSelected: (PackageSize) -> Unit): Unit {
	// List order is the display order, small to extra large, and each size carries its title and
	// subtitle resource ids.
	val parcelSizes = listOf(
		ParcelSizeS to Pair(R.string.package_size_small, R.string.package_size_small_subtitle),
		MediumSize to Pair(R.string.package_size_medium, R.string.package_size_medium_subtitle),
		LargeSize to Pair(R.string.package_size_large, R.string.package_size_large_subtitle),
		ExtraLargeSize to Pair(R.string.package_size_extra_large, R.string.package_size_extra_large_subtitle)
	)

	Column(
		modifier = Modifier.padding(end = 16.dp, start = 16.dp)
	) {
		parcelSizes.forEachIndexed { index, (size, strings) ->
			val optionTitle = stringResource(strings.first)
			val subtitle = stringResource(strings.second)
			// Selection is by equality with the given size, so a null selectedSize leaves all four
			// rows unselected.
			val isSelected = selectedSize == size

			// The lambda captures this iteration's size, so tapping the third row reports
			// LargeSize.
			DeliveryOption(
				optionTitle,
				subtitle,
				isSelected,
				{ onSizeSelected(size) }
			)

			// Separator between options, not after the last one
			if (index < parcelSizes.lastIndex) {
				Divider(
					modifier = Modifier.padding(vertical = 16.dp),
					color = LocalThemeColors.current.divider
				)
			}
		}
	}
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ProviderList(availableProviders: List<DeliveryProvider>, onProviderSelected: (DeliveryProvider) -> Unit): Unit {
	Column(modifier = Modifier) {
		TitledSection(
			modifier = Modifier.padding(start = 16.dp),
			title = stringResource(R.string.delivery_providers_title)
		)
		Spacer(modifier = Modifier.height(8.dp))
		// Logos wrap onto new lines when the width runs out, with 32 dp between items in a line
		// and no extra gap between lines.
		FlowRow(
			modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
			horizontalArrangement = Arrangement.spacedBy(32.dp, Alignment.Start),
			verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.Top)
		) {
			// The cast widens the callback to accept Any; it holds because mode 0 hands only
			// DeliveryProvider items back to it.
			@Suppress("UNCHECKED_CAST")
			ProviderItemsContent(availableProviders, onProviderSelected as (Any) -> Unit, 0)(this)
		}
	}
}

@Composable
fun DeliveryOption(
	text: String,
	description: String,
	isSelected: Boolean,
	onSelect: () -> Unit
): Unit {
	// The full row takes the click with the radio-button role, so accessibility services announce
	// it as a radio option; the interaction source is remembered so the same one survives
	// recomposition.
	Row(
		modifier = Modifier
			.fillMaxWidth()
			.padding(vertical = 8.dp)
			.selectable(
				selected = isSelected,
				interactionSource = remember { MutableInteractionSource() },
				indication = LocalIndication.current,
				enabled = true,
				role = Role.RadioButton,
				onClick = onSelect
			),
		verticalAlignment = Alignment.CenterVertically
	) {
		// The whole row handles the click; the radio button only shows the state
		RadioButton(
			selected = isSelected,
			onClick = null,
			enabled = true,
			colors = RadioButtonDefaults.colors(
				selectedColor = LocalThemeColors.current.accent,
				unselectedColor = radioUnselectedColor()
			)
		)
		Spacer(modifier = Modifier.width(12.dp))
		Column(modifier = Modifier) {
			Text(
				text = text,
				color = LocalThemeColors.current.textPrimary,
				style = LocalTypography.current.titleStyle
			)
			Spacer(modifier = Modifier.height(16.dp))
			Text(
				text = description,
				color = LocalThemeColors.current.textSecondary,
				style = LocalTypography.current.bodyStyle
			)
		}
	}
}
