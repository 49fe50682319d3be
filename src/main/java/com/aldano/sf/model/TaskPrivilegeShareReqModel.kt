/*
 * Share request with user_key, fid, movie_club_card_id and recog_id, none of which has a default.
 */
package com.aldano.sf.model

data class TaskPrivilegeShareReqModel(
    val user_key: String,
    val fid: String,
    val movie_club_card_id: String,
    val recog_id: Int
    ) : TaskBasicReqModel()
