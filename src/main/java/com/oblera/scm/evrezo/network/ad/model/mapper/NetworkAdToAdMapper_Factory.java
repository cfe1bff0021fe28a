/*
 * Assembles NetworkAdToAdMapper objects for dagger from eight mapper providers that are passed to
 * create() and stored unchanged. Each get() pulls one object from every provider, casts it to its
 * mapper type and passes all eight to newInstance(), which calls the mapper's constructor in the
 * same order. Nothing is cached here, so each get() builds a new NetworkAdToAdMapper. Whether its
 * parts are new or shared is decided by each provider.
 */
package com.oblera.scm.evrezo.network.ad.model.mapper;

import com.oblera.scm.evrezo.network.common.model.mapper.NetworkImageToImageMapper;
import com.oblera.scm.evrezo.network.common.model.mapper.NetworkParameterToParameterMapper;
import com.oblera.scm.evrezo.network.common.model.mapper.NetworkPriceToPriceMapper;

import dagger.internal.Factory;

public final class NetworkAdToAdMapper_Factory implements Factory {
  /**
   * Providers are held as the raw Factory type, so the only type check on what they return is the
   * cast in get().
   */
  private final Factory priceMapperProvider;

  private final Factory imageMapperProvider;

  private final Factory badgeMapperProvider;

  private final Factory categoryMapperProvider;

  private final Factory refusedReasonMapperProvider;

  private final Factory statisticsMapperProvider;

  private final Factory contactInfoMapperProvider;

  private final Factory parameterMapperProvider;

  /**
   * The constructor is private, so instances come only through create(). All eight parameters have
   * the same raw type, so swapping two in create() would still compile but would fail at the casts
   * in get().
   */
  private NetworkAdToAdMapper_Factory(Factory priceMapperProvider,
      Factory imageMapperProvider, Factory badgeMapperProvider,
      Factory categoryMapperProvider,
      Factory refusedReasonMapperProvider,
      Factory statisticsMapperProvider,
      Factory contactInfoMapperProvider,
      Factory parameterMapperProvider) {
    this.priceMapperProvider = priceMapperProvider;
    this.imageMapperProvider = imageMapperProvider;
    this.badgeMapperProvider = badgeMapperProvider;
    this.categoryMapperProvider = categoryMapperProvider;
    this.refusedReasonMapperProvider = refusedReasonMapperProvider;
    this.statisticsMapperProvider = statisticsMapperProvider;
    this.contactInfoMapperProvider = contactInfoMapperProvider;
    this.parameterMapperProvider = parameterMapperProvider;
  }

  @Override
  public NetworkAdToAdMapper get() {
    // Arguments are evaluated left to right, starting with the price provider and ending with the
    // parameter provider. A provider that returns the wrong type throws ClassCastException, and no
    // mapper is built.
    return newInstance((NetworkPriceToPriceMapper) priceMapperProvider.get(), (NetworkImageToImageMapper) imageMapperProvider.get(), (NetworkBadgeToBadgeMapper) badgeMapperProvider.get(), (NetworkAdCategoryToAdCategoryMapper) categoryMapperProvider.get(), (NetworkRefusedReasonToRefusedReasonMapper) refusedReasonMapperProvider.get(), (NetworkAdStatisticsToAdStatisticsMapper) statisticsMapperProvider.get(), (NetworkContactInfoToContactInfoMapper) contactInfoMapperProvider.get(), (NetworkParameterToParameterMapper) parameterMapperProvider.get());
  }

  public static NetworkAdToAdMapper_Factory create(Factory priceMapperProvider,
      Factory imageMapperProvider, Factory badgeMapperProvider,
      Factory categoryMapperProvider,
      Factory refusedReasonMapperProvider,
      Factory statisticsMapperProvider,
      Factory contactInfoMapperProvider,
      Factory parameterMapperProvider) {
    return new NetworkAdToAdMapper_Factory(priceMapperProvider, imageMapperProvider, badgeMapperProvider, categoryMapperProvider, refusedReasonMapperProvider, statisticsMapperProvider, contactInfoMapperProvider, parameterMapperProvider);
  }

  /**
   * Callers that already hold the eight mappers can build one directly here without providers. The
   * parameters go to the NetworkAdToAdMapper constructor in this order.
   */
  public static NetworkAdToAdMapper newInstance(NetworkPriceToPriceMapper priceMapper,
      NetworkImageToImageMapper imageMapper, NetworkBadgeToBadgeMapper badgeMapper,
      NetworkAdCategoryToAdCategoryMapper categoryMapper,
      NetworkRefusedReasonToRefusedReasonMapper refusedReasonMapper,
      NetworkAdStatisticsToAdStatisticsMapper statisticsMapper,
      NetworkContactInfoToContactInfoMapper contactInfoMapper,
      NetworkParameterToParameterMapper parameterMapper) {
    return new NetworkAdToAdMapper(priceMapper, imageMapper, badgeMapper, categoryMapper, refusedReasonMapper, statisticsMapper, contactInfoMapper, parameterMapper);
  }
}
