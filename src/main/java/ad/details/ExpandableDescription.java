package ad.details;

import java.util.List;

import app.ads3.Ad;
import com.oblera.scm.evrezo.details.data.DescriptionType;

/**
 * Controls how a description collapses: the expand toggle's visibility and the line cap.
 */
public interface ExpandableDescription {
    void setExpandDescriptionVisibility(boolean visible);

    void setMaxLines(int maxLines);

    /** The description split into its plain and contact parts, hidden contacts as their reveal labels. */
    void showDescriptionParts(List<DescriptionType> parts, Ad ad);
}
