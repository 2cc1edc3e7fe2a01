package com.melterex.uwitecyuncom.modle;

/**
 * 订单审批的审批人
 */
public class OrderApproverDataBean {
}
