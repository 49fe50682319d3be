/*
 * Request that sets the same three consent flags for a user_key.
 */
package com.aldano.sf.model

/**
 * Every field defaults to null, so a caller may pass only some flags.
 */
data class TaskPdpaSetRequestModel(val user_key: String? = null,
                                   val sf_consent: Boolean? = null,
                                   val partner_consent: Boolean? = null,
                                   val other_consent: Boolean? = null
) : TaskBasicReqModel()
