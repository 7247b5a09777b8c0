package cn.net.norsaza.modules.classfy.event;

/**
 * Carries the number of questions that were loaded.
 */
public class TopicCountEvent {

    /**
     * Kept as given; nothing here rejects a zero or negative count.
     */
    private int topicCount;

    public TopicCountEvent(int topicCount) {
        this.topicCount = topicCount;
    }

    public int getTopicCount() {
        return topicCount;
    }
}
