package cn.net.norsaza.modules.entity;

import java.io.Serializable;

/**
 * A question of a course's discussion.
 */
public class QuestionBean implements Serializable {

}
