/*
 * Carries the download context of a guide so it can travel between screens inside an Intent. This
 * includes the method, gating, optional category, launch and space values, and a UTM source Uri.
 * Builder and buildUpon let callers copy an instance and change some fields. writeToParcel and
 * CREATOR must keep one shared field order. utmParameters pulls the utm_ query names out of the
 * Uri.
 */
package com.sydato.android.home.guide_download

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class DownloadExtras (
    val downloadMethod: String,
    val categoryName: String?,
    val gatingMethod: String,
    val methodType: String?,
    val launchUri: String?,
    val preferredSpace: String?,
    val utmUri: Uri?
): Parcelable {

    /**
     * Copies every field into a fresh Builder, so a caller can change one value and build a new
     * instance while this one stays unchanged.
     */
    fun buildUpon(): Builder {
        return Builder()
            .downloadMethod(downloadMethod)
            .categoryName(categoryName)
            .gatingMethod(gatingMethod)
            .methodType(methodType)
            .launchUri(launchUri)
            .preferredSpace(preferredSpace)
            .utmUri(utmUri)
    }

    class Builder {
        /**
         * downloadMethod and gatingMethod have no default, so build() throws
         * UninitializedPropertyAccessException unless both were set.
         */
        lateinit var downloadMethod: String
        var categoryName: String? = null
        lateinit var gatingMethod: String
        var methodType: String? = null
        var launchUri: String? = null
        var preferredSpace: String? = null
        var utmUri: Uri? = null

        fun downloadMethod(downloadMethod: String) = apply { this.downloadMethod = downloadMethod }
        fun categoryName(categoryName: String?) = apply { this.categoryName = categoryName }
        fun gatingMethod(gatingMethod: String) = apply { this.gatingMethod = gatingMethod }
        fun methodType(methodType: String?) = apply { this.methodType = methodType }
        fun launchUri(launchUri: String?) = apply { this.launchUri = launchUri }
        fun preferredSpace(preferredSpace: String?) = apply { this.preferredSpace = preferredSpace }
        fun utmUri(utmUri: Uri?) = apply { this.utmUri = utmUri }

        fun build(): DownloadExtras {
            return DownloadExtras(
                downloadMethod,
                categoryName,
                gatingMethod,
                methodType,
                launchUri,
                preferredSpace,
                utmUri
            )
        }
    }

    /**
     * Only query parameter names starting with utm_.
     */
    val utmParameters: List<String>
        get() {
            // With no Uri there are no names to read, and this check also makes the !! below hold.
            if (!hasUtmInfo()) {
                return emptyList()
            }
            var params = mutableListOf<String>()
            // For ?utm_source=a&ref=b&utm_medium=c the result is [utm_source, utm_medium]. The
            // prefix match is case-sensitive, so UTM_x is skipped.
            for (paramName in utmUri!!.queryParameterNames) {
                if (paramName.startsWith("utm_")) {
                    params.add(paramName)
                }
            }
            return params
        }

    fun hasUtmInfo(): Boolean {
        return utmUri != null
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes seven values in constructor order, and createFromParcel reads them back in that same
     * order. Adding or moving a field means changing both.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(downloadMethod)
        out.writeString(categoryName)
        out.writeString(gatingMethod)
        out.writeString(methodType)
        out.writeString(launchUri)
        out.writeString(preferredSpace)
        out.writeParcelable(utmUri, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DownloadExtras> = object : Parcelable.Creator<DownloadExtras> {
            // The two required strings are unwrapped with !!, so a parcel holding null there
            // throws NullPointerException. The Uri is read with this class's loader and cast back.
            override fun createFromParcel(source: Parcel) = DownloadExtras(
                source.readString()!!,
                source.readString(),
                source.readString()!!,
                source.readString(),
                source.readString(),
                source.readString(),
                source.readParcelable<Parcelable>(DownloadExtras::class.java.classLoader) as Uri?
            )

            override fun newArray(size: Int) = arrayOfNulls<DownloadExtras>(size)
        }
    }
}
