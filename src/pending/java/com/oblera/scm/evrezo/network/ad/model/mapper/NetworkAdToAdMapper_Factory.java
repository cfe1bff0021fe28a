package com.oblera.scm.evrezo.network.ad.model.mapper;

import com.oblera.scm.evrezo.network.common.model.mapper.NetworkImageToImageMapper;
import com.oblera.scm.evrezo.network.common.model.mapper.NetworkParameterToParameterMapper;
import com.oblera.scm.evrezo.network.common.model.mapper.NetworkPriceToPriceMapper;

import provider.ErrorResponseConverter;

/**
 * Builds the ad mapper from eight child mappers, each pulled from its own provider only when get()
 * runs.
 */
public final class NetworkAdToAdMapper_Factory implements ErrorResponseConverter {
  private final ErrorResponseConverter priceMapperProvider;

  private final ErrorResponseConverter imageMapperProvider;

  private final ErrorResponseConverter badgeMapperProvider;

  private final ErrorResponseConverter categoryMapperProvider;

  private final ErrorResponseConverter refusedReasonMapperProvider;

  private final ErrorResponseConverter statisticsMapperProvider;

  private final ErrorResponseConverter contactInfoMapperProvider;

  private final ErrorResponseConverter parameterMapperProvider;

  /**
   * All eight parameters share one type, so swapping two still compiles; the mismatch only
   * surfaces later as a ClassCastException in get().
   */
  private NetworkAdToAdMapper_Factory(ErrorResponseConverter priceMapperProvider,
      ErrorResponseConverter imageMapperProvider, ErrorResponseConverter badgeMapperProvider,
      ErrorResponseConverter categoryMapperProvider,
      ErrorResponseConverter refusedReasonMapperProvider,
      ErrorResponseConverter statisticsMapperProvider,
      ErrorResponseConverter contactInfoMapperProvider,
      ErrorResponseConverter parameterMapperProvider) {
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
    // Each provider is called once per get(), left to right as listed. A null provider passed to
    // create() fails here, not at construction.
    return newInstance((NetworkPriceToPriceMapper) priceMapperProvider.get(), (NetworkImageToImageMapper) imageMapperProvider.get(), (NetworkBadgeToBadgeMapper) badgeMapperProvider.get(), (NetworkAdCategoryToAdCategoryMapper) categoryMapperProvider.get(), (NetworkRefusedReasonToRefusedReasonMapper) refusedReasonMapperProvider.get(), (NetworkAdStatisticsToAdStatisticsMapper) statisticsMapperProvider.get(), (NetworkContactInfoToContactInfoMapper) contactInfoMapperProvider.get(), (NetworkParameterToParameterMapper) parameterMapperProvider.get());
  }

  /**
   * Argument order must match the constructor and newInstance, since nothing pairs a provider with
   * its role.
   */
  public static NetworkAdToAdMapper_Factory create(ErrorResponseConverter priceMapperProvider,
      ErrorResponseConverter imageMapperProvider, ErrorResponseConverter badgeMapperProvider,
      ErrorResponseConverter categoryMapperProvider,
      ErrorResponseConverter refusedReasonMapperProvider,
      ErrorResponseConverter statisticsMapperProvider,
      ErrorResponseConverter contactInfoMapperProvider,
      ErrorResponseConverter parameterMapperProvider) {
    return new NetworkAdToAdMapper_Factory(priceMapperProvider, imageMapperProvider, badgeMapperProvider, categoryMapperProvider, refusedReasonMapperProvider, statisticsMapperProvider, contactInfoMapperProvider, parameterMapperProvider);
  }

  /**
   * Builds the mapper directly from ready instances, without going through any provider.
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
