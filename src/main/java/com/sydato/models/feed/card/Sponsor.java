/*
 * Extends the Posting card with a sponsor's content, read by Gson and carried through a Parcel
 * after the Posting fields. The name, text, image URL and link URL join the hashed string. The
 * logo URL and link title do not, though equality compares all six fields.
 */
package com.sydato.models.feed.card;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.sydato.util.ComparisonUtil;

/**
 * A sponsor's card: the sponsor's name and logo, a text, an image and a link with its title.
 */
public class Sponsor extends Posting {

    @SerializedName("name")
    protected String name;
    @SerializedName("logo_url")
    protected String logoUrl;
    @SerializedName("text")
    protected String text;
    @SerializedName("image_url")
    protected String imageUrl;
    @SerializedName("title")
    protected String title;
    @SerializedName("url")
    protected String url;

    public static final Creator<Sponsor> CREATOR = new Creator<Sponsor>() {
        @Override
        public Sponsor createFromParcel(Parcel in) {
            return new Sponsor(in);
        }

        @Override
        public Sponsor[] newArray(int size) {
            return new Sponsor[size];
        }
    };

    public Sponsor() {
        super();
    }

    @Override
    protected StringBuilder createStringToHash() {
        // Null fields format as the text null. For a name A, text B and null image and URL, the
        // string gains NAMEATEXTBIMAGEnullURLnull.
        return super.createStringToHash().append(String.format("NAME%sTEXT%sIMAGE%sURL%s", name, text, imageUrl, url));
    }

    public String getName() {
        return name;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getText() {
        return text;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public boolean equals(Object o) {
        // Accepts subclasses of Sponsor too. super.equals then checks the Posting fields before
        // the six sponsor fields are compared.
        if (o == null || !Sponsor.class.isAssignableFrom(o.getClass())) {
            return false;
        }
        Sponsor og = (Sponsor) o;
        return super.equals(o)
                && ComparisonUtil.equals(getName(), og.getName())
                && ComparisonUtil.equals(getLogoUrl(), og.getLogoUrl())
                && ComparisonUtil.equals(getText(), og.getText())
                && ComparisonUtil.equals(getImageUrl(), og.getImageUrl())
                && ComparisonUtil.equals(getTitle(), og.getTitle())
                && ComparisonUtil.equals(getUrl(), og.getUrl());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Posting's fields go first, then the six strings in the order the Parcel constructor
        // reads them, so the two must change together.
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeString(logoUrl);
        dest.writeString(text);
        dest.writeString(imageUrl);
        dest.writeString(title);
        dest.writeString(url);
    }

    public Sponsor(Parcel in) {
        // super(in) must run first to consume the Posting fields before these strings are read.
        super(in);
        name = in.readString();
        logoUrl = in.readString();
        text = in.readString();
        imageUrl = in.readString();
        title = in.readString();
        url = in.readString();
    }
}
