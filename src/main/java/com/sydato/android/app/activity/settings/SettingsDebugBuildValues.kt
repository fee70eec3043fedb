/*
 * Builds an XML resources document listing a fixed set of the app's build-time resource values,
 * read back from the running app's resources. build walks the entries from createList, turns each
 * into one escaped element line with createLine, and wraps the lines in a resources root. Each
 * entry pairs the name to print, the resource id to read and a Type, and that Type picks both the
 * Resources getter and the element name. Nothing is cached, so each call to build reads every
 * resource again.
 */
package com.sydato.android.app.activity.settings

import android.content.Context
import com.sydato.android.R

class SettingsDebugBuildValues(private val context: Context) {

    /**
     * Returns the whole document: the root tags with one element per entry between them, in list
     * order.
     */
    fun build(): String {
        val stringBuilder = StringBuilder()
        stringBuilder.append("<resources>\n")
        val list = createList()
        for (resource in list) {
            stringBuilder.append(createLine(resource))
        }
        stringBuilder.append("</resources>")

        return stringBuilder.toString()
    }

    /**
     * Reads the resource through the getter that matches its declared type, and converts integers
     * and booleans with toString, so a bool prints as true or false and an integer such as 3
     * prints as 3.
     */
    private fun createLine(resource: Resource): String {
        var value: String
        when (resource.type) {
            Type.STRING -> value = context.resources.getString(resource.id)
            Type.INTEGER -> value = context.resources.getInteger(resource.id).toString()
            Type.BOOL -> value = context.resources.getBoolean(resource.id).toString()
        }
        // The & is replaced first so that the ampersands added by the later replacements are not
        // escaped again; for example a&<b becomes a&amp;&lt;b.
        value = value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
        // Emits one element indented by four spaces, with the Type's tag as the element name, for
        // example <bool name="use_login">true</bool>.
        return "    <${resource.type.type} name=\"${resource.name}\">$value</${resource.type.type}>\n"
    }

    /**
     * The entries appear in the output in this order. Each id must name a resource of the declared
     * Type, because createLine chooses the getter from that Type alone.
     */
    private fun createList(): List<Resource> {
        val list = ArrayList<Resource>()
        list.add(Resource("build_type", R.integer.build_type, Type.INTEGER))
        list.add(Resource("application_name", R.string.application_name, Type.STRING))
        list.add(Resource("app_full_name", R.string.app_full_name, Type.STRING))
        list.add(Resource("app_id", R.string.app_id, Type.STRING))
        list.add(Resource("applink_prefix", R.string.applink_prefix, Type.STRING))
        list.add(Resource("app_uid", R.string.app_uid, Type.STRING))
        list.add(Resource("space_id", R.string.space_id, Type.STRING))
        list.add(Resource("space_uid", R.string.space_uid, Type.STRING))
        list.add(Resource("app_scheme", R.string.app_scheme, Type.STRING))
        list.add(Resource("app_scheme_long", R.string.app_scheme_long, Type.STRING))
        list.add(Resource("remove_powered_by", R.bool.remove_powered_by, Type.BOOL))
        list.add(Resource("app_host_http", R.string.app_host_http, Type.STRING))
        list.add(Resource("standalone_product_identifier", R.string.standalone_product_identifier, Type.STRING))
        list.add(Resource("standalone_guide_id", R.integer.standalone_guide_id, Type.INTEGER))
        list.add(Resource("app_path_prefix", R.string.app_path_prefix, Type.STRING))
        list.add(Resource("space_prefix", R.string.space_prefix, Type.STRING))
        list.add(Resource("hashed_password", R.string.hashed_password, Type.STRING))
        list.add(Resource("google_maps", R.bool.google_maps, Type.BOOL))
        list.add(Resource("google_maps_api_key", R.string.google_maps_api_key, Type.STRING))
        list.add(Resource("agreement_url", R.string.agreement_url, Type.STRING))
        list.add(Resource("use_login", R.bool.use_login, Type.BOOL))
        list.add(Resource("commit_hash", R.string.commit_hash, Type.STRING))
        list.add(Resource("commit_date", R.string.commit_date, Type.STRING))
        list.add(Resource("use_analytics", R.bool.use_analytics, Type.BOOL))
        list.add(Resource("gb_sso_login_url", R.string.gb_sso_login_url, Type.STRING))
        list.add(Resource("guide_passphrase", R.string.guide_passphrase, Type.STRING))
        list.add(Resource("custom_auth_social_provider", R.string.custom_auth_social_provider, Type.STRING))
        list.add(Resource("social_provider_display_name", R.string.social_provider_display_name, Type.STRING))
        list.add(Resource("is_gated_sso", R.bool.is_gated_sso, Type.BOOL))
        list.add(Resource("url_privacy", R.string.url_privacy, Type.STRING))
        list.add(Resource("url_terms", R.string.url_terms, Type.STRING))
        list.add(Resource("guidebook_login_enabled", R.bool.guidebook_login_enabled, Type.BOOL))
        list.add(Resource("facebook_social_linking_enabled", R.bool.facebook_social_linking_enabled, Type.BOOL))
        list.add(Resource("linkedin_social_linking_enabled", R.bool.linkedin_social_linking_enabled, Type.BOOL))
        list.add(Resource("twitter_social_linking_enabled", R.bool.twitter_social_linking_enabled, Type.BOOL))
        list.add(Resource("nearby_guides_enabled", R.bool.nearby_guides_enabled, Type.BOOL))

        return list
    }

    /**
     * The tag string is both the XML element name in the output and, through the when in
     * createLine, the choice of Resources getter.
     */
    private enum class Type constructor(val type: String) {
        STRING("string"),
        INTEGER("integer"),
        BOOL("bool")
    }

    /**
     * The name is printed exactly as given and is never checked against the id.
     */
    private class Resource(val name: String, val id: Int, val type: Type)
}
