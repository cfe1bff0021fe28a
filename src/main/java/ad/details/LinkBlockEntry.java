/*
 * Final ContentItem subtype; its url argument is passed as ContentItem's second constructor
 * argument.
 */
package ad.details;

import java.util.List;

public final class LinkBlockEntry extends ContentItem {

  public LinkBlockEntry(String type, String url, List children) {
    super(type, url, children);
  }
}
