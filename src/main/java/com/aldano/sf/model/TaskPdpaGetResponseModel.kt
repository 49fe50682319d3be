/*
 * Reply carrying three nullable consent flags (sf, partner and other), each defaulting to null.
 */
package com.aldano.sf.model

data class TaskPdpaGetResponseModel(val sf_consent: Boolean? = null,
                                    val partner_consent: Boolean? = null,
                                    val other_consent: Boolean? = null
) : TaskBasicResModel()
