package brand.api;

import kotlin.coroutines.Continuation;

/** Interface for brand and model data. */
public interface BrandModelsApi {

  /**
   * Continuation-passing call: the continuation comes last and the result is untyped.
   */
  Object getBrandModels(String vertical, String brand, Continuation continuation);
}
