/*
 * Lets an AspectJ around advice resume an intercepted storage-permission request: the constructor
 * keeps the captured arguments, and run() casts the first eight back to their types and passes
 * them to the adapter's static requestStoragePermission.
 */
package cn.net.norsaza.modules.classfy.adpater;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.net.norsaza.modules.entity.CourseAttListBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

//AspectJ环绕通知闭包，执行被织入的方法体
public class CourseDownLoadListAdapterJoinPoint extends AroundClosure {

    public CourseDownLoadListAdapterJoinPoint(Object[] ar) {
        super(ar);
    }

    @Override
    public Object run(Object[] ar) {
        // The slots must keep this order, or a cast fails.
        CourseDownLoadListAdapter.requestStoragePermission((CourseDownLoadListAdapter) this.state[0],
                (CourseAttListBean)this.state[1],(View)this.state[2],(View)this.state[3],(TextView)this.state[4],
                (RelativeLayout)this.state[5], (ImageView)this.state[6],(JoinPoint)this.state[7]);
        return null;
    }
}
