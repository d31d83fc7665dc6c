/*
 * Reports whether a class can be loaded by name; a found class is also initialised by
 * Class.forName.
 */
package com.appsflyer.adx.commons;

public class ToolUtils {
    public static boolean classExists(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
