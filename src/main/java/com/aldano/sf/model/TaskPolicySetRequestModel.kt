/*
 * Request pairing an optional user_key with a status flag, both null by default.
 */
package com.aldano.sf.model

data class TaskPolicySetRequestModel(val user_key: String? = null,
                                     val status: Boolean? = null
) : TaskBasicReqModel()
