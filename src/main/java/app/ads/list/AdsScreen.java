/*
 * View contract the ads presenter drives: visibility of root, shimmer, error and list, and
 * content.
 */
package app.ads.list;

import java.util.List;

public interface AdsScreen {
    void setAds(List list);
    void setErrorVisibility(boolean z);
    void setListVisibility(boolean z);
    void setRootVisibility(boolean z);
    void setShimmerVisibility(boolean z);
    void setTitle(String str);
}
