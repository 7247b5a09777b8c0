/*
 * Binds the list and submit-answer views of a TopicCardActivity from a source view in the
 * constructor, and clears both references again in unbind.
 */
package cn.net.norsaza.modules.classfy.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.norsaza.R;

public class TopicCardActivity_ViewBinding implements Unbinder {
    private TopicCardActivity target;

    public TopicCardActivity_ViewBinding(TopicCardActivity target, View source) {
        this.target = target;
        target.lvTopicCard = Utils.findRequiredViewAsType(source, R.id.lv_topic_card, "field 'lvTopicCard'", ListView.class);
        target.submitAnswer = Utils.findRequiredViewAsType(source, R.id.tv_take_on_answer_card, "field 'submitAnswer'", TextView.class);
    }
    @Override
    public void unbind() {
        TopicCardActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.lvTopicCard = null;
        target.submitAnswer = null;
    }
}
