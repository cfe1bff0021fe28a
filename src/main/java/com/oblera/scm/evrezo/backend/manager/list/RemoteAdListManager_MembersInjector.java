/*
 * Injects the six @Inject fields of RemoteAdListManager, holding one Provider per dependency.
 * injectMembers asks each provider for a value on every call and assigns it straight to the field,
 * in declaration order from b2bAgent to configValues; a provider that returns a new object each
 * time therefore gives each injected instance its own dependency. The static inject methods set a
 * single field and can be used without a provider. Because the fields are assigned directly, they
 * must keep at least package visibility in RemoteAdListManager.
 */
package com.oblera.scm.evrezo.backend.manager.list;

import com.oblera.scm.evrezo.api.ApiTemplate;
import com.oblera.scm.evrezo.api.apiv3.data.B2bAgent;
import com.oblera.scm.evrezo.config.ConfigValues;
import com.oblera.scm.evrezo.features.database.data.CategoriesAgent;
import com.oblera.scm.evrezo.features.database.data.RegionsAgent;
import com.oblera.scm.evrezo.tracking.braze.BrazeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RemoteAdListManager_MembersInjector implements MembersInjector<RemoteAdListManager> {
  private final Provider<B2bAgent> b2bAgentProvider;

  private final Provider<ApiTemplate> apiTemplateProvider;

  private final Provider<RegionsAgent> regionsAgentProvider;

  private final Provider<CategoriesAgent> categoriesAgentProvider;

  private final Provider<BrazeManager> brazeManagerProvider;

  private final Provider<ConfigValues> configValuesProvider;

  public RemoteAdListManager_MembersInjector(Provider<B2bAgent> b2bAgentProvider,
      Provider<ApiTemplate> apiTemplateProvider, Provider<RegionsAgent> regionsAgentProvider,
      Provider<CategoriesAgent> categoriesAgentProvider,
      Provider<BrazeManager> brazeManagerProvider, Provider<ConfigValues> configValuesProvider) {
    this.b2bAgentProvider = b2bAgentProvider;
    this.apiTemplateProvider = apiTemplateProvider;
    this.regionsAgentProvider = regionsAgentProvider;
    this.categoriesAgentProvider = categoriesAgentProvider;
    this.brazeManagerProvider = brazeManagerProvider;
    this.configValuesProvider = configValuesProvider;
  }

  @Override
  public void injectMembers(RemoteAdListManager instance) {
    injectB2bAgent(instance, b2bAgentProvider.get());
    injectApiTemplate(instance, apiTemplateProvider.get());
    injectRegionsAgent(instance, regionsAgentProvider.get());
    injectCategoriesAgent(instance, categoriesAgentProvider.get());
    injectBrazeManager(instance, brazeManagerProvider.get());
    injectConfigValues(instance, configValuesProvider.get());
  }

  public static void injectB2bAgent(RemoteAdListManager instance, B2bAgent b2bAgent) {
    instance.b2bAgent = b2bAgent;
  }

  public static void injectApiTemplate(RemoteAdListManager instance, ApiTemplate apiTemplate) {
    instance.apiTemplate = apiTemplate;
  }

  public static void injectRegionsAgent(RemoteAdListManager instance, RegionsAgent regionsAgent) {
    instance.regionsAgent = regionsAgent;
  }

  public static void injectCategoriesAgent(RemoteAdListManager instance,
      CategoriesAgent categoriesAgent) {
    instance.categoriesAgent = categoriesAgent;
  }

  public static void injectBrazeManager(RemoteAdListManager instance, BrazeManager brazeManager) {
    instance.brazeManager = brazeManager;
  }

  public static void injectConfigValues(RemoteAdListManager instance, ConfigValues configValues) {
    instance.configValues = configValues;
  }
}
