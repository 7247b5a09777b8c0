package cn.net.norsaza.comm.authority;

import cn.net.norsaza.comm.authority.a.b;

/**
 * Holds the callback of the ExecuteAuthority being parcelled, which a Parcel cannot carry.
 */
public class b_2 {
    public static b a;
}
