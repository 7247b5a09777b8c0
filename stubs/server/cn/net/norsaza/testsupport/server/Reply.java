package cn.net.norsaza.testsupport.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/** What the stand-in server answers: the app's JSON envelope, or raw bytes (files, the patch check). */
final class Reply {

    final int status;
    final String contentType;
    final byte[] bytes;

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
