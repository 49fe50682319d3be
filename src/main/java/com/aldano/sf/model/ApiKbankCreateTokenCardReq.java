package com.aldano.sf.model;

/**
 * Card details for the bank's card-token request; the card form that would fill it is not in use,
 * so only the type is needed.
 */
public class ApiKbankCreateTokenCardReq {
}
