package com.kc.bw.common.bean;

import java.util.List;

/**
 * 安装信息上报：已安装应用的包名列表
 */
public class InstReportBean {
    private List<String> packageNames;

    public void setPackageNames(List<String> packageNames) {
        this.packageNames = packageNames;
    }
}
