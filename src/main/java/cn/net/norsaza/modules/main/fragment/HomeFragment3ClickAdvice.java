package cn.net.norsaza.modules.main.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ around-closure: runs the woven body with the captured state.
public class HomeFragment3ClickAdvice extends AroundClosure {

    public HomeFragment3ClickAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // state[0] is the HomeFragment.FineMoreClickListener instance, state[1] the clicked View and state[2] the join
        // point. The casts fail if that order changes.
        Object[] ensureValue = this.state;
        HomeFragment.FineMoreClickListener.openFineMoreAdvice((HomeFragment.FineMoreClickListener) ensureValue[0], (View) ensureValue[1], (JoinPoint) ensureValue[2]);
        return null;
    }
}
