/*
 * Picks the default role for the current site, using the same id-to-site mapping as
 * CertificationUtils. Ids other than 6, 9, 15 and 19 throw IllegalStateException.
 */
package com.daldaro.aspectlibrary.authority.cfg.roles;

import com.daldaro.aspectlibrary.AspectLibApp;

public class RoleUtils {

    public static Role defaultRole() {
        switch (AspectLibApp.getmVisitSiteId()) {
            case 6:
                return AllinRoles.defaultRole();
            case 9:
                return MedplusRoles.defaultRole();
            case 15:
                return NorsazaRoles.defaultRole();
            case 19:
                return TocuredtRoles.defaultRole();
            default:
                throw new IllegalStateException("站点id都不对？？？");
        }
    }
}
