/*
 * Carries Volley requests over OkHttp. executeRequest rewrites the URL if a rewriter is set and
 * derives a client with the request's timeout. It copies headers, method and body into an OkHttp
 * request, runs it synchronously and turns the reply into Volley's HttpResponse. The base client
 * is built once in the constructor and used by every call; a given socket factory is paired with
 * the platform's default trust manager.
 */
package com.galvedex.ryde.network;

import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.Request;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.HttpResponse;
import com.android.volley.toolbox.UrlRewriter;

import java.io.IOException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.KeyStoreException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Volley stack that runs requests on OkHttp. Like HurlStack it takes an optional URL rewriter and
 * an optional socket factory (for the client certificate); the server is checked against the
 * platform's trusted CAs.
 */
public class RydeOkHttpStack extends BaseHttpStack {
    private final UrlRewriter urlRewriter;
    /**
     * Per-request clients come from newBuilder, which shares this client's connection pool.
     */
    private final OkHttpClient client;

    public RydeOkHttpStack() {
        this(null, null);
    }

    public RydeOkHttpStack(UrlRewriter urlRewriter, SSLSocketFactory sslSocketFactory) {
        this.urlRewriter = urlRewriter;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (sslSocketFactory != null) {
            // OkHttp takes the trust manager together with the factory and uses it to check the
            // server's certificate chain.
            builder.sslSocketFactory(sslSocketFactory, defaultTrustManager());
        }
        this.client = builder.build();
    }

    private static X509TrustManager defaultTrustManager() {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted CAs.
            tmf.init((KeyStore) null);
            return (X509TrustManager) tmf.getTrustManagers()[0];
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        String url = request.getUrl();
        if (urlRewriter != null) {
            url = urlRewriter.rewriteUrl(url);
            // A rewriter returning null means the request is not sent; the message names the URL
            // before rewriting.
            if (url == null) throw new IOException("URL blocked by rewriter: " + request.getUrl());
        }
        int timeoutMs = request.getTimeoutMs();
        // The timeout applies separately to connect, read and write, so a 5000 ms request can take
        // longer than 5000 ms in total.
        OkHttpClient timedClient = client.newBuilder()
                .connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .writeTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .build();

        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url);
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        for (Map.Entry<String, String> header : additionalHeaders.entrySet()) {
            // header() replaces any value with the same name, so additionalHeaders win over the
            // request's own headers.
            builder.header(header.getKey(), header.getValue());
        }
        byte[] body = request.getBody();
        // A missing body stays null here; methods that require one get an empty body through
        // orEmpty.
        RequestBody requestBody = body == null ? null : RequestBody.create(body, MediaType.parse(request.getBodyContentType()));
        switch (request.getMethod()) {
            case Request.Method.DEPRECATED_GET_OR_POST:
                // With no body nothing is set, and the builder's default GET is sent.
                if (requestBody != null) builder.post(requestBody);
                break;
            case Request.Method.GET:
                builder.get();
                break;
            case Request.Method.DELETE:
                builder.delete(requestBody);
                break;
            case Request.Method.POST:
                builder.post(orEmpty(requestBody));
                break;
            case Request.Method.PUT:
                builder.put(orEmpty(requestBody));
                break;
            case Request.Method.PATCH:
                builder.patch(orEmpty(requestBody));
                break;
            case Request.Method.HEAD:
                builder.head();
                break;
            case Request.Method.OPTIONS:
                // Passing null tells OkHttp that these methods carry no body.
                builder.method("OPTIONS", null);
                break;
            case Request.Method.TRACE:
                builder.method("TRACE", null);
                break;
            default:
                throw new IllegalStateException("Unknown method type.");
        }

        Response response = timedClient.newCall(builder.build()).execute();
        List<Header> headers = new ArrayList<>();
        for (int i = 0; i < response.headers().size(); i++) {
            headers.add(new Header(response.headers().name(i), response.headers().value(i)));
        }
        ResponseBody responseBody = response.body();
        // A HEAD response has no content, so only status and headers are returned, and the body is
        // closed to release the connection.
        if (responseBody == null || request.getMethod() == Request.Method.HEAD) {
            if (responseBody != null) responseBody.close();
            return new HttpResponse(response.code(), headers);
        }
        // The stream stays open for Volley to read; contentLength is the Content-Length value, or
        // -1 when the server sent none.
        return new HttpResponse(response.code(), headers, (int) responseBody.contentLength(), responseBody.byteStream());
    }

    private static RequestBody orEmpty(RequestBody body) {
        // Supplies an empty body with no media type, because OkHttp requires a body for POST, PUT
        // and PATCH.
        return body != null ? body : RequestBody.create(new byte[0], null);
    }
}
