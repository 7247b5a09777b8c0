package cn.net.norsaza.modules.entity;

import java.io.Serializable;

/**
 * The collected state of a practice page's exercises.
 */
public class CollectionList implements Serializable {

}
