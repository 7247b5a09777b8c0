/*
 * AspectJ around closure whose run passes the captured activity, two ints and the join point on to
 * TopicActivity.showAnswerCardAdvice.
 */
package cn.net.norsaza.modules.classfy.activity;

public class TopicActivityInvokerT extends org.aspectj.runtime.internal.AroundClosure{

    public TopicActivityInvokerT(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] objArr = this.state;
        // State order is activity, two boxed ints, join point; both ints are unboxed with
        // Conversions.intValue.
        TopicActivity.showAnswerCardAdvice((TopicActivity) objArr[0], org.aspectj.runtime.internal.Conversions.intValue(objArr[1]), org.aspectj.runtime.internal.Conversions.intValue(objArr[2]), (org.aspectj.lang.JoinPoint) objArr[3]);
        return null;
    }
}
