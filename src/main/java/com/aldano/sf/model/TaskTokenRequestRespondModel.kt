/*
 * Response with mutable token and timestamp; both stay null unless given.
 */
package com.aldano.sf.model

data class TaskTokenRequestRespondModel(var token: String? = null,
                                        var timestamp: Long? = null):TaskBasicResModel()
