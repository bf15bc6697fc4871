/*
 * Builds a multipart/form-data body for Volley and hands the unparsed response back. getBody
 * writes one text part per non-null entry of getParams, then one file part per entry of
 * getByteData, then the closing boundary. Subclasses supply the data by overriding those two
 * methods. The boundary fixed at construction is shared by getBodyContentType and every delimiter
 * in the body.
 */
package com.galvedex.ryde.proxy;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * multipart/form-data upload: the fields of getParams followed by the files of getByteData. The
 * raw NetworkResponse is delivered to the listener.
 */
public class VolleyMultipartRequest extends Request<NetworkResponse> {
    /**
     * Set once per request, so the Content-Type header and the delimiters in getBody use the same
     * value.
     */
    private final String boundary = "volley-" + System.currentTimeMillis();
    private final Response.Listener<NetworkResponse> listener;

    public VolleyMultipartRequest(int method, String url, Response.Listener<NetworkResponse> listener,
                                  Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    /** The files to upload, by form field name. */
    protected Map<String, DataPart> getByteData() throws AuthFailureError {
        // Null means no file parts; getBody then writes only the fields and the closing boundary.
        return null;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data;boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            Map<String, String> params = getParams();
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    // Null values are skipped entirely, with no empty part for their key.
                    if (e.getValue() == null) continue;
                    // For a field name=Ann this writes the delimiter, a Content-Disposition line
                    // naming name, a blank line and then Ann, each line ended by CRLF.
                    write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n\r\n"
                            + e.getValue() + "\r\n");
                }
            }
            Map<String, DataPart> data = getByteData();
            if (data != null) {
                for (Map.Entry<String, DataPart> e : data.entrySet()) {
                    DataPart part = e.getValue();
                    // File parts add a filename and, only when the part has a type, a Content-Type
                    // line before the raw bytes.
                    write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                            + "\"; filename=\"" + part.getFileName() + "\"\r\n"
                            + (part.getType() != null ? "Content-Type: " + part.getType() + "\r\n" : "") + "\r\n");
                    // Content bytes go in as they are; the CRLF after them ends the part before
                    // the next delimiter.
                    out.write(part.getContent());
                    write(out, "\r\n");
                }
            }
            // The closing delimiter has two trailing dashes and is written even when there are no
            // parts.
            write(out, "--" + boundary + "--\r\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        try {
            // The body passes through untouched; only cache metadata is derived from the headers.
            return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        listener.onResponse(response);
    }

    /** One file of the upload. */
    public static class DataPart {
        private final String fileName;
        private final byte[] content;
        private final String type;

        public DataPart(String fileName, byte[] content, String type) {
            this.fileName = fileName;
            this.content = content;
            this.type = type;
        }

        public String getFileName() {
            return fileName;
        }

        public byte[] getContent() {
            return content;
        }

        public String getType() {
            return type;
        }
    }
}
