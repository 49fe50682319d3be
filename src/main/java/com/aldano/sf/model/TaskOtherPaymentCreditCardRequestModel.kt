/*
 * Carries the fields of a credit-card payment request; client defaults to "and", save_card and
 * is_login start false, and the rest default to null.
 */
package com.aldano.sf.model

/**
 * The card and contact fields are var, so they can change after the object is built.
 */
data class TaskOtherPaymentCreditCardRequestModel (
    val client : String = "and",
    val user_key : String? = null,
    val amount : Long? = null,
    val lang : String? = null,
    val token : String? = null,
    val action : String? = null,
    var  save_card : Boolean = false,  //bool(是否綁卡)
    var  customer_id: String? = null,   //string
    var  card_id : String? = null,        //string
    var  email : String? = null,          //string
    var  phone : String? = null,          //string
    val data : TaskOtherPaymentRequestDataModel? = null,
    @JvmField val is_login: Boolean = false

) : TaskBasicReqModel()
