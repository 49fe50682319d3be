/*
 * Base type that gives each inbox row a fixed InboxType tag.
 */
package com.aldano.sf.model

abstract class InboxModel(
    val type: InboxType
)
