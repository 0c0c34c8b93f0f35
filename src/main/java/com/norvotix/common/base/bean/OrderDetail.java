/*
 * Full order detail that can be sent as a Parcelable: order id, serial string, pay type, create
 * time, total amount, the order and pay status ints, and two nested blocks for the course class
 * and the goods. Each of the three classes writes its fields in writeToParcel and reads them back
 * in its Parcel constructor in one fixed order, so a new field must go at the same position in
 * both. The nested blocks use writeParcelable and are read with their own class loader, so a null
 * block comes back as null.
 */
package com.norvotix.common.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <pre>
 *     desc  : 订单详情数据
 * </pre>
 */
public class OrderDetail implements Parcelable {

    /**
     * courseClassVO : {"address":"string","courseClassName":"string","courseImg":"string","courseTime":"string","courseTotalAmount":0,"studentName":"string"}
     * courseGoodsVO : {"goodsAmount":0,"goodsCover":"string","goodsName":"string","goodsTitle":"string"}
     * createTime : string
     * orderId : 0
     * orderSN : string
     * payType : string
     * totalAmount : 0
     * orderStatus : 0
     * payStatus : 0
     */

    public CourseClassVODTO courseClassVO;
    public CourseGoodsVODTO courseGoodsVO;
    public String createTime;
    public long orderId;
    public String orderSN;
    public String payType;
    public int totalAmount;
    public int orderStatus;
    public int payStatus;

    protected OrderDetail(Parcel in) {
        // The two nested blocks are read first because writeToParcel writes them first. Moving
        // them after the strings would shift every later read.
        courseClassVO = in.readParcelable(CourseClassVODTO.class.getClassLoader());
        courseGoodsVO = in.readParcelable(CourseGoodsVODTO.class.getClassLoader());
        createTime = in.readString();
        orderId = in.readLong();
        orderSN = in.readString();
        payType = in.readString();
        // totalAmount, orderStatus and payStatus are three ints in a row. Reading them in the
        // wrong order would not fail; it would quietly swap their values.
        totalAmount = in.readInt();
        orderStatus = in.readInt();
        payStatus = in.readInt();
    }

    /**
     * Looked up by name when an OrderDetail is read back from a Parcel.
     */
    public static final Creator<OrderDetail> CREATOR = new Creator<OrderDetail>() {
        @Override
        public OrderDetail createFromParcel(Parcel in) {
            return new OrderDetail(in);
        }

        @Override
        public OrderDetail[] newArray(int size) {
            return new OrderDetail[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is passed on, so both nested blocks are written with the same flags as the outer
        // object.
        dest.writeParcelable(courseClassVO, flags);
        dest.writeParcelable(courseGoodsVO, flags);
        dest.writeString(createTime);
        dest.writeLong(orderId);
        dest.writeString(orderSN);
        dest.writeString(payType);
        dest.writeInt(totalAmount);
        dest.writeInt(orderStatus);
        dest.writeInt(payStatus);
    }

    /**
     * Course class block of the detail: address, name, image, time, course total and student name.
     * It is parcelled as four strings, then one int, then one more string.
     */
    public static class CourseClassVODTO implements Parcelable{
        /**
         * address : string
         * courseClassName : string
         * courseImg : string
         * courseTime : string
         * courseTotalAmount : 0
         * studentName : string
         */

        public String address;
        public String courseClassName;
        public String courseImg;
        public String courseTime;
        public int courseTotalAmount;
        public String studentName;

        protected CourseClassVODTO(Parcel in) {
            address = in.readString();
            courseClassName = in.readString();
            courseImg = in.readString();
            courseTime = in.readString();
            // This is the only int in the block. Its place between courseTime and studentName must
            // match writeToParcel.
            courseTotalAmount = in.readInt();
            studentName = in.readString();
        }

        public static final Creator<CourseClassVODTO> CREATOR = new Creator<CourseClassVODTO>() {
            @Override
            public CourseClassVODTO createFromParcel(Parcel in) {
                return new CourseClassVODTO(in);
            }

            @Override
            public CourseClassVODTO[] newArray(int size) {
                return new CourseClassVODTO[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(address);
            dest.writeString(courseClassName);
            dest.writeString(courseImg);
            dest.writeString(courseTime);
            dest.writeInt(courseTotalAmount);
            dest.writeString(studentName);
        }
    }

    /**
     * Goods block of the detail, parcelled with goodsAmount first, followed by the cover, name and
     * title strings.
     */
    public static class CourseGoodsVODTO implements Parcelable {
        /**
         * goodsAmount : 0
         * goodsCover : string
         * goodsName : string
         * goodsTitle : string
         */

        public int goodsAmount;
        public String goodsCover;
        public String goodsName;
        public String goodsTitle;

        /**
         * The int is read first, as writeToParcel writes it first; starting with a string would
         * misread the whole block.
         */
        protected CourseGoodsVODTO(Parcel in) {
            goodsAmount = in.readInt();
            goodsCover = in.readString();
            goodsName = in.readString();
            goodsTitle = in.readString();
        }

        public static final Creator<CourseGoodsVODTO> CREATOR = new Creator<CourseGoodsVODTO>() {
            @Override
            public CourseGoodsVODTO createFromParcel(Parcel in) {
                return new CourseGoodsVODTO(in);
            }

            @Override
            public CourseGoodsVODTO[] newArray(int size) {
                return new CourseGoodsVODTO[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(goodsAmount);
            dest.writeString(goodsCover);
            dest.writeString(goodsName);
            dest.writeString(goodsTitle);
        }
    }
}
