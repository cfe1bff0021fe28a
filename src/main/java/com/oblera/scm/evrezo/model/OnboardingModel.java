/*
 * Describes one onboarding presentation read from JSON: lists of bug-fix and new-function entries,
 * a version string, a title and closing text, plus an int type. The type can also be set through a
 * constructor or setType, while endText is filled only by Gson because no constructor or setter
 * takes it.
 */
package com.oblera.scm.evrezo.model;

import com.google.gson.annotations.SerializedName;
import com.oblera.scm.evrezo.model.submodels.OnboardingDataModel;

import java.util.ArrayList;

public class OnboardingModel {

    @SerializedName("bugfix")
    private ArrayList<OnboardingDataModel> bugFixModel;

    @SerializedName("new_functions")
    private ArrayList<OnboardingDataModel> newFunctionsModel;

    @SerializedName("version")
    private String versionNumber;

    @SerializedName("title")
    private String title;

    @SerializedName("end_text")
    private String endText;

    /**
     * Has no explicit key, so Gson maps it from the field name; when absent it stays 0.
     */
    private int type;

    /**
     * The version defaults to 0.0 so a model built with no version in the JSON still returns a
     * non-null version string.
     */
    public OnboardingModel() {
        versionNumber = "0.0";
    }

    /**
     * Leaves type at 0 and endText null; use the five-argument form when a type is needed.
     */
    public OnboardingModel(String versionNumber, ArrayList<OnboardingDataModel> bugFixModel, ArrayList<OnboardingDataModel> newFunctionsModel, String title) {
        this.versionNumber = versionNumber;
        this.bugFixModel = bugFixModel;
        this.newFunctionsModel = newFunctionsModel;
        this.title = title;
    }

    public OnboardingModel(String versionNumber, ArrayList<OnboardingDataModel> bugFixModel, ArrayList<OnboardingDataModel> newFunctionsModel, String title, int type) {
        this.versionNumber = versionNumber;
        this.bugFixModel = bugFixModel;
        this.newFunctionsModel = newFunctionsModel;
        this.title = title;
        this.type = type;
    }

    public String getVersionNumber() {
        return versionNumber;
    }

    public ArrayList<OnboardingDataModel> getBugFixModel() {
        return bugFixModel;
    }

    public ArrayList<OnboardingDataModel> getNewFunctionsModel() {
        return newFunctionsModel;
    }

    public int getType() {
        return type;
    }

    /**
     * The only setter, so type is the one field that can change after construction.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getEndText() {
        return endText;
    }
}
