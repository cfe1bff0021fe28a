/*
 * Carries one tracking event's data and turns it into a Xiti hit. The constructor copies the event
 * type, ad, account, search and insert-ad containers, extra parameters and list items out of an
 * EventMessage. doTag() then looks the event key up in the config's clicks or pages map. Clicks
 * get a name built from configured source parts and are sent with xt_sendTag(). Pages get a page
 * name plus custom criterion 6 and are handed, as this object, to GeneralAnalyticsHandler. Each
 * name part comes from resolveXitiSource(), which reads this object's fields through the
 * XitiSource helpers.
 */
package com.oblera.scm.evrezo.tracking.xiti;

import android.content.Context;
import android.text.TextUtils;

import com.atinternet.tag.ATParams;
import com.oblera.scm.evrezo.analytics.GeneralAnalyticsHandler;
import com.oblera.scm.evrezo.backend.bus.messages.EventMessage;
import com.oblera.scm.evrezo.backend.container.InsertAdParametersContainer;
import com.oblera.scm.evrezo.backend.container.SearchParametersContainer;
import com.oblera.scm.evrezo.base.model.AccountModel;
import com.oblera.scm.evrezo.model.submodels.Ad;
import com.oblera.scm.evrezo.tracking.EventType;
import com.oblera.scm.evrezo.tracking.xiti.models.XitiClick;
import com.oblera.scm.evrezo.tracking.xiti.models.XitiConfig;
import com.oblera.scm.evrezo.tracking.xiti.models.XitiItem;
import com.oblera.scm.evrezo.tracking.xiti.models.XitiPage;
import com.oblera.scm.evrezo.tracking.xiti.models.XitiSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class XitiTag extends ATParams {
  public EventType tagItem;
  public SearchParametersContainer searchParametersContainer;
  public Ad ad;
  public AccountModel account;
  /**
   * Read for the category keys in resolveXitiSource(), so it must be non-null whenever a source
   * with an origin is resolved.
   */
  public Map<String, Object> otherParams;
  public InsertAdParametersContainer insertAdParametersContainer;
  public String adId;
  public String pulseScreenId;

  private String level2Site;

  public List<Ad> listItems;

  public XitiTag(EventMessage eventMessage) {
    tagItem = eventMessage.getEventType();
    searchParametersContainer = eventMessage.getSearchParametersContainer();
    ad = eventMessage.getAd();
    account = eventMessage.getAccount();
    level2Site = eventMessage.getLevel2Site();
    otherParams = eventMessage.getOtherParams();
    pulseScreenId = eventMessage.getScreenId();
    insertAdParametersContainer = eventMessage.getInsertAdRequest();
    adId = eventMessage.getAdId();
    listItems = eventMessage.getListItems();
  }

  /**
   * Event types other than CLICK and PAGE match no case, and keys absent from the config are
   * skipped, so nothing is sent in either case.
   */
  public void doTag(XitiConfig xitiConfig, Context context) {

    Timber.tag("XitiTag").d("TAG: " + tagItem.getType().name() + " - " + tagItem.getKey());

    switch (tagItem.getType()) {
      case CLICK:
        XitiClick click = xitiConfig.clicks.get(tagItem.getKey());
        if (click != null) {
          tagClick(click, xitiConfig);
        }
        break;
      case PAGE:
        XitiPage page = xitiConfig.pages.get(tagItem.getKey());
        if (page != null) {
          tagPage(page, xitiConfig, context);
        }
        break;
    }
  }

  protected void tagClick(XitiClick xitiClick, XitiConfig xitiConfig) {
    String clickName = getTagName(xitiClick, xitiConfig);

    if (clickName != null) {
      // Nothing is sent when every name part resolves empty, since getTagName() then returns null.
      xt_click("", clickName, xitiClick.type);
      xt_sendTag();
    }
  }

  protected void tagPage(XitiPage xitiPage, XitiConfig xitiConfig, Context context) {
    // The boolean results of both steps are not checked, so the page is still passed on without a
    // page name or criterion 6.
    addPageName(xitiPage, xitiConfig);

    addX6Variable(xitiPage, xitiConfig);

    GeneralAnalyticsHandler.INSTANCE.tag(this, context);
  }

  protected boolean addPageName(XitiPage xitiPage, XitiConfig xitiConfig) {
    String pageName = getTagName(xitiPage, xitiConfig);
    boolean success = false;

    if (pageName != null) {
      this.setPage(pageName);
      success = true;
    }

    return success;
  }

  /**
   * Each source is resolved in order; empty or null results are skipped and the rest are joined
   * with "::".
   */
  protected String getTagName(XitiItem xitiItem, XitiConfig xitiConfig) {
    ArrayList<XitiSource> xitiSources = xitiItem.getTagNameParts();

    StringBuilder tagName = new StringBuilder();

    for(XitiSource xitiSource : xitiSources) {

      String xitiSourceValue = resolveXitiSource(xitiSource, xitiConfig);

      if(!TextUtils.isEmpty(xitiSourceValue)) {
        tagName.append(xitiSourceValue).append("::");
      }
    }

    // Drop the trailing "::" separator
    if (tagName.length() >= 2){
      // Example: parts "a", "" and "b" build "a::b::" (length 6), which is cut to length 4, giving
      // "a::b"; with no non-empty part the builder stays empty and null is returned.
      return tagName.toString().substring(0, tagName.length() - 2);
    }

    return null;
  }

  public String getLevel2Site() {
    return level2Site;
  }

  /**
   * Returns null for a null source or an unresolved origin, the literal value without prefix when
   * one is set, and "" when there is neither value nor origin, which getTagName() then skips.
   */
  protected String resolveXitiSource(XitiSource xitiSource, XitiConfig xitiConfig) {

    if (xitiSource == null) {
      return null;
    }

    if(xitiSource.value != null) {
      return xitiSource.value;
    }

    if(xitiSource.origin == null) {
      return "";
    }

    // Both category keys are read for every origin, including ones that never use them; an absent
    // or null entry leaves the key null.
    String firstLevelCategoryKey = null;
    if (otherParams.containsKey("top_category_xiti_key") && otherParams.get("top_category_xiti_key") != null) {
      firstLevelCategoryKey = String.valueOf(otherParams.get("top_category_xiti_key"));
    }

    String secondLevelCategoryKey = null;
    if (otherParams.containsKey("second_category_xiti_key") && otherParams.get("second_category_xiti_key") != null) {
      secondLevelCategoryKey = String.valueOf(otherParams.get("second_category_xiti_key"));
    }

    String resolvedValue = null;

    switch(xitiSource.origin) {
      case type_buy_sell:
        resolvedValue = XitiSource.getAdType(this);
        break;
      case xiti_category_level_1:
        resolvedValue = XitiSource.getXitiCategoryLevel1(firstLevelCategoryKey, xitiConfig);
        break;
      case xiti_category_level_2:
        resolvedValue = XitiSource.getXitiCategoryLevel2(secondLevelCategoryKey, xitiConfig);
        break;
      case category_level_1:
        resolvedValue = XitiSource.getCategoryLevel1(firstLevelCategoryKey);
        break;
      case category_level_2:
        resolvedValue = XitiSource.getCategoryLevel2(secondLevelCategoryKey);
        break;
      case xiti_s2:
        resolvedValue = XitiSource.getXitiS2(firstLevelCategoryKey, xitiConfig);
        break;
      case search_term:
        resolvedValue = XitiSource.getSearchTerm(this);
        break;
      case page_number:
        resolvedValue = XitiSource.getSearchPageNumber(this);
        break;
      case private_company:
        resolvedValue = XitiSource.getPrivateCompany(this);
        break;
      case get_region:
        // Yields an empty value, so only the prefix is returned for this part.
        resolvedValue = "";
        break;
      case ad_id:
        resolvedValue = XitiSource.getAdId(this);
        break;
      case zero_result_search:
        resolvedValue = XitiSource.getZeroResultSearch(this);
        break;
      case static_page:
        resolvedValue = XitiSource.getStaticPage(this);
        break;
      case category:
        resolvedValue = XitiSource.getCategory(this);
        break;
      case ad_title:
        resolvedValue = XitiSource.getAdTitle(this);
        break;
      case error:
        resolvedValue = XitiSource.getErrorCode(this, xitiSource.field);
        break;
    }

    // Example: prefix "c_" with resolved "12" gives "c_12"; a null result stays null rather than
    // becoming the bare prefix.
    return (resolvedValue != null) ? xitiSource.prefix + resolvedValue : null;
  }


  /**
   * Only custom variables keyed "6" are resolved and set as custom criteria; returns false if any
   * of them resolves to null, and true when the page has none.
   */
  protected boolean addX6Variable(XitiPage xitiPage, XitiConfig xitiConfig) {
    boolean success = true;

    for (XitiSource siteCustomVar : xitiPage.siteCustomVars) {

      if(siteCustomVar.key.equals("6")) {
        String value = resolveXitiSource(siteCustomVar, xitiConfig);
        if(value != null) {
          this.setCustomCritera(siteCustomVar.key, value);
        }
        else {
          success = false;
        }
      }
    }

    return success;
  }
}
