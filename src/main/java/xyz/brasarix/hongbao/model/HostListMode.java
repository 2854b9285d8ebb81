/*
 * Gson target for one host-list entry, filled by Gson from a host key.
 */
package xyz.brasarix.hongbao.model;

public class HostListMode {
    private String host;

    public String getHost() {
        return host;
    }
}
