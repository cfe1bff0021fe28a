/*
 * Implements FacebookAccessTokenGateway with an empty body, declaring no behavior of its own.
 */
package app.signin;

import auth.FacebookAccessTokenGateway;

public final class EmptyListener implements FacebookAccessTokenGateway {}
