package cn.net.norsaza.modules.entity.rep;

import java.io.Serializable;

/**
 * The CAOS account's base information.
 */
public class CaosCustomerBaseinfo implements Serializable {

}
