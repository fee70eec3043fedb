/*
 * Carries a venue's street address as Gson reads it from the API and as a Parcelable, so it can be
 * passed between Android components. writeToParcel and the Parcel constructor handle the five
 * fields in the same fixed order, which is what lets one rebuild what the other wrote.
 */
package com.sydato.persistence.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/** The street address of a guide's venue, as the API sends it. */
public class Address implements Parcelable {
    /**
     * The serialized names are the JSON keys, so renaming the Java fields does not change what is
     * read.
     */
    @SerializedName("street")
    private String street;
    @SerializedName("city")
    private String city;
    @SerializedName("state")
    private String state;
    @SerializedName("zipcode")
    private String zipcode;
    @SerializedName("country")
    private String country;

    public Address() {
    }

    public Address(String street, String city, String state, String zipcode, String country) {
        this.street = street;
        this.city = city;
        this.state = state;
        this.zipcode = zipcode;
        this.country = country;
    }

    public String getStreet() {
        return street;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getZipcode() {
        return zipcode;
    }

    public String getCountry() {
        return country;
    }

    /**
     * Reads the strings in exactly the order writeToParcel writes them; reordering one without the
     * other would put each value in the wrong field.
     */
    protected Address(Parcel in) {
        street = in.readString();
        city = in.readString();
        state = in.readString();
        zipcode = in.readString();
        country = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(street);
        out.writeString(city);
        out.writeString(state);
        out.writeString(zipcode);
        out.writeString(country);
    }

    /**
     * Android looks up this static field by name to recreate Address objects from a Parcel.
     */
    public static final Creator<Address> CREATOR = new Creator<Address>() {
        public Address createFromParcel(Parcel in) {
            return new Address(in);
        }

        public Address[] newArray(int size) {
            return new Address[size];
        }
    };
}
