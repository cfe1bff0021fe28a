/*
 * Builds the listing screen in Compose: a header that slides away on scroll, a paged list with
 * pull-to-refresh, filter chips, ad slots and info dialogs. ListingContent stacks the header over
 * PullRefreshList, and a nested-scroll connection moves the header while the list keeps every
 * scroll delta. The header's measured height comes back through onGloballyPositioned and becomes
 * the list's top padding, so the first row starts below the header. No composable here changes
 * screen state itself. Each one reports user actions and scroll-end events as ListingUiIntent
 * values through onIntent and redraws from the ListingUiState it receives.
 */
@file:JvmName("ListingScreenKt")

package chat.ui

import com.google.android.gms.ads.AdSize as ListingAdSizes
import app.ads4.BaseAdProvider as AdUnitDataProvider
import adview.ListingAdView
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.oblera.iberica.evrezo.R
import app.category6.ListingIntent as ListingUiIntent
import com.oblera.scm.evrezo.ui.listing.model.ListingUiState
import components.ChipList
import app.ui.chips.ConfirmDialog as ConfirmationDialog
import app.ui.chips.IconTextButton
import kotlin.math.roundToInt
import app.ads3.QuickFilter as CarouselItem
import app.ui.chips.Chip2 as FilterChipItem
import app.ads3.AdItem as ListingAdItem
import app.category6.AdClicked
import app.category6.SelectVertical
import theme.AdLabelDark
import theme.AdLabelLight
import theme.BuyerProtectionColor
import theme.DialogHandleDark
import theme.DialogHandleLight
import theme.HighlightBadgeBorderDark
import theme.HighlightBadgeBorderLight
import theme.NoResultsCardDark
import theme.NoResultsCardLight
import theme.accent
import theme.b
import theme.d
import theme.e
import theme.g
import theme.h
import theme.i
import theme.chipLabel
import theme.dividerColor
import theme.highlightBadgeText
import theme.onAccent
import theme.themedColor
import vertical.Vertical

@Composable
fun ListingContent(
    uiState: ListingUiState,
    listState: LazyListState,
    paddingValues: PaddingValues,
    onIntent: (ListingUiIntent) -> Unit
) {
    // Adds up every vertical pre-scroll delta the connection sees.
    val scrollOffsetPx = remember { mutableFloatStateOf(0f) }
    var headerHeight by remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current
    // Header offset in pixels, always kept between minus the header height and zero; the offset
    // modifier reads it during layout, so changing it moves the header without recomposing the
    // column.
    val headerOffsetPx = remember { mutableFloatStateOf(0f) }
    // Height the header keeps when fully collapsed; with 0.dp the whole measured header can slide
    // out.
    val collapsedHeightPx = with(density) { 0.dp.toPx() }
    // How far the header can move up, in pixels, written by onGloballyPositioned; it stays 0 until
    // the first layout, so the header cannot move before it has been measured.
    val headerHeightPx = remember { mutableFloatStateOf(0f) }
    // Moves the header out of view while the list scrolls
    val nestedScrollConnection = remember {
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                // Scrolling up gives a negative y and scrolling down a positive one.
                scrollOffsetPx.floatValue += available.y
                val newOffset = headerOffsetPx.floatValue + available.y
                // Example: with a 120px range and the offset at 0, a -50px scroll gives -50 and a
                // further -100px gives -150, clamped to -120 (fully hidden). A +30px scroll then
                // gives -90, so any downward scroll starts showing the header again, not only at
                // the top of the list.
                headerOffsetPx.floatValue = newOffset.coerceIn(-headerHeightPx.floatValue, 0f)
                // Returns Offset.Zero, so the header movement consumes nothing and the list still
                // scrolls by the full delta.
                return Offset.Zero
            }
        }
    }

    // Children draw in order: the list first, then the header on top of it, then the optional
    // dialog above both.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .nestedScroll(nestedScrollConnection)
    ) {
        // Top padding is the header's measured height plus 16.dp, so the count header clears the
        // overlaid header when the list is at its top.
        PullRefreshList(
            items = uiState.items,
            listState = listState,
            canLoadMore = uiState.canLoadMore,
            isLoading = uiState.isLoading,
            isLoadingMore = uiState.isLoadingMore,
            resultCountFormatted = uiState.resultCountFormatted,
            onIntent = onIntent,
            paddingValues = PaddingValues(top = headerHeight + 16.dp),
        )
        // Modifier order matters here: size is read by onGloballyPositioned, then the offset
        // shifts the drawn header, and the background moves with it because it comes after the
        // offset.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .onGloballyPositioned { coordinates ->
                    headerHeightPx.floatValue = coordinates.size.height.toFloat() - collapsedHeightPx
                    // The same height in dp becomes the list's top padding; a change in header
                    // height, for example chips wrapping, recomposes the list with new padding.
                    headerHeight = with(density) { coordinates.size.height.toDp() }
                }
                .offset { IntOffset(x = 0, y = headerOffsetPx.floatValue.roundToInt()) }
                .background(MaterialTheme.colors.b(), RectangleShape)
        ) {
            // Takes the first value of the "q" search parameter; a missing map, key or value falls
            // back to an empty string.
            val searchQuery = uiState.searchParameters?.values?.get("q")?.firstOrNull()?.value ?: ""
            SearchChipsRow(
                selectedVertical = uiState.selectedVertical,
                query = searchQuery,
                chips = uiState.selectedChips,
                onIntent = onIntent
            )
        }

        // The dialog sends either a confirm or a dismiss intent and stays on screen until uiState
        // clears the flag.
        if (uiState.showRemoveSavedSearchDialog) {
            ConfirmationDialog(
                stringResource(R.string.delete_save_search_title),
                stringResource(R.string.delete_save_search_question),
                stringResource(R.string.delete),
                stringResource(R.string.cancel_button),
                { onIntent(ListingUiIntent.ConfirmRemoveSavedSearch) },
                { onIntent(ListingUiIntent.DismissRemoveSavedSearchDialog) }
            )
        }
    }
}

