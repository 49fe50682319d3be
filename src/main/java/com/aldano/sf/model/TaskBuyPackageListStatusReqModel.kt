/*
 * Request model that carries only a required user key.
 */
package com.aldano.sf.model

data class TaskBuyPackageListStatusReqModel(val user_key: String) : TaskBasicReqModel()
