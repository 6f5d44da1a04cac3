/*
 * Names the preference stores: each SPType constant carries a fixed name string that getName()
 * returns.
 */
package com.velretix.project.util;

/**
*
* SharedPreference utils
*/
public class EMSharedPrefs {

    public enum SPType {
        APPLICATION("em.application"),
        CONFIGURATION("em.configuration"),
        SETTINGS("em.settings"),
        WEATHER("em.weather"),
        ACCOUNT("em.account"),
        PUSH("em.push"),
        UPDATETIME("em.updatetime"),
        ;

        private String prefName;

        SPType(String name) {
            this.prefName = name;
        }

        public String getName() {
            return prefName;
        }
    }

}