@Composable
fun ListingRow(item: CarouselItem, onIntent: (ListingUiIntent) -> Unit, listState: LazyListState) {
    // Gets its scroll state from the caller, so each row keeps its own horizontal position while
    // its list item stays composed.
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        state = listState,
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        items(listOf(item)) { entry ->
            Text(text = entry.toString())
        }
    }
}

@Composable
fun ItemCountHeader(itemCount: String, onIntent: (ListingUiIntent) -> Unit = {}) {
    // A two-line block that tops the list: the result count, then the info text with a button that
    // asks for the highlight info.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom
        ) {
            // A blank formatted count is shown as "0".
            Text(
                text = if (itemCount.isBlank()) "0" else itemCount,
                color = MaterialTheme.colors.d(),
            )

            Text(
                text = stringResource(id = R.string.shop_numbers_text),
                modifier = Modifier.padding(start = 4.dp, bottom = 4.dp),
                color = MaterialTheme.colors.e(),
                style = MaterialTheme.typography.caption,
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = R.string.highlights_info_box_content),
                color = MaterialTheme.colors.d(),
                style = MaterialTheme.typography.body2,
            )
            // Only sends ShowHighlightInfo; showing the dialog is left to whoever handles the
            // intent.
            IconButton(
                onClick = { onIntent(ListingUiIntent.ShowHighlightInfo) },
                modifier = Modifier
                    .padding(start = 8.dp)
                    .size(20.dp)
            ) {
                Icon(imageVector = Icons.Filled.Info, contentDescription = null)
            }
        }
        Divider(
            modifier = Modifier.padding(top = 8.dp),
            color = MaterialTheme.colors.dividerColor
        )
    }
}

@Composable
fun CategoryChips(items: List<FilterChipItem>, onIntent: (ListingUiIntent) -> Unit) {
    // Width of the overlaid filter bar, reported by FilterBar after layout; it stays 0.dp until
    // the first measure.
    var filterBarWidth by remember { mutableStateOf(0.dp) }
    val chipListState = rememberLazyListState()
    Box(modifier = Modifier.fillMaxWidth()) {
        // The handler forwards each event through an unchecked cast, so ChipList must only emit
        // ListingUiIntent values or the cast throws.
        ChipList(
            Modifier.fillMaxWidth(),
            items,
            app.delivery3.FieldChangeHandler(11) { onIntent(it as ListingUiIntent) },
            // Keeps the last chip clear of the filter bar
            PaddingValues(start = 16.dp, top = 8.dp, end = 32.dp + filterBarWidth, bottom = 8.dp),
            chipListState
        )
        // Placed after ChipList in the same Box, so the bar draws over the right end of the chips.
        FilterBar(onIntent = onIntent, onWidthChanged = { filterBarWidth = it })
    }
}

