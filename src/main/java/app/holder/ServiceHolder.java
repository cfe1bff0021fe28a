package app.holder;

import account3.LegalInfo;

public final class ServiceHolder {
    /**
     * Mutable and starts null until something assigns it.
     */
    public LegalInfo service;

    public LegalInfo getService() {
        return service;
    }

    public void setService(LegalInfo service) {
        this.service = service;
    }

    /** Forgets the held legal info, as signing out does. */
    public void clearLegalInfo() {
        service = null;
    }
}
