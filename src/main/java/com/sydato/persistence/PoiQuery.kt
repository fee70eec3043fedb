/*
 * Builds SQL text for listing and searching points of interest within one category. List queries
 * join guidebook_poi (T) to its category link table (C) with the category inlined, and appendOrder
 * adds the ordering clause. fullQuery prepends a select header, while getQuery returns only the
 * part from the join on, for callers that supply their own select. getSearchQuery builds a
 * complete search statement whose category is bound as a parameter, and thumbnailsExistQuery
 * returns at most one row that has a thumbnail.
 */
package com.sydato.persistence

import com.sydato.util.LocaleUtil

class PoiQuery(val category: String, private val alphabetical: Boolean, private val poiCategoryRankExists: Boolean) {

    /**
     * Alphabetical order wins; otherwise the link table's rank is used when it exists, else
     * T.rank. For example, alphabetical false, rank present and search true gives " order by
     * guidebook_poi_category.rank", because the search query joins the link table without the C
     * alias.
     */
    private fun appendOrder(body: StringBuilder, search: Boolean = false): StringBuilder {
        if (alphabetical) {
            body.append(" order by T.name")
        } else {
            val rankSql = "T.rank"
            if (search) {
                body.append(" order by ").append(if (poiCategoryRankExists) "guidebook_poi_category.rank" else rankSql)
            } else {
                body.append(" order by ").append(if (poiCategoryRankExists) "C.rank" else rankSql)
            }
        }
        return body
    }

    /**
     * A new builder is made on each access, so appendOrder mutating it never stacks clauses across
     * calls; the category is appended unquoted.
     */
    private val queryBody: StringBuilder
        get() {
            return StringBuilder(", guidebook_poi_category as C where C.poicategory_id =")
                .append(category)
                .append(" and C.poi_id = T.id")
        }

    /**
     * The header ends at the T alias, so the body's leading comma continues the FROM list.
     */
    private fun prependHeader(sb: StringBuilder): StringBuilder {
        return StringBuilder("select T.id, T.name, T.label, T.description, T.thumbnail, T.addToDo from guidebook_poi as T")
                .append(sb)
    }

    val fullQuery: String
        get() = prependHeader(appendOrder(queryBody)).toString()

    /**
     * No select header, so the result starts with ", guidebook_poi_category as C".
     */
    fun getQuery(): String {
        return appendOrder(queryBody).toString()
    }

    fun getSearchQuery(searchTerm: String): String {
        // Escape quotes so the term stays inside its SQL string literal
        val escapedTerm = searchTerm.replace("'", "''")
        val sb = StringBuilder()
        sb.append("SELECT search_meta.obj_id as id, snippet(search) as snippet, search.title as name, search.label as label, T.thumbnail as thumbnail, T.addToDo as addToDo, T.rank as rank\n")
        sb.append("FROM guidebook_poi as T, search\n")
        sb.append("INNER JOIN search_meta ON search.rowid=search_meta.rowid\n")
        sb.append("INNER JOIN guidebook_poi_category ON T.id = guidebook_poi_category.poi_id\n")
        sb.append("WHERE T.id = search_meta.obj_id\n")
        // Terms that LocaleUtil flags as Korean, Japanese or Chinese use case-insensitive
        // substring checks across six columns; other terms use a full-text MATCH with a trailing *
        // for prefix matching.
        if (LocaleUtil.isKoreanOrJapaneseOrChinese(searchTerm)) {
            sb.append("AND (")
            sb.append("INSTR(lower(search.description), lower('").append(escapedTerm).append("')) > 0\n")
            sb.append("OR INSTR(lower(search.title), lower('").append(escapedTerm).append("')) > 0\n")
            sb.append("OR INSTR(lower(search.label), lower('").append(escapedTerm).append("')) > 0\n")
            sb.append("OR INSTR(lower(search.locations), lower('").append(escapedTerm).append("')) > 0\n")
            sb.append("OR INSTR(lower(search.category), lower('").append(escapedTerm).append("')) > 0\n")
            sb.append("OR INSTR(lower(search.track), lower('").append(escapedTerm).append("')) > 0")
            sb.append(")\n")
        } else {
            sb.append("AND search.search MATCH '").append(escapedTerm).append("*'\n")
        }
        sb.append("AND search_meta.type='poi'\n")
        // Unlike queryBody, the category is a bound parameter, so callers must pass it as the only
        // ? argument.
        sb.append("AND guidebook_poi_category.poicategory_id=?\n")
        // Selects the ordering that refers to the link table by its full name.
        appendOrder(sb, true) // true for search ordering
        return sb.toString()
    }

    /**
     * Extends the category join with a non-empty thumbnail check; limit 1 means any returned row
     * shows that at least one thumbnail exists.
     */
    val thumbnailsExistQuery: String
        get() = StringBuilder("select T.thumbnail from guidebook_poi as T")
            .append(queryBody)
                .append(" and coalesce(T.thumbnail, '') <> '' limit 1").toString()
}
