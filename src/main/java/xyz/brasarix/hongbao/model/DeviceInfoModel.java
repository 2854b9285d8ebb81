/*
 * Holds text describing a device and its system build as a plain mutable bean, with one getter and
 * one setter per field and no checks or conversions. Every field starts as null and keeps whatever
 * reference its setter was last given, null included. The class is Serializable but declares no
 * serialVersionUID, so Java serialization derives that id from the class shape. Adding, removing
 * or renaming a field therefore makes previously serialized instances fail to deserialize.
 */
package xyz.brasarix.hongbao.model;

import java.io.Serializable;

/**
 * Fields have package access, so other classes in this package can read or write them directly and
 * bypass the setters.
 */
public class DeviceInfoModel implements Serializable {

    /**
     * Every value is kept as a String, including the build time, so any parsing or formatting is
     * left to the code that reads it.
     */
    String device_msg;      //手机厂家,型号
    String device_brand;  //品牌
    String device_display;  //显示的版本号
    String device_time;  //系统构建的时间
    String device_host;
    String device_fingerPrint;  //系统的指纹
    String device_model;  //机型
    String device_user;
    String device_product;  //厂家型号
    String device_hardWare;  //硬件
    String device_board;
    String device_changeId;
    String device_type;  //构建类型
    String device_serial;  //硬件序列号
    String device_manufacturer;
    String device_cpuAbi;  //CPU指令集
    String device_radioVersion;  //基带版本
    String device_bootloader;  //加载器版本
    String device_tags;

    public String getDevice_hardWare() {
        return device_hardWare;
    }

    /**
     * Each setter stores its argument as given, with no trimming or empty check, so an empty
     * string and null stay distinct states for readers.
     */
    public void setDevice_hardWare(String device_hardWare) {
        this.device_hardWare = device_hardWare;
    }

    public String getDevice_display() {
        return device_display;
    }

    public void setDevice_display(String device_display) {
        this.device_display = device_display;
    }

    public String getDevice_board() {
        return device_board;
    }

    public void setDevice_board(String device_board) {
        this.device_board = device_board;
    }

    public String getDevice_bootloader() {
        return device_bootloader;
    }

    public void setDevice_bootloader(String device_bootloader) {
        this.device_bootloader = device_bootloader;
    }

    public String getDevice_brand() {
        return device_brand;
    }

    public void setDevice_brand(String device_brand) {
        this.device_brand = device_brand;
    }

    public String getDevice_cpuAbi() {
        return device_cpuAbi;
    }

    public void setDevice_cpuAbi(String device_cpuAbi) {
        this.device_cpuAbi = device_cpuAbi;
    }

    public String getDevice_msg() {
        return device_msg;
    }

    public void setDevice_msg(String device_msg) {
        this.device_msg = device_msg;
    }

    public String getDevice_radioVersion() {
        return device_radioVersion;
    }

    public void setDevice_radioVersion(String device_radioVersion) {
        this.device_radioVersion = device_radioVersion;
    }

    public String getDevice_fingerPrint() {
        return device_fingerPrint;
    }

    public void setDevice_fingerPrint(String device_fingerPrint) {
        this.device_fingerPrint = device_fingerPrint;
    }

    public String getDevice_host() {
        return device_host;
    }

    public void setDevice_host(String device_host) {
        this.device_host = device_host;
    }

    public String getDevice_changeId() {
        return device_changeId;
    }

    public void setDevice_changeId(String device_changeId) {
        this.device_changeId = device_changeId;
    }

    public String getDevice_manufacturer() {
        return device_manufacturer;
    }

    public void setDevice_manufacturer(String device_manufacturer) {
        this.device_manufacturer = device_manufacturer;
    }

    public String getDevice_model() {
        return device_model;
    }

    public void setDevice_model(String device_model) {
        this.device_model = device_model;
    }

    public String getDevice_serial() {
        return device_serial;
    }

    public void setDevice_serial(String device_serial) {
        this.device_serial = device_serial;
    }

    public String getDevice_product() {
        return device_product;
    }

    public void setDevice_product(String device_product) {
        this.device_product = device_product;
    }

    public String getDevice_tags() {
        return device_tags;
    }

    public void setDevice_tags(String device_tags) {
        this.device_tags = device_tags;
    }

    public String getDevice_time() {
        return device_time;
    }

    public void setDevice_time(String device_time) {
        this.device_time = device_time;
    }

    public String getDevice_type() {
        return device_type;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public String getDevice_user() {
        return device_user;
    }

    /**
     * Each field follows the same get/set pattern, so a new field is only reachable from outside
     * the package once both methods are added.
     */
    public void setDevice_user(String device_user) {
        this.device_user = device_user;
    }
}
