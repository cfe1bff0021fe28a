/*
 * Builds a string together with a list of tagged ranges over it, and works as an Appendable. Plain
 * characters go straight into the text buffer, while appending a SearchViewModel also copies its
 * ranges, shifted by the buffer length at the moment of the append. A range is either added with
 * fixed bounds or pushed onto a style stack, where its start is the current length and pop later
 * sets its end. toAnnotatedString turns every recorded range, pushed ones included, into a new
 * SearchViewModel alongside the finished text.
 */
package app.complaints;

import java.util.ArrayList;
import java.util.List;
import t3.a_2;

public final class AnnotatedTextBuilder implements Appendable {
    /**
     * Every range ever added or pushed, in insertion order. A pushed range is the same object as
     * its stack entry, so when pop closes it, the range here is updated too.
     */
    public final ArrayList annotations;
    /**
     * Ranges still open. Pushes add to the end and pop closes the last one, so ranges close in the
     * reverse order of opening.
     */
    public final ArrayList styleStack;
    public final StringBuilder text;

    public AnnotatedTextBuilder() {
        this.text = new StringBuilder(16);
        this.styleStack = new ArrayList();
        this.annotations = new ArrayList();
        new ArrayList();
    }

    public final void addStringAnnotation(String tag, String annotation, int start, int end) {
        // The bounds are stored as given and count from the start of the builder's whole text.
        ErrorResponseConverter mutableRange = new ErrorResponseConverter(tag, start, end, new TextAnnotation(annotation));
        this.annotations.add(mutableRange);
    }

    @Override
    public final Appendable append(CharSequence value) {
        appendText(value);
        return this;
    }

    public final void appendText(CharSequence charSequence) {
        if (charSequence instanceof SearchViewModel) {
            appendAnnotated((SearchViewModel) charSequence);
        } else {
            this.text.append(charSequence);
        }
    }

    @Override
    public final Appendable append(CharSequence value, int start, int end) {
        if (value instanceof SearchViewModel) {
            SearchViewModel annotatedString = (SearchViewModel) value;
            StringBuilder sb = this.text;
            // The length before the append is the offset added to each copied range's start and
            // end.
            int length = sb.length();
            sb.append(annotatedString.text, start, end);
            // Only the ranges that annotationsInRange returns for start..end are copied, and a
            // null result copies none.
            List sortedSpanStyles = HomeFragment.annotationsInRange(annotatedString, start, end, null);
            if (sortedSpanStyles != null) {
                int size = sortedSpanStyles.size();
                for (int i = 0; i < size; i++) {
                    KeywordComposables range = (KeywordComposables) sortedSpanStyles.get(i);
                    ErrorResponseConverter mutableRange = new ErrorResponseConverter(range.tag, range.start + length, range.end + length, range.item);
                    this.annotations.add(mutableRange);
                }
            }
        } else {
            this.text.append(value, start, end);
            return this;
        }
        return this;
    }

    public final void addAnnotation(RangeStyle style, int start, int end) {
        // This range has fixed bounds and never goes on the stack, so pop never changes it.
        ErrorResponseConverter mutableRange = new ErrorResponseConverter(style, start, end, null, 8);
        this.annotations.add(mutableRange);
    }

    public final void appendAnnotated(SearchViewModel annotatedString) {
        StringBuilder sb = this.text;
        // Example: with 10 characters already in the buffer, a source range 2..5 is stored as
        // 12..15.
        int length = sb.length();
        sb.append(annotatedString.text);
        List ranges = annotatedString.annotations;
        // A source whose range list is null adds only its text.
        if (ranges != null) {
            int size = ranges.size();
            for (int i = 0; i < size; i++) {
                KeywordComposables range = (KeywordComposables) ranges.get(i);
                ErrorResponseConverter mutableRange = new ErrorResponseConverter(range.tag, range.start + length, range.end + length, range.item);
                this.annotations.add(mutableRange);
            }
        }
    }

    public AnnotatedTextBuilder(SearchViewModel text) {
        // Runs the no-argument constructor first, so the buffers exist before the initial content
        // and its ranges are appended.
        this();
        appendAnnotated(text);
    }

    @Override
    public final Appendable append(char c) {
        this.text.append(c);
        return this;
    }

    public final void appendRaw(String text) {
        this.text.append(text);
    }

    public final void pop() {
        ArrayList stack = this.styleStack;
        // An empty stack is reported by passing a message to a_2.c before the removal is
        // attempted.
        if (stack.isEmpty()) {
            a_2.c("Nothing to pop.");
        }
        // The closed range's end becomes the current text length, so it covers everything appended
        // since its push.
        int size = stack.size();
        ((ErrorResponseConverter) stack.remove(size - 1)).end = this.text.length();
    }

    public final void popTo(int index) {
        ArrayList stack = this.styleStack;
        // index must be below the stack size; otherwise a_2.c receives a message naming both
        // numbers.
        if (index >= stack.size()) {
            a_2.c(index + " should be less than " + stack.size());
        }
        // Pops until only index entries remain, so the range at index and every range above it
        // close at the same position. Example: with size 4 and index 1, three pops leave size 1.
        while (stack.size() - 1 >= index) {
            pop();
        }
    }

    public final int pushStyle(CheckoutViewModel style) {
        // The end starts at 0 and is set by pop.
        ErrorResponseConverter mutableRange = new ErrorResponseConverter(style, this.text.length(), 0, null, 12);
        ArrayList stack = this.styleStack;
        stack.add(mutableRange);
        this.annotations.add(mutableRange);
        // The returned stack position can later be passed to popTo to close this range and all
        // later ones.
        return stack.size() - 1;
    }

    public final void pushStringAnnotation(String tag, String annotation) {
        ErrorResponseConverter mutableRange = new ErrorResponseConverter(new TextAnnotation(annotation), this.text.length(), 0, tag, 4);
        ArrayList stack = this.styleStack;
        stack.add(mutableRange);
        this.annotations.add(mutableRange);
        // Unlike pushStyle and pushAnnotation, this push returns no index.
        stack.size();
    }

    public final int pushAnnotation(RangeStyle style) {
        ErrorResponseConverter mutableRange = new ErrorResponseConverter(style, this.text.length(), 0, null, 12);
        ArrayList stack = this.styleStack;
        stack.add(mutableRange);
        this.annotations.add(mutableRange);
        return stack.size() - 1;
    }

    public final SearchViewModel toAnnotatedString() {
        StringBuilder sb = this.text;
        String string = sb.toString();
        ArrayList list = this.annotations;
        ArrayList ranges = new ArrayList(list.size());
        int size = list.size();
        for (int i = 0; i < size; i++) {
            // Each range is converted by toRange with the final text length; ranges still open on
            // the stack are converted too, with whatever end they hold.
            ranges.add(((ErrorResponseConverter) list.get(i)).toRange(sb.length()));
        }
        return new SearchViewModel(string, ranges);
    }
}
