/*
 * Carries one URL record as text fields, each with a getter and a setter. Unlike DeviceInfoModel,
 * it is not Serializable and its fields are private, so access goes only through these methods.
 */
package xyz.brasarix.hongbao.model;

public class OutUrlModel {

    private String id;

    private String url_address;//外网地址

    private String create_time;  //创建时间

    private String modify_time;   //更新时间

    private String url_id;

    /**
     * Any text is accepted here; no set of allowed values is enforced.
     */
    private  String delete_type;

    /**
     * The count is held as a String, not a number, so callers must parse it and handle null or
     * non-numeric text.
     */
    private String count;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl_address() {
        return url_address;
    }

    public void setUrl_address(String url_address) {
        this.url_address = url_address;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getModify_time() {
        return modify_time;
    }

    public void setModify_time(String modify_time) {
        this.modify_time = modify_time;
    }

    public String getUrl_id() {
        return url_id;
    }

    public void setUrl_id(String url_id) {
        this.url_id = url_id;
    }

    public String getDelete_type() {
        return delete_type;
    }

    public void setDelete_type(String delete_type) {
        this.delete_type = delete_type;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
