/*
 * Fixes the status text and the two button labels that OrderUtils returns for each order status
 * code, with an empty string where a status has no button.
 */
package com.vellavik.caishen.commons;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class OrderUtilsTest {

    /** Status label, operate button, second button: the labels the order screens' clicks compare. */
    private static void assertLabels(int status, String label, String ope, String can) {
        // The three getters are checked together so that a status code cannot drift out of step
        // between the label and its buttons.
        assertEquals(label, OrderUtils.getOrderStatus(status));
        assertEquals(ope, OrderUtils.getOrderOpe(status));
        assertEquals(can, OrderUtils.getOrderCan(status));
    }

    @Test
    public void labelsFollowTheOrderStatus() {
        assertLabels(0, "待付款", "去付款", "取消订单");
        assertLabels(2, "待发货", "", "申请退货");
        assertLabels(3, "已取消", "", "删除订单");
        assertLabels(4, "待收货", "确认收货", "申请退货");
        assertLabels(5, "已完成", "", "申请退货");
        assertLabels(7, "已退款", "", "删除订单");
        // A deleted order offers neither button. Status 99, which no listed case covers, gets
        // empty strings for all three.
        assertLabels(10, "已删除", "", "");
        assertLabels(99, "", "", "");
    }
}
