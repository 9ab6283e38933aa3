/*
 * Mutable holder for four string values, funid, result, resmsg and restime, each starting as null
 * and set through its own setter.
 */
package com.drarorel.foodsafe.model;

public class BaseModel {
    private String funid;
    private String result;
    private String resmsg;
    private String restime;

    public BaseModel() {
    }

    public String getFunid() {
        return funid;
    }

    public void setFunid(String funid) {
        this.funid = funid;
    }

    /**
     * The result field is reached only through getReslut and setReslut, spelled this way, so
     * callers must use these names.
     */
    public String getReslut() {
        return result;
    }

    public void setReslut(String result) {
        this.result = result;
    }

    public String getResmsg() {
        return resmsg;
    }

    public void setResmsg(String resmsg) {
        this.resmsg = resmsg;
    }

    public String getRestime() {
        return restime;
    }

    public void setRestime(String restime) {
        this.restime = restime;
    }

}
