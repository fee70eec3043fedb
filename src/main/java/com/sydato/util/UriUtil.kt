/*
 * Decides whether a data source string names a PDF by parsing it as a URI and checking the suffix
 * of its path.
 */
package com.sydato.util

import android.net.Uri
import android.text.TextUtils

class UriUtil {

    companion object {

        @JvmStatic
        fun isPDF(dataSource: String?): Boolean {
            if (TextUtils.isEmpty(dataSource)) {
                return false
            }
            val uri = Uri.parse(dataSource)
            val uriPath = uri.path
            if (uriPath == null || uriPath.isEmpty()) {
                return false
            }
            // The suffix check is case-sensitive and looks only at the path. For example,
            // "doc.pdf?x=1" returns true, but "DOC.PDF" returns false.
            return uriPath.endsWith(".pdf")
        }
    }

}
