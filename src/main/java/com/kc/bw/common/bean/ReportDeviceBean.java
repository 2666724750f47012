package com.kc.bw.common.bean;

/**
 * 异常上报的设备信息，由 Gson 按字段名序列化
 */
public class ReportDeviceBean {
    private int os;
    private String requestTimeValue;
    private String adSlotId;
    private String osVersion;
    private String brand;
    private String model;
    private String appPackageName;
    private String appVersion;
    private String oaid;
    private String imei;
    private String code;
    private String codeMsg;
    private String error_info;

    public void setOs(int os) {
        this.os = os;
    }

    public void setRequestTimeValue(String requestTimeValue) {
        this.requestTimeValue = requestTimeValue;
    }

    public void setAdSlotId(String adSlotId) {
        this.adSlotId = adSlotId;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCodeMsg(String codeMsg) {
        this.codeMsg = codeMsg;
    }

    public void setError_info(String error_info) {
        this.error_info = error_info;
    }
}
