/*
 * Stand-in for the AT Internet (Xiti) hit parameters, com.atinternet.tag (see ATTag): a map of
 * the hit's variables; "p" holds the page or click name, "x<N>" the custom criteria, "s2" the
 * level-2 site and "clic" the click type.
 */
package com.atinternet.tag;

import java.util.HashMap;

public class ATParams extends HashMap<String, String> {

    /** The kinds of click a hit can report. */
    public enum clicType { action, navigation, exit, download }

    public void setPage(String page) {
        put("p", page);
    }

    public void setCustomCritera(String key, String value) {
        put("x" + key, value);
    }

    public void xt_click(String level2, String name, clicType type) {
        if (level2 != null && !level2.isEmpty()) {
            put("s2", level2);
        }
        put("p", name);
        put("clic", type == null ? clicType.action.name() : type.name());
    }

    /** Sends the hit through the tag set up by ATTag.init; does nothing before that. */
    public void xt_sendTag() {
        ATTag tag = ATTag.current();
        if (tag != null) {
            tag.send(new HashMap<>(this));
        }
    }
}
