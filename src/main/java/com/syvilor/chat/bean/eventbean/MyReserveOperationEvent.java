/*
 * Pairs a MtTimePlanBeanInfoDetail with an Operation that tells the receiver whether to change or
 * delete it; not Parcelable.
 */
package com.syvilor.chat.bean.eventbean;

import com.syvilor.chat.bean.MtTimePlanBeanInfoDetail;

/**
 * 预约进行的 操作事件
 */

public class MyReserveOperationEvent {

    private MtTimePlanBeanInfoDetail bean;
    private Operation op;

    public MyReserveOperationEvent(MtTimePlanBeanInfoDetail bean, Operation op) {
        this.bean = bean;
        this.op = op;
    }

    public MtTimePlanBeanInfoDetail getBean() {
        return bean;
    }

    public void setBean(MtTimePlanBeanInfoDetail bean) {
        this.bean = bean;
    }

    public Operation getOp() {
        return op;
    }

    public void setOp(Operation op) {
        this.op = op;
    }

    /**
     * Only CHANGE and DELETE exist, so a switch over op covers every non-null case with two
     * branches.
     */
    public enum Operation{
        CHANGE,
        DELETE
    }
}
