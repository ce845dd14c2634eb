/*
 * Unchecked exception thrown by CustomCall.execute when the Gson flag is false.
 */
package com.brarevia.vprp.network

class CustomException(message: String) : RuntimeException(message)
