package com.oblera.scm.evrezo.model.submodels.predefinedmessage;

import com.google.gson.annotations.SerializedName;

/** One predefined question of the predefined-message service, as PreDefinedMessage lists them. */
public class Question {

    @SerializedName("id")
    private String id;

    @SerializedName("text")
    private String text;

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }
}
