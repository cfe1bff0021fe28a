package chat.ui;

/**
 * Where a scrolled-to item comes to rest in the list; the alignments are the instances of
 * {@link SpacingDefault}.
 */
public abstract class ScrollAlignment {
}
