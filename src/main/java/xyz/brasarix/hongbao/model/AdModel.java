/*
 * Gson target for one ad entry; Gson fills the private field by reflection, so the JSON key must
 * be imageurl.
 */
package xyz.brasarix.hongbao.model;

public class AdModel {
    private String imageurl;

    public String getImageurl() {
        return imageurl;
    }
}
