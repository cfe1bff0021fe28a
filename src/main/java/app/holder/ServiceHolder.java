package app.holder;

import account3.LegalInfo;

public final class ServiceHolder {
    /**
     * Mutable and starts null until something assigns it.
     */
    public LegalInfo service;
}
