/*
 * Same shape as HostListMode: one host string that Gson fills from a host key.
 */
package xyz.brasarix.hongbao.model;

public class HostModel {
    private String host;

    public String getHost() {
        return host;
    }
}
