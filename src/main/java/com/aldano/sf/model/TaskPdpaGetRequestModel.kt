/*
 * Fetch request holding only an optional user_key, null by default.
 */
package com.aldano.sf.model

data class TaskPdpaGetRequestModel(val user_key: String? = null
) : TaskBasicReqModel()
