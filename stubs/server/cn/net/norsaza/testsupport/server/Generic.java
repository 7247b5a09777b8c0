package cn.net.norsaza.testsupport.server;

import com.google.gson.JsonObject;


/**
 * The paths no route group names: worked by their last segment on the collection that the rest of the path names
 * (without version segments such as v2 and site prefixes such as med/ or norsaza/): get... lists and filters,
 * create... adds, update... changes the record with the id sent, delete... removes the ids sent.
 * "customer/education/v2/create" and "customer/education/v2/getMapList" work on the collection "customer/education".
 */
final class Generic extends Routes {

    Generic(StubServer server) {
        super(server);
    }

    @Override
    void register() {
    }

    static String collection(String path) {
        StringBuilder sb = new StringBuilder();
        String[] seg = path.split("/");
        for (int i = 0; i < seg.length - 1; i++) {
            String s = seg[i];
            if (s.matches("v\\d+") || s.equals("med") || s.equals("norsaza") || s.equals("yiding")
                    || s.equals("tocure")) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('/');
            }
            sb.append(s);
        }
        return sb.toString();
    }

    Reply handle(Request r) {
        String verb = r.path.substring(r.path.lastIndexOf('/') + 1);
        String name = collection(r.path);
        if (verb.startsWith("get")) {
            return ok(dataList(filter(store.all(name), r), r));
        } else if (verb.startsWith("create") || verb.startsWith("batchCreate") || verb.startsWith("upload")) {
            JsonObject record = fill(new JsonObject(), r);
            record.remove("id");
            record.addProperty("createTime", now());
            return created(store.insert(name, record));
        } else if (verb.startsWith("update")) {
            JsonObject record = store.find(name, "id", r.str("id"));
            if (record == null) {
                return fail("0X0002", "No record " + r.str("id") + " in " + name);
            }
            fill(record, r);
            record.addProperty("updateTime", now());
            return ok();
        } else if (verb.startsWith("delete")) {
            String ids = r.has("ids") ? r.str("ids") : r.str("id");
            int n = 0;
            if (ids != null) {
                for (String id : ids.split(",")) {
                    n += store.remove(name, "id", id.trim());
                }
            }
            return n > 0 ? ok() : fail("0X0002", "No record " + ids + " in " + name);
        }
        System.err.println("stub-server: no route for " + r.method + " " + r.path);
        return Reply.notFound(r.path);
    }

}
