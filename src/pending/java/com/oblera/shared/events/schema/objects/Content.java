/*
 * Builds named content; the three-argument form fixes the type to content, giving @id
 * sdrn:<domain>:content:<restId>.
 */
package com.oblera.shared.events.schema.objects;

public class Content extends BaseContent  {

    public Content(String businessDomain, String restId, String name) {
        this(businessDomain, "content", restId, name);
    }

    public Content(String businessDomain, String type, String restId, String name) {
        super(businessDomain, type, restId);
        this.name = name;
    }
}
