package ad.details;

/**
 * Controls how a description collapses: the expand toggle's visibility and the line cap.
 */
public interface ExpandableDescription {
    void setExpandDescriptionVisibility(boolean visible);

    void setMaxLines(int maxLines);
}
