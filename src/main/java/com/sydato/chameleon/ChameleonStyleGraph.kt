package com.sydato.chameleon

import com.sydato.chameleon.core.DefaultResourceFetcher
import com.sydato.ui.R3

/**
 * The graph of the app's styles, each linked to its parent, built from the style resources: a
 * style named "A.B" inherits from "A" (the nearest existing prefix of its name), as the resource
 * compiler gives it.
 *
 * A style can also be named by its number in R3 (the style names in code-point order, numbered
 * from 1); findClosestParent takes either form and answers in the form it was given.
 */
object ChameleonStyleGraph {

    private val parentOf = HashMap<Int, Int>()
    private val r3Styles = HashMap<Int, Int>()

    @JvmStatic
    fun init(fetcher: DefaultResourceFetcher) {
        parentOf.clear()
        r3Styles.clear()

        val byName = HashMap<String, Int>()
        for (id in fetcher.styleIds) {
            byName[fetcher.getStyleName(id)] = id
        }

        for ((name, id) in byName) {
            var prefix = name
            while (prefix.contains('.')) {
                prefix = prefix.substringBeforeLast('.')
                val parent = byName[prefix]
                if (parent != null) {
                    parentOf[id] = parent
                    break
                }
            }
        }

        // R3 writes each name with '_' in place of '.', as the R classes do.
        val byFieldName = HashMap<String, Int>()
        for ((name, id) in byName) {
            byFieldName[name.replace('.', '_')] = id
        }
        for (field in R3.style::class.java.fields) {
            val id = byFieldName[field.name] ?: continue
            r3Styles[field.getInt(null)] = id
        }
    }

    /**
     * Walks from [style] up through its parents and returns the first of [parents] met on the way
     * (the style itself counts), or -1 when none of them is an ancestor.
     */
    fun findClosestParent(style: Int, vararg parents: Int): Int {
        val targets = parents.map { toStyleId(it) }
        var current: Int? = toStyleId(style)
        while (current != null) {
            val index = targets.indexOf(current)
            if (index >= 0) {
                return parents[index]
            }
            current = parentOf[current]
        }
        return -1
    }

    /**
     * Resource ids carry their package in the top byte; a number below that range is an R3 number.
     */
    private fun toStyleId(style: Int): Int {
        if (style ushr 24 != 0) {
            return style
        }
        return r3Styles[style] ?: style
    }
}
