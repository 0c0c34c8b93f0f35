/*
 * Order request data: a student id, a course class id and a goods flag, parcelled in that order as
 * long, long, int.
 */
package com.norvotix.common.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderDTO implements Parcelable{
    public long studentId;
    public long courseClassId;
    public int goodsFlag;

    /**
     * No-arg constructor for building a request field by field; CREATOR uses the protected Parcel
     * constructor instead.
     */
    public OrderDTO() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(studentId);
        dest.writeLong(courseClassId);
        dest.writeInt(goodsFlag);
    }

    protected OrderDTO(Parcel in) {
        studentId = in.readLong();
        courseClassId = in.readLong();
        goodsFlag = in.readInt();
    }

    public static final Creator<OrderDTO> CREATOR = new Creator<OrderDTO>() {
        @Override
        public OrderDTO createFromParcel(Parcel in) {
            return new OrderDTO(in);
        }

        @Override
        public OrderDTO[] newArray(int size) {
            return new OrderDTO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
