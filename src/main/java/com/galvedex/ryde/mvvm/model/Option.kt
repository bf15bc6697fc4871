/*
 * One dashboard entry, used both in Header services and in BodyOption actions; name, identifier,
 * action, position and iconPath are required, and the others default to null.
 */
package com.galvedex.ryde.mvvm.model

data class Option(
    val name: String,
    val identifier: String,
    val action: String,
    val description: String? = null,
    val url: String? = null,
    val title: String? = null,
    val position: Int,
    val iconPath: String,
    val tag: String? = null
)
