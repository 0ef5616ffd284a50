/*
 * Runs a two-step recognition. recognizeImage first fetches an access token with client
 * credentials, then posts the base64 image with that token and hands back the raw response text.
 * Both requests go through RxHttp and are tied to the given LifecycleOwner with RxLife, which
 * delivers results on the main thread. A new token is requested on every call. Each failure
 * reaches the caller's onError with a fixed message, and a null callback is tolerated at every
 * step.
 */
package recognizing.images.based.recognition;

import androidx.lifecycle.LifecycleOwner;

import com.rxjava.rxlife.RxLife;

import org.json.JSONObject;

import io.reactivex.rxjava3.observers.DefaultObserver;
import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;
import rxhttp.wrapper.param.RxHttpNoBodyParam;

/**
 * 百度图像识别：先获取access_token，再请求通用物体识别接口
 */
public class ImageRecognizer {
    /**
     * Address of the token and recognition server; the system property recognizer.host points it
     * at another one, such as the stand-in on this machine.
     */
    public static String host = System.getProperty("recognizer.host", "https://aip.baidubce.com");

    /**
     * The recognition request sits inside the token callback, so it starts only after a token
     * arrives. A token failure skips recognition and passes the token error message through
     * unchanged.
     */
    public static void recognizeImage(final LifecycleOwner owner, final String imageBase64, final ResultCallback callback) {
        requestAccessToken(owner, "YOUR_API_KEY", "YOUR_SECRET_KEY", new ResultCallback() {
            @Override
            public void onSuccess(String accessToken) {
                requestRecognition(owner, new ResultCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        if (callback != null) {
                            callback.onError(msg);
                        }
                    }
                },accessToken, imageBase64);
            }

            @Override
            public void onError(String message) {
                if (callback != null) {
                    callback.onError(message);
                }
            }
        });

    }


    private static void requestAccessToken(LifecycleOwner owner,String apiKey, String apiSecret, final ResultCallback callback) {
        String url = host + "/oauth/2.0/token";
        RxHttpNoBodyParam request = RxHttp.get(url);
        request.add("grant_type", "client_credentials");
        request.add("client_id", apiKey);
        request.add("client_secret", apiSecret);
        // toMain observes on the main thread and ends the request with the owner's lifecycle, so
        // no callback fires if the owner is destroyed first.
        request.asString().to(RxLife.toMain(owner))
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        try {
                            // A body that is not JSON, or that has no access_token field, throws
                            // here, and the catch turns that into the accessToken is null error.
                            JSONObject jsonObject = new JSONObject(s);
                            String accessToken = jsonObject.getString("access_token");

                            if (callback != null) {
                                callback.onSuccess(accessToken);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.onError("accessToken is null");
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Network and transport failures arrive here rather than in onNext.
                        throwable.printStackTrace();
                        if (callback != null) {
                            callback.onError("accessToken request error");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private static void requestRecognition(LifecycleOwner owner, final ResultCallback callback, String accessToken, String imageBase64) {
        // The try covers only building and subscribing; failures during the request itself come
        // through the observer's onError instead.
        try {
            String url = host + "/rest/2.0/image-classify/v2/advanced_general";

            // Builds a form POST, so the token is sent in the body together with the image rather
            // than in the URL.
            RxHttpFormParam request = RxHttp.postForm(url);
            request.add("access_token", accessToken);
            request.add("image", imageBase64);

            request.add("baike_num", 10);

// 发送请求
            request.asString().to(RxLife.toMain(owner))
                    .subscribe(new DefaultObserver<String>() {
                        @Override
                        public void onNext(String result) {
                            // The body is passed on unparsed, so an error payload that comes back
                            // as a normal response still reaches onSuccess. The caller must parse
                            // and check it.
                            if (callback != null) {
                                callback.onSuccess(result);
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            throwable.printStackTrace();
                            if (callback != null) {
                                callback.onError("请求错误");
                            }
                        }

                        // Nothing to do here, because onNext or onError has already reported the
                        // outcome.
                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError("异常错误");
            }
        }
    }
}