@Composable
fun FilterChip(chip: FilterChipItem, onClick: () -> Unit) {
    // Colors, text and icon depend on two things, selection and whether the id is
    // "buyer_protection_filter". Selected chips get a filled background with onAccent text and
    // icon. Unselected chips get the i() surface, with text and icon in the chip's own color
    // (BuyerProtectionColor for that id, accent for all others).
    val backgroundColor = if (chip.isSelected) {
        if (chip.id() == "buyer_protection_filter") {
            BuyerProtectionColor
        } else {
            MaterialTheme.colors.accent
        }
    } else {
        MaterialTheme.colors.i()
    }
    val textColor = if (chip.isSelected) {
        MaterialTheme.colors.onAccent
    } else {
        if (chip.id() == "buyer_protection_filter") {
            BuyerProtectionColor
        } else {
            MaterialTheme.colors.accent
        }
    }
    // Buyer protection always uses the customer_protection icon and every other chip uses
    // money_off_24; only the tint changes with selection.
    val (icon, iconTint) = if (chip.isSelected) {
        if (chip.id() == "buyer_protection_filter") {
            painterResource(id = R.drawable.customer_protection) to MaterialTheme.colors.onAccent
        } else {
            painterResource(id = R.drawable.money_off_24) to MaterialTheme.colors.onAccent
        }
    } else {
        if (chip.id() == "buyer_protection_filter") {
            painterResource(id = R.drawable.customer_protection) to BuyerProtectionColor
        } else {
            painterResource(id = R.drawable.money_off_24) to MaterialTheme.colors.accent
        }
    }

    // Clipping comes before background and clickable, so both the fill and the ripple keep the
    // 28.dp rounded shape.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(28.dp))
            .background(backgroundColor, RectangleShape)
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        contentAlignment = Alignment.Center
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = icon,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = iconTint
            )
            Text(
                text = chip.label(),
                color = textColor,
                style = MaterialTheme.typography.chipLabel
            )
        }
    }
}

@Composable
fun BoxScope.FilterBar(onIntent: (ListingUiIntent) -> Unit, onWidthChanged: (Dp) -> Unit) {
    val density = LocalDensity.current
    // BoxScope receiver lets the bar align to the end of CategoryChips' Box, so it stays fixed
    // while the chips scroll beneath it.
    Row(
        modifier = Modifier
            .height(48.dp)
            .align(Alignment.CenterEnd),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Fades the chips out under the bar
        Spacer(
            modifier = Modifier
                .fillMaxHeight()
                .width(4.dp)
                .background(
                    Brush.horizontalGradient(
                        listOf(
                            Color.Transparent,
                            Color(if (MaterialTheme.colors.isLight) 0x4A000000 else 0x4AFFFFFF)
                        )
                    )
                )
        )
        // Only this inner row is measured for the width report, so the 4.dp gradient strip is not
        // part of filterBarWidth.
        Row(
            modifier = Modifier
                .height(48.dp)
                .background(MaterialTheme.colors.i(), RectangleShape)
                .padding(start = 8.dp, end = 16.dp)
                .onGloballyPositioned { coordinates ->
                    onWidthChanged(with(density) { coordinates.size.width.toDp() })
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Sends FiltersButtonPressed with fixed arguments; this button does not pass expanded
            // or paging state the way the FAB does.
            IconTextButton(
                Modifier,
                painterResource(id = R.drawable.baseline_tune_24),
                stringResource(R.string.filters),
                { onIntent(ListingUiIntent.FiltersButtonPressed(0, false)) }
            )
        }
    }
}

@Composable
fun AdSection(
    modifier: Modifier,
    adUnitDataProvider: AdUnitDataProvider
) {
    // Starts as Loading on each new composition; load's result replaces it once.
    var adState: AdState by remember { mutableStateOf(AdState.Loading) }
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Read on every recomposition; if the provider returns a different id, the LaunchedEffect
    // below restarts and loads again into the same view.
    val adUnitId = adUnitDataProvider.getAdUnitId(context)
    // The sizes are offered together, and load receives the whole list.
    // Inferred from its callers: ListingAdSizes is the ads library's AdSize (banner, large banner, medium rectangle).
    val adSizes = listOf(
        ListingAdSizes.BANNER,
        ListingAdSizes.LARGE_BANNER,
        ListingAdSizes.MEDIUM_RECTANGLE
    )
    // One ad view per composition of this section, kept across recompositions, so lifecycle calls,
    // the load and AndroidView all act on the same instance.
    val adView = remember { ListingAdView(context) }

    // Passes the host lifecycle's resume, pause and destroy events to the ad view, and removes the
    // observer when the effect leaves or its keys change.
    DisposableEffect(lifecycleOwner, adView) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> adView.resume()
                Lifecycle.Event.ON_PAUSE -> adView.pause()
                Lifecycle.Event.ON_DESTROY -> adView.destroy()
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    // Destroys the view when the section leaves composition, so the view is released even if the
    // host lifecycle never reaches ON_DESTROY while the section is shown.
    DisposableEffect(adView) { onDispose { adView.destroy() } }

    // adSizes is rebuilt on each recomposition, but effect keys are compared with equals, so an
    // equal list does not restart the load.
    LaunchedEffect(adView, adUnitId, adSizes) {
        adState = adView.load(adUnitId, adSizes)
    }

    // A failed load hides the whole section, "Ad" label included; during loading the label already
    // shows above the placeholder.
    if (adState != AdState.Failed) {
        Column(modifier = modifier.fillMaxWidth()) {
            Text(
                text = stringResource(id = R.string.ad),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 4.dp),
                color = if (MaterialTheme.colors.isLight) AdLabelLight else AdLabelDark,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.caption,
            )

            // Loading keeps a fixed 280.dp placeholder, and Loaded swaps in the real view at its
            // own height, so the list can jump when the ad arrives.
            when (adState) {
                AdState.Loading -> LoadingIndicator(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(280.dp)
                )
                // The factory hands over the remembered view rather than building one, and focus
                // is turned off so the embedded view cannot take focus.
                AdState.Loaded -> AndroidView(
                    factory = { adView },
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .focusProperties { canFocus = false }
                )
                AdState.Failed -> Unit
            }
        }
    }
}

