package com.lanleria.tac;

/**
 * Permissions of this application.
 * <p/>
 *
 */
public final class Manifest
{

    /**
     * Permissions of this application.
     *
     */
    public static final class permission
    {
        /**
         * Full permission name, namespaced under the application package.
         */
        public static final String MAPS_RECEIVE = "com.lanleria.tac.googlemapsv2.permission.MAPS_RECEIVE";
    }
}
