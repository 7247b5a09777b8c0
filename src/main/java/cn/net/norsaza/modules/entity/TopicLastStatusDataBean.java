package cn.net.norsaza.modules.entity;

import java.io.Serializable;

/**
 * Where the customer stopped in a practice.
 */
public class TopicLastStatusDataBean implements Serializable {

}
