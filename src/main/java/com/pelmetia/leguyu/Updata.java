/*
 * Carries an app update notice, made up of a download link, a description, a version number and a
 * force-update type, and lets it travel between components as a Parcelable.
 */
package com.pelmetia.leguyu;

import android.os.Parcel;
import android.os.Parcelable;

 public class Updata implements Parcelable{

    /** * 下载地址链接 */
    private String u;
    /** * 更新内容简介描述语 */
    private String d;
    /** * 版本号 */
    private int v;
    /** * 强制更新类型 */
    private int f;

    @Override
    public String toString() {
        return "Updata{" +
                "d='" + d + '\'' +
                ", u='" + u + '\'' +
                ", v=" + v +
                ", f=" + f +
                '}';
    }
    public String getD() {
        return d;
    }
    public void setD(String d) {
        this.d = d;
    }
    public String getU() {
        return u;
    }
    public void setU(String u) {
        this.u = u;
    }
    public int getV() {
        return v;
    }
    public void setV(int v) {
        this.v = v;
    }
    public int getF() {
        return f;
    }
    public void setF(int f) {
        this.f = f;
    }

    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the order d, u, v, f, not in declaration order. createFromParcel
        // reads them back in this same order because a Parcel is read by position, so the two must
        // always change together.
        dest.writeString(d);
        dest.writeString(u);
        dest.writeInt(v);
        dest.writeInt(f);

    }

    public static final Parcelable.Creator<Updata> CREATOR = new Parcelable.Creator<Updata>() {
        @Override
        public Updata createFromParcel(Parcel source) {
            // Fills the fields directly on an instance from the no-argument constructor, bypassing
            // the setters.
            Updata updata = new Updata();
          updata.d = source.readString();
            updata.u = source.readString();
            updata.v = source.readInt();
          updata.f = source.readInt();
            return updata;
        }

        @Override
        public Updata[] newArray(int size) {
            return new Updata[size];
        }
    };
}
