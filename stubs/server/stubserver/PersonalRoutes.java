/*
 * Part of the API server stand-in (see StubServer): the personal tab's routes (latest version,
 * the pages' addresses) and the user's browsed goods (footprint).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

class PersonalRoutes {

    static void register(final StubServer server) {
        final JsonObject personal = server.data.getAsJsonObject("personal");

        // The release with the highest version code.
        server.register("personal/version", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) {
                JsonObject latest = null;
                for (JsonElement version : personal.getAsJsonArray("versions")) {
                    JsonObject v = version.getAsJsonObject();
                    if (latest == null || v.get("version_code").getAsInt() > latest.get("version_code").getAsInt()) {
                        latest = v;
                    }
                }
                return latest;
            }
        });

        // The address of the named page.
        server.register("personal/page", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) {
                String name = request.param("name", "");
                JsonElement url = personal.getAsJsonObject("pages").get(name);
                if (url == null) {
                    throw new StubServer.RouteError("unknown page: " + name);
                }
                JsonObject page = new JsonObject();
                page.addProperty("url", url.getAsString());
                return page;
            }
        });

        // Each signed-in user's browsed goods, kept in memory from the data's seed; none when
        // signed out.
        final Map<String, JsonArray> footprints = new HashMap<>();
        server.register("personal/footprint", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) {
                String user = request.user();
                if (user == null) {
                    return new JsonArray();
                }
                synchronized (footprints) {
                    if (!footprints.containsKey(user)) {
                        footprints.put(user, server.data.getAsJsonArray("footprint").deepCopy());
                    }
                    return footprints.get(user);
                }
            }
        });
    }
}
