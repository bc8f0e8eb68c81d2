/*
 * Turns the app's channel name, read from the string resource R.string.channel, into a numeric id
 * through a fixed table of nine names. The lookup is an exact, case-sensitive HashMap get, and the
 * resource is read again on every call.
 */
package phone.each.detail.entity;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import java.util.HashMap;

import mobilemoving.professional.edition.R;

import phone.each.detail.App;

/**
 * 配置官方渠道
 */
public final class ChannelIdConfig {


    private ChannelIdConfig(){}

    public static final ChannelIdConfig INSTANCE = new ChannelIdConfig();

    private static final HashMap<String,Integer> values = MapsKt.hashMapOf(
            TuplesKt.to("huawei",8),
            TuplesKt.to("vivo",9),
            TuplesKt.to("xiaomi",11),
            TuplesKt.to("oppo",12),
            TuplesKt.to("tecent",13),
            TuplesKt.to("wandoujia",14),
            TuplesKt.to("three",15),
            TuplesKt.to("baidu",16),
            TuplesKt.to("meizu",17));


    /**
     * Returns null when the resource text is not one of the nine keys, so a caller that unboxes
     * the result to int must handle that case first.
     */
    public static final Integer getValue(){
       return values.get(App.getInstance().getString(R.string.channel));
    }
}
