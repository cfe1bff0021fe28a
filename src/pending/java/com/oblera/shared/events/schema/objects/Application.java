package com.oblera.shared.events.schema.objects;

import com.oblera.shared.events.util.ModelUtil;

public class Application extends BaseContent {
    public String version;

    public Application(String businessDomain, String applicationId, String version) {
        // A null businessDomain falls back to "oblera". Any other value must pass
        // checkaz09DashDot before the id sdrn:<domain>:application:<applicationId> is built.
        super(businessDomain == null ? "oblera" : ModelUtil.checkaz09DashDot(businessDomain, "businessDomain"), "application", applicationId);
        this.version = version;
    }

    @Override
    public String toString() {
        return "Application{" +
                "id='" + id + '\'' +
                ", version='" + version + '\'' +
                '}';
    }

}
