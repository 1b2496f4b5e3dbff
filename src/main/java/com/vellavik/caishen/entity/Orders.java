/*
 * Holds an order, its priced lines and its coupons for passing between screens. writeToParcel
 * flattens the scalar fields in declaration order, then the coupon list and the line list as typed
 * lists; the protected constructor reads them back in exactly that sequence, handing each list
 * element to Coupon.CREATOR or OrderListBean.CREATOR. orderStatus is the only field with a setter,
 * so it is the one value a screen can change on an order it holds.
 */
package com.vellavik.caishen.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.List;

/**
 * An order or an order quote. Amounts other than freightPayable come as text. Passed to other
 * screens as the Parcelable extra "order".
 */
public class Orders implements Parcelable {

    private String orderId;
    private String oid;
    /**
     * Its values are not interpreted in this class; setOrderStatus stores whatever code it is
     * given, with no range check.
     */
    private int orderStatus;
    private String returnStatus;
    /**
     * The totals are text, so any arithmetic on them needs parsing first; nothing here checks
     * their format.
     */
    private String totalPrice;
    private String goodsPrice;
    private String deposit;
    private String couponReducePrice;
    private String discount;
    private String discountDesc;
    /**
     * The one amount held as a double rather than text, so it goes through writeDouble and
     * readDouble at its own slot.
     */
    private double freightPayable;
    private String deliveryTime;
    private String userFullName;
    private String phone;
    private String address;
    private String remark;
    private String payMent;
    private String addTime;
    private String payTime;
    /**
     * Either list may be null: writeTypedList writes a null marker and createTypedArrayList
     * returns null for it, so a null list stays null across a Parcel.
     */
    private List<Coupon> couponList;
    private List<OrderListBean> orderList;

    public String getOrderId() {
        return orderId;
    }

    public String getOid() {
        return oid;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getReturnStatus() {
        return returnStatus;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public String getDeposit() {
        return deposit;
    }

    public String getCouponReducePrice() {
        return couponReducePrice;
    }

    public String getDiscount() {
        return discount;
    }

    public String getDiscountDesc() {
        return discountDesc;
    }

    public double getFreightPayable() {
        return freightPayable;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public String getUserFullName() {
        return userFullName;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getRemark() {
        return remark;
    }

    public String getPayMent() {
        return payMent;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public List<Coupon> getCouponList() {
        return couponList;
    }

    public List<OrderListBean> getOrderList() {
        return orderList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write pairs with the read at the same position in Orders(Parcel). If, say, a string
        // were added before freightPayable in only this method, readDouble would take string bytes
        // and every later field, both lists included, would be misread.
        dest.writeString(this.orderId);
        dest.writeString(this.oid);
        dest.writeInt(this.orderStatus);
        dest.writeString(this.returnStatus);
        dest.writeString(this.totalPrice);
        dest.writeString(this.goodsPrice);
        dest.writeString(this.deposit);
        dest.writeString(this.couponReducePrice);
        dest.writeString(this.discount);
        dest.writeString(this.discountDesc);
        dest.writeDouble(this.freightPayable);
        dest.writeString(this.deliveryTime);
        dest.writeString(this.userFullName);
        dest.writeString(this.phone);
        dest.writeString(this.address);
        dest.writeString(this.remark);
        dest.writeString(this.payMent);
        dest.writeString(this.addTime);
        dest.writeString(this.payTime);
        // List elements are written with their own writeToParcel and no class name, so the reader
        // must name the matching CREATOR.
        dest.writeTypedList(this.couponList);
        dest.writeTypedList(this.orderList);
    }

    public Orders() {
    }

    protected Orders(Parcel in) {
        this.orderId = in.readString();
        this.oid = in.readString();
        this.orderStatus = in.readInt();
        this.returnStatus = in.readString();
        this.totalPrice = in.readString();
        this.goodsPrice = in.readString();
        this.deposit = in.readString();
        this.couponReducePrice = in.readString();
        this.discount = in.readString();
        this.discountDesc = in.readString();
        this.freightPayable = in.readDouble();
        this.deliveryTime = in.readString();
        this.userFullName = in.readString();
        this.phone = in.readString();
        this.address = in.readString();
        this.remark = in.readString();
        this.payMent = in.readString();
        this.addTime = in.readString();
        this.payTime = in.readString();
        // createTypedArrayList reads the element count written by writeTypedList and calls
        // Coupon.CREATOR once per element.
        this.couponList = in.createTypedArrayList(Coupon.CREATOR);
        this.orderList = in.createTypedArrayList(OrderListBean.CREATOR);
    }

    public static final Creator<Orders> CREATOR = new Creator<Orders>() {
        @Override
        public Orders createFromParcel(Parcel source) {
            return new Orders(source);
        }

        @Override
        public Orders[] newArray(int size) {
            return new Orders[size];
        }
    };

    /**
     * One order line. The accessor names keep the server's snake_case keys.
     */
    public static class OrderListBean implements Parcelable {

        private String product_id;
        private String product_name;
        private String main_img;
        /**
         * quantity is text, sale_price a BigDecimal and weight a double, so the three pass through
         * the Parcel by three different calls.
         */
        private String quantity;
        private String pack;
        private String pack_desc;
        /**
         * Parcel has no BigDecimal method, so the price travels via writeSerializable, which keeps
         * its exact decimal digits and allows null.
         */
        private BigDecimal sale_price;
        private String unit;
        private double weight;
        private String product_attribute_name;

        public String getProduct_id() {
            return product_id;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getMain_img() {
            return main_img;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getPack() {
            return pack;
        }

        public String getPack_desc() {
            return pack_desc;
        }

        public BigDecimal getSale_price() {
            return sale_price;
        }

        public String getUnit() {
            return unit;
        }

        public double getWeight() {
            return weight;
        }

        public String getProduct_attribute_name() {
            return product_attribute_name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order must match OrderListBean(Parcel); lines are written back to back, so a
            // slip in one line's layout shifts every line after it.
            dest.writeString(this.product_id);
            dest.writeString(this.product_name);
            dest.writeString(this.main_img);
            dest.writeString(this.quantity);
            dest.writeString(this.pack);
            dest.writeString(this.pack_desc);
            dest.writeSerializable(this.sale_price);
            dest.writeString(this.unit);
            dest.writeDouble(this.weight);
            dest.writeString(this.product_attribute_name);
        }

        public OrderListBean() {
        }

        protected OrderListBean(Parcel in) {
            this.product_id = in.readString();
            this.product_name = in.readString();
            this.main_img = in.readString();
            this.quantity = in.readString();
            this.pack = in.readString();
            this.pack_desc = in.readString();
            // readSerializable returns a Serializable, hence the cast; the class name stored with
            // the value lets it rebuild the BigDecimal.
            this.sale_price = (BigDecimal) in.readSerializable();
            this.unit = in.readString();
            this.weight = in.readDouble();
            this.product_attribute_name = in.readString();
        }

        /**
         * Orders(Parcel) passes this to createTypedArrayList to rebuild each order line.
         */
        public static final Creator<OrderListBean> CREATOR = new Creator<OrderListBean>() {
            @Override
            public OrderListBean createFromParcel(Parcel source) {
                return new OrderListBean(source);
            }

            @Override
            public OrderListBean[] newArray(int size) {
                return new OrderListBean[size];
            }
        };
    }
}
