package ixvonor.ymtgroup.com.mobileoperatorplan;

public final class Manifest {
    public static final class permission {
        /**
         * Permission name derived from the app package, for C2D messages.
         */
        public static final String C2D_MESSAGE = "ixvonor.ymtgroup.com.mobileoperatorplan.permission.C2D_MESSAGE";
    }
}
