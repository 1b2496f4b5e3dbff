/*
 * Carries the refund figures of an order: five separate amounts at the top level plus a list of
 * per-line detail beans. The class only stores and returns values; it computes none of them and
 * checks none against another, so every total must already be consistent when it is set. With no
 * constructor of its own, a fresh instance holds 0.0 for each amount and null for the list.
 */
package com.vellavik.caishen.entity;

import java.util.List;

public class OrdersRefund {

    private double refundDifference;
    private double refundDeposit;
    private double refundFreight;
    private double refundGoods;
    /**
     * Stored as set, not derived: nothing here keeps it equal to the sum of difference, deposit,
     * freight and goods, so setting refundGoods to 10.0 leaves refundTotal unchanged.
     */
    private double refundTotal;
    /**
     * Null until setRefundDetailList is called, so callers iterating it need a null check.
     */
    private List<RefundDetailListBean> refundDetailList;

    public double getRefundDifference() {
        return refundDifference;
    }

    public void setRefundDifference(double refundDifference) {
        this.refundDifference = refundDifference;
    }

    public double getRefundDeposit() {
        return refundDeposit;
    }

    public void setRefundDeposit(double refundDeposit) {
        this.refundDeposit = refundDeposit;
    }

    public double getRefundFreight() {
        return refundFreight;
    }

    public void setRefundFreight(double refundFreight) {
        this.refundFreight = refundFreight;
    }

    public double getRefundGoods() {
        return refundGoods;
    }

    public void setRefundGoods(double refundGoods) {
        this.refundGoods = refundGoods;
    }

    public double getRefundTotal() {
        return refundTotal;
    }

    public void setRefundTotal(double refundTotal) {
        this.refundTotal = refundTotal;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing elements through the
     * result changes this object's contents.
     */
    public List<RefundDetailListBean> getRefundDetailList() {
        return refundDetailList;
    }

    /**
     * Keeps the caller's list reference; later changes the caller makes to that list show up here.
     */
    public void setRefundDetailList(List<RefundDetailListBean> refundDetailList) {
        this.refundDetailList = refundDetailList;
    }

    /**
     * Static, so a detail bean can be built and held without any enclosing OrdersRefund instance.
     */
    public static class RefundDetailListBean {

        private String product_name;
        /**
         * Quantity is text while refund_quantity is a double, so comparing the two needs quantity
         * parsed first; a value such as "2" parses, while empty text or null throws.
         */
        private String quantity;
        private String unit;
        /**
         * Deposit is kept as text here, unlike the numeric amounts beside it.
         */
        private String deposit;
        private double weight;
        private double deal_price;
        private String atribute_id;
        private double sale_price;
        private String pack;
        private double subtotal;
        private String product_id;
        private double market_price;
        private String product_attribute_name;
        private String pack_desc;
        private String order_info_id;
        /**
         * Like the totals above, not computed from refund_quantity and deal_price; with
         * refund_quantity 2.0 and deal_price 3.5 it still holds whatever was set, 0.0 by default.
         */
        private double refund_subtotal;
        private double refund_quantity;
        /**
         * The only int field; it defaults to 0 while the text ids such as order_info_id default to
         * null, so an unset id reads differently depending on the field.
         */
        private int order_detail_id;

        public String getOrder_info_id() {
            return order_info_id;
        }

        public void setOrder_info_id(String order_info_id) {
            this.order_info_id = order_info_id;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public double getDeal_price() {
            return deal_price;
        }

        public void setDeal_price(double deal_price) {
            this.deal_price = deal_price;
        }

        public double getWeight() {
            return weight;
        }

        public void setWeight(double weight) {
            this.weight = weight;
        }

        public double getRefund_subtotal() {
            return refund_subtotal;
        }

        public void setRefund_subtotal(double refund_subtotal) {
            this.refund_subtotal = refund_subtotal;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public double getSale_price() {
            return sale_price;
        }

        public void setSale_price(double sale_price) {
            this.sale_price = sale_price;
        }

        public String getPack() {
            return pack;
        }

        public void setPack(String pack) {
            this.pack = pack;
        }

        public String getProduct_attribute_name() {
            return product_attribute_name;
        }

        public void setProduct_attribute_name(String product_attribute_name) {
            this.product_attribute_name = product_attribute_name;
        }

        public double getRefund_quantity() {
            return refund_quantity;
        }

        public void setRefund_quantity(double refund_quantity) {
            this.refund_quantity = refund_quantity;
        }

        public int getOrder_detail_id() {
            return order_detail_id;
        }

        public void setOrder_detail_id(int order_detail_id) {
            this.order_detail_id = order_detail_id;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getAtribute_id() {
            return atribute_id;
        }

        public void setAtribute_id(String atribute_id) {
            this.atribute_id = atribute_id;
        }

        public double getSubtotal() {
            return subtotal;
        }

        public void setSubtotal(double subtotal) {
            this.subtotal = subtotal;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public double getMarket_price() {
            return market_price;
        }

        public void setMarket_price(double market_price) {
            this.market_price = market_price;
        }

        public String getDeposit() {
            return deposit;
        }

        public void setDeposit(String deposit) {
            this.deposit = deposit;
        }

        public String getPack_desc() {
            return pack_desc;
        }

        public void setPack_desc(String pack_desc) {
            this.pack_desc = pack_desc;
        }
    }
}
