/*
 * Stand-in for the outside news and video sources the app reads, received as
 * /{original-host}/{original-path}?{query}: the dftoutiao news API (EastNewsProvider), Baidu's
 * content API (BaiduNewsProvider, BaiduVideoProvider), the iQiyi album list (IQiyiVideoProvider),
 * the news data pool (FWNewsProvider), the hot-words API (HotWordHelper) and its search (the DK search SDK),
 * the UC feed (UcSource),
 * the jrtoutiao token and stream (JrtoutiaoSource), the 360kan video list (Kan360Source) and the
 * video SDK's host (com.dalvavex.video.nav.UrlUtils). Each answer is built from the request: the channel and page
 * asked for give the titles and ids, the count asked for gives the number of items. The jrtoutiao items' tracking
 * urls point at /track/ here, which counts the hits.
 */
package com.ly.taotoutiao.stub;

import static com.ly.taotoutiao.stub.BackendStandIn.map;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Sends each request to a generator chosen by host and path, and returns null for any address it
 * does not match. The only state kept between calls is the set of issued jrtoutiao tokens and the
 * tracking hit counts. Apart from values taken from the clock, the same channel, page and count
 * give the same titles and ids each time.
 */
final class OutsideStandIn {

    private static final Gson GSON = new Gson();
    private static final String IMG = "http://localhost/img/";

    Object answer(StandInServer.Request r) {
        String where = r.host + r.path;
        if (where.startsWith("newswifiapi.dftoutiao.com/jsonnew/")) return east(r);
        if (where.startsWith("cpu-openapi.baidu.com/api/v2/data/list")) return baidu(r);
        if (where.startsWith("expand.video.iqiyi.com/api/album/list.json")) return iqiyi(r);
        if (where.startsWith("api.news.example/index/getdatapool")) return dataPool(r);
        if (where.startsWith("api.search.example/v3/words")) return hotWords(r);
        if (where.startsWith("api.search.example/search")) return search(r);
        if (where.startsWith("api.uc.example/openiflow/openapi/v3/channel/")) return uc(r);
        if (where.startsWith("api.toutiao.example/access_token/register/device/")) return toutiaoToken(r);
        if (where.startsWith("api.toutiao.example/data/stream/")) return toutiaoStream(r);
        if (where.startsWith("api.kuai.example/video/list")) return kuai(r);
        if (r.host.equals("shortvideo.example") || r.host.equals("topics.shortvideo.example")) return videoSdk(r);
        if (r.host.equals("track")) return track(r);
        return null;
    }

    /** Hits on the news items' tracking urls, "{show|click}:{item id}" to count. */
    final Map<String, Integer> hits = new java.util.concurrent.ConcurrentHashMap<>();

    private Object track(StandInServer.Request r) {
        hits.merge(r.path.substring(1) + ":" + r.str("id", ""), 1, Integer::sum);
        return map("code", 0);
    }

    /** A channel's display name: a numeric id names one of the backend's channels. */
    static String channelName(String id, String[] names) {
        try {
            int i = Integer.parseInt(id.trim());
            if (i >= 1 && i <= names.length) return names[i - 1];
        } catch (NumberFormatException ignored) {
            // a named channel
        }
        return id;
    }

