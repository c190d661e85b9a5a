/*
 * Part of the API server stand-in (see StubServer): the flash-sale (ddq) rounds.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.LocalTime;

public class DdqRoutes {

    private static LocalDateTime fixedNow;

    /** Fixes the server's clock (null: the current time again). */
    public static void setNow(LocalDateTime now) {
        fixedNow = now;
    }

    static void register(final StubServer server) {
        // Today's rounds at the data's hours, each with its goods. The round under way is the
        // latest one started; each round ends when the next starts (the last one at midnight).
        server.register("ddq/rounds", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) {
                LocalDateTime now = fixedNow != null ? fixedNow : LocalDateTime.now();
                JsonArray times = server.data.getAsJsonArray("ddq_rounds");
                int current = -1;
                for (int i = 0; i < times.size(); i++) {
                    if (!start(now, times, i).isAfter(now)) {
                        current = i;
                    }
                }
                JsonArray rounds = new JsonArray();
                for (int i = 0; i < times.size(); i++) {
                    String time = times.get(i).getAsString();
                    LocalDateTime end = i + 1 < times.size() ? start(now, times, i + 1)
                            : now.toLocalDate().plusDays(1).atStartOfDay();
                    JsonObject round = new JsonObject();
                    round.addProperty("time", time);
                    round.addProperty("state", i < current ? "已开抢" : i == current ? "抢购中" : "即将开始");
                    round.addProperty("current", i == current);
                    round.addProperty("start_in", Duration.between(now, start(now, times, i)).getSeconds());
                    round.addProperty("end_in", Duration.between(now, end).getSeconds());
                    JsonArray goods = new JsonArray();
                    for (JsonElement item : server.data.getAsJsonArray("ddq_goods")) {
                        if (item.getAsJsonObject().get("round").getAsString().equals(time)) {
                            goods.add(item);
                        }
                    }
                    round.add("goods", goods);
                    rounds.add(round);
                }
                return rounds;
            }
        });
    }

    private static LocalDateTime start(LocalDateTime now, JsonArray times, int i) {
        return now.toLocalDate().atTime(LocalTime.parse(times.get(i).getAsString()));
    }
}
