/*
 * Records once, at class load, whether IDN.toASCII returns the input a. with its trailing dot
 * unchanged.
 */
package app.network.validation;

import java.net.IDN;

public abstract class IdnSupport {

    public static final boolean supported = "a.".equals(IDN.toASCII("a."));
}
