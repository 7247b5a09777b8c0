package cn.net.norsaza.comm.authority;

/**
 * Holds the callback of the ExecuteAuthority being parcelled, which a Parcel cannot carry.
 */
public class AuthorityCallbackHolder {
    /**
     * Static, so it outlives the parcelled object; holds one callback at a time.
     */
    public static AuthorityCallback callback;
}