    private static String nowText() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    private static List<String> images(String id, int n) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < n; i++) list.add(IMG + id + "_" + i + ".jpg");
        return list;
    }

    // ------------------------------------------------------------------ dftoutiao

    /** refresh gives page 1; next continues after startkey "{type}-{page}-{index}". */
    private Object east(StandInServer.Request r) {
        String type = r.str("type", "toutiao");
        int page = 1;
        if (r.path.endsWith("/next")) {
            String[] key = r.str("startkey", "").split("-");
            try {
                page = Integer.parseInt(key[key.length - 2]) + 1;
            } catch (RuntimeException e) {
                page = 2;
            }
        }
        int count = Math.max(1, Math.min(50, r.num("num", 20)));
        String name = channelName(type, BackendStandIn.NEWS_CHANNELS);
        List<Object> data = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            String key = type + "-" + page + "-" + i;
            int pics = i % 3 == 0 ? 3 : 1;
            List<Object> imgs = new ArrayList<>();
            for (String src : images(key, pics)) imgs.add(map("src", src, "imgwidth", 228, "imgheight", 152));
            // The provider reads lbimg/miniimg with String.valueOf and parses that text as JSON, and
            // ispicnews/miniimg_size with Long/Integer.valueOf: they come as strings.
            data.add(map("type", type, "rowkey", key, "ispicnews", "0", "date", nowText(),
                    "source", "东方头条", "topic", name + " 第" + page + "页 第" + (i + 1) + "条",
                    "url", "http://localhost/news/" + key + ".html", "miniimg_size", String.valueOf(pics),
                    "miniimg", GSON.toJson(imgs), "lbimg", "[]"));
        }
        return map("stat", 1, "data", data);
    }

    // ------------------------------------------------------------------ Baidu content API

    /** contentType 0 asks for news, 2 for videos; catIds, pageIndex and pageSize pick the page. */
    private Object baidu(StandInServer.Request r) {
        boolean video = r.num("contentType", 0) == 2;
        String cat = r.str("catIds", "[1]").replaceAll("[\\[\\]\\s\"]", "").split(",")[0];
        int page = Math.max(1, r.num("pageIndex", 1));
        int count = Math.max(1, Math.min(50, r.num("pageSize", 20)));
        String name = channelName(cat, video ? BackendStandIn.VIDEO_CHANNELS : BackendStandIn.NEWS_CHANNELS);
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            String id = "bd" + (video ? "v" : "n") + "-" + cat + "-" + page + "-" + i;
            String title = name + " 第" + page + "页 第" + (i + 1) + "条" + (video ? "视频" : "");
            Map<String, Object> catInfo = map("id", video ? (Object) parseInt(cat) : cat, "name", name);
            Map<String, Object> data = video
                    ? map("id", id, "title", title, "detailUrl", "http://localhost/video/" + id + ".html",
                    "updateTime", nowText(), "catInfo", catInfo, "thumbUrl", IMG + id + ".jpg",
                    "duration", 30 + i * 7, "playCounts", 1000 + page * 100 + i, "showDc", "")
                    : map("id", id, "title", title, "detailUrl", "http://localhost/news/" + id + ".html",
                    "updateTime", nowText(), "catInfo", catInfo, "source", "百度资讯", "showDc", "",
                    "images", images(id, i % 3 == 0 ? 3 : 1));
            // each item's data is a JSON text, as the providers read it
            items.add(map("type", video ? "video" : "news", "data", GSON.toJson(data)));
        }
        return map("baseResponse", map("code", 200, "msg", "success"), "items", items);
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ------------------------------------------------------------------ iQiyi album list

    private Object iqiyi(StandInServer.Request r) {
        String cat = r.str("categoryId", "1");
        int page = Math.max(1, r.num("pageNo", 1));
        int count = Math.max(1, Math.min(50, r.num("pageSize", 20)));
        String name = channelName(cat, BackendStandIn.VIDEO_CHANNELS);
        List<Object> data = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            String id = cat + String.format("%03d%02d", page, i);
            data.add(map("categoryId", cat, "picUrl", IMG + "iqiyi" + id + ".jpg", "qipuId", id, "sourceQipuId", id,
                    "createdTime", nowText(), "timeLength", String.valueOf(60 + i * 11),
                    "playcnt", String.valueOf(5000 + page * 100 + i), "albumName", name + " 第" + page + "页 第" + (i + 1) + "个视频"));
        }
        return map("code", "A00000", "data", data);
    }

    // ------------------------------------------------------------------ news data pool

    private Object dataPool(StandInServer.Request r) {
        return map("code", 200, "msg", "success", "data", poolItems(r.str("channel", "1"), Math.max(1, r.num("page", 1)),
                Math.max(1, Math.min(50, r.num("limit", 20)))));
    }

    private static List<Map<String, Object>> poolItems(String channel, int page, int count) {
        String name = channelName(channel, BackendStandIn.NEWS_CHANNELS);
        List<Map<String, Object>> data = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            String id = "fw-" + channel + "-" + page + "-" + i;
            int pics = i % 3 == 0 ? 3 : 1;
            data.add(map("channel", channel, "category", String.valueOf(pics == 3 ? 3 : 1), "data_id", id,
                    "publish_time", nowText(), "source", "资讯池", "title", name + " 第" + page + "页 第" + (i + 1) + "条",
                    "url", "http://localhost/news/" + id + ".html", "shareUrl", "http://localhost/news/" + id + ".html",
                    "images", GSON.toJson(images(id, pics))));
        }
        return data;
    }

    // ------------------------------------------------------------------ search

    /** Of the data pool's first page of each news channel, the items whose title (it begins with the channel) holds each of the words (q). */
    private Object search(StandInServer.Request r) {
        String[] words = r.str("q", "").trim().split("\\s+");
        List<Object> data = new ArrayList<>();
        for (int c = 1; c <= BackendStandIn.NEWS_CHANNELS.length; c++) {
            for (Map<String, Object> item : poolItems(String.valueOf(c), 1, 20)) {
                boolean all = true;
                for (String word : words) all &= ((String) item.get("title")).contains(word);
                if (all) data.add(item);
            }
        }
        return map("code", 0, "data", data);
    }

    // ------------------------------------------------------------------ hot words

    /** Words drawn from the channels, turned by the hour and the device asking; each one's url searches its channel here. */
    private Object hotWords(StandInServer.Request r) {
        String[] names = BackendStandIn.NEWS_CHANNELS;
        int shift = Math.abs((r.str("cid", "") + java.time.LocalTime.now().getHour()).hashCode());
        List<Object> data = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            String name = names[(shift + i) % names.length];
            data.add(map("word", name + "热点" + (i + 1), "url", r.base + "api.search.example/search?q=" + name, "platform", "standin",
                    "pkey", "hw" + i, "attribute", i < 3 ? "hot" : ""));
        }
        return map("code", 0, "data", data);
    }

    // ------------------------------------------------------------------ UC feed

    /** Items list the ids in order, articles hold them by id; an empty access_token is refused. */
    private Object uc(StandInServer.Request r) {
        if (r.str("access_token", "").isEmpty()) return map("status", 1, "message", "invalid access_token");
        String cid = r.path.substring(r.path.lastIndexOf('/') + 1);
        int count = Math.max(1, Math.min(50, r.num("count", 20)));
        String name = channelName(cid, BackendStandIn.NEWS_CHANNELS);
        String batch = String.valueOf(System.currentTimeMillis() / 1000);
        List<Object> items = new ArrayList<>();
        Map<String, Object> articles = new java.util.LinkedHashMap<>();
        for (int i = 0; i < count; i++) {
            String id = "uc-" + cid + "-" + batch + "-" + i;
            List<Object> thumbs = new ArrayList<>();
            for (String src : images(id, i % 3 == 0 ? 3 : 1)) thumbs.add(map("url", src, "width", 228, "height", 152));
            items.add(map("id", id, "map", "articles"));
            articles.put(id, map("id", id, "title", name + " " + ("new".equals(r.str("method", "new")) ? "最新" : "更早") + " 第" + (i + 1) + "条",
                    "source_name", "UC头条", "subhead", "", "url", "http://localhost/news/" + id + ".html",
                    "publish_time", System.currentTimeMillis(), "style_type", i % 3 == 0 ? 2 : 1, "item_type", 0,
                    "thumbnails", thumbs));
        }
        return map("status", 0, "message", "ok", "data", map("items", items, "articles", articles));
    }

    // ------------------------------------------------------------------ jrtoutiao

    private final java.util.Set<String> toutiaoTokens = java.util.Collections.synchronizedSet(new java.util.HashSet<>());

    /** Issues a token to a partner that signs its request. */
    private Object toutiaoToken(StandInServer.Request r) {
        if (r.str("partner", "").isEmpty() || r.str("signature", "").isEmpty())
            return map("ret", 1, "msg", "partner or signature missing", "req_id", "t" + System.nanoTime());
        String token = "tt-" + r.str("partner", "") + "-" + System.nanoTime();
        // Tokens stay in this set for the life of the object and nothing removes them, so the
        // stream keeps accepting a token after the 7200 seconds that its expires_in gives as its
        // lifetime.
        toutiaoTokens.add(token);
        return map("ret", 0, "msg", "success", "data", map("access_token", token, "expires_in", "7200"),
                "req_id", "t" + System.nanoTime(), "timestamp", System.currentTimeMillis() / 1000);
    }

    /** Items older than max_behot_time, or newer than min_behot_time on a refresh; needs an issued token. */
    private Object toutiaoStream(StandInServer.Request r) {
        if (!toutiaoTokens.contains(r.str("access_token", "")))
            return map("ret", 1, "message", "access_token invalid", "req_id", "s" + System.nanoTime());
        String category = r.str("category", "__all__");
        String name = channelName(category, BackendStandIn.NEWS_CHANNELS);
        long now = System.currentTimeMillis() / 1000;
        long max = r.str("max_behot_time", "").isEmpty() ? now : Long.parseLong(r.str("max_behot_time", "0"));
        List<Object> data = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            long behot = Math.min(now, max) - 60L * (i + 1);
            String id = "tt-" + category + "-" + behot;
            List<Object> imgs = new ArrayList<>();
            for (String src : images(id, i % 3 == 0 ? 3 : 1)) imgs.add(map("url", src, "width", 228, "height", 152));
            data.add(map("group_id", id, "title", name + " " + behot, "source", "今日头条", "abstract", name,
                    "article_url", "http://localhost/news/" + id + ".html", "share_url", "http://localhost/news/" + id + ".html",
                    "publish_time", behot, "behot_time", behot, "cover_mode", imgs.size() == 3 ? 2 : 1, "cover_image_list", imgs,
                    "show_impression_url", r.base + "track/show?id=" + id, "click_url", List.of(r.base + "track/click?id=" + id)));
        }
        return map("ret", 0, "message", "success", "has_more", true, "req_id", "s" + System.nanoTime(), "data", data);
    }

    // ------------------------------------------------------------------ 360kan videos

    /** backdata carries the page handed out last time; an answer without appid is refused. */
    private Object kuai(StandInServer.Request r) {
        if (r.str("appid", "").isEmpty()) return map("errno", 3001, "errmsg", "appid missing");
        String channel = r.str("channel", "1");
        int page = 1;
        try {
            page = Integer.parseInt(new String(java.util.Base64.getDecoder().decode(r.str("backdata", "")))) + 1;
        } catch (RuntimeException ignored) {
            // no or unknown backdata: first page
        }
        int count = Math.max(1, Math.min(50, r.num("count", 20)));
        String name = channelName(channel, BackendStandIn.VIDEO_CHANNELS);
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            String id = "kk" + channel + String.format("%03d%02d", page, i);
            list.add(map("id", id, "title", name + " 第" + page + "页 第" + (i + 1) + "个视频", "cover", IMG + id + ".jpg",
                    "publish_time", nowText(), "duration", 45 + i * 9, "play_count", 2000 + page * 100 + i));
        }
        String backdata = java.util.Base64.getEncoder().encodeToString(String.valueOf(page).getBytes());
        return map("errno", 0, "errmsg", "", "data", map("backdata", backdata, "list", list), "ver", String.valueOf(System.nanoTime()));
    }

    /** The article recommend list of the app's backend (BaseNewsEntity of NewsEntity items). */
    static List<Object> recommend(String cid, int rows) {
        String name = channelName(cid, BackendStandIn.NEWS_CHANNELS);
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < Math.max(1, Math.min(50, rows)); i++) {
            String id = "rec-" + cid + "-" + i;
            list.add(map("category", name, "category_id", cid, "topic", name + " 相关推荐 第" + (i + 1) + "条",
                    "source", "推荐", "date", System.currentTimeMillis() / 1000, "id", id,
                    "url", "http://localhost/news/" + id + ".html", "is_image_news", 0, "small_img_count", 1,
                    "small_imgs", new Object[]{map("width", 228, "height", 152, "src", IMG + id + ".jpg", "newId", id)}));
        }
        return list;
    }

    // ------------------------------------------------------------------ video SDK host

    /** The SDK's endpoints answer {errno, data}; lists follow channel_id and the refresh direction. */
    private Object videoSdk(StandInServer.Request r) {
        String p = r.path;
        if (p.endsWith("/api/sdk/channel")) {
            List<Object> list = new ArrayList<>();
            String[] names = BackendStandIn.VIDEO_CHANNELS;
            for (int i = 0; i < names.length; i++) list.add(map("id", i + 1, "name", names[i]));
            return sdk(list);
        }
        if (p.endsWith("/api/sdk/video/list")) {
            int channel = r.num("channel_id", 1);
            List<Map<String, Object>> list = sdkVideos(r.base, "c" + channel + "-" + r.str("direction", "0") + "-" + r.str("marginid", "0"),
                    channelName(String.valueOf(channel), BackendStandIn.VIDEO_CHANNELS), 10);
            for (Map<String, Object> v : list) v.put("timeline_id", channel);
            return sdk(list);
        }
        if (p.endsWith("/video/detail") || p.endsWith("/video/play")) {
            String vid = r.str("id", "0");
            Map<String, Object> v = sdkVideo(r.base, vid, "视频 " + vid);
            v.put("play_url", "http://localhost/video/" + vid + ".mp4");
            return sdk(v);
        }
        if (p.endsWith("/video/relate")) return sdk(sdkVideos(r.base, "rel-" + r.str("id", "0"), "相关", 6));
        if (p.endsWith("/video/protal")) return sdk(sdkVideos(r.base, "author-" + r.params.values().iterator().next(), "作者", 10));
        if (p.endsWith("/video/search")) return sdk(sdkVideos(r.base, "q-" + r.str("title", ""), r.str("title", ""), 10));
        if (p.endsWith("/video/topicDetail")) {
            String topic = r.str("topic_id", r.str("id", "0"));
            return sdk(map("topic_id", topic, "title", "专题" + topic, "list", sdkVideos(r.base, "t-" + topic, "专题" + topic, 8)));
        }
        if (p.endsWith("/api/sdk/suggest")) {
            String q = r.str("query", "");
            List<Object> words = new ArrayList<>();
            for (int i = 1; i <= 5; i++) words.add(q + i);
            return sdk(words);
        }
        if (p.endsWith("/video/dislike") || p.endsWith("/h5/report")) return sdk(map());
        return null;
    }

    private static Map<String, Object> sdk(Object data) {
        return map("errno", 0, "errmsg", "", "data", data);
    }

    /** A video with its author; the author follows from the id's last digit, one of three. Pictures are the stand-in's (base). */
    private static Map<String, Object> sdkVideo(String base, String id, String title) {
        String author = String.valueOf(id.charAt(id.length() - 1) % 3 + 1);
        return map("id", id, "title", title, "cover", base + "h5/img/cover.png", "duration", 60,
                "play_count", 100, "url", "http://localhost/video/" + id + ".mp4", "source", "sdk",
                "media", map("id", "author-" + author, "name", "作者" + author, "avatar", base + "h5/img/avatar.png",
                        "description", "作者" + author + "的视频", "verify_type", 1));
    }

    private static List<Map<String, Object>> sdkVideos(String base, String key, String title, int n) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < n; i++) list.add(sdkVideo(base, key + "-" + i, title + " 第" + (i + 1) + "条"));
        return list;
    }
}
