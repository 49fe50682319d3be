/*
 * Request holding one mutable user_key, null by default, so a no-argument constructor exists.
 */
package com.aldano.sf.model

data class TaskTokenRequestRequestModel(var user_key: String? = null):TaskBasicReqModel()
