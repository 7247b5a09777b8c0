package cn.net.norsaza.testsupport.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/** What the stand-in server answers: the app's JSON envelope, or raw bytes (files, the patch check). */
final class Reply {

    final int status;
    final String contentType;
    final byte[] bytes;
    final java.util.Map<String, String> headers = new java.util.LinkedHashMap<>();

    private Reply(int status, String contentType, byte[] bytes) {
        this.status = status;
        this.contentType = contentType;
        this.bytes = bytes;
    }

    /** responseStatus true with the data. */
    static Reply ok(JsonElement data) {
        return ok(data, null);
    }

    /** responseStatus true with the data and the primary key of the record that was created. */
    static Reply ok(JsonElement data, String pk) {
        JsonObject o = envelope(true, "", "");
        if (pk != null) {
            o.addProperty("responsePk", Long.parseLong(pk));
        }
        o.add("responseData", data);
        return json(o);
    }

    /** responseStatus false with the app's error code and message. */
    static Reply fail(String code, String message) {
        return json(envelope(false, code, message));
    }

    static Reply json(JsonElement body) {
        return new Reply(200, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    static Reply bytes(byte[] bytes, String contentType) {
        return new Reply(200, contentType, bytes);
    }

    /** A file, or the part of it that a "Range: bytes=FROM-[TO]" header asks for (206). */
    static Reply file(byte[] bytes, String contentType, String range) {
        if (range != null && range.startsWith("bytes=")) {
            String[] fromTo = range.substring("bytes=".length()).split("-", -1);
            int from = fromTo[0].isEmpty() ? 0 : Integer.parseInt(fromTo[0].trim());
            int to = fromTo.length > 1 && !fromTo[1].trim().isEmpty() ? Integer.parseInt(fromTo[1].trim()) : bytes.length - 1;
            if (from >= bytes.length) {
                Reply r = new Reply(416, contentType, new byte[0]);
                r.headers.put("Content-Range", "bytes */" + bytes.length);
                return r;
            }
            to = Math.min(to, bytes.length - 1);
            Reply r = new Reply(206, contentType, java.util.Arrays.copyOfRange(bytes, from, to + 1));
            r.headers.put("Content-Range", "bytes " + from + "-" + to + "/" + bytes.length);
            r.headers.put("Accept-Ranges", "bytes");
            return r;
        }
        Reply r = new Reply(200, contentType, bytes);
        r.headers.put("Accept-Ranges", "bytes");
        return r;
    }

    static Reply notFound(String what) {
        return new Reply(404, "text/plain; charset=utf-8", ("Not found: " + what).getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject envelope(boolean status, String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("responseStatus", status);
        o.addProperty("responseCode", code);
        o.addProperty("responseMessage", message);
        return o;
    }
}
