package components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.chips.Chip2
import chat.ui.FilterChip

/**
 * The listing's chip row (chat.ui.CategoryChips; the first commit lacks it): laid out as
 * app.ui.chips.ChipList, each chip drawn as the listing's [FilterChip]; a tap hands the chip to
 * [onClick]. No chips, no row.
 */
@Composable
fun ChipList(
    modifier: Modifier,
    chips: List<Chip2>,
    onClick: (Chip2) -> Unit,
    contentPadding: PaddingValues,
    listState: LazyListState
) {
    if (chips.isEmpty()) return

    LazyRow(
        modifier = modifier,
        state = listState,
        contentPadding = contentPadding,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        items(chips) { chip ->
            FilterChip(chip) { onClick(chip) }
        }
    }
}
