package app.image;

import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler.Result;

public final class UnknownRequestHandler extends RequestHandler {

    @Override
    public final boolean canHandle(Request request) {
        // Every request matches, so handlers tried in order after this one are never reached.
        return true;
    }

    /**
     Fallback handler: it accepts every request but cannot load any, so loading always throws an {@link IllegalStateException}.
     */
    @Override
    public final Result load(Request request, int networkPolicy) {
        throw new IllegalStateException("Unrecognized type of request: " + request);
    }
}
