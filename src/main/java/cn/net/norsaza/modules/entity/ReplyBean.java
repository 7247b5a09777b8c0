package cn.net.norsaza.modules.entity;

import java.io.Serializable;

/**
 * A reply of a course's discussion.
 */
public class ReplyBean implements Serializable {

}
