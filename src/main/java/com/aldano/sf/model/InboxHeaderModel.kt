/*
 * Marks an inbox header row, always built with InboxType.HEADER plus a header type.
 */
package com.aldano.sf.model

data class InboxHeaderModel(val headerType: InboxHeaderType) : InboxModel(InboxType.HEADER)
