/*
 * Sends create, update and delete requests for several kinds of customer record (opus, continuing
 * education, education, honor, patent, fund, social, occupation), plus one education list lookup,
 * and hands each raw response text to a caller-supplied ResultCallback. Every public method
 * follows one pipeline: build the request from the caller's Map through RequestHelper, run it on
 * the RxJava io scheduler, deliver results on the Android main thread, and register the resulting
 * subscription with the holder from getSubscriptions(). The methods share no state besides that
 * holder and need no call order; each call starts one independent request. Update calls use
 * putBody, create and delete calls use postBody, and the lookup uses getQueryJson with an encoded
 * query.
 */
package com.daldaro.basefeature.modules.personalinfo.editbackground;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Map;

import okhttp3.ResponseBody;

import com.daldaro.basefeature.common.base.BaseModel;
import com.daldaro.common.retrofithttputil.callback.ResponseSubscriber;
import com.daldaro.common.retrofithttputil.params.RequestHelper;

/**
 * Relies on BaseModel for getApiService() and getSubscriptions(); it declares no fields of its
 * own, so every per-request value lives in the locals and anonymous classes of each method.
 */
public class PersonalBackgroundRepository extends BaseModel {

    /**
     * Sends params through putBody to customer/opus/v3/update and returns at once without a
     * result. callback is final because the anonymous Action0 and ResponseSubscriber below capture
     * it, and those inner objects are the only place the response is handled.
     */
    public void updateOpus(Map params, final ResultCallback callback) {
        // The Subscription returned by subscribe is added to the holder from getSubscriptions(),
        // the only reference to the in-flight request kept anywhere in this class.
        getSubscriptions()
                .add(getApiService().putBody("customer/opus/v3/update", RequestHelper.createJsonBody(params))
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnSubscribe(new rx.functions.Action0() {
                            // doOnSubscribe is placed after subscribeOn and observeOn, so in
                            // RxJava 1 this action runs synchronously inside subscribe on the
                            // thread that called updateOpus, before the io scheduler starts the
                            // request.
                            @Override
                            public void call() {
                                // onComplete therefore fires before any response exists; the
                                // caller receives it first, and later onResult or onFailure on the
                                // main thread.
                                callback.onComplete();
                            }
                        })
                        .subscribe(new ResponseSubscriber() {
                            // observeOn puts onNext on the Android main thread; the service
                            // observable must emit okhttp3 ResponseBody values, since any other
                            // type fails this cast.
                            @Override
                            public void onNext(Object response) {
                                parseBody((ResponseBody) response);
                            }

                            // Declared public, but as a member of an anonymous class it is reached
                            // only from onNext.
                            public void parseBody(ResponseBody body) {
                                try {
                                    // ResponseBody.string() reads the whole body into memory and
                                    // consumes it, so the text can be taken only once per
                                    // response; an empty body yields an empty string.
                                    String ret = body.string();
                                    // The text is passed on unparsed; any decoding of its contents
                                    // is left to the callback.
                                    callback.onResult(ret);
                                } catch (IOException e) {
                                    // On a read failure only the stack trace is printed: neither
                                    // onResult nor onFailure runs, so the caller has seen
                                    // onComplete and nothing after it.
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // super.onError runs first so that ResponseSubscriber's own error
                                // handling happens before the caller is told.
                                super.onError(e);
                                // The Throwable is not forwarded; every kind of error that reaches
                                // this subscriber arrives at the caller as the same code.
                                callback.onFailure(1);
                            }

                        }));


    }

    /**
     * Posts params to customer/opus/v3/create through postBody rather than putBody; the rest of
     * the pipeline and the callback order match updateOpus, with onComplete raised on the calling
     * thread before the io work starts.
     */
    public void createOpus(Map params, final ResultCallback callback) {
        getSubscriptions()
                .add(getApiService().postBody("customer/opus/v3/create", RequestHelper.createJsonBody(params))
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnSubscribe(new rx.functions.Action0() {
                            @Override
                            public void call() {
                                callback.onComplete();
                            }
                        })
                        .subscribe(new ResponseSubscriber() {
                            @Override
                            public void onNext(Object response) {
                                parseBody((ResponseBody) response);
                            }

                            public void parseBody(ResponseBody body) {
                                try {
                                    // string() closes the body after reading, on success and on
                                    // failure, so no separate close is needed on this path.
                                    String ret = body.string();
                                    callback.onResult(ret);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                callback.onFailure(1);
                            }

                        }));


    }


    /**
     * Posts params to customer/opus/v2/delete; the delete path is at v2 while opus create and
     * update are at v3. Which keys params needs to identify the record is decided by RequestHelper
     * and the server, not checked here.
     */
    public void deleteOpus(Map params, final ResultCallback callback) {
        getSubscriptions()
                .add(getApiService().postBody("customer/opus/v2/delete", RequestHelper.createJsonBody(params))
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnSubscribe(new rx.functions.Action0() {
                            @Override
                            public void call() {
                                callback.onComplete();
                            }
                        })
                        .subscribe(new ResponseSubscriber() {
                            @Override
                            public void onNext(Object response) {
                                parseBody((ResponseBody) response);
                            }

                            public void parseBody(ResponseBody body) {
                                try {
                                    String ret = body.string();
                                    callback.onResult(ret);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Called after super.onError, on the main thread to which
                                // observeOn delivers errors.
                                callback.onFailure(1);
                            }

                        }));
    }

    /**
     * Sends params through putBody to customer/continuingEducation/v3/update. Each call opens a
     * separate request, so two quick calls send two updates and their onResult calls may arrive in
     * either order.
     */
    public void updateContinuingEducation(Map params, final ResultCallback callback) {
        getSubscriptions()
                .add(getApiService().putBody("customer/continuingEducation/v3/update"
                        , RequestHelper.createJsonBody(params))
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnSubscribe(new rx.functions.Action0() {
                            @Override
                            public void call() {
                                // Runs inside subscribe on the caller's thread, so any UI work
                                // done in onComplete here must be legal on that thread.
                                callback.onComplete();
                            }
                        })
                        .subscribe(new ResponseSubscriber() {
                            @Override
                            public void onNext(Object response) {
                                parseBody((ResponseBody) response);
                            }

                            public void parseBody(ResponseBody body) {
                                try {
                                    String ret = body.string();
                                    callback.onResult(ret);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                callback.onFailure(1);
                            }

                        }));


    }

    /**
     * Posts params to customer/continuingEducation/v3/create. Order for one successful call:
     * onComplete on the caller's thread during subscribe, then the request on an io thread, then
     * onResult with the body text on the main thread; an error replaces that last step with
     * onFailure.
     */
    public void createContinuingEducation(Map params, final ResultCallback callback) {
        getSubscriptions()
                .add(getApiService().postBody("customer/continuingEducation/v3/create"
                        , RequestHelper.createJsonBody(params))
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnSubscribe(new rx.functions.Action0() {
                            @Override
                            public void call() {
                                callback.onComplete();
                            }
                        })
                        .subscribe(new ResponseSubscriber() {
                            @Override
                            public void onNext(Object response) {
                                parseBody((ResponseBody) response);
                            }

                            public void parseBody(ResponseBody body) {
                                try {
                                    String ret = body.string();
                                    // onResult is called from parseBody on the main thread, so the
                                    // callback may touch views directly.
                                    callback.onResult(ret);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                callback.onFailure(1);
                            }

                        }));


    }

    /**
     * Posts params to customer/continuingEducation/v2/delete; unlike its create and update
     * siblings this path is at v2.
     */
    public void deleteContinuingEducation(Map params, final ResultCallback callback) {
        getSubscriptions()
                .add(getApiService().postBody("customer/continuingEducation/v2/delete"
                        , RequestHelper.createJsonBody(params))
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnSubscribe(new rx.functions.Action0() {
                            @Override
                            public void call() {
                                callback.onComplete();
                            }
                        })
                        .subscribe(new ResponseSubscriber() {
                            @Override
                            public void onNext(Object response) {
                                parseBody((ResponseBody) response);
                            }

                            public void parseBody(ResponseBody body) {
                                try {
                                    String ret = body.string();
                                    callback.onResult(ret);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failure to read the body in parseBody never reaches this
                                // method; only an error in the stream itself leads here.
                                super.onError(e);
                                callback.onFailure(1);
                            }

                        }));


    }

    /**
     * Posts params to customer/education/v2/delete. All three education write calls use v2 paths,
     * and like the other deletes this one goes through postBody.
     */
    public void deleteEducation(Map params, final ResultCallback callback) {
        getSubscriptions()
                .add(getApiService().postBody("customer/education/v2/delete"
                        , RequestHelper.createJsonBody(params))
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnSubscribe(new rx.functions.Action0() {
                            @Override
                            public void call() {
                                callback.onComplete();
                            }
                        })
                        .subscribe(new ResponseSubscriber() {
                            @Override
                            public void onNext(Object response) {
                                parseBody((ResponseBody) response);
                            }

                            public void parseBody(ResponseBody body) {
                                try {
                                    String ret = body.string();
                                    callback.onResult(ret);
                                } catch (IOException e) {
                                    // A read failure here ends after printing, leaving the
                                    // callback with neither a result nor a failure for this
                                    // request.
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                callback.onFailure(1);
                            }

                        }));

    }

    /**
     * Posts params to customer/education/v2/create. RequestHelper.createJsonBody runs as an
     * argument before the observable exists, so the body is built on the caller's thread, not on
     * the io scheduler.
     */
    public void createEducation(Map params, final ResultCallback callback) {
        getSubscriptions()
                .add(getApiService().postBody("customer/education/v2/create"
                        , RequestHelper.createJsonBody(params))
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnSubscribe(new rx.functions.Action0() {
                            @Override
                            public void call() {
                                callback.onComplete();
                            }
                        })
                        .subscribe(new ResponseSubscriber() {
                            @Override
                            public void onNext(Object response) {
                                parseBody((ResponseBody) response);
                            }

                            public void parseBody(ResponseBody body) {
                                try {
                                    String ret = body.string();
                                    // Delivers exactly the text that string() read, with no
                                    // trimming or status check.
                                    callback.onResult(ret);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                callback.onFailure(1);
                            }

                        }));


    }

    /**
     * Sends params through putBody to customer/education/v2/update; like every method here it
     * returns void, so the outcome is available only through callback.
     */
    public void updateEducation(Map params, final ResultCallback callback) {
        getSubscriptions()
                .add(getApiService().putBody("customer/education/v2/update"
                        , RequestHelper.createJsonBody(params))
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnSubscribe(new rx.functions.Action0() {
                            @Override
                            public void call() {
                                callback.onComplete();
                            }
                        })
                        .subscribe(new ResponseSubscriber() {
                            @Override
                            public void onNext(Object response) {
                                // The cast depends on the putBody observable emitting
                                // ResponseBody; changing that service method's element type would
                                // make every onNext in this class fail.
                                parseBody((ResponseBody) response);
                            }

                            public void parseBody(ResponseBody body) {
                                try {
                                    String ret = body.string();
                                    callback.onResult(ret);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                callback.onFailure(1);
                            }

                        }));
    }


    /**
     * Posts params to customer/honor/v2/delete. The subscriber holds callback, and the holder from
     * getSubscriptions() holds the subscription, so callback stays reachable for as long as that
     * subscription is kept there.
     */
    public void deleteHonor(Map params, final ResultCallback callback) {
        getSubscriptions()
                .add(getApiService().postBody("customer/honor/v2/delete"
                        , RequestHelper.createJsonBody(params))
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnSubscribe(new rx.functions.Action0() {
                            @Override
                            public void call() {
                                // subscribe is called once per deleteHonor call, so onComplete
                                // fires once per call.
                                callback.onComplete();
                            }
                        })
                        .subscribe(new ResponseSubscriber() {
                            @Override
                            public void onNext(Object response) {
                                parseBody((ResponseBody) response);
                            }

                            public void parseBody(ResponseBody body) {
                                try {
                                    String ret = body.string();
                                    callback.onResult(ret);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                callback.onFailure(1);
                            }

                        }));

    }

    /**
     * Posts params to customer/honor/v2/create; nothing here checks params, so an empty map is
     * sent as whatever body createJsonBody builds for it.
     */
    public void createHonor(Map params, final ResultCallback callback) {

        getSubscriptions()
                .add(getApiService().postBody("customer/honor/v2/create"
                        , RequestHelper.createJsonBody(params))
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnSubscribe(new rx.functions.Action0() {
                            @Override
                            public void call() {
                                callback.onComplete();
                            }
                        })
                        .subscribe(new ResponseSubscriber() {
                            @Override
                            public void onNext(Object response) {
                                parseBody((ResponseBody) response);
                            }

                            public void parseBody(ResponseBody body) {
                                try {
                                    String ret = body.string();
                                    // Runs only when string() completes; a read that throws
                                    // partway skips this call.
                                    callback.onResult(ret);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                callback.onFailure(1);
                            }

                        }));

    }

    /**
     * Sends params through putBody to customer/honor/v2/update, sharing the honor/v2 path prefix
     * with createHonor and deleteHonor.
     */
    public void updateHonor(Map params, final ResultCallback callback) {
        getSubscriptions()
                .add(getApiService().putBody("customer/honor/v2/update"
                        , RequestHelper.createJsonBody(params))
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnSubscribe(new rx.functions.Action0() {
                            @Override
                            public void call() {
                                callback.onComplete();
                            }
                        })
                        .subscribe(new ResponseSubscriber() {
                            @Override
                            public void onNext(Object response) {
                                // Each emission from the service observable is read and passed to
                                // onResult separately, so onResult runs as many times as onNext
                                // does.
                                parseBody((ResponseBody) response);
                            }

                            public void parseBody(ResponseBody body) {
                                try {
                                    String ret = body.string();
                                    callback.onResult(ret);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                callback.onFailure(1);
                            }

                        }));
    }

    /**
     * Posts params to customer/patent/v2/delete. Nothing is cached; the response text goes
     * straight to callback and this class keeps no copy.
     */
    public void deletePatent(Map params, final ResultCallback callback) {
        getSubscriptions()
                .add(getApiService().postBody("customer/patent/v2/delete"
                        , RequestHelper.createJsonBody(params))
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnSubscribe(new rx.functions.Action0() {
                            @Override
                            public void call() {
                                callback.onComplete();
                            }
                        })
                        .subscribe(new ResponseSubscriber() {
                            @Override
                            public void onNext(Object response) {
                                parseBody((ResponseBody) response);
                            }

                            public void parseBody(ResponseBody body) {
                                try {
                                    String ret = body.string();
                                    callback.onResult(ret);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Runs on the main thread after the base handling has finished.
                                callback.onFailure(1);
                            }

                        }));
    }

    /**
     * Posts params to customer/patent/v2/create. The body is built from params on the caller's
     * thread, and the network call runs on Schedulers.io().
     */
    public void createPatent(Map params, final ResultCallback callback) {
        getSubscriptions()
                .add(getApiService().postBody("customer/patent/v2/create"
                        , RequestHelper.createJsonBody(params))
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnSubscribe(new rx.functions.Action0() {
                            @Override
                            public void call() {
                                callback.onComplete();
                            }
                        })
                        .subscribe(new ResponseSubscriber() {
                            @Override
                            public void onNext(Object response) {
                                parseBody((ResponseBody) response);
                            }

                            public void parseBody(ResponseBody body) {
                                try {
                                    String ret = body.string();
                                    callback.onResult(ret);
                                } catch (IOException e) {
                                    // The IOException is caught here and not rethrown, so it never
                                    // reaches onError and never produces onFailure.
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                callback.onFailure(1);
                            }

                        }));

    }

    /**
     * Sends params through putBody to customer/patent/v2/update; the three patent calls differ
     * only in path and in putBody versus postBody.
     */
    public void updatePatent(Map params, final ResultCallback callback) {
        getSubscriptions()
                .add(getApiService().putBody("customer/patent/v2/update"
                        , RequestHelper.createJsonBody(params))
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnSubscribe(new rx.functions.Action0() {
                            @Override
                            public void call() {
                                // This action is attached after observeOn, so it does not move to
                                // the main thread; it runs on whichever thread called
                                // updatePatent.
                                callback.onComplete();
                            }
                        })
                        .subscribe(new ResponseSubscriber() {
                            @Override
                            public void onNext(Object response) {
                                parseBody((ResponseBody) response);
                            }

                            public void parseBody(ResponseBody body) {
                                try {
                                    String ret = body.string();
                                    callback.onResult(ret);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                callback.onFailure(1);
                            }

                        }));
    }

    /**
     * Posts params to customer/fund/v2/delete. Any emitted body reaches onResult whatever its text
     * says, because nothing here inspects it.
     */
    public void deleteFund(Map params, final ResultCallback callback) {
        getSubscriptions()
                .add(getApiService().postBody("customer/fund/v2/delete"
                        , RequestHelper.createJsonBody(params))
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnSubscribe(new rx.functions.Action0() {
                            @Override
                            public void call() {
                                callback.onComplete();
                            }
                        })
                        .subscribe(new ResponseSubscriber() {
                            @Override
                            public void onNext(Object response) {
                                parseBody((ResponseBody) response);
                            }

                            public void parseBody(ResponseBody body) {
                                try {
                                    String ret = body.string();
                                    callback.onResult(ret);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The Throwable goes to ResponseSubscriber before the callback, so
                                // whatever handling that class does happens first.
                                super.onError(e);
                                callback.onFailure(1);
                            }

                        }));
    }

    /**
     * Posts params to customer/fund/v2/create. callback is dereferenced on every path, starting
     * with the doOnSubscribe action, so it must not be null.
     */
    public void createFund(Map params, final ResultCallback callback) {
        getSubscriptions()
                .add(getApiService().postBody("customer/fund/v2/create"
                        , RequestHelper.createJsonBody(params))
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnSubscribe(new rx.functions.Action0() {
                            @Override
                            public void call() {
                                callback.onComplete();
                            }
                        })
                        .subscribe(new ResponseSubscriber() {
                            @Override
                            public void onNext(Object response) {
                                parseBody((ResponseBody) response);
                            }

                            public void parseBody(ResponseBody body) {
                                try {
                                    String ret = body.string();
                                    // The callback receives the only copy of this string; this
                                    // class does not store it.
                                    callback.onResult(ret);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                callback.onFailure(1);
                            }

                        }));
    }

    /**
     * Sends params through putBody to customer/fund/v2/update; the fund calls, like most record
     * groups here, are all on v2 paths.
     */
    public void updateFund(Map params, final ResultCallback callback) {
        getSubscriptions()
                .add(getApiService().putBody("customer/fund/v2/update"
                        , RequestHelper.createJsonBody(params))
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnSubscribe(new rx.functions.Action0() {
                            @Override
                            public void call() {
                                callback.onComplete();
                            }
                        })
                        .subscribe(new ResponseSubscriber() {
                            @Override
                            public void onNext(Object response) {
                                parseBody((ResponseBody) response);
                            }

                            public void parseBody(ResponseBody body) {
                                try {
                                    String ret = body.string();
                                    callback.onResult(ret);
                                } catch (IOException e) {
                                    // Printing the stack trace is the only effect of a read
                                    // failure on this path.
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                callback.onFailure(1);
                            }

                        }));
    }

    /**
     * Sends params through putBody to customer/social/v2/update, completing the social group with
     * createSocial and deleteSocial.
     */
    public void updateSocial(Map params, final ResultCallback callback) {
        getSubscriptions()
                .add(getApiService().putBody("customer/social/v2/update"
                        , RequestHelper.createJsonBody(params))
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnSubscribe(new rx.functions.Action0() {
                            @Override
                            public void call() {
                                // onComplete runs here even when the request later fails, so it
                                // marks only that the request was subscribed.
                                callback.onComplete();
                            }
                        })
                        .subscribe(new ResponseSubscriber() {
                            @Override
                            public void onNext(Object response) {
                                parseBody((ResponseBody) response);
                            }

                            public void parseBody(ResponseBody body) {
                                try {
                                    String ret = body.string();
                                    callback.onResult(ret);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                callback.onFailure(1);
                            }

                        }));
    }

    /**
     * Posts params to customer/social/v2/create. If the io request fails, observeOn carries the
     * error to the main thread before onError runs, so onFailure is also called there.
     */
    public void createSocial(Map params, final ResultCallback callback) {
        getSubscriptions()
                .add(getApiService().postBody("customer/social/v2/create"
                        , RequestHelper.createJsonBody(params))
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnSubscribe(new rx.functions.Action0() {
                            @Override
                            public void call() {
                                callback.onComplete();
                            }
                        })
                        .subscribe(new ResponseSubscriber() {
                            @Override
                            public void onNext(Object response) {
                                parseBody((ResponseBody) response);
                            }

                            public void parseBody(ResponseBody body) {
                                try {
                                    String ret = body.string();
                                    // Skipped when string() throws, in which case the print in the
                                    // catch is all that happens.
                                    callback.onResult(ret);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                callback.onFailure(1);
                            }

                        }));
    }

    /**
     * Posts params to customer/social/v2/delete. onNext and onError here each end in exactly one
     * callback call, except when string() throws.
     */
    public void deleteSocial(Map params, final ResultCallback callback) {
        getSubscriptions()
                .add(getApiService().postBody("customer/social/v2/delete"
                        , RequestHelper.createJsonBody(params))
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnSubscribe(new rx.functions.Action0() {
                            @Override
                            public void call() {
                                callback.onComplete();
                            }
                        })
                        .subscribe(new ResponseSubscriber() {
                            @Override
                            public void onNext(Object response) {
                                parseBody((ResponseBody) response);
                            }

                            public void parseBody(ResponseBody body) {
                                try {
                                    String ret = body.string();
                                    callback.onResult(ret);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Runs once the base handling returns, with the same code as every
                                // other request.
                                callback.onFailure(1);
                            }

                        }));
    }

    /**
     * Posts params to customer/occupation/v2/delete; the body comes from createJsonBody like every
     * other write call.
     */
    public void deleteOccupation(Map params, final ResultCallback callback) {
        getSubscriptions()
                .add(getApiService().postBody("customer/occupation/v2/delete"
                        , RequestHelper.createJsonBody(params))
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnSubscribe(new rx.functions.Action0() {
                            @Override
                            public void call() {
                                callback.onComplete();
                            }
                        })
                        .subscribe(new ResponseSubscriber() {
                            @Override
                            public void onNext(Object response) {
                                parseBody((ResponseBody) response);
                            }

                            public void parseBody(ResponseBody body) {
                                try {
                                    String ret = body.string();
                                    callback.onResult(ret);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // The caller learns only that the delete failed, not why, since
                                // the Throwable stops at super.onError.
                                callback.onFailure(1);
                            }

                        }));
    }

    /**
     * Posts params to customer/occupation/v2/create, through the same postBody call the other
     * creates and deletes use.
     */
    public void createOccupation(Map params, final ResultCallback callback) {
        getSubscriptions()
                .add(getApiService().postBody("customer/occupation/v2/create", RequestHelper.createJsonBody(params))
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnSubscribe(new rx.functions.Action0() {
                            @Override
                            public void call() {
                                callback.onComplete();
                            }
                        })
                        .subscribe(new ResponseSubscriber() {
                            @Override
                            public void onNext(Object response) {
                                parseBody((ResponseBody) response);
                            }

                            public void parseBody(ResponseBody body) {
                                try {
                                    String ret = body.string();
                                    callback.onResult(ret);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Delivered on the main thread, after ResponseSubscriber has seen
                                // the error.
                                callback.onFailure(1);
                            }

                        }));

    }

    /**
     * Sends params through putBody to customer/occupation/v2/update. Like the other write calls it
     * keeps no handle of its own on the request; only the subscriptions holder holds it.
     */
    public void updateOccupation(Map params, final ResultCallback callback) {
        getSubscriptions()
                .add(getApiService().putBody("customer/occupation/v2/update", RequestHelper.createJsonBody(params))
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnSubscribe(new rx.functions.Action0() {
                            @Override
                            public void call() {
                                callback.onComplete();
                            }
                        })
                        .subscribe(new ResponseSubscriber() {
                            @Override
                            public void onNext(Object response) {
                                // Same cast as in every other onNext here; the service must emit
                                // ResponseBody.
                                parseBody((ResponseBody) response);
                            }

                            public void parseBody(ResponseBody body) {
                                try {
                                    String ret = body.string();
                                    callback.onResult(ret);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                callback.onFailure(1);
                            }

                        })
                );
    }

    /**
     * Reads from comm/data/education/v2/getMapList, the only call here outside the customer/ paths
     * and the only one that sends params as an encoded query through getQueryJson instead of as a
     * body.
     */
    public void getEducationMapList(Map params, final ResultCallback callback) {

        // The try is needed because the request-building expression declares
        // UnsupportedEncodingException; if it is thrown, subscribe is never reached, so no
        // callback method runs at all, not even onComplete.
        try {
            getSubscriptions()
                    .add(getApiService().getQueryJson("comm/data/education/v2/getMapList"
                            , RequestHelper.encodeQuery(params))
                            .subscribeOn(rx.schedulers.Schedulers.io())
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .doOnSubscribe(new rx.functions.Action0() {
                                @Override
                                public void call() {
                                    // Unlike the write calls, this is reached only after the query
                                    // has been encoded, since encoding happens before subscribe.
                                    callback.onComplete();
                                }
                            })
                            .subscribe(new ResponseSubscriber() {
                                @Override
                                public void onNext(Object response) {
                                    parseBody((ResponseBody) response);
                                }

                                public void parseBody(ResponseBody body) {
                                    try {
                                        String ret = body.string();
                                        // The lookup result is handed on as raw text; turning it
                                        // into a list is left to the callback.
                                        callback.onResult(ret);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    callback.onFailure(1);
                                }

                            })
                    );
        } catch (UnsupportedEncodingException e) {
            // Only the stack trace is printed; the method still returns normally and gives the
            // caller no sign that nothing was sent.
            e.printStackTrace();
        }


    }

    /**
     * The callback contract shared by every request above. onComplete runs when the request
     * starts, onFailure always receives 1, and onResult receives the raw response text.
     */
    public interface ResultCallback {
        /**
         * Invoked synchronously inside subscribe, on the thread that called the request method,
         * before any network work.
         */
        void onComplete();

        /**
         * Supplied only by the onError handlers above; none of them puts any detail from the
         * Throwable into it.
         */
        void onFailure(int errCode);

        /**
         * Receives the full body text from ResponseBody.string(), delivered on the Android main
         * thread.
         */
        void onResult(String msg);
    }

}