@Composable
fun SectionHeader(title: String?, showHighlightBadge: Boolean, onBadgeClick: () -> Unit = {}) {
    Divider()
    Row(
        modifier = Modifier.padding(8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With no title a weighted spacer takes the free width, so the badge stays at the right
        // end either way.
        if (title != null) {
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colors.e(),
                style = MaterialTheme.typography.subtitle2
            )
        } else {
            Spacer(Modifier.weight(1f))
        }
        if (showHighlightBadge) {
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .border(
                        1.dp,
                        themedColor(HighlightBadgeBorderLight, HighlightBadgeBorderDark),
                        RoundedCornerShape(4.dp)
                    )
                    .clickable(onClick = onBadgeClick),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "K",
                    color = MaterialTheme.colors.highlightBadgeText,
                    style = MaterialTheme.typography.subtitle2
                )
            }
        }
    }
}

@Composable
fun LoadingIndicator(modifier: Modifier) {
    // The caller's modifier sets the size; the indicator is centered on the screen background
    // color.
    Box(
        modifier = modifier.background(MaterialTheme.colors.b(), RectangleShape),
        contentAlignment = Alignment.Center
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            CircularProgressIndicator(modifier = Modifier.size(40.dp))
        }
    }
}

@Composable
fun ExpandableFab(
    expanded: Boolean,
    canLoadMore: Boolean,
    onIntent: (ListingUiIntent) -> Unit,
) {
    // Fade-in is shorter than fade-out and the size change matches the fade-out, so the new
    // content shows before the old one has gone.
    val fadeInSpec = tween<Float>(durationMillis = 150)
    val fadeOutSpec = tween<Float>(durationMillis = 250)
    val sizeSpec = tween<IntSize>(durationMillis = 250)

    // Each of the two states draws its own FAB, and each click sends the isExpanded of the copy
    // that was tapped, together with canLoadMore.
    AnimatedContent(
        targetState = expanded,
        transitionSpec = {
            fadeIn(fadeInSpec) togetherWith fadeOut(fadeOutSpec) using SizeTransform { _, _ -> sizeSpec }
        },
        label = "FabExpandShrinkAnimation",
    ) { isExpanded ->
        FloatingActionButton(onClick = { onIntent(ListingUiIntent.FabClicked(isExpanded, canLoadMore)) }) {
            Icon(painter = painterResource(id = R.drawable.baseline_tune_24), contentDescription = null)
        }
    }
}

