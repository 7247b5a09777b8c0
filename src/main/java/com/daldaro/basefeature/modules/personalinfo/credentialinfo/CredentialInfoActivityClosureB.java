/*
 * AspectJ around-advice closure whose run calls CredentialInfoActivity's second advised body.
 */
package com.daldaro.basefeature.modules.personalinfo.credentialinfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure that runs the advised body of {@link CredentialInfoActivity}.
 */
public class CredentialInfoActivityClosureB extends AroundClosure {
  public CredentialInfoActivityClosureB(Object[] args) {
    super(args);
  }
  
  @Override
  public Object run(Object[] args) {
    // The state array holds the activity at index 0 and the join point at index 1; the args passed
    // to run are ignored, and run returns null.
    Object[] state = this.state;
    JoinPoint joinPoint = (JoinPoint) state[1];
    CredentialInfoActivity.secondAdvisedBody((CredentialInfoActivity) state[0], joinPoint);
    return null;
  }
}
