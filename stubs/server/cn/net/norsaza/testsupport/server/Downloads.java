package cn.net.norsaza.testsupport.server;

import com.google.gson.JsonObject;

import java.util.Base64;

/**
 * Files: GET files/NAME answers an uploaded file, or one that the data file's "files" list names (course videos,
 * courseware, the update apk, the PDF plug-in: content made from its name and size; pages with a title: a small HTML
 * page). A Range header gets that part (206), as a resumed download asks. Uploads (the app sends them as Base64 text
 * inside its JSON) are kept until reset.
 */
final class Downloads extends Routes {

    Downloads(StubServer server) {
        super(server);
    }

    @Override
    void register() {
        server.routePrefix("files/", r -> {
            String name = r.path.substring("files/".length());
            JsonObject upload = store.find("uploads", "name", name);
            if (upload != null) {
                return Reply.file(Base64.getDecoder().decode(Json.str(upload, "content")), Json.str(upload, "type"),
                        r.headers.get("range"));
            }
            JsonObject file = store.find("files", "name", name);
            if (file == null) {
                return Reply.notFound(r.path);
            }
            if (Json.str(file, "title") != null) {
                // A page the app opens in its web view.
                String html = "<html><head><meta charset=\"utf-8\"><title>" + Json.str(file, "title")
                        + "</title></head><body><h1>" + Json.str(file, "title") + "</h1><p>" + Courses.nz(Json.str(file, "text"))
                        + "</p></body></html>";
                return Reply.bytes(html.getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/html; charset=utf-8");
            }
            return Reply.file(content(name, file.get("size").getAsInt()), Json.str(file, "type"), r.headers.get("range"));
        });
    }

    /** The stored bytes of a shipped file: a repeatable pattern of its size. */
    static byte[] content(String name, int size) {
        byte[] b = new byte[size];
        int h = name.hashCode();
        for (int i = 0; i < size; i++) {
            h = h * 1103515245 + 12345;
            b[i] = (byte) (h >>> 16);
        }
        return b;
    }

    /**
     * Keeps an upload sent as Base64 text (line breaks allowed) and returns its URL, e.g.
     * http://127.0.0.1:PORT/files/upload/100001.jpg; null when the text is no Base64.
     */
    static String saveUpload(Routes routes, String base64, String extension) {
        if (base64 == null || base64.isEmpty()) {
            return null;
        }
        String clean = base64.replaceAll("\\s", "");
        try {
            Base64.getDecoder().decode(clean);
        } catch (IllegalArgumentException e) {
            return null;
        }
        String ext = extension == null || extension.isEmpty() ? "jpg" : extension.replace(".", "");
        String name = "upload/" + routes.store.newId() + "." + ext;
        JsonObject record = Json.obj("name", name, "content", clean, "type", "image/" + ("jpg".equals(ext) ? "jpeg" : ext));
        routes.store.insert("uploads", record);
        return routes.server.baseUrl() + "files/" + name;
    }

    /** The URL of a shipped file. */
    static String url(Routes routes, String name) {
        return routes.server.baseUrl() + "files/" + name;
    }
}
