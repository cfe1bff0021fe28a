package com.oblera.scm.evrezo.network.ad.gateway;

import com.oblera.scm.evrezo.network.ad.model.mapper.NetworkAdToAdMapper;
import com.oblera.scm.evrezo.network.ad.model.mapper.NetworkCountableToCountableMapper;
import com.oblera.scm.evrezo.network.ad.model.mapper.NetworkDeleteReasonToDeleteReasonMapper;
import com.oblera.scm.evrezo.network.ad.model.mapper.NetworkUserAdToEditableAdMapper;
import com.oblera.scm.evrezo.network.ad.model.mapper.NetworkUserAdToUserAdMapper;
import com.oblera.scm.evrezo.network.api.ApiClassified;
import com.oblera.scm.evrezo.network.api.ApiV2;
import com.oblera.scm.evrezo.network.api.ApiV3;
import com.oblera.scm.evrezo.network.editad.model.mapper.EditAdParametersToNetworkEditAdParametersMapper;
import com.oblera.scm.evrezo.network.insertad.model.mapper.InsertAdErrorMapper;
import com.oblera.scm.evrezo.network.insertad.model.mapper.InsertAdParametersToNetworkInsertAdParametersMapper;

import dagger.internal.Provider;

/**
 * Dagger factory for NetworkAdGatewayImpl, which depends on eleven objects: three API services
 * (ApiV2, ApiClassified, ApiV3) and eight mappers for user ads, ads, delete reasons, editable ads,
 * insert and edit parameters, insert errors and countables. create stores one raw provider per
 * dependency; get pulls an object from each, casts it to its type and passes them all to
 * newInstance, which calls the gateway constructor. newInstance also lets callers build the
 * gateway directly from ready objects.
 */
public final class NetworkAdGatewayImpl_Factory implements Provider {
  private final Provider apiV2Provider;

  private final Provider apiClassifiedProvider;

  private final Provider networkUserAdToUserAdMapperProvider;

  private final Provider adMapperProvider;

  private final Provider deleteReasonMapperProvider;

  /**
   * ApiV3 sits sixth, between the delete reason mapper and the editable ad mapper, not next to
   * ApiV2; keep that position in every argument list.
   */
  private final Provider apiV3Provider;

  private final Provider networkUserAdToEditableAdMapperProvider;

  private final Provider insertAdParametersMapperProvider;

  private final Provider editAdParametersMapperProvider;

  private final Provider insertAdErrorMapperProvider;

  private final Provider countableMapperProvider;

  /**
   * All eleven parameters share the raw Provider type, so a misordered pair compiles and only
   * shows up as a ClassCastException in get; the order must match get and newInstance.
   */
  private NetworkAdGatewayImpl_Factory(Provider apiV2Provider,
      Provider apiClassifiedProvider,
      Provider networkUserAdToUserAdMapperProvider,
      Provider adMapperProvider,
      Provider deleteReasonMapperProvider,
      Provider apiV3Provider,
      Provider networkUserAdToEditableAdMapperProvider,
      Provider insertAdParametersMapperProvider,
      Provider editAdParametersMapperProvider,
      Provider insertAdErrorMapperProvider,
      Provider countableMapperProvider) {
    this.apiV2Provider = apiV2Provider;
    this.apiClassifiedProvider = apiClassifiedProvider;
    this.networkUserAdToUserAdMapperProvider = networkUserAdToUserAdMapperProvider;
    this.adMapperProvider = adMapperProvider;
    this.deleteReasonMapperProvider = deleteReasonMapperProvider;
    this.apiV3Provider = apiV3Provider;
    this.networkUserAdToEditableAdMapperProvider = networkUserAdToEditableAdMapperProvider;
    this.insertAdParametersMapperProvider = insertAdParametersMapperProvider;
    this.editAdParametersMapperProvider = editAdParametersMapperProvider;
    this.insertAdErrorMapperProvider = insertAdErrorMapperProvider;
    this.countableMapperProvider = countableMapperProvider;
  }

  @Override
  public NetworkAdGatewayImpl get() {
    // Each get calls every provider once, left to right; if one throws or a cast fails, the later
    // providers are not called and no gateway is built.
    return newInstance((ApiV2) apiV2Provider.get(), (ApiClassified) apiClassifiedProvider.get(), (NetworkUserAdToUserAdMapper) networkUserAdToUserAdMapperProvider.get(), (NetworkAdToAdMapper) adMapperProvider.get(), (NetworkDeleteReasonToDeleteReasonMapper) deleteReasonMapperProvider.get(), (ApiV3) apiV3Provider.get(), (NetworkUserAdToEditableAdMapper) networkUserAdToEditableAdMapperProvider.get(), (InsertAdParametersToNetworkInsertAdParametersMapper) insertAdParametersMapperProvider.get(), (EditAdParametersToNetworkEditAdParametersMapper) editAdParametersMapperProvider.get(), (InsertAdErrorMapper) insertAdErrorMapperProvider.get(), (NetworkCountableToCountableMapper) countableMapperProvider.get());
  }

  public static NetworkAdGatewayImpl_Factory create(Provider apiV2Provider,
      Provider apiClassifiedProvider,
      Provider networkUserAdToUserAdMapperProvider,
      Provider adMapperProvider,
      Provider deleteReasonMapperProvider,
      Provider apiV3Provider,
      Provider networkUserAdToEditableAdMapperProvider,
      Provider insertAdParametersMapperProvider,
      Provider editAdParametersMapperProvider,
      Provider insertAdErrorMapperProvider,
      Provider countableMapperProvider) {
    // Passes the providers through in the order received, adding no checks; a null provider
    // surfaces only when get calls it.
    return new NetworkAdGatewayImpl_Factory(apiV2Provider, apiClassifiedProvider, networkUserAdToUserAdMapperProvider, adMapperProvider, deleteReasonMapperProvider, apiV3Provider, networkUserAdToEditableAdMapperProvider, insertAdParametersMapperProvider, editAdParametersMapperProvider, insertAdErrorMapperProvider, countableMapperProvider);
  }

  public static NetworkAdGatewayImpl newInstance(ApiV2 apiV2,
      ApiClassified apiClassified, NetworkUserAdToUserAdMapper networkUserAdToUserAdMapper,
      NetworkAdToAdMapper adMapper, NetworkDeleteReasonToDeleteReasonMapper deleteReasonMapper,
      ApiV3 apiV3, NetworkUserAdToEditableAdMapper networkUserAdToEditableAdMapper,
      InsertAdParametersToNetworkInsertAdParametersMapper insertAdParametersMapper,
      EditAdParametersToNetworkEditAdParametersMapper editAdParametersMapper,
      InsertAdErrorMapper insertAdErrorMapper, NetworkCountableToCountableMapper countableMapper) {
    // Same eleven-slot order as get: apiV2, apiClassified, user ad mapper, ad mapper, delete
    // reason mapper, apiV3, editable ad mapper, insert parameters, edit parameters, insert error
    // and countable mappers.
    return new NetworkAdGatewayImpl(apiV2, apiClassified, networkUserAdToUserAdMapper, adMapper, deleteReasonMapper, apiV3, networkUserAdToEditableAdMapper, insertAdParametersMapper, editAdParametersMapper, insertAdErrorMapper, countableMapper);
  }
}
