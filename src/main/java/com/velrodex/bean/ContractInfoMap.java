package com.velrodex.bean;

import java.io.Serializable;

/**
 * Serializable contract summary holding a PDF URL, contract id and status behind plain accessor
 * pairs.
 */
public class ContractInfoMap implements Serializable {

    /**
     * viewpdfUrl : 合同PDF地址
     * contractInfoId : 合同ID
     * status : 状态
     */

    private String viewpdfUrl;
    private String contractInfoId;
    /**
     * Unlike in ContractBean, status is a primitive int here, so a status never set reads 0 rather
     * than null.
     */
    private int status;

    public void setViewpdfUrl(String viewpdfUrl) {
        this.viewpdfUrl = viewpdfUrl;
    }

    public String getViewpdfUrl() {
        return viewpdfUrl;
    }

    public void setContractInfoId(String contractInfoId) {
        this.contractInfoId = contractInfoId;
    }

    public String getContractInfoId() {
        return contractInfoId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
