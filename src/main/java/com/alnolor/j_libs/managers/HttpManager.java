package com.alnolor.j_libs.managers;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.util.LruCache;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.alnolor.j_libs.AppContext;
import com.alnolor.j_libs.LibConfig;
import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.log.AppLogger;
import com.alnolor.j_libs.managers.glide.MyProgressTarget;
import com.alnolor.j_libs.net.http.body.progress.DownloadProgress;
import com.android.volley.NetworkError;
import com.android.volley.RequestQueue;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * 网络管理：表单请求走 Volley，上传下载走 OkHttp（带进度），图片走 Glide
 */
public class HttpManager {

    /**
     * 请求回调，在主线程调用
     */
    public interface RequestCallback {
        void onResponse(int requestId, Object response);

        void onError(int requestId, HashMap<String, Object> error);
    }

    /**
     * 上传（带进度）回调，在主线程调用
     */
    public interface LoadListener {
        void onLoading(long current, long total, boolean finished);

        void onfinishLoading(String response);

        void onError();
    }

    /**
     * 无参结果回调
     */
    public interface Listener {
        void onResult();
    }

    /**
     * 图片加载结束回调
     */
    public interface CacheCallback {
        void onFinish();
    }

    private static HttpManager instance;

    /**
     * 主线程 Handler，回调都经它投递
     */
    public final Handler handler;

    private final RequestQueue queue;

    private final OkHttpClient client = new OkHttpClient();

    private ImageLoader imageLoader;

    private HttpManager() {
        handler = new LoaderHandler(this);
        // 会话 Cookie 由 Volley、OkHttp 和 Glide 共用
        CookieManager cookies = new CookieManager(null, CookiePolicy.ACCEPT_ALL);
        CookieHandler.setDefault(cookies);
        client.setCookieHandler(cookies);
        queue = Volley.newRequestQueue(AppContext.getContext());
        // Glide 记录请求用自己的 tag 键，列表里的 ImageView 可以另外 setTag
        com.bumptech.glide.request.target.ViewTarget.setTagId(com.alnolor.j_libs.R.id.glide_tag_id);
    }

    public static synchronized HttpManager getInstance() {
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }

    /**
     * 相对地址前加上服务器地址；本机文件路径不变
     */
    public static String fullUrl(String url) {
        if (url == null || url.startsWith("http") || new File(url).exists()) {
            // 完整地址或本机文件
            return url;
        }
        return LibConfig.getInstance().serverUrl + url;
    }

    /**
     * 发出表单请求，响应在后台解析后回调到主线程
     */
    public void sendRequest(final BaseRequest request) {
        int method = "GET".equals(request.method) ? com.android.volley.Request.Method.GET : com.android.volley.Request.Method.POST;
        String url = fullUrl(request.url);
        if (method == com.android.volley.Request.Method.GET && !request.params.isEmpty()) {
            url += (url.contains("?") ? "&" : "?") + encode(request.params);
        }
        AppLogger.log("J_NET", url + "---->>>>" + request.params);
        boolean tagged = request.tag != null;
        StringRequest volleyRequest = new StringRequest(method, url,
                tagged ? new TaggedResponseListener(this, request) : new ResponseListener(this, request),
                tagged ? new TaggedErrorListener(this, request) : new ErrorListener(this, request)) {
            @Override
            protected Map<String, String> getParams() {
                return request.params;
            }
        };
        volleyRequest.setShouldCache(false);
        volleyRequest.setTag(request.tag);
        request.pending = volleyRequest;
        queue.add(volleyRequest);
    }

