/*
 * Sets up and guards Xiti page and click tagging through the AT Internet ATTag library. The
 * constructor reads xiti_config from a raw resource into XitiConfig. start() then picks the
 * production or qa connection from that config and initialises the shared static attag. tag()
 * forwards a XitiTag to its doTag() with the config and context only when both the config and
 * attag exist and the event type is not in excludeList, so without an initialised attag every call
 * is dropped. Exceptions from tagging are logged, not rethrown.
 */
package com.oblera.scm.evrezo.tracking.xiti;

import android.content.Context;
import android.text.TextUtils;

import com.atinternet.tag.ATTag;
import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.config.ConfigContainer;
import com.oblera.scm.evrezo.tracking.xiti.models.XitiConfig;
import com.oblera.scm.evrezo.tracking.xiti.models.XitiConnection;
import com.oblera.scm.evrezo.utils.ObjectMapper;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class XitiManager {

  /**
   * Static, so one initialised tracker is shared by every XitiManager instance; start() is where
   * it gets assigned.
   */
  public static ATTag attag;
  protected Context context;
  protected XitiConfig xitiConfig;
  /**
   * Checked against each tag's event type in tag(); a matching entry suppresses that tag.
   */
  private final List<String> excludeList;

  public XitiConfig getXitiConfig() {
    return xitiConfig;
  }

  public XitiManager(Context context) {
    this.context = context;
    excludeList = new ArrayList<>();
    try {
      xitiConfig = ObjectMapper.parseFromResourceId(this.context, R.raw.xiti_config, XitiConfig.class);
    } catch(Exception e) {
      // Without a readable config, tagging stays disabled for the whole session.
      Timber.tag("XitiManager").e(e, "Unable to read xiti_config. Xiti Tagging will be disabled.");
      xitiConfig = null;
    }
  }

  private boolean taggingEnabled() {
    return xitiConfig != null && attag != null;
  }

  public void tag(XitiTag xt) {

    if (!taggingEnabled()) return;

    if(excludeList.contains(xt.tagItem)){
      return;
    }

    try {
      xt.doTag(getXitiConfig(), context);
    }
    catch(Exception e) {
      Timber.tag("XitiManager").e(e, "Unexpected exception");
    }
  }

  public void start() {
    XitiConnection xitiConnection;

    // Needs a non-null xitiConfig. After a failed config read, start() returns and tagging stays
    // disabled.
    if (xitiConfig == null) {
      return;
    }
    // The production flag decides which key of xitiConnectionMap is read; a missing entry leaves
    // xitiConnection null, which the check below rejects.
    if (ConfigContainer.getConfig().isProduction()) {
      xitiConnection = xitiConfig.xitiConnectionMap.get("production");
    } else {
      xitiConnection = xitiConfig.xitiConnectionMap.get("qa");
    }

    try {
      if (xitiConnection == null || TextUtils.isEmpty(xitiConnection.subdomain) || TextUtils.isEmpty(xitiConnection.siteId)) {
        Timber.tag("XitiManager").e("Unable to start XitiManger. Missing some mandatory fields (subdomain, siteId)");
        return;
      }

      if(TextUtils.isEmpty(xitiConnection.subsite)) {
        attag = ATTag.init(context, xitiConnection.subdomain, xitiConnection.siteId, "");
      }
      else {
        attag = ATTag.init(context, xitiConnection.subdomain, xitiConnection.siteId, xitiConnection.subsite);
      }

      if(!TextUtils.isEmpty(xitiConnection.domain)) {
          attag.setLogDomain(xitiConnection.domain);
      }

      if(!ConfigContainer.getConfig().isProduction()) {
        attag.setModeDebug(true);
      }

    } catch(Exception e) {
      Timber.tag("XitiManager").e(e, "Unable to start XitiManager. Xiti Tagging will be disabled.");
    }
  }
}
