/*
 * Turns the app's channel string resource into a numeric channel code through a fixed name-to-code
 * table, behind a single shared instance with a private constructor.
 */
package recognizing.images.based.model;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import java.util.HashMap;

import recognizing.images.based.App;

import searching.recognizing.images.based.R;

public final class ChannelIdConfig {
    public static final ChannelIdConfig INSTANCE = new ChannelIdConfig();

    private static final HashMap<String,Integer> values = MapsKt.hashMapOf(
        TuplesKt.to("huawei", 8),
        TuplesKt.to("vivo", 9),
        TuplesKt.to("xiaomi", 11),
        TuplesKt.to("oppo", 12),
        TuplesKt.to("tecent", 13),
        TuplesKt.to("wandoujia", 14),
        TuplesKt.to("three", 15),
        TuplesKt.to("baidu", 16),
        TuplesKt.to("meizu", 17)
    );

    private ChannelIdConfig() {}

    /**
     * Reads R.string.channel from the app context and looks it up; for example "meizu" gives 17,
     * and a name not in the table gives null.
     */
    public static final Integer getValue(){
        return values.get(App.getContext().getString(R.string.channel));
    }
}
