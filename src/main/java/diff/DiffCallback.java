package diff;

/**
 * What a list's diff asks of each item of the messaging library (its models): the same item
 * (identity), and the same contents (nothing to redraw). Written from the models that implement it.
 */
public interface DiffCallback<T> {
    boolean areItemsTheSame(T item);

    boolean areContentsTheSame(T item);
}
