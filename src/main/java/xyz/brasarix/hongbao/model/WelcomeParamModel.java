/*
 * Gson target for the welcome answer: action_type picks the next screen (Go_Url opens the web
 * page), action_value carries its URL, and ads is itself JSON text of an array.
 */
package xyz.brasarix.hongbao.model;

public class WelcomeParamModel {
    private String action_type;
    private String action_value;
    private String ads;

    public String getAction_type() {
        return action_type;
    }

    public String getAction_value() {
        return action_value;
    }

    public String getAds() {
        return ads;
    }
}
