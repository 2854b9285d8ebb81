/*
 * Gson target for the server's envelope: code (the tests answer 100 for success and 101 for
 * failure) and params, a string payload.
 */
package xyz.brasarix.hongbao.model;

public class ResualtModel {
    private int code;
    private String params;

    public int getCode() {
        return code;
    }

    public String getParams() {
        return params;
    }
}
