/*
 * Holds one public string constant, named for a package to scan.
 */
package com.os.falcon.network.client.api;

public class FCConstants {

    public static final String PACKAGE_TO_SCAN = "";

}
