package com.vellavik.caishen.commons;

/**
 * Order status labels. Status codes as the order screens use them: 0 awaiting payment, 2 paid and
 * awaiting shipment, 3 cancelled, 4 shipped and awaiting receipt, 5 received, 7 refunded, 10
 * deleted. The button labels are what the click handlers compare against ("确认收货", "申请退货",
 * "取消订单", "删除订单"; any other operate label means pay); "" hides the button.
 */
public class OrderUtils {

    public static String getOrderStatus(int orderStatus) {
        switch (orderStatus) {
            case 0:
                return "待付款";
            case 2:
                return "待发货";
            case 3:
                return "已取消";
            case 4:
                return "待收货";
            case 5:
                return "已完成";
            case 7:
                return "已退款";
            case 10:
                return "已删除";
            default:
                return "";
        }
    }

    /** The operate button: pay an unpaid order, confirm receipt of a shipped one. */
    public static String getOrderOpe(int orderStatus) {
        switch (orderStatus) {
            case 0:
                return "去付款";
            case 4:
                return "确认收货";
            default:
                return "";
        }
    }

    /** The second button: cancel an unpaid order, ask for a return once paid, delete a closed one. */
    public static String getOrderCan(int orderStatus) {
        switch (orderStatus) {
            case 0:
                return "取消订单";
            case 2:
            case 4:
            case 5:
                return "申请退货";
            case 3:
            case 7:
                return "删除订单";
            default:
                return "";
        }
    }
}
