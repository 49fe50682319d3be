/*
 * Gift request in which the user key is required and the session key is nullable.
 */
package com.aldano.sf.model

data class TaskMyGiftReqModel (val user_key: String,val session_key: String?
) : TaskBasicReqModel()
