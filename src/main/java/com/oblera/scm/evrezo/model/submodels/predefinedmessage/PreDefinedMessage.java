/*
 * Wraps a Gson-parsed response of predefined questions, with a success flag, a status code and a
 * list of Question objects, and turns that list into plain text.
 */
package com.oblera.scm.evrezo.model.submodels.predefinedmessage;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PreDefinedMessage {

    @SerializedName("success")
    private boolean success;

    @SerializedName("status_code")
    private Integer statusCode;

    @SerializedName("messages")
    private ArrayList<Question> questionList;

    /**
     * True only when all four hold: success flag set, status code 200, list present and non-empty.
     * For example, success true and 200 with an empty list still gives false.
     */
    public boolean isSuccess() {
        return success && statusCode == 200 && getQuestionList() != null && getQuestionList().size() > 0;
    }

    /**
     * Builds a new list holding each question's text in list order; a missing list yields an empty
     * list, never null.
     */
    public ArrayList<String> getQuestions() {
        ArrayList<String> questions = new ArrayList<>();
        if (questionList != null) {
            for (Question question : questionList) {
                questions.add(question.getText());
            }
        }
        return questions;
    }

    public ArrayList<Question> getQuestionList() {
        return questionList;
    }
}
