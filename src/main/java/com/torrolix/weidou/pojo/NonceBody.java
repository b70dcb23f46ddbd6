/*
 * Holds a method name and its nonce string, and implements Parcelable so it can travel in Android
 * Bundles and Intents.
 */
package com.torrolix.weidou.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class NonceBody implements Parcelable{
    private String method;
    private String nonce;

    public NonceBody(){}

    /**
     * Reads method and then nonce, which must match the write order in writeToParcel or the two
     * values swap.
     */
    protected NonceBody(Parcel in) {

        method = in.readString();
        nonce = in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild single instances and arrays when unparcelling.
     */
    public static final Creator<NonceBody> CREATOR = new Creator<NonceBody>() {
        @Override
        public NonceBody createFromParcel(Parcel in) {
            return new NonceBody(in);
        }

        @Override
        public NonceBody[] newArray(int size) {
            return new NonceBody[size];
        }
    };

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getNonce() {
        return nonce;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(method);
        dest.writeString(nonce);
    }
}
