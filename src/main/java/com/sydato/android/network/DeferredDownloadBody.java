package com.sydato.android.network;

import com.google.gson.annotations.SerializedName;

/**
 * A guide to download once the app is installed on this device: its uid and space, and the
 * passphrase or redeem code that opens it, when it needs one.
 */
public class DeferredDownloadBody {

    @SerializedName("guide_uid")
    private final String guideUid;
    @SerializedName("space_uid")
    private final String spaceUid;
    @SerializedName("passphrase")
    private final String passphrase;
    @SerializedName("redeem_code")
    private final String redeemCode;

    public DeferredDownloadBody(String guideUid, String spaceUid, String passphrase, String redeemCode) {
        this.guideUid = guideUid;
        this.spaceUid = spaceUid;
        this.passphrase = passphrase;
        this.redeemCode = redeemCode;
    }
}
