/*
 * Holds one payment record as seven string fields. Each getter and setter reads or writes its
 * public field directly, so no parsing or validation happens here. The fields can also be assigned
 * without the setters.
 */
package com.android.mltcode.paycertificationapi;

public class PayRecord {

    public String name;
    public String remark;
    public String time;
    public String type;
    /**
     * Amount is kept as text, so any numeric formatting or arithmetic is left to callers. Every
     * field stays null until it is set.
     */
    public String amount;
    public String status;
    public String orderNo;

    public String getAmount() {
        return amount;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getType() {
        return type;
    }

    public String getRemark() {
        return remark;
    }

    public String getTime() {
        return time;
    }

    public String getStatus() {
        return status;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setName(String name) {
        this.name = name;
    }
}
