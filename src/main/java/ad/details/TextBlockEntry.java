/*
 * Final ContentItem subtype whose constructor forwards type, content and children unchanged.
 */
package ad.details;

import java.util.List;

public final class TextBlockEntry extends ContentItem {

  public TextBlockEntry(String type, String content, List children) {
    super(type, content, children);
  }
}
