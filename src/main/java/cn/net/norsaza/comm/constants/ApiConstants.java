package cn.net.norsaza.comm.constants;

/**
 * Names of the customer API requests that the older bind screen passes along with its account
 * check and account creation.
 */
public class ApiConstants {

    /**
     * These have no leading slash; the customer API base URL already ends in one.
     */
    public static final String ACCOUNT_CHECK = "customer/unite/exist";

    public static final String ACCOUNT_CREATE = "customer/unite/create";
}
