package com.oblera.scm.evrezo.base.rest;

import com.oblera.scm.evrezo.base.rest.network.NetworkUtil;

/**
 * Adds network helpers and the client id to the service access of EvrezoAPIInterface.
 */
public interface APIManagerInterface extends EvrezoAPIInterface {

    NetworkUtil networkUtil();

    String getClientId();
}
