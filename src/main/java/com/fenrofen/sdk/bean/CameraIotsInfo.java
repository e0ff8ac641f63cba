/*
 * Collects data-point requests for one device serial number: a map of codes to values to set, and
 * a list of codes to read. addDp fills the map lazily, and toGetParasString joins the read list
 * for transport.
 */
package com.fenrofen.sdk.bean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CameraIotsInfo {
    private String sn;
    private Map<String, Object> dpSetParas;
    private List<String> dpGetParas;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public Map<String, Object> getDpSetParas() {
        return dpSetParas;
    }

    public void setDpSetParas(Map<String, Object> dpSetParas) {
        this.dpSetParas = dpSetParas;
    }

    public List<String> getDpGetParas() {
        return dpGetParas;
    }

    public void setDpGetParas(List<String> dpGetParas) {
        this.dpGetParas = dpGetParas;
    }

    public void addDp(String dpCode, Object dpValue) {
        // Creates the map on first use; a repeated dpCode replaces the earlier value, so the last
        // call wins.
        if (dpSetParas == null) dpSetParas = new HashMap<>();
        dpSetParas.put(dpCode, dpValue);
    }
    /**
    * dpGetParas joined with "-"
    */
    public String toGetParasString() {
        // Requires a non-null, non-empty list, since get(0) throws on an empty one. For example,
        // ["a", "b", "c"] becomes "a-b-c", and a single item is returned as is.
        String result = dpGetParas.get(0);
        for (int i=1;i<dpGetParas.size();i++) {
            result += "-" + dpGetParas.get(i);
        }
        return result;
    }

}
