/*
 * Parcelable creator for CreateDateBean. It rebuilds one bean from a parcel through the protected
 * constructor and allocates correctly typed arrays of the given size.
 */
package com.alnolor.yueyue.data.beans;

import android.os.Parcel;
import android.os.Parcelable;

final class CreateDateBeanCreator implements Parcelable.Creator<CreateDateBean> {

    @Override
    public CreateDateBean createFromParcel(Parcel source) {
        return new CreateDateBean(source);
    }

    @Override
    public CreateDateBean[] newArray(int size) {
        return new CreateDateBean[size];
    }
}
