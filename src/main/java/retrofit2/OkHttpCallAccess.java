package retrofit2;

import java.io.IOException;

/**
 * OkHttpCall's package-private parseResponse, read by R8's merged copy of the okhttp callback that
 * OkHttpCall.enqueue hands to OkHttp (app.imageloader.TaggedHolder).
 */
public final class OkHttpCallAccess {
  private OkHttpCallAccess() {}

  public static Response<?> parseResponse(Call<?> call, okhttp3.Response rawResponse) throws IOException {
    return ((OkHttpCall<?>) call).parseResponse(rawResponse);
  }
}
