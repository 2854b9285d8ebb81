/*
 * Holds the api name and turns it into the one-entry form map the POST body is built from; for
 * example, setApi("GetIPList") gives {api=GetIPList}, sent as the body api=GetIPList that the test
 * servers match on.
 */
package xyz.brasarix.hongbao.model;

import java.util.HashMap;
import java.util.Map;

public class RequestModel {
    private String api;

    public void setApi(String api) {
        this.api = api;
    }

    public Map<String, String> getMap() {
        Map<String, String> map = new HashMap<>();
        map.put("api", api);
        return map;
    }
}