@Composable
fun HighlightInfoDialog(
    modifier: Modifier = Modifier,
    onIntent: (ListingUiIntent) -> Unit,
) {
    // Read outside the builder because the builder lambda is not composable, so theme colors
    // cannot be read inside it.
    val linkColor = MaterialTheme.colors.h()
    val moreInfoText = buildAnnotatedString {
        append(stringResource(R.string.highlight_info_dialog_2_more_info_prefix))
        withStyle(SpanStyle(color = linkColor, textDecoration = TextDecoration.Underline)) {
            // The annotation opens after the prefix, so taps on the prefix text find no "link"
            // annotation.
            pushStringAnnotation(tag = "link", annotation = "link")
            append(stringResource(R.string.highlight_info_dialog_2_more_info))
        }
        append(stringResource(R.string.highlight_info_dialog_2_more_info_postfix))
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.i(), MaterialTheme.shapes.large)
            .padding(bottom = 16.dp)
    ) {
        // A small rounded handle bar centered at the top of the sheet.
        Box(
            modifier = Modifier
                .padding(top = 16.dp)
                .width(40.dp)
                .height(4.dp)
                .background(
                    if (MaterialTheme.colors.isLight) DialogHandleLight else DialogHandleDark,
                    RoundedCornerShape(2.dp)
                )
                .align(Alignment.CenterHorizontally)
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.highlight_info_dialog_2_title),
                modifier = Modifier.weight(1f, fill = false),
                color = MaterialTheme.colors.d(),
                style = MaterialTheme.typography.h3
            )
            IconButton(onClick = { onIntent(ListingUiIntent.CloseHighlightInfo) }) {
                Icon(imageVector = Icons.Filled.Close, contentDescription = null)
            }
        }
        Text(
            text = stringResource(R.string.highlight_info_dialog_2_content),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            color = MaterialTheme.colors.d(),
            style = MaterialTheme.typography.body1
        )
        Spacer(Modifier.height(16.dp))
        // The tap gives a character offset; the intent is sent only when a "link" annotation
        // covers that offset, and taps elsewhere do nothing.
        ClickableText(
            text = moreInfoText,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            style = MaterialTheme.typography.body1.copy(color = MaterialTheme.colors.d()),
        ) { offset ->
            moreInfoText.getStringAnnotations(tag = "link", start = offset, end = offset)
                .firstOrNull()
                ?.let { onIntent(ListingUiIntent.HighlightInfoLinkClicked) }
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PullRefreshList(
    items: List<Any>,
    listState: LazyListState,
    canLoadMore: Boolean,
    isLoading: Boolean,
    isLoadingMore: Boolean,
    resultCountFormatted: String = "",
    onIntent: (ListingUiIntent) -> Unit,
    paddingValues: PaddingValues,
) {
    // Pulling sends Refresh, and the indicator stays visible as long as isLoading is true.
    val refreshState = rememberPullRefreshState(
        refreshing = isLoading,
        onRefresh = { onIntent(ListingUiIntent.Refresh) }
    )

    // True when the list cannot scroll further, and also for a list that fits on screen or is
    // empty, so an empty first page can still trigger a load.
    val isScrolledToEnd by remember {
        derivedStateOf { !listState.canScrollForward }
    }

    // Runs only when one of the three keys changes. Example: reaching the end with canLoadMore
    // true and isLoading false sends LoadNextPage once. It is not sent again until the end flag,
    // canLoadMore or isLoading changes, and isLoadingMore is not a key.
    LaunchedEffect(isScrolledToEnd, canLoadMore, isLoading) {
        if (isScrolledToEnd && canLoadMore && !isLoading) onIntent(ListingUiIntent.LoadNextPage)
    }

    Box(
        modifier = Modifier
            .background(MaterialTheme.colors.b(), RectangleShape)
            .fillMaxSize()
            .pullRefresh(refreshState)
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = paddingValues,
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The count header is always the first row, so an ad at index 0 of items is the list's
            // second row.
            item { ItemCountHeader(itemCount = resultCountFormatted, onIntent = onIntent) }
            // Ad items become cards and carousel items become rows; any other type takes a slot
            // but draws nothing. The index passed to cards counts carousel items too.
            itemsIndexed(items) { index, listItem ->
                when (listItem) {
                    is ListingAdItem -> ListingItemCard(item = listItem, position = index, onIntent = onIntent)
                    is CarouselItem -> ListingRow(item = listItem, onIntent = onIntent, listState = rememberLazyListState())
                }
            }
            // Always added as a row; NoResultsMessage itself decides whether to draw anything.
            item { NoResultsMessage(isLoading = isLoading, items = items, onIntent = onIntent) }
            // The footer spinner needs both flags, so it disappears once the last page has loaded
            // even if isLoadingMore is still set.
            if (isLoadingMore && canLoadMore) {
                item { LoadingIndicator(modifier = Modifier.fillMaxWidth()) }
            }
        }

        // Set 16.dp above the list's top padding, which in ListingContent is just below the
        // header; callers must pass a top padding of at least 16.dp, because Compose padding
        // rejects negative values.
        PullRefreshIndicator(
            refreshing = isLoading,
            state = refreshState,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = paddingValues.calculateTopPadding() - 16.dp),
            contentColor = MaterialTheme.colors.h()
        )
    }
}

