/*
 * Service interface that declares no methods, so it exposes no endpoints.
 */
package com.oblera.scm.evrezo.base.rest.service;

public interface PredefinedMessagesService {
}
