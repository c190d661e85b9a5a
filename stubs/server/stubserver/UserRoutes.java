/*
 * Part of the API server stand-in (see StubServer): the signed-in user's sign-in days and the
 * data's "messages", kept in memory per user (the token); a request without a token is an error.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

class UserRoutes {

    static void register(final StubServer server) {
        final JsonArray messages = server.data.getAsJsonArray("messages");
        final Map<String, Set<String>> signDays = new HashMap<>();
        final Map<String, Set<String>> readIds = new HashMap<>();

        // Whether the user has signed today, and on how many days.
        server.register("user/sign", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) {
                return signState(userSet(signDays, request));
            }
        });

        server.register("user/sign-today", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) {
                Set<String> days = userSet(signDays, request);
                days.add(LocalDate.now().toString());
                return signState(days);
            }
        });

        // The messages, newest first, each dated from today and marked read or not.
        server.register("user/messages", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) {
                Set<String> read = userSet(readIds, request);
                JsonArray result = new JsonArray();
                for (JsonElement element : messages) {
                    JsonObject message = element.getAsJsonObject().deepCopy();
                    message.addProperty("time", LocalDate.now().minusDays(message.get("days_ago").getAsInt()).toString());
                    message.addProperty("read", read.contains(message.get("id").getAsString()));
                    result.add(message);
                }
                return result;
            }
        });

        // The number of unread messages.
        server.register("user/unread", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) {
                return messages.size() - userSet(readIds, request).size();
            }
        });

        // Marks every message read; answers the unread count left (0).
        server.register("user/read", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) {
                Set<String> read = userSet(readIds, request);
                for (JsonElement message : messages) {
                    read.add(message.getAsJsonObject().get("id").getAsString());
                }
                return messages.size() - read.size();
            }
        });
    }

    private static JsonObject signState(Set<String> days) {
        JsonObject state = new JsonObject();
        state.addProperty("signed", days.contains(LocalDate.now().toString()));
        state.addProperty("days", days.size());
        return state;
    }

    private static Set<String> userSet(Map<String, Set<String>> sets, StubServer.Request request) {
        String user = request.user();
        if (user == null) {
            throw new StubServer.RouteError("not signed in");
        }
        synchronized (sets) {
            Set<String> set = sets.get(user);
            if (set == null) {
                set = new HashSet<>();
                sets.put(user, set);
            }
            return set;
        }
    }
}
