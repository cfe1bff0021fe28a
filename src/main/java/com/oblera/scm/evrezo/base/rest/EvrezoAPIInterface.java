/*
 * Exposes only the main REST service; APIManagerInterface extends it.
 */
package com.oblera.scm.evrezo.base.rest;

import com.oblera.scm.evrezo.base.rest.service.EvrezoAPIService;

public interface EvrezoAPIInterface {

    EvrezoAPIService evrezoAPIService();
}
