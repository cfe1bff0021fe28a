package com.oblera.pulse.tracker.internal.utils;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * An iterator that provides a 'next' method and iterates over a series of
 * values. It provides a 'hasNext' method to determine immediately whether or
 * not there are more available; when the current page is used up, it loads
 * a subsequent page through {@link #loadItems(int, int)}.
 */
public abstract class PagedIterator<T> implements Iterator<T> {
    /**
     * maxItems value meaning there is no cap on the total.
     */
    static final int NO_LIMIT = -1;

    /**
     * Size of the next request, capped by what remains of maxItems. Example: perPage 10, numLoaded
     * 25, maxItems 30 gives 5; numLoaded 30 gives 0, which stops loading.
     */
    public static int computeActualLimit(final int perPage, final int numLoaded, final int maxItems) {
        if (maxItems == NO_LIMIT) {
            return perPage;
        } else {
            return Math.min(maxItems - numLoaded, perPage);
        }
    }

    public static class Node<T> {
        final T value;
        Node<T> next;

        public Node(T value) {
            this.value = value;
            this.next = null;
        }
    }

    private final int perPage;
    private final int maxItems;
    private int numLoaded;
    /**
     * Next value to return; null means the buffered page is used up.
     */
    private Node<T> head;

    /**
     * Provides an iterator that is not limited, therefore will keep loading pages until
     * a page comes back empty.
     *
     * @param perPage number of items to load per page
     */
    public PagedIterator(int perPage) {
        this(perPage, NO_LIMIT);
    }

    /**
     * Provides an iterator that will not return more than the given maximum number of items. It
     * loads items in pages of `perPage` size, but the total number returned will never exceed
     * this `maxItems` limit (regardless of how many are actually available).
     *
     * @param perPage  number of items to return per page
     * @param maxItems maximum total number to return
     */
    public PagedIterator(int perPage, int maxItems) {
        // loadItems runs from this constructor, before subclass fields are initialized, so the
        // first loadItems call must not rely on subclass state.
        this.maxItems = maxItems;
        this.perPage = perPage;

        // Initialize the first page.
        considerLoadingNextPage();
    }

    private void considerLoadingNextPage() {
        // EITHER no limit (thus, can keep loading)
        // OR, unless we have loaded everything already based on max limit
        if (
                head == null && // if has next already, then we're done for now
                        (maxItems == NO_LIMIT || numLoaded < maxItems) // may still need to load in some cases
        ) {
            loadMore();
        }
    }

    /**
     * An empty page leaves head null, which ends iteration for good because next throws instead of
     * loading.
     */
    private void loadMore() {
        final List<T> nextValues = loadPageWithOffset();

        if (nextValues.isEmpty()) {
            return;
        }

        final int nextSize = nextValues.size();
        // Counts only items kept after truncation and becomes the offset of the next request.
        numLoaded += nextSize;

        Node<T> nextHead = null;
        Node<T> last = null;

        for (int i = 0; i < nextSize; i++) {
            final T newValue = nextValues.get(i);
            AssertionUtils.assertNotNull("PagedIterator doesn't allow null values.", newValue);

            final Node<T> newNode = new Node<T>(newValue);

            // Set the head if this is the first.
            if (nextHead == null) {
                nextHead = newNode;
            } else {
                // Otherwise, just keep chaining them to the previous.
                last.next = newNode;
            }

            // Set the new/old tail.
            last = newNode;
        }

        // And, set the new head, after it has been completely chained up.
        head = nextHead;
    }

    private List<T> loadPageWithOffset() {
        final int limit = computeActualLimit(perPage, numLoaded, maxItems);
        if (limit <= 0) {
            return Collections.emptyList();
        }

        // A null or empty result is treated as the end of the data.
        final List<T> items = loadItems(limit, numLoaded);
        if (items == null || items.isEmpty()) {
            return Collections.emptyList();
        }

        // Never return more than the requested limit.
        if (items.size() > limit) {
            // Extra items are dropped so numLoaded never passes maxItems.
            return items.subList(0, limit);
        } else {
            return items;
        }
    }

    /**
     * Provides subclass the ability to load a next page, given the `limit` (page size) and
     * `offset` (number of items already loaded).
     *
     * @param limit maximum number to load in this page
     * @param offset number of items loaded so far (0 for the first page)
     * @return next page of items
     */
    abstract public List<T> loadItems(int limit, int offset);

    @Override
    public boolean hasNext() {
        return head != null;
    }

    @Override
    public T next() {
        if (head == null) {
            throw new NoSuchElementException("This iterator doesn't have any more items.");
        }

        final T next = head.value;
        // Advance before loading, so a page is fetched only once the current one is exhausted.
        head = head.next;

        // Load next if available (only does so if needed).
        considerLoadingNextPage();

        // Return the value of the current head.
        return next;
    }

}