    private static String encode(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    /**
     * 取消带该标签的请求
     */
    public void cancelRequests(Object tag) {
        if (tag != null) {
            queue.cancelAll(tag);
        }
    }

    /**
     * 网络错误：超时、连不上为 4，其他为 -1
     */
    void handleError(BaseRequest request, VolleyError error) {
        ResponseThread task = new ResponseThread(request, null);
        if (error instanceof TimeoutError) {
            handler.post(new TimeoutErrorNotifier(task));
        } else if (error instanceof NetworkError) {
            handler.post(new NetErrorNotifier(task));
        } else {
            handler.post(new GenericErrorNotifier(task));
        }
    }

    /**
     * 错误号对应的提示
     */
    public String getErrorMessage(int errorCode) {
        return errorCode == 4 ? "网络不给力，请检查网络后重试" : "服务器开小差了，请稍后再试";
    }

    /**
     * 在后台解析响应并投递结果
     */
    public class ResponseThread extends Thread {

        final BaseRequest request;

        final String response;

        public ResponseThread(BaseRequest request, String response) {
            this.request = request;
            this.response = response;
        }

        @Override
        public void run() {
            try {
                handler.post(new ResponseDispatcher(this, request.parse(response)));
            } catch (Exception e) {
                e.printStackTrace();
                handler.post(new GenericErrorNotifier(this));
            }
        }
    }

    /**
     * 上传文件（表单字段 file），回调上传进度与响应
     */
    public void uploadFile(String url, HashMap<String, String> params, String path, LoadListener listener) {
        File file = new File(path);
        MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM);
        for (Map.Entry<String, String> e : params.entrySet()) {
            builder.addFormDataPart(e.getKey(), e.getValue());
        }
        builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        RequestBody body = new DownloadProgress(builder.build(), new ProgressForwarder(this, listener));
        Request request = new Request.Builder().url(fullUrl(url)).post(body).build();
        AppLogger.log("J_NET", url + "---upload--->>>>" + path);
        client.newCall(request).enqueue(new HttpCallback(this, url, listener));
    }

    /**
     * 下载文件到 filePath，回调进度与结果
     */
    public void download(String url, String filePath, com.alnolor.j_libs.managers.RequestCallback<Response> listener) {
        Request request = new Request.Builder().url(fullUrl(url)).build();
        client.newCall(request).enqueue(new DownloadCallback(this, listener, filePath, request));
    }

    /**
     * 同步发出表单请求（在后台线程中调用），结果投递到主线程
     */
    void executeRequest(String url, Map params, String tag, LoadListener callback) {
        FormEncodingBuilder form = new FormEncodingBuilder();
        for (Object key : params.keySet()) {
            form.add(String.valueOf(key), String.valueOf(params.get(key)));
        }
        Request request = new Request.Builder().url(fullUrl(url)).tag(tag).post(form.build()).build();
        try {
            new HttpCallback(this, url, callback).onResponse(client.newCall(request).execute());
        } catch (IOException e) {
            handler.post(new ErrorNotifier(this, callback));
        }
    }

    private static RequestManager with(Object context) {
        if (context instanceof Fragment) {
            return Glide.with((Fragment) context);
        }
        if (context instanceof android.app.Fragment) {
            return Glide.with((android.app.Fragment) context);
        }
        if (context instanceof Activity) {
            return Glide.with((Activity) context);
        }
        if (context instanceof Context) {
            return Glide.with((Context) context);
        }
        return Glide.with(AppContext.getContext());
    }

    /**
     * 加载图片
     *
     * @param context     Context、Fragment 或 null
     * @param placeholder 加载中的图
     * @param error       失败时的图
     */
    public void loadImage(Object context, String url, ImageView view, int placeholder, int error) {
        with(context).load(fullUrl(url)).placeholder(placeholder).error(error).into(view);
    }

    /**
     * 加载模糊处理后的图片
     */
    public void loadBlurImage(Context context, String url, ImageView view, int placeholder, int error, int radius) {
        with(context).load(fullUrl(url)).bitmapTransform(new BlurTransformation(context, radius))
                .placeholder(placeholder).error(error).into(view);
    }

    /**
     * 加载图片，进度条显示加载过程，结束时回调
     */
    public void loadImageWithProgress(Context context, String url, ImageView view, CacheCallback callback,
                                      int placeholder, int error, ProgressBar progress) {
        with(context).load(fullUrl(url)).placeholder(placeholder).error(error)
                .listener(new ImageRequestListener(this, callback))
                .into(new MyProgressTarget<>(new GlideDrawableImageViewTarget(view), progress));
    }

    /**
     * 用 Volley 加载图片到列表项，先取消该项上一个请求
     */
    public ImageLoader.ImageContainer loadImageWithContainer(ImageLoader.ImageContainer container, String url,
                                                             ImageView view, int placeholder, int error) {
        if (container != null) {
            container.cancelRequest();
        }
        if (imageLoader == null) {
            imageLoader = new ImageLoader(queue, new ImageLoader.ImageCache() {
                private final LruCache<String, Bitmap> cache = new LruCache<>(20);

                @Override
                public Bitmap getBitmap(String key) {
                    return cache.get(key);
                }

                @Override
                public void putBitmap(String key, Bitmap bitmap) {
                    cache.put(key, bitmap);
                }
            });
        }
        return imageLoader.get(fullUrl(url), ImageLoader.getImageListener(view, placeholder, error));
    }
}
