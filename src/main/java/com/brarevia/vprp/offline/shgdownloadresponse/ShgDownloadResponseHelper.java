/*
 * Declares a public class that holds no fields, constructors or methods.
 */
package com.brarevia.vprp.offline.shgdownloadresponse;

public class ShgDownloadResponseHelper {

}
