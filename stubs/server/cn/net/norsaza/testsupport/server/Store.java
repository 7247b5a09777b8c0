package cn.net.norsaza.testsupport.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's data: named collections of JSON records, loaded from the data file and changed by the
 * requests (creates, updates, deletes). Every record has a string "id"; new ones get the next free number.
 */
final class Store {

    private final Path file;
    private final Map<String, List<JsonObject>> collections = new HashMap<>();
    private final Map<String, JsonElement> values = new HashMap<>();
    private long nextId;

    Store(Path file) {
        this.file = file;
        reload();
    }

    /** Drops every change and loads the data file again. */
    synchronized void reload() {
        collections.clear();
        values.clear();
        nextId = 100000;
        JsonObject root;
        try (Reader in = new InputStreamReader(Files.newInputStream(file), StandardCharsets.UTF_8)) {
            root = new JsonParser().parse(in).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the data file " + file, e);
        }
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            if (e.getValue().isJsonArray() && (e.getValue().getAsJsonArray().size() == 0
                    || e.getValue().getAsJsonArray().get(0).isJsonObject())) {
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement item : e.getValue().getAsJsonArray()) {
                    list.add(item.getAsJsonObject());
                }
                collections.put(e.getKey(), list);
            } else {
                values.put(e.getKey(), e.getValue());
            }
        }
    }

    /** The live list of a collection (created empty when the data file has none). */
    synchronized List<JsonObject> all(String name) {
        List<JsonObject> list = collections.get(name);
        if (list == null) {
            list = new ArrayList<>();
            collections.put(name, list);
        }
        return list;
    }

    /** A single value of the data file (not a collection). */
    synchronized JsonElement value(String name) {
        return values.get(name);
    }

    synchronized String newId() {
        return Long.toString(++nextId);
    }

    /** Adds a record, giving it an id when it has none; returns the stored record. */
    synchronized JsonObject insert(String name, JsonObject record) {
        if (Json.str(record, "id") == null || Json.str(record, "id").isEmpty()) {
            record.addProperty("id", newId());
        }
        all(name).add(record);
        return record;
    }

    /** The first record whose field has the given value (compared as text), or null. */
    synchronized JsonObject find(String name, String field, String value) {
        if (value == null) {
            return null;
        }
        for (JsonObject o : all(name)) {
            if (value.equals(Json.str(o, field))) {
                return o;
            }
        }
        return null;
    }

    /** All records whose field has the given value (compared as text). */
    synchronized List<JsonObject> where(String name, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all(name)) {
            if (value != null && value.equals(Json.str(o, field))) {
                out.add(o);
            }
        }
        return out;
    }

    /** Removes the records whose field has the given value; returns how many went. */
    synchronized int remove(String name, String field, String value) {
        int n = 0;
        for (Iterator<JsonObject> it = all(name).iterator(); it.hasNext(); ) {
            if (value != null && value.equals(Json.str(it.next(), field))) {
                it.remove();
                n++;
            }
        }
        return n;
    }
}
