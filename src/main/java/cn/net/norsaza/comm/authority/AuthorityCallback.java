package cn.net.norsaza.comm.authority;

/**
 * The callback that an ExecuteAuthority carries: what runs once the authority check passes.
 */
public interface AuthorityCallback {
}
