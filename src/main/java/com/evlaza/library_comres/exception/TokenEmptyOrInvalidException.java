package com.evlaza.library_comres.exception;

/**
 * Raised for a reply with ApiHelper.INVALID_TOKEN, so that retryWhen refreshes the token and tries
 * the request again.
 */
public class TokenEmptyOrInvalidException extends Exception {
}
