/*
 * Holds a person's account details as Gson reads them, and moves them between Android components
 * as a Parcel. The Parcel constructor and writeToParcel handle the fields in one fixed order, and
 * send the profile and the two lists as Serializable objects. equals and hashCode look only at the
 * numeric id, so two records with the same id but different names count as equal in sets and maps.
 * The display name is built by UserUtil from the given Context and the two name parts.
 */
package com.sydato.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.sydato.models.util.UserUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A person with an account: their name, picture and contact details, their professional profile,
 * their linked accounts and the ids of the interests they chose.
 */
public class User implements Parcelable, Serializable {

    @SerializedName("id")
    private int id;
    @SerializedName("id_legacy")
    protected String idLegacy;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("cover")
    private String cover;
    @SerializedName("email")
    private String email;
    @SerializedName("phone_number")
    private String phoneNumber;
    @SerializedName("headline")
    private String headline;
    @SerializedName("gender")
    private String gender;
    @SerializedName("updated")
    private String updated;
    @SerializedName("app_profile")
    private AppProfile appProfile;
    /**
     * The initializer means a User made by the no-argument constructor, or by Gson from JSON
     * without this key, has an empty list rather than null; setUserAccountList can still store
     * null.
     */
    @SerializedName("user_accounts")
    private List<UserAccount> userAccountList = new ArrayList<>();
    /**
     * Without an initializer, this stays null until JSON or setInterestsIds supplies a list.
     */
    @SerializedName("interests")
    private ArrayList<Integer> interestIds;
    /** Whether the account signs in with a second factor; its value comes from the server's reply only. */
    @SerializedName("two_factor_auth_enabled")
    private boolean twoFactorAuthEnabled;

    public User() {
    }

    @SuppressWarnings("unchecked")
    public User(Parcel in) {
        // Each read must match the order of the writes in writeToParcel; a mismatch shifts every
        // later field.
        id = in.readInt();
        idLegacy = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        avatar = in.readString();
        cover = in.readString();
        email = in.readString();
        phoneNumber = in.readString();
        headline = in.readString();
        gender = in.readString();
        updated = in.readString();
        appProfile = (AppProfile) in.readSerializable();
        // The unchecked cast holds because writeToParcel always sends either an ArrayList or null
        // for this slot.
        userAccountList = (List<UserAccount>) in.readSerializable();
        interestIds = (ArrayList<Integer>) in.readSerializable();
        // Written as 1 or 0; any non-zero byte reads back as true.
        twoFactorAuthEnabled = in.readByte() != 0;
    }

    /**
     * Field order here must match the User(Parcel) constructor.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeString(idLegacy);
        out.writeString(firstName);
        out.writeString(lastName);
        out.writeString(avatar);
        out.writeString(cover);
        out.writeString(email);
        out.writeString(phoneNumber);
        out.writeString(headline);
        out.writeString(gender);
        out.writeString(updated);
        // Java serialization carries the profile, which works because AppProfile is Serializable.
        out.writeSerializable(appProfile);
        // The list is copied into an ArrayList because the List interface is not Serializable and
        // the stored list can be any List type; a null list is sent as null.
        out.writeSerializable(userAccountList == null ? null : new ArrayList<>(userAccountList));
        // interestIds is already declared as an ArrayList, so it is sent as it is, null included.
        out.writeSerializable(interestIds);
        out.writeByte((byte) (twoFactorAuthEnabled ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android finds this field by name to rebuild a User from a Parcel; it calls the public Parcel
     * constructor.
     */
    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        public User[] newArray(int size) {
            return new User[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLegacyUserId() {
        return idLegacy;
    }

    public void setLegacyUserId(String legacyUserId) {
        this.idLegacy = legacyUserId;
    }

    /**
     * The full name to show, or the anonymous label for someone without one.
     */
    public String getName(Context context) {
        return UserUtil.getName(context, firstName, lastName);
    }

    /**
     * People are the same person when their account ids match, whatever the kind of record
     * (a User or an Attendee) that carries them.
     */
    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) returns false. Any subclass instance with
        // the same id also matches, for example two records that both have id 7.
        return o instanceof User && ((User) o).getId() == getId();
    }

    @Override
    public int hashCode() {
        // Returning the id keeps hashCode consistent with equals, which compares nothing but the
        // id.
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getUpdated() {
        return updated;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    public AppProfile getAppProfile() {
        return appProfile;
    }

    public void setAppProfile(AppProfile appProfile) {
        this.appProfile = appProfile;
    }

    public List<UserAccount> getUserAccountList() {
        return userAccountList;
    }

    public void setUserAccountList(List<UserAccount> userAccountList) {
        this.userAccountList = userAccountList;
    }

    public ArrayList<Integer> getInterestIds() {
        return interestIds;
    }

    public void setInterestsIds(ArrayList<Integer> interestIds) {
        this.interestIds = interestIds;
    }

    public boolean isTwoFactorAuthEnabled() {
        return twoFactorAuthEnabled;
    }

}
