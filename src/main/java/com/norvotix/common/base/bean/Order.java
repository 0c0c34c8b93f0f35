/*
 * Order summary that can be passed between Android components as a Parcelable: course name, image,
 * course total, total amount, order id and a nested MaterialDTO. A Parcel carries no field names,
 * so the Parcel constructor and writeToParcel must handle the fields in exactly the same order.
 * The nested material is written with writeParcelable and read back using MaterialDTO's class
 * loader.
 */
package com.norvotix.common.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Order implements Parcelable{
    public String courseClassName;
    public String courseImg;
    public int courseTotalAmount;
    public MaterialDTO material;
    public long orderId;
    public int totalAmount;

    protected Order(Parcel in) {
        courseClassName = in.readString();
        courseImg = in.readString();
        courseTotalAmount = in.readInt();
        // The MaterialDTO class loader is needed so its CREATOR can be found. A null material
        // written by writeParcelable comes back as null.
        material = in.readParcelable(MaterialDTO.class.getClassLoader());
        orderId = in.readLong();
        totalAmount = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild an Order from a Parcel.
     */
    public static final Creator<Order> CREATOR = new Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel in) {
            return new Order(in);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(courseClassName);
        dest.writeString(courseImg);
        dest.writeInt(courseTotalAmount);
        dest.writeParcelable(material, flags);
        dest.writeLong(orderId);
        dest.writeInt(totalAmount);
    }

    /**
     * Material line of an order, parcelled the same way. The constructor must read goodsCover,
     * goodsId, goodsName, goodsPrice and goodsTitle in the same order that writeToParcel writes
     * them.
     */
    public static class MaterialDTO implements Parcelable {
        public String goodsCover;
        public long goodsId;
        public String goodsName;
        public int goodsPrice;
        public String goodsTitle;

        protected MaterialDTO(Parcel in) {
            goodsCover = in.readString();
            goodsId = in.readLong();
            goodsName = in.readString();
            goodsPrice = in.readInt();
            goodsTitle = in.readString();
        }

        public static final Creator<MaterialDTO> CREATOR = new Creator<MaterialDTO>() {
            @Override
            public MaterialDTO createFromParcel(Parcel in) {
                return new MaterialDTO(in);
            }

            @Override
            public MaterialDTO[] newArray(int size) {
                return new MaterialDTO[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(goodsCover);
            dest.writeLong(goodsId);
            dest.writeString(goodsName);
            dest.writeInt(goodsPrice);
            dest.writeString(goodsTitle);
        }
    }
}
