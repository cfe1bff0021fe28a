/*
 * Fills the categoriesAgent field of an already constructed XitiEventLoggerAdapter:
 * injectMembers() draws a CategoriesAgent from the held provider and passes it to the static
 * injectCategoriesAgent(), which assigns the field directly, so that field must be visible from
 * this package.
 */
package com.oblera.scm.evrezo.tracking.xiti;

import com.oblera.scm.evrezo.features.database.data.CategoriesAgent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class XitiEventLoggerAdapter_MembersInjector
    implements MembersInjector<XitiEventLoggerAdapter> {
  private final Provider<CategoriesAgent> categoriesAgentProvider;

  public XitiEventLoggerAdapter_MembersInjector(
      Provider<CategoriesAgent> categoriesAgentProvider) {
    this.categoriesAgentProvider = categoriesAgentProvider;
  }

  @Override
  public void injectMembers(XitiEventLoggerAdapter instance) {
    injectCategoriesAgent(instance, categoriesAgentProvider.get());
  }

  public static void injectCategoriesAgent(
      XitiEventLoggerAdapter instance, CategoriesAgent categoriesAgent) {
    instance.categoriesAgent = categoriesAgent;
  }
}