@Composable
fun ListingItemCard(
    item: ListingAdItem,
    position: Int,
    onIntent: (ListingUiIntent) -> Unit,
) {
    // The click sends the ad and its position in the mixed list; paid positions get a 1.dp border
    // in g().
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onIntent(AdClicked(item.ad, position)) },
        shape = RoundedCornerShape(4.dp),
        border = if (item.ad.paidPosition) BorderStroke(1.dp, MaterialTheme.colors.g()) else null,
        elevation = 1.dp,
    ) {
        Text(text = item.toString())
    }
}

@Composable
fun TextBadge(modifier: Modifier, text: String) {
    // A rounded surface sized to its text, with 8.dp outer padding.
    Surface(
        modifier = modifier
            .wrapContentSize()
            .padding(8.dp),
        shape = RoundedCornerShape(16.dp),
        color = MaterialTheme.colors.g()
    ) {
        Text(text = text)
    }
}

@Composable
fun NoResultsMessage(isLoading: Boolean, items: List<Any>, onIntent: (ListingUiIntent) -> Unit) {
    // Only ad items count, so a list that holds only carousel items still shows the no-results
    // card once loading has finished.
    if (!isLoading && items.filterIsInstance<ListingAdItem>().isEmpty()) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            backgroundColor = if (MaterialTheme.colors.isLight) NoResultsCardLight else NoResultsCardDark
        ) {
            Text(
                text = stringResource(id = R.string.no_results)
            )
        }
    }
}

@Composable
fun SearchChipsRow(
    modifier: Modifier = Modifier,
    selectedVertical: Vertical,
    query: String,
    chips: List<FilterChipItem>,
    onIntent: (ListingUiIntent) -> Unit,
) {
    // Only the bottom corners are rounded, so the header joins the top edge and curves above the
    // list.
    val shape = RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp, bottomEnd = 16.dp, bottomStart = 16.dp)
    // Shadow and background use the same shape, so the elevation follows the rounded bottom.
    Surface(
        modifier = modifier
            .shadow(elevation = 4.dp, shape = shape)
            .background(MaterialTheme.colors.i(), shape),
    ) {
        Column {
            Text(text = query, modifier = Modifier.padding(horizontal = 16.dp))
            // Draws nothing when fewer than two verticals exist, and the chips row then sits right
            // under the query.
            VerticalTabs(selectedVertical = selectedVertical, onIntent = onIntent)
            CategoryChips(items = chips, onIntent = onIntent)
        }
    }
}

@Composable
fun ShopNumbersHeader() {
    // Same layout as the first row of ItemCountHeader plus its divider, with a fixed count instead
    // of a passed-in value.
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom
        ) {
            Text(text = "4200", color = MaterialTheme.colors.d())
            Text(
                text = stringResource(R.string.shop_numbers_text),
                modifier = Modifier.padding(start = 4.dp, bottom = 4.dp),
                color = MaterialTheme.colors.e(),
                style = MaterialTheme.typography.caption
            )
        }
        Divider(
            modifier = Modifier.padding(top = 8.dp),
            color = MaterialTheme.colors.dividerColor
        )
    }
}

@Composable
fun VerticalTabs(
    selectedVertical: Vertical,
    items: List<Vertical> = Vertical.entries,
    onIntent: (ListingUiIntent) -> Unit,
) {
    // A single vertical or none needs no tab row.
    if (items.size < 2) return
    // selectedVertical is expected to be in items; indexOf gives -1 when it is not.
    val selectedIndex = items.indexOf(selectedVertical)
    TabRow(
        selectedTabIndex = selectedIndex,
        backgroundColor = MaterialTheme.colors.i(),
        contentColor = MaterialTheme.colors.h(),
        divider = {}
    ) {
        // Tabs follow the order of items, which defaults to the enum's declaration order, and each
        // tab sends SelectVertical for its own entry.
        items.forEach { vertical ->
            Tab(
                selected = vertical == selectedVertical,
                onClick = { onIntent(SelectVertical(vertical)) },
                text = { Text(text = vertical.toString()) }
            )
        }
    }
}
