/*
 * Carries three string values (terms, times, hits) between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, and Android
 * uses CREATOR to rebuild instances from a Parcel.
 */
package com.torrolix.weidou.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchBody implements Parcelable{
    private String terms;
    private String times;
    private String hits;

    public SearchBody() {
    }

    public String getTerms() {
        return terms;
    }

    public void setTerms(String terms) {
        this.terms = terms;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getHits() {
        return hits;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order terms, times, hits must match the read order in SearchBody(Parcel);
        // changing only one side silently shifts values into the wrong fields.
        dest.writeString(terms);
        dest.writeString(times);
        dest.writeString(hits);
    }

    protected SearchBody(Parcel in) {
        terms = in.readString();
        times = in.readString();
        hits = in.readString();
    }

    public static final Parcelable.Creator<SearchBody> CREATOR = new Parcelable.Creator<SearchBody>() {
        @Override
        public SearchBody createFromParcel(Parcel in) {
            return new SearchBody(in);
        }

        @Override
        public SearchBody[] newArray(int size) {
            // Returns an array of nulls of the requested size, for Parcel code that unpacks
            // arrays.
            return new SearchBody[size];
        }
    };
}
