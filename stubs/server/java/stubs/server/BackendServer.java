/*
 * Runs an in-process HTTP server on the loopback address that answers the app's backend API and
 * the ad offer-wall requests from memory. Each request goes through handle, which merges query,
 * form and multipart fields into one map, then sends /api calls to call under the synchronized api
 * method. An /api call is chosen by its invoke name, or else by a numeric api code looked up in
 * CODES, and a Refusal thrown there becomes a failure object carrying its message. Read-only data
 * comes from the seed, whose time fields are rewritten at load as epoch seconds counted from
 * today's midnight. Mutable rows, including the seed's state section, live in db with per-table
 * ids from seq, and answers are written as ASCII by the file's own JSON writer. The server clock
 * is now() plus whatever pass has added, so a caller can move deadlines past without waiting.
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Stands in for the app's own backend server (path /api on the hosts the code names:
 * api.example, service.example, api.service.example) and, as a plain
 * stand-in, for the ad SDK's offer-wall server (ad-sdk.example, XML). The app reaches it through
 * the JVM's http.proxyHost/http.proxyPort, so requests come as absolute URIs. State (users,
 * favourites, plans, answers, guesses, ...) lives in memory; fixed data comes from
 * stubs/server/seed.json (system property backend.seed overrides the path). Images are solid
 * placeholder PNGs made here; uploads are kept and served back.
 */
public final class BackendServer
{
  static final String BASE = "http://api.example";
  /** ApiConfig.feedbackKey: the method name of the interaction-result POST. */
  static final String FEEDBACK_KEY = "interactions.feedback";
  private static final String[] WORDS = { "results", "failure", "videos", "former", "recommend_restaurant", "is_fav" };
  private static final Set<String> TIMES = Set.of("published", "maturity", "start", "end", "air", "publish_time", "time");
  private static final Map<String, String> CODES = new HashMap<>();
  static
  {
    String[] codes = { "1001 couriers.all", "1002 programs.broadcast", "1003 programs.detail", "1008 users.show",
        "1013 plans.read", "1014 plans.show", "1017 styles.all", "1018 rankings.detail", "1019 restaurants.coupon_detail",
        "1020 restaurants.detail", "1021 restaurants.recommend_food", "1022 rankings.list_i", "1023 rankings.search",
        "1024 search.listdata", "1027 programs.look_back", "1028 questions_answers.answers",
        "1029 questions_answers.investigate", "1030 systems.questions_answers", "1036 users.favorite_rankings",
        "1037 users.favorite_restaurants", "1038 services.listdata", "1039 business_circles.district_all",
        "1041 systems.info_text", "1042 systems.message_list", "1047 systems.app_version",
        "1048 questions_answers.investigate_show", "1050 systems.pierce", "1052 guess_prices.all",
        "1055 guess_prices.rewards", "1056 guess_prices.user_ranks", "1057 guess_prices.receives",
        "1058 interactions.show", "1059 interactions.all", "1060 interactions.winners" };
    for (String c : codes)
      CODES.put(c.substring(0, 4), c.substring(5));
  }

  private final HttpServer http;
  private final ExecutorService pool;
  private final long day0 = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
  private final Map<String, Object> seed;
  private final Map<String, List<Map<String, Object>>> db = new HashMap<>();
  private final Map<String, Integer> seq = new HashMap<>();
  private final Map<String, byte[]> files = new HashMap<>();
  private final Map<String, Integer> adPoints = new HashMap<>();
  private final Random random = new Random();
  private volatile long passed;

  private BackendServer(int port) throws IOException
  {
    seed = (Map<String, Object>) times(parse(Files.readString(Paths.get(System.getProperty("backend.seed", "stubs/server/seed.json")))));
    Map<String, Object> state = (Map<String, Object>) seed.get("state");
    for (String table : state.keySet())
      for (Object row : (List<?>) state.get(table))
        insert(table, (Map<String, Object>) row);
    http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    pool = Executors.newCachedThreadPool(r ->
    {
      Thread t = new Thread(r, "backend-stub");
      t.setDaemon(true);
      return t;
    });
    http.setExecutor(pool);
    http.createContext("/", this::handle);
    http.start();
  }

  /** Starts the server on 127.0.0.1; port 0 takes a free port. */
  public static BackendServer start(int port) throws IOException
  {
    return new BackendServer(port);
  }

  public int port()
  {
    return http.getAddress().getPort();
  }

  public void stop()
  {
    http.stop(0);
    pool.shutdownNow();
  }

  /** Starts the server on the port given (default: a free one) and prints the port. */
  public static void main(String[] args) throws IOException
  {
    System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0).port());
  }

  // ---- HTTP

  private void handle(HttpExchange ex) throws IOException
  {
    try
    {
      String path = ex.getRequestURI().getPath();
      String host = String.valueOf(ex.getRequestURI().getHost() != null ? ex.getRequestURI().getHost()
          : ex.getRequestHeaders().getFirst("Host"));
      Map<String, String> p = form(ex.getRequestURI().getRawQuery());
      byte[] body = ex.getRequestBody().readAllBytes();
      Map<String, byte[]> uploads = new HashMap<>();
      String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
      if (type.contains("multipart/"))
        multipart(body, type.substring(type.indexOf("boundary=") + 9).trim(), p, uploads);
      else
        p.putAll(form(new String(body, StandardCharsets.ISO_8859_1)));
      if (path.equals("/api"))
      {
        String method = p.containsKey("invoke") ? p.get("invoke") : CODES.getOrDefault(p.get("api"), String.valueOf(p.get("api")));
        StringBuilder b = new StringBuilder();
        json(b, api(method, p, uploads));
        send(ex, "application/json; charset=UTF-8", b.toString().getBytes(StandardCharsets.US_ASCII));
      }
      else if (path.startsWith("/img/"))
        send(ex, "image/png", image(path));
      else if (path.startsWith("/upload/") && files.containsKey(path))
        send(ex, "application/octet-stream", files.get(path));
      else if (path.equals("/_test/sms"))
        send(ex, "text/plain", str(latest("sms", num(p.get("user_id"))).get("code")).getBytes(StandardCharsets.US_ASCII));
      else if (host.contains("ad-sdk") || path.matches("/\\d\\.\\d\\..*"))
        send(ex, "text/xml; charset=UTF-8", ad(path, p).getBytes(StandardCharsets.UTF_8));
      else
        send(ex, "text/html", ("<html><body>" + path + "</body></html>").getBytes(StandardCharsets.US_ASCII));
    }
    catch (RuntimeException e)
    {
      e.printStackTrace();
      send(ex, "text/plain", new byte[0]);
    }
  }

  private static void send(HttpExchange ex, String type, byte[] out) throws IOException
  {
    ex.getResponseHeaders().set("Content-Type", type);
    ex.sendResponseHeaders(200, out.length == 0 ? -1 : out.length);
    try (OutputStream os = ex.getResponseBody())
    {
      os.write(out);
    }
  }

  private static Map<String, String> form(String text)
  {
    Map<String, String> p = new LinkedHashMap<>();
    if (text != null)
      for (String pair : text.split("&"))
        if (!pair.isEmpty())
        {
          int eq = pair.indexOf('=');
          p.put(eq < 0 ? pair : pair.substring(0, eq),
              eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    return p;
  }

  /** Text parts go to p (UTF-8), file parts are kept in uploads by field name. */
  private static void multipart(byte[] body, String boundary, Map<String, String> p, Map<String, byte[]> uploads)
  {
    String all = "\r\n" + new String(body, StandardCharsets.ISO_8859_1);
    for (String part : all.split("\r\n--" + java.util.regex.Pattern.quote(boundary)))
    {
      int head = part.indexOf("\r\n\r\n");
      int name = part.indexOf("name=\"");
      if (head < 0 || name < 0 || name > head)
        continue;
      String field = part.substring(name + 6, part.indexOf('"', name + 6));
      byte[] data = part.substring(head + 4).getBytes(StandardCharsets.ISO_8859_1);
      if (part.substring(0, head).contains("filename="))
        uploads.put(field, data);
      else
        p.put(field, new String(data, StandardCharsets.UTF_8));
    }
  }

  // ---- backend API

  private static final class Refusal extends RuntimeException
  {
    Refusal(String message)
    {
      super(message);
    }
  }

  private synchronized Map<String, Object> api(String m, Map<String, String> p, Map<String, byte[]> uploads)
  {
    try
    {
      return call(m, p, uploads);
    }
    catch (Refusal e)
    {
      return o("failure", o("message", e.getMessage()));
    }
    catch (RuntimeException e)
    {
      e.printStackTrace();
      return o("failure", o("message", "\u8bf7\u6c42\u6709\u8bef"));
    }
  }

  private Map<String, Object> call(String m, Map<String, String> p, Map<String, byte[]> uploads)
  {
    int uid = num(p.get("user_id"));
    long now = now();
    Map<String, Object> u;
    switch (m)
    {
      case "couriers.all":
      {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> a : rows("agents"))
        {
          Map<String, Object> r = new LinkedHashMap<>(a);
          r.put("avatar", png("a" + a.get("uid")));
          r.put("bg_img", png("ab" + a.get("uid")));
          out.add(r);
        }
        return ok(out.size(), out);
      }
      case "programs.broadcast":
      {
        Map<String, Object> pr = rows("programs").stream().filter(x -> Boolean.TRUE.equals(x.get("current"))).findFirst().orElse(null);
        if (pr == null)
          return ok(0, null);
        List<Object> casts = new ArrayList<>();
        for (Map<String, Object> b : list(pr.get("broadcasts")))
          casts.add(o("start_time", b.get("start"), "end_time", b.get("end"), "channels", b.get("channels")));
        return ok(1, o("id", pr.get("id"), "title", pr.get("title"), "summary", pr.get("summary"), "phase", pr.get("phase"),
            "broadcasts", casts, "videos", videos("p" + pr.get("id")), "front_covers", imgs("pc" + pr.get("id"))));
      }
      case "programs.detail":
      {
        Map<String, Object> pr = need(rows("programs"), "id", p.get("program_id"), "\u8282\u76ee\u4e0d\u5b58\u5728");
        List<Object> ranks = new ArrayList<>(), bits = new ArrayList<>();
        for (Object rid : vals(pr.get("rankings")))
          ranks.add(o("restaurant_id", rid, "name", restaurant(rid).get("title")));
        for (int i = 1; i <= num(pr.get("titbits")); i++)
          bits.addAll(videos("p" + pr.get("id") + "t" + i));
        return ok(1, o("id", pr.get("id"), "title", pr.get("title"), "summary", pr.get("summary"), "phase", pr.get("phase"),
            "videos", videos("p" + pr.get("id")), "rankings", ranks, "titbits", bits));
      }
      case "programs.look_back":
      {
        LocalDate day = date(lng(p.get("transmit")));
        Map<String, Object> pr = rows("programs").stream().filter(x -> date(lng(x.get("air"))).equals(day)).findFirst()
            .orElseThrow(() -> new Refusal("\u5f53\u5929\u6ca1\u6709\u8282\u76ee"));
        return ok(1, o("id", pr.get("id"), "title", pr.get("title"), "summary", pr.get("summary")));
      }
      case "users.show":
        u = user(uid);
        return ok(1, o("id", u.get("id"), "username", u.get("username"), "sex", u.get("sex"), "email", u.get("email"),
            "mobile", u.get("mobile"), "address", u.get("address"), "integral", u.get("integral"), "avatar", u.get("avatar"),
            "favorite_total", mine("favorites", uid).size(), "plan_total", mine("plans", uid).size(), "pic_url", u.get("pic_url")));
      case "plans.read":
      {
        List<Map<String, Object>> plans = mine("plans", uid);
        plans.sort(Comparator.comparingLong(x -> -lng(x.get("comply_time"))));
        return page(plans.stream().map(x -> o("create_time", x.get("create_time"), "id", x.get("id"),
            "maturity", lng(x.get("comply_time")) < now ? 1 : 0, "title", x.get("title"), "comply_time", x.get("comply_time")))
            .collect(Collectors.toList()), p, 10);
      }
      case "plans.show":
      {
        Map<String, Object> plan = need(t("plans"), "id", p.get("plan_id"), "\u8ba1\u5212\u4e0d\u5b58\u5728");
        if (num(plan.get("user_id")) != uid)
          throw new Refusal("\u65e0\u6743\u67e5\u770b\u6b64\u8ba1\u5212");
        Map<String, Object> out = new LinkedHashMap<>(plan);
        out.put("restaurant_title", restaurant(plan.get("restaurant_id")).get("title"));
        return ok(1, out);
      }
      case "styles.all":
      {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> s : rows("styles"))
          out.add(o("id", s.get("id"), "name", s.get("name"), "childs", list(s.get("childs")).stream()
              .map(c -> o("id", c.get("id"), "name", c.get("name"), "icons", imgs("s" + c.get("id")), "button", imgs("sb" + c.get("id"))))
              .collect(Collectors.toList())));
        return page(out, p, out.size());
      }
      case "rankings.detail":
      {
        Map<String, Object> rk = need(rows("rankings"), "id", p.get("rankings_id"), "\u699c\u5355\u4e0d\u5b58\u5728");
        List<Object> out = new ArrayList<>();
        for (Object rid : vals(rk.get("restaurants")))
        {
          Map<String, Object> r = restaurant(rid);
          out.add(o("share_url", share("restaurant", rid), "ranking", out.size() + 1, "phone", r.get("phone"), "title", r.get("title"),
              "address", r.get("address"), "restaurant_id", rid, "latitude_baidu", r.get("lat"), "longitude_baidu", r.get("lon"),
              "favorite_total", favTotal(r), "is_self", r.get("self"), "is_fav", fav(uid, "dining", rid) != null ? 1 : 0,
              "recommend_text", r.get("text"), "videos", videos(r), "images", images(r)));
        }
        return ok(out.size(), out);
      }
      case "restaurants.coupon_detail":
      {
        Map<String, Object> c = need(rows("coupons"), "id", p.get("coupon_id"), "\u4f18\u60e0\u5238\u4e0d\u5b58\u5728");
        return ok(1, o("id", c.get("id"), "description", c.get("description"), "start_date", c.get("start"), "end_date", c.get("end"),
            "title", c.get("title"), "remain", c.get("quantity")));
      }
      case "restaurants.detail":
        return ok(1, detail(restaurant(p.get("restaurant_id")), uid));
      case "restaurants.recommend_food":
      {
        List<Object> foods = foods(restaurant(p.get("restaurant_id")));
        return ok(foods.size(), foods);
      }
      case "rankings.list_i":
      case "rankings.search":
      {
        boolean search = m.equals("rankings.search");
        String kw = str(p.get("keyword")).toLowerCase(Locale.ROOT);
        Set<String> styles = csv(p.get("styles"));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> rk : sorted(rows("rankings"), "published"))
        {
          if (!(str(rk.get("title")) + " " + rk.get("summary")).toLowerCase(Locale.ROOT).contains(kw)
              || !styles.isEmpty() && Collections.disjoint(styles, csv(vals(rk.get("styles")))))
            continue;
          Map<String, Object> r = o("share_url", share("ranking", rk.get("id")), "id", rk.get("id"), "title", rk.get("title"));
          if (uid > 0)
            r.put("is_fav", fav(uid, "ranking", rk.get("id")) != null ? 1 : 0);
          r.put("summary", rk.get("summary"));
          r.put("published", rk.get("published"));
          r.put(search ? "image" : "images", imgs("k" + rk.get("id")));
          out.add(r);
        }
        return page(out, p, 10);
      }
      case "search.listdata":
        return search(p, uid);
      case "questions_answers.answers":
      {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> q : sorted(rows("questions"), "published"))
        {
          Map<String, Object> a = answer(uid, q);
          if (num(q.get("type")) == 1 && a != null)
            out.add(o("id", q.get("id"), "title", q.get("title"), "maturity", str(q.get("maturity")),
                "answer", lng(q.get("maturity")) < now ? q.get("answer") : a.get("answers"), "phase", q.get("phase"),
                "victorious", winners(q), "published", str(q.get("published"))));
        }
        return ok(out.size(), out);
      }
      case "questions_answers.investigate":
      {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> q : sorted(rows("questions"), "published"))
          if (num(q.get("type")) == 2 && lng(q.get("published")) <= now)
            out.add(o("id", q.get("id"), "is_answer", answer(uid, q) != null ? 1 : 0, "maturity", str(q.get("maturity")),
                "phase", q.get("phase"), "published", str(q.get("published")), "title", q.get("title"),
                "overdue", lng(q.get("maturity")) < now ? 1 : 0));
        return ok(out.size(), out);
      }
      case "systems.questions_answers":
      {
        int type = num(p.get("type"));
        Map<String, Object> q = sorted(rows("questions"), "published").stream().filter(x -> num(x.get("type")) == type
            && lng(x.get("published")) <= now && lng(x.get("maturity")) > now).findFirst()
            .orElseThrow(() -> new Refusal(type == 1 ? "\u6682\u65e0\u9898\u76ee" : "\u6682\u65e0\u8c03\u67e5"));
        Map<String, Object> out = question(q, uid);
        sorted(rows("questions"), "published").stream().filter(x -> num(x.get("type")) == 1 && type == 1
            && lng(x.get("published")) < lng(q.get("published"))).findFirst().ifPresent(f ->
                out.put("former", o("id", f.get("id"), "title", f.get("title"), "victorious", winners(f), "answer", f.get("answer"))));
        return ok(1, out);
      }
      case "questions_answers.investigate_show":
      {
        Map<String, Object> q = need(rows("questions"), "id", p.get("investigate_id"), "\u8c03\u67e5\u4e0d\u5b58\u5728");
        return ok(1, question(q, uid));
      }
      case "users.favorite_rankings":
      case "users.favorite_restaurants":
      {
        boolean ranking = m.equals("users.favorite_rankings");
        List<Object> out = new ArrayList<>();
        List<Map<String, Object>> favs = mine("favorites", uid);
        Collections.reverse(favs);
        for (Map<String, Object> f : favs)
          if (f.get("kind").equals(ranking ? "ranking" : "dining"))
          {
            Map<String, Object> x = ranking ? need(rows("rankings"), "id", f.get("target"), "") : restaurant(f.get("target"));
            out.add(ranking ? o("id", x.get("id"), "title", x.get("title"), "published", x.get("published"), "summary", x.get("summary"))
                : o("id", x.get("id"), "title", x.get("title"), "video", num(x.get("video")) == 1 ? videoUrl("r" + x.get("id")) : "",
                    "video_image", png("r" + x.get("id") + "v_m"), "address", x.get("address")));
          }
        return page(out, p, 10);
      }
      case "services.listdata":
        return page(new ArrayList<>(rows("services")), p, 10);
      case "business_circles.district_all":
      {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> d : rows("districts"))
          out.add(o("id", d.get("id"), "name", d.get("name"), "circles", list(d.get("circles")).stream()
              .map(c -> o("id", c.get("id"), "name", c.get("name"), "latitude", str(c.get("lat")), "longitude", str(c.get("lon")),
                  "district", d.get("name"), "district_id", d.get("id")))
              .collect(Collectors.toList())));
        return ok(out.size(), out);
      }
      case "systems.info_text":
      {
        Map<String, Object> info = new LinkedHashMap<>((Map<String, Object>) seed.get("info"));
        for (String k : new String[] { "group_party", "shard_party" })
        {
          Map<String, Object> party = new LinkedHashMap<>((Map<String, Object>) info.get(k));
          party.put("pop_link", share(k, 1));
          party.put("pic_url", png(k));
          info.put(k, party);
        }
        return ok(1, info);
      }
      case "systems.message_list":
        return page(sorted(rows("messages"), "publish_time").stream().filter(x -> lng(x.get("publish_time")) <= now)
            .collect(Collectors.toList()), p, 10);
      case "systems.app_version":
        return ok(1, o("version", seed.get("version"), "url", BASE + "/apk/app.apk"));
      case "systems.pierce":
      {
        Map<String, Object> pc = (Map<String, Object>) seed.get("pierce");
        return ok(1, o("id", pc.get("id"), "url", share("pierce", pc.get("id")), "restaurant", pc.get("restaurant"),
            "type", pc.get("type"), "images", imgs("pierce")));
      }
      case "guess_prices.all":
      {
        Map<String, Object> term = need(rows("terms"), "id", p.get("guess_price_term_id"), "\u7ade\u731c\u4e0d\u5b58\u5728");
        List<Map<String, Object>> items = new ArrayList<>(list(term.get("items")));
        if ("true".equals(p.get("random")))
          Collections.shuffle(items, random);
        int limit = num(p.get("limit"));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> it : items.subList(0, limit > 0 ? Math.min(limit, items.size()) : items.size()))
        {
          Map<String, Object> r = restaurant(it.get("restaurant"));
          out.add(o("id", it.get("id"), "name", it.get("name"), "images", imgs("g" + it.get("id")),
              "restaurant", o("id", r.get("id"), "title", r.get("title"), "address", r.get("address"))));
        }
        return ok(items.size(), out);
      }
      case "guess_prices.rewards":
      {
        List<Map<String, Object>> rewards = list(need(rows("terms"), "id", p.get("guess_price_term_id"), "\u7ade\u731c\u4e0d\u5b58\u5728").get("rewards"));
        return ok(rewards.size(), rewards);
      }
      case "guess_prices.user_ranks":
      {
        Map<String, Object> term = by(rows("terms"), "id", p.get("term_id"));
        List<Map<String, Object>> ranks = term != null ? ranks(term) : answerRanks(p.get("term_id"));
        int limit = num(p.get("limit")) > 0 ? num(p.get("limit")) : 5;
        List<Object> out = new ArrayList<>(ranks.subList(0, Math.min(limit, ranks.size())));
        ranks.stream().skip(limit).filter(x -> uid > 0 && num(x.get("user_id")) == uid).forEach(out::add);
        return ok(ranks.size(), out);
      }
      case "guess_prices.receives":
      {
        user(uid);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> term : rows("terms"))
          if (lng(term.get("end")) <= now)
            for (Map<String, Object> r : ranks(term))
              if (num(r.get("user_id")) == uid && num(r.get("rank_number")) <= list(term.get("rewards")).size())
                out.add(o("id", term.get("id"), "create_time", r.get("time"), "is_received", 0, "term_number", term.get("term_number"),
                    "user_id", uid, "guess_price_term_id", term.get("id")));
        return page(out, p, 6);
      }
      case "interactions.show":
      {
        user(uid);
        Map<String, Object> ia = sorted(rows("interactions"), "publish_time").stream().filter(x -> lng(x.get("publish_time")) <= now)
            .findFirst().orElseThrow(() -> new Refusal("\u6682\u65e0\u7ade\u731c\u6d3b\u52a8"));
        List<Object> terms = new ArrayList<>();
        boolean played = false;
        for (Map<String, Object> tm : list(ia.get("terms")))
        {
          Map<String, Object> r = restaurant(tm.get("restaurant"));
          played |= feedback(uid, tm.get("term_id")) != null;
          terms.add(o("term_id", tm.get("term_id"), "price", tm.get("price"), "title", tm.get("title"), "images", imgs("t" + tm.get("term_id")),
              "restaurant", o("id", r.get("id"), "address", r.get("address"), "title", r.get("title"))));
        }
        return ok(1, o("caption", ia.get("caption"), "display", ia.get("display"), "id", ia.get("id"), "is_feedback", played ? 1 : 0,
            "period", ia.get("period"), "publish_time", ia.get("publish_time"), "name", ia.get("name"), "terms", terms));
      }
      case "interactions.all":
        return page(sorted(rows("interactions"), "publish_time").stream().filter(x -> lng(x.get("publish_time")) <= now)
            .map(x -> o("id", x.get("id"), "caption", x.get("caption"), "display", x.get("display"), "name", x.get("name"),
                "period", x.get("period"), "publish_time", x.get("publish_time")))
            .collect(Collectors.toList()), p, 10);
      case "interactions.winners":
      {
        Map<String, Object> ia = need(rows("interactions"), "id", p.get("interaction_id"), "\u6d3b\u52a8\u4e0d\u5b58\u5728");
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> f : t("feedbacks"))
          for (Map<String, Object> tm : list(ia.get("terms")))
            if (num(f.get("term_id")) == num(tm.get("term_id")) && (int) dbl(f.get("result")) == num(tm.get("price"))
                && out.size() < num(ia.get("display")))
            {
              u = user(num(f.get("user_id")));
              out.add(o("address", u.get("address"), "email", u.get("email"), "mobile", u.get("mobile"), "user_id", u.get("id"),
                  "username", u.get("username")));
            }
        return ok(out.size(), out);
      }
      // ---- POST
      case "users.login":
      {
        String name = str(p.get("username"));
        u = t("users").stream().filter(x -> name.equalsIgnoreCase(str(x.get("username"))) || name.equalsIgnoreCase(str(x.get("email"))))
            .findFirst().orElseThrow(() -> new Refusal("\u7528\u6237\u4e0d\u5b58\u5728"));
        if (!str(u.get("password")).equals(p.get("password")) || str(u.get("password")).isEmpty())
          throw new Refusal("\u5bc6\u7801\u9519\u8bef");
        return ok(1, o("id", u.get("id")));
      }
      case "users.register":
      {
        for (String k : new String[] { "username", "password", "email", "sex" })
          if (str(p.get(k)).trim().isEmpty())
            throw new Refusal("\u8bf7\u586b\u5199\u5b8c\u6574\u4fe1\u606f");
        if (t("users").stream().anyMatch(x -> str(x.get("username")).equalsIgnoreCase(p.get("username"))))
          throw new Refusal("\u7528\u6237\u540d\u5df2\u88ab\u6ce8\u518c");
        if (t("users").stream().anyMatch(x -> str(x.get("email")).equalsIgnoreCase(p.get("email"))))
          throw new Refusal("\u90ae\u7bb1\u5df2\u88ab\u6ce8\u518c");
        u = insert("users", o("username", p.get("username"), "email", p.get("email"), "password", p.get("password"), "sex", p.get("sex"),
            "mobile", "", "address", "", "integral", 0, "avatar", "", "pic_url", ""));
        return ok(1, o("id", u.get("id"), "username", u.get("username"), "password", u.get("password"), "email", u.get("email"), "sex", u.get("sex")));
      }
      case "users.open_platform_login":
      {
        String code = str(p.get("unique_code")), platform = str(p.get("platform_type"));
        if (code.isEmpty() || num(platform) == 0)
          throw new Refusal("\u767b\u5f55\u5931\u8d25");
        u = t("users").stream().filter(x -> code.equals(x.get("unique_code")) && platform.equals(x.get("platform_type"))).findFirst().orElse(null);
        if (u == null)
        {
          String name = str(p.get("screen_name")).isEmpty() ? "user" : p.get("screen_name");
          for (int i = 2; taken(name); i++)
            name = p.get("screen_name") + i;
          u = insert("users", o("username", name, "email", "", "password", "", "sex", "", "mobile", "", "address", "", "integral", 0,
              "avatar", "", "pic_url", "", "unique_code", code, "platform_type", platform));
        }
        if (!str(p.get("avatar")).isEmpty())
          u.put("avatar", p.get("avatar"));
        if (!str(p.get("sex")).isEmpty())
          u.put("sex", p.get("sex"));
        return ok(1, o("id", u.get("id")));
      }
      case "users.apply_rest_password":
      {
        String email = str(p.get("email"));
        if (email.isEmpty() || t("users").stream().noneMatch(x -> email.equalsIgnoreCase(str(x.get("email")))))
          throw new Refusal("\u90ae\u7bb1\u672a\u6ce8\u518c");
        insert("resets", o("email", email, "time", now));
        return ok(1, o("send", true));
      }
      case "users.update":
        u = user(uid);
        for (String k : new String[] { "sex", "mobile", "address" })
          if (p.containsKey(k))
            u.put(k, p.get(k));
        if (uploads.containsKey("pic"))
          u.put("avatar", keep(uploads.get("pic")));
        return ok(1, o("id", u.get("id"), "username", u.get("username"), "sex", u.get("sex"), "email", u.get("email"), "mobile", u.get("mobile"),
            "address", u.get("address"), "integral", u.get("integral"), "avatar_url", u.get("avatar"),
            "avatar_path", str(u.get("avatar")).replace(BASE, "")));
      case "users.upload_bgpic":
        u = user(uid);
        if (uploads.containsKey("pic"))
          u.put("pic_url", keep(uploads.get("pic")));
        return ok(1, o("id", u.get("id"), "pic_url", u.get("pic_url")));
      case "users.answer":
      {
        user(uid);
        Map<String, Object> q = need(rows("questions"), "id", p.get("questions_answer_id"), "\u9898\u76ee\u4e0d\u5b58\u5728");
        if (lng(q.get("published")) > now || lng(q.get("maturity")) <= now)
          throw new Refusal("\u5df2\u622a\u6b62");
        if (answer(uid, q) != null)
          throw new Refusal("\u60a8\u5df2\u7ecf\u56de\u7b54\u8fc7\u4e86");
        String answers = str(p.get("answers"));
        Map<?, ?> options = (Map<?, ?>) q.get("options");
        Set<Object> known = new HashSet<>(options.keySet());
        // A survey's options are keyed by index; the app's "other" choice takes the id one past the last.
        known.add(String.valueOf(options.size()));
        Set<String> picked = csv(answers);
        if (num(q.get("type")) == 1 ? !options.containsValue(answers) : picked.isEmpty() || !known.containsAll(picked))
          throw new Refusal("\u8bf7\u9009\u62e9\u7b54\u6848");
        return ok(1, o("id", insert("answers", o("user_id", uid, "question", q.get("id"), "answers", answers,
            "answer_other", str(p.get("answer_other")), "time", now)).get("id")));
      }
      case "users.attitude":
        user(uid);
        if (str(p.get("content")).trim().isEmpty())
          throw new Refusal("\u8bf7\u586b\u5199\u5185\u5bb9");
        return ok(1, o("id", insert("attitudes", o("user_id", uid, "content", p.get("content"), "time", now)).get("id")));
      case "users.customize_set":
        u = user(uid);
        u.put("customize", "1".equals(p.get("is_customized")) ? o("styles", p.get("styles"), "services", p.get("services"),
            "business_circle_id", p.get("business_circle_id"), "program_remind", p.get("program_remind"), "push_rate", p.get("push_rate")) : null);
        return ok(1, o("id", u.get("id")));
      case "users.recommend":
        user(uid);
        if (str(p.get("restaurant")).trim().isEmpty())
          throw new Refusal("\u8bf7\u586b\u5199\u9910\u5385\u540d\u79f0");
        return ok(1, o("id", insert("recommends", o("user_id", uid, "restaurant", p.get("restaurant"), "longitude", p.get("longitude"),
            "latitude", p.get("latitude"), "address", p.get("address"), "reason", p.get("reason"), "phone", p.get("phone"),
            "video", p.get("video"), "pic", uploads.containsKey("pic") ? keep(uploads.get("pic")) : "", "time", now)).get("id")));
      case "favorites.create":
      case "favorites.destroy":
      {
        user(uid);
        boolean ranking = num(p.get("ranking_id")) != 0;
        if (ranking == (num(p.get("dining_id")) != 0))
          throw new Refusal("\u53c2\u6570\u9519\u8bef");
        Object target = ranking ? p.get("ranking_id") : p.get("dining_id");
        if (ranking)
          need(rows("rankings"), "id", target, "\u699c\u5355\u4e0d\u5b58\u5728");
        else
          restaurant(target);
        Map<String, Object> f = fav(uid, ranking ? "ranking" : "dining", target);
        if (m.equals("favorites.create"))
        {
          if (f == null)
            f = insert("favorites", o("user_id", uid, "kind", ranking ? "ranking" : "dining", "target", num(target), "time", now));
          return ok(mine("favorites", uid).size(), o("id", f.get("id")));
        }
        if (f == null || num(p.get("favorite_id")) != 0 && num(p.get("favorite_id")) != num(f.get("id")))
          throw new Refusal("\u6536\u85cf\u4e0d\u5b58\u5728");
        t("favorites").remove(f);
        return ok(mine("favorites", uid).size(), o("id", str(f.get("id"))));
      }
      case "plans.create":
      {
        user(uid);
        Map<String, Object> r = restaurant(p.get("restaurant_id"));
        if (lng(p.get("comply_time")) <= 0)
          throw new Refusal("\u8bf7\u9009\u62e9\u65f6\u95f4");
        Map<String, Object> plan = insert("plans", o("address", p.get("address"), "comply_time", lng(p.get("comply_time")),
            "ditto_enable", num(p.get("ditto_enable")), "latitude", str(p.get("latitude")), "longitude", str(p.get("longitude")),
            "remind_interval", num(p.get("remind_interval")), "remind_time", lng(p.get("remind_time")), "title", str(p.get("title")),
            "restaurant_id", r.get("id"), "style_id", num(p.get("style_id")), "user_id", uid, "create_time", now));
        return ok(mine("plans", uid).size(), o("id", plan.get("id"), "user_id", uid));
      }
      case "plans.update":
      {
        Map<String, Object> plan = need(t("plans"), "id", p.get("plan_id"), "\u8ba1\u5212\u4e0d\u5b58\u5728");
        if (num(plan.get("user_id")) != uid)
          throw new Refusal("\u65e0\u6743\u4fee\u6539\u6b64\u8ba1\u5212");
        if (p.containsKey("restaurant_id"))
          plan.put("restaurant_id", restaurant(p.get("restaurant_id")).get("id"));
        for (String k : new String[] { "title", "address", "latitude", "longitude" })
          if (p.containsKey(k))
            plan.put(k, p.get(k));
        for (String k : new String[] { "comply_time", "remind_time", "remind_interval", "ditto_enable" })
          if (p.containsKey(k))
            plan.put(k, lng(p.get(k)));
        if (num(plan.get("ditto_enable")) == 0)
        {
          plan.put("remind_time", 0);
          plan.put("remind_interval", 0);
        }
        return ok(1, o("id", plan.get("id")));
      }
      case "plans.destroy":
      {
        Map<String, Object> plan = need(t("plans"), "id", p.get("plan_id"), "\u8ba1\u5212\u4e0d\u5b58\u5728");
        t("plans").remove(plan);
        return ok(1, o("id", str(plan.get("id"))));
      }
      case "systems.save_token":
      {
        boolean known = uid == 0 || by(t("users"), "id", uid) != null;
        if (known && !str(p.get("token")).isEmpty())
          insert("tokens", o("user_id", uid, "token", p.get("token"), "time", now));
        return ok(1, o("success", known && !str(p.get("token")).isEmpty()));
      }
      case "systems.send_sms":
      {
        user(uid);
        String phone = str(p.get("telphone"));
        boolean valid = phone.matches("\\d{6,15}");
        if (valid)
          System.err.println("backend stub: sms code for user " + uid + ": "
              + insert("sms", o("user_id", uid, "phone", phone, "code", String.format("%06d", random.nextInt(1000000)))).get("code"));
        return ok(1, o("success", valid));
      }
      case "systems.check_sms_verify":
      {
        u = user(uid);
        Map<String, Object> sms = latest("sms", uid);
        boolean match = !sms.isEmpty() && sms.get("code").equals(p.get("security"));
        if (match)
          u.put("mobile", sms.get("phone"));
        return ok(1, o("success", match ? 1 : 0));
      }
      case "restaurants.send_coupon_sms":
      {
        Map<String, Object> c = need(rows("coupons"), "id", p.get("id"), "\u4f18\u60e0\u5238\u4e0d\u5b58\u5728");
        if (lng(c.get("start")) > now || lng(c.get("end")) < now || num(c.get("quantity")) <= 0)
          throw new Refusal("\u4f18\u60e0\u5238\u5df2\u8fc7\u671f\u6216\u5df2\u53d1\u5b8c");
        if (!str(p.get("telphone")).matches("\\d{6,15}"))
          throw new Refusal("\u8bf7\u586b\u5199\u624b\u673a\u53f7");
        c.put("quantity", num(c.get("quantity")) - 1);
        insert("coupon_sms", o("coupon", c.get("id"), "phone", p.get("telphone"), "user_id", uid, "time", now));
        return ok(1, o("description", c.get("description"), "id", c.get("id"), "restaurant_id", c.get("restaurant"),
            "start_date", c.get("start"), "end_date", c.get("end"), "create_time", now, "quantity", c.get("quantity")));
      }
      case "guess_prices.create":
      {
        user(uid);
        List<Map<String, Object>> data = list(parse(str(p.get("data"))));
        for (Map<String, Object> g : data)
          if (rows("terms").stream().noneMatch(tm -> lng(tm.get("end")) > now && by(list(tm.get("items")), "id", g.get("guess_price_id")) != null))
            throw new Refusal("\u7ade\u731c\u5df2\u7ed3\u675f");
        for (Map<String, Object> g : data)
        {
          t("guesses").remove(guess(uid, g.get("guess_price_id")));
          insert("guesses", o("user_id", uid, "item", num(g.get("guess_price_id")), "price", num(g.get("price")),
              "second", lng(g.get("second")), "time", now));
        }
        return ok(1, o("success", !data.isEmpty()));
      }
      case FEEDBACK_KEY:
      {
        user(uid);
        Object term = p.get("term_id");
        if (rows("interactions").stream().noneMatch(x -> lng(x.get("publish_time")) <= now && by(list(x.get("terms")), "term_id", term) != null))
          throw new Refusal("\u7ade\u731c\u4e0d\u5b58\u5728");
        if (feedback(uid, term) != null)
          throw new Refusal("\u60a8\u5df2\u7ecf\u53c2\u52a0\u8fc7\u672c\u671f\u7ade\u731c");
        dbl(p.get("result"));
        return ok(1, o("id", insert("feedbacks", o("user_id", uid, "term_id", num(term), "result", p.get("result"), "time", now)).get("id")));
      }
      default:
        throw new Refusal("\u672a\u77e5\u8bf7\u6c42 " + m);
    }
  }

  private Map<String, Object> search(Map<String, String> p, int uid)
  {
    double lat = dbl(p.get("lat")), lon = dbl(p.get("lon"));
    if (Math.abs(lat) > 90)
    {
      double swap = lat;
      lat = lon;
      lon = swap;
    }
    int km = num(p.get("distance")), circle = num(p.get("business_circle_id"));
    Set<String> styles = csv(p.get("style_ids")), services = csv(p.get("service_ids"));
    String kw = str(p.get("keyword")).trim().toLowerCase(Locale.ROOT);
    String[] work = str(p.get("work_time")).split("[-:]");
    List<Map<String, Object>> hits = new ArrayList<>();
    for (Map<String, Object> r : rows("restaurants"))
    {
      double d = distance(lat, lon, dbl(r.get("lat")), dbl(r.get("lon")));
      if (km > 0 && d > km || !styles.isEmpty() && Collections.disjoint(styles, csv(vals(r.get("styles"))))
          || circle != 0 && num(r.get("circle")) != circle || !csv(vals(r.get("services"))).containsAll(services)
          || !(r.get("title") + " " + r.get("address") + " " + r.get("text")).toLowerCase(Locale.ROOT).contains(kw))
        continue;
      if (work.length == 4)
      {
        int open = num(r.get("open")), close = num(r.get("close")) > open ? num(r.get("close")) : num(r.get("close")) + 1440;
        int from = num(work[0]) * 60 + num(work[1]), to = num(work[2]) * 60 + num(work[3]);
        to = to > from ? to : to + 1440;
        if (!(open <= from && to <= close || open <= from + 1440 && to + 1440 <= close))
          continue;
      }
      Map<String, Object> row = o("share_url", share("restaurant", r.get("id")));
      if (uid > 0)
        row.put("is_fav", fav(uid, "dining", r.get("id")) != null);
      row.putAll(o("id", r.get("id"), "address", r.get("address"), "title", r.get("title"), "like_count", r.get("likes"),
          "recommend_text", r.get("text"), "distance", String.format(Locale.ROOT, "%.2f", d), "longitude_baidu", r.get("lon"),
          "latitude_baidu", r.get("lat"), "restaurant_image", imgs("r" + r.get("id") + "p1")));
      hits.add(row);
    }
    hits.sort(Comparator.comparingDouble(x -> dbl(x.get("distance"))));
    return page(hits, p, 10);
  }

  private Map<String, Object> detail(Map<String, Object> r, int uid)
  {
    Object id = r.get("id");
    List<Object> services = new ArrayList<>(), coupons = new ArrayList<>(), others = new ArrayList<>();
    for (Object s : vals(r.get("services")))
      services.add(by(rows("services"), "id", s));
    for (Map<String, Object> c : rows("coupons"))
      if (num(c.get("restaurant")) == num(id))
        coupons.add(o("id", c.get("id"), "title", c.get("title"), "description", c.get("description"), "start_date", c.get("start"),
            "end_date", c.get("end"), "quantity", c.get("quantity")));
    for (Map<String, Object> x : rows("restaurants"))
      if (x != r && others.size() < 3 && !Collections.disjoint(csv(vals(x.get("styles"))), csv(vals(r.get("styles")))))
        others.add(o("id", x.get("id"), "title", x.get("title"), "images", o("restaurant", images(x).get("restaurant"))));
    boolean ranked = rows("rankings").stream().anyMatch(k -> csv(vals(k.get("restaurants"))).contains(str(id)));
    return o("share_url", share("restaurant", id), "id", id, "title", r.get("title"), "address", r.get("address"), "phone", r.get("phone"),
        "latitude_baidu", r.get("lat"), "longitude_baidu", r.get("lon"), "latitude", r.get("lat"), "longitude", r.get("lon"),
        "open_time", r.get("open"), "close_time", r.get("close"), "summary", r.get("summary"), "consumption_pre", r.get("pre"),
        "consumption_min", r.get("min"), "atmosphere", r.get("atmosphere"), "room", r.get("room"), "parking", r.get("parking"),
        "favorite_total", favTotal(r), "is_ranking", ranked ? 1 : 0, "is_fav", fav(uid, "dining", id) != null ? 1 : 0,
        "services", services, "coupons", coupons, "images", images(r), "recommend_foods", foods(r), "videos", videos(r),
        "recommend_restaurant", others);
  }

  private Map<String, Object> question(Map<String, Object> q, int uid)
  {
    return o("id", q.get("id"), "maturity", str(q.get("maturity")), "title", q.get("title"), "published", str(q.get("published")),
        "explanation", q.get("explanation"), "is_answer", answer(uid, q) != null ? 1 : 0, "content", q.get("options"));
  }

  /** The names of the users who answered a quiz right, after the seed's winners. */
  private String winners(Map<String, Object> q)
  {
    StringBuilder b = new StringBuilder(str(q.get("winners")));
    for (Map<String, Object> a : t("answers"))
      if (num(a.get("question")) == num(q.get("id")) && str(a.get("answers")).equals(q.get("answer")))
        b.append(b.length() > 0 ? " " : "").append(user(num(a.get("user_id"))).get("username"));
    return b.toString();
  }

  /** One row per user who guessed on the term: diff = sum of |guess - price| (no guess: price), then seconds. */
  private List<Map<String, Object>> ranks(Map<String, Object> term)
  {
    List<Map<String, Object>> out = new ArrayList<>();
    for (int uid : t("guesses").stream().map(g -> num(g.get("user_id"))).distinct().collect(Collectors.toList()))
    {
      int diff = 0;
      long second = 0;
      Map<String, Object> last = null;
      for (Map<String, Object> it : list(term.get("items")))
      {
        Map<String, Object> g = guess(uid, it.get("id"));
        diff += Math.abs((g == null ? 0 : num(g.get("price"))) - num(it.get("price")));
        second += g == null ? 0 : lng(g.get("second"));
        last = g == null ? last : g;
      }
      if (last != null)
        out.add(o("id", last.get("id"), "user_id", uid, "diff_price", diff, "guess_price_id", last.get("item"), "rank_number", 0,
            "second", second, "time", last.get("time")));
    }
    out.sort(Comparator.comparingInt((Map<String, Object> x) -> num(x.get("diff_price"))).thenComparingLong(x -> lng(x.get("second"))));
    for (int i = 0; i < out.size(); i++)
      out.get(i).put("rank_number", i + 1);
    return out;
  }

  // ---- state helpers

  private List<Map<String, Object>> t(String table)
  {
    return db.computeIfAbsent(table, k -> new ArrayList<>());
  }

  private Map<String, Object> insert(String table, Map<String, Object> row)
  {
    int id = seq.merge(table, 1, Integer::sum);
    Map<String, Object> r = new LinkedHashMap<>();
    r.put("id", id);
    r.putAll(row);
    if (table.equals("users"))
    {
      r.put("avatar", str(r.get("avatar")).isEmpty() ? png("u" + id) : r.get("avatar"));
      r.put("pic_url", str(r.get("pic_url")).isEmpty() ? png("ub" + id) : r.get("pic_url"));
    }
    t(table).add(r);
    return r;
  }

  private List<Map<String, Object>> mine(String table, int uid)
  {
    return t(table).stream().filter(x -> num(x.get("user_id")) == uid).collect(Collectors.toList());
  }

  private Map<String, Object> latest(String table, int uid)
  {
    List<Map<String, Object>> rows = mine(table, uid);
    return rows.isEmpty() ? new HashMap<>() : rows.get(rows.size() - 1);
  }

  private Map<String, Object> user(int uid)
  {
    return need(t("users"), "id", uid, "\u8bf7\u5148\u767b\u5f55");
  }

  private boolean taken(String name)
  {
    return t("users").stream().anyMatch(x -> str(x.get("username")).equalsIgnoreCase(name));
  }

  private Map<String, Object> restaurant(Object id)
  {
    return need(rows("restaurants"), "id", id, "\u9910\u5385\u4e0d\u5b58\u5728");
  }

  private Map<String, Object> fav(int uid, String kind, Object target)
  {
    return mine("favorites", uid).stream().filter(f -> f.get("kind").equals(kind) && num(f.get("target")) == num(target))
        .findFirst().orElse(null);
  }

  private int favTotal(Map<String, Object> r)
  {
    return num(r.get("favs")) + (int) t("favorites").stream().filter(f -> f.get("kind").equals("dining") && num(f.get("target")) == num(r.get("id"))).count();
  }

  private Map<String, Object> answer(int uid, Map<String, Object> q)
  {
    return mine("answers", uid).stream().filter(a -> num(a.get("question")) == num(q.get("id"))).findFirst().orElse(null);
  }

  /** Ranks of one interaction term's answers (interactions.feedback): nearest price first, then the earlier answer. */
  private List<Map<String, Object>> answerRanks(Object termId)
  {
    Map<String, Object> ia = rows("interactions").stream().filter(x -> by(list(x.get("terms")), "term_id", termId) != null).findFirst()
        .orElseThrow(() -> new Refusal("\u7ade\u731c\u4e0d\u5b58\u5728"));
    int price = num(by(list(ia.get("terms")), "term_id", termId).get("price"));
    List<Map<String, Object>> out = new ArrayList<>();
    for (Map<String, Object> f : t("feedbacks"))
      if (num(f.get("term_id")) == num(termId))
        out.add(o("id", f.get("id"), "user_id", f.get("user_id"), "diff_price", Math.abs((int) dbl(f.get("result")) - price),
            "guess_price_id", num(termId), "rank_number", 0, "second", lng(f.get("time")) - lng(ia.get("publish_time")), "time", f.get("time")));
    out.sort(Comparator.comparingInt((Map<String, Object> x) -> num(x.get("diff_price"))).thenComparingLong(x -> lng(x.get("second"))));
    for (int i = 0; i < out.size(); i++)
      out.get(i).put("rank_number", i + 1);
    return out;
  }

  private Map<String, Object> guess(int uid, Object item)
  {
    return mine("guesses", uid).stream().filter(g -> num(g.get("item")) == num(item)).findFirst().orElse(null);
  }

  private Map<String, Object> feedback(int uid, Object term)
  {
    return mine("feedbacks", uid).stream().filter(f -> num(f.get("term_id")) == num(term)).findFirst().orElse(null);
  }

  private List<Map<String, Object>> rows(String key)
  {
    return list(seed.get(key));
  }

  private static List<Map<String, Object>> sorted(List<Map<String, Object>> rows, String time)
  {
    List<Map<String, Object>> out = new ArrayList<>(rows);
    out.sort(Comparator.comparingLong(x -> -lng(x.get(time))));
    return out;
  }

  private static Map<String, Object> by(List<Map<String, Object>> rows, String key, Object value)
  {
    for (Map<String, Object> r : rows)
      if (num(r.get(key)) == num(value) && num(value) != 0)
        return r;
    return null;
  }

  private static Map<String, Object> need(List<Map<String, Object>> rows, String key, Object value, String message)
  {
    Map<String, Object> r = by(rows, key, value);
    if (r == null)
      throw new Refusal(message);
    return r;
  }

  private long now()
  {
    return System.currentTimeMillis() / 1000 + passed;
  }

  /** Moves the server's clock on: terms, quizzes and coupons close as their end passes. */
  public void pass(long seconds)
  {
    passed += seconds;
  }

  private static LocalDate date(long seconds)
  {
    return Instant.ofEpochSecond(seconds).atZone(ZoneId.systemDefault()).toLocalDate();
  }

  /** Seed times are hours from today's midnight: turn them into epoch seconds. */
  private Object times(Object v)
  {
    if (v instanceof Map)
      for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet())
        e.setValue(TIMES.contains(e.getKey()) ? (Object) (day0 + (long) (dbl(e.getValue()) * 3600)) : times(e.getValue()));
    else if (v instanceof List)
      ((List<Object>) v).replaceAll(this::times);
    return v;
  }

  private static double distance(double lat1, double lon1, double lat2, double lon2)
  {
    double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2)
        + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
    return 12742 * Math.asin(Math.sqrt(a));
  }

  // ---- answer shapes

  private static Map<String, Object> ok(int total, Object results)
  {
    return o("total", total, "results", results);
  }

  private static Map<String, Object> page(List<?> all, Map<String, String> p, int defaultLimit)
  {
    int page = Math.max(1, num(p.get("page"))), limit = num(p.get("limit")) > 0 ? num(p.get("limit")) : defaultLimit;
    int from = (int) Math.min(all.size(), (long) (page - 1) * limit);
    return ok(all.size(), new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit))));
  }

  private static Map<String, Object> o(Object... kv)
  {
    Map<String, Object> m = new LinkedHashMap<>();
    for (int i = 0; i < kv.length; i += 2)
      m.put((String) kv[i], kv[i + 1]);
    return m;
  }

  private static String png(String name)
  {
    return BASE + "/img/" + name + ".png";
  }

  private static Map<String, Object> imgs(String name)
  {
    return o("big", png(name + "_b"), "medium", png(name + "_m"), "small", png(name + "_s"));
  }

  private static String videoUrl(String name)
  {
    return BASE + "/video/" + name + ".mp4";
  }

  private static List<Map<String, Object>> videos(String name)
  {
    return new ArrayList<>(List.of(o("url", videoUrl(name), "images", imgs(name + "v"))));
  }

  private static List<Map<String, Object>> videos(Map<String, Object> r)
  {
    return num(r.get("video")) == 1 ? videos("r" + r.get("id")) : new ArrayList<>();
  }

  private static String share(String kind, Object id)
  {
    return BASE + "/share/" + kind + "/" + id;
  }

  private static Map<String, Object> images(Map<String, Object> r)
  {
    List<Object> food = new ArrayList<>();
    for (int i = 1; i <= vals(r.get("foods")).size(); i++)
      food.add(imgs("r" + r.get("id") + "f" + i));
    return o("restaurant", List.of(imgs("r" + r.get("id") + "p1"), imgs("r" + r.get("id") + "p2")), "food", food);
  }

  private static List<Object> foods(Map<String, Object> r)
  {
    List<Object> out = new ArrayList<>();
    for (Object name : vals(r.get("foods")))
      out.add(o("name", name, "image", imgs("r" + r.get("id") + "f" + (out.size() + 1))));
    return out;
  }

  /** Keeps an upload and gives its URL. */
  private String keep(byte[] data)
  {
    String path = "/upload/" + (files.size() + 1);
    files.put(path, data);
    return BASE + path;
  }

  // ---- ad SDK server (plain stand-in: the seed's short app list, points per user)

  private synchronized String ad(String path, Map<String, String> p)
  {
    String user = str(p.get("user"));
    if (path.startsWith("/3.0.") && path.matches(".*(l|lcom|lcps)"))
    {
      StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><AppListItem status=\"1\" title=\"\" msg=\"\" reflash=\"0\" mediaCurrency=\""
          + xml("\u79ef\u5206") + "\">");
      String sk = str(p.get("sk"));
      List<Map<String, Object>> apps = rows("ads").stream().filter(a -> str(a.get("name")).contains(sk)).collect(Collectors.toList());
      int size = num(p.get("pagesize")) > 0 ? num(p.get("pagesize")) : 10, from = Math.max(0, num(p.get("pagenum")) - 1) * size;
      for (Map<String, Object> a : apps.subList(Math.min(from, apps.size()), Math.min(from + size, apps.size())))
      {
        String[][] fields = { { "appName", str(a.get("name")) }, { "appSubInfo", str(a.get("sub")) }, { "iconURL", png("ad" + a.get("id")) },
            { "pakName", str(a.get("pkg")) }, { "campaignID", str(a.get("id")) }, { "campaignType", str(a.get("type")) },
            { "advertisement", str(a.get("id")) }, { "appStatus", adPoints.containsKey(user + "/" + a.get("id")) ? "1" : "0" },
            { "appDetialImg", png("ad" + a.get("id") + "d") }, { "confirmPoint", str(a.get("point")) }, { "getConditions", str(a.get("detail")) },
            { "appDetial", str(a.get("sub")) }, { "appDownLoadURL", "http://ad-sdk.example/apk/" + a.get("id") + ".apk" } };
        b.append("<app>");
        for (String[] f : fields)
          b.append('<').append(f[0]).append('>').append(xml(f[1])).append("</").append(f[0]).append('>');
        b.append("</app>");
      }
      return b.append("</AppListItem>").toString();
    }
    if (path.startsWith("/5.1.") && path.endsWith("a"))
    {
      Map<String, Object> a = by(rows("ads"), "id", p.get("campaign_id"));
      if (a != null && adPoints.putIfAbsent(user + "/" + a.get("id"), num(a.get("point"))) == null)
        adPoints.merge(user, num(a.get("point")), Integer::sum);
    }
    else if (!(path.startsWith("/3.0.") && path.endsWith("p")))
      return "<html><body>" + xml(path) + "</body></html>";
    return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Notification status=\"1\"><mediaID>" + num(p.get("media_id"))
        + "</mediaID><user>0</user><point>" + adPoints.getOrDefault(user, 0) + "</point><success>1</success><score>0</score><msg></msg></Notification>";
  }

  private static String xml(String s)
  {
    StringBuilder b = new StringBuilder();
    for (char c : s.toCharArray())
      b.append(c > 0x7e || c == '<' || c == '>' || c == '&' || c == '"' ? "&#" + (int) c + ";" : String.valueOf(c));
    return b.toString();
  }

  // ---- placeholder images: one solid colour per name, size by suffix (_b, _m, else small)

  private final Map<String, byte[]> pngs = new HashMap<>();

  private synchronized byte[] image(String path)
  {
    return pngs.computeIfAbsent(path, k ->
    {
      int w = k.contains("_b.") ? 320 : k.contains("_m.") ? 160 : 80, h = w * 2 / 3;
      int hash = k.replaceAll("_[bms]\\.png$", "").hashCode();
      byte[] rgb = { (byte) (64 + (hash & 0x7f)), (byte) (64 + (hash >> 8 & 0x7f)), (byte) (64 + (hash >> 16 & 0x7f)) };
      ByteArrayOutputStream raw = new ByteArrayOutputStream();
      for (int y = 0; y < h; y++)
      {
        raw.write(0);
        for (int x = 0; x < w; x++)
          raw.write(rgb, 0, 3);
      }
      ByteArrayOutputStream z = new ByteArrayOutputStream();
      try (DeflaterOutputStream d = new DeflaterOutputStream(z))
      {
        d.write(raw.toByteArray());
      }
      catch (IOException e)
      {
        throw new IllegalStateException(e);
      }
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      out.writeBytes(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
      chunk(out, "IHDR", new byte[] { 0, 0, (byte) (w >> 8), (byte) w, 0, 0, (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0 });
      chunk(out, "IDAT", z.toByteArray());
      chunk(out, "IEND", new byte[0]);
      return out.toByteArray();
    });
  }

  private static void chunk(ByteArrayOutputStream out, String type, byte[] data)
  {
    byte[] head = type.getBytes(StandardCharsets.US_ASCII);
    CRC32 crc = new CRC32();
    crc.update(head);
    crc.update(data);
    int n = data.length;
    out.writeBytes(new byte[] { (byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n });
    out.writeBytes(head);
    out.writeBytes(data);
    long c = crc.getValue();
    out.writeBytes(new byte[] { (byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c });
  }

  // ---- values and JSON (ASCII only: non-ASCII as \\uXXXX; words the parsers search for are escaped inside strings)

  private static String str(Object v)
  {
    return v == null ? "" : v.toString();
  }

  private static double dbl(Object v)
  {
    try
    {
      return v instanceof Number ? ((Number) v).doubleValue() : Double.parseDouble(str(v).trim());
    }
    catch (NumberFormatException e)
    {
      return 0;
    }
  }

  private static int num(Object v)
  {
    return (int) lng(v);
  }

  private static long lng(Object v)
  {
    return v instanceof Number ? ((Number) v).longValue() : (long) dbl(v);
  }

  private static List<Map<String, Object>> list(Object v)
  {
    return v == null ? new ArrayList<>() : (List<Map<String, Object>>) v;
  }

  private static List<Object> vals(Object v)
  {
    return v == null ? new ArrayList<>() : (List<Object>) v;
  }

  private static Set<String> csv(Object v)
  {
    Set<String> out = new TreeSet<>();
    for (String s : (v instanceof List ? ((List<?>) v).stream().map(BackendServer::str).collect(Collectors.joining(",")) : str(v)).split(","))
      if (!s.trim().isEmpty())
        out.add(s.trim());
    return out;
  }

  private static void json(StringBuilder b, Object v)
  {
    if (v instanceof Map || v instanceof List)
    {
      boolean map = v instanceof Map;
      b.append(map ? '{' : '[');
      for (Object x : map ? ((Map<?, ?>) v).entrySet() : (List<?>) v)
      {
        if (map)
          quote(b, str(((Map.Entry<?, ?>) x).getKey()), false);
        json(map ? b.append(':') : b, map ? ((Map.Entry<?, ?>) x).getValue() : x);
        b.append(',');
      }
      b.setLength(b.length() - (b.charAt(b.length() - 1) == ',' ? 1 : 0));
      b.append(map ? '}' : ']');
    }
    else if (v instanceof String)
      quote(b, (String) v, true);
    else
      b.append(v);
  }

  private static void quote(StringBuilder b, String s, boolean mask)
  {
    StringBuilder q = new StringBuilder();
    for (char c : s.toCharArray())
      q.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 || c > 0x7e ? String.format("\\u%04x", (int) c) : String.valueOf(c));
    String text = q.toString();
    if (mask)
      for (String w : WORDS)
        text = text.replace(w, String.format("\\u%04x", (int) w.charAt(0)) + w.substring(1));
    b.append('"').append(text).append('"');
  }

  static Object parse(String s)
  {
    int[] at = { 0 };
    return value(s, at);
  }

  private static Object value(String s, int[] at)
  {
    while (Character.isWhitespace(s.charAt(at[0])))
      at[0]++;
    char c = s.charAt(at[0]);
    if (c == '{' || c == '[')
    {
      Map<String, Object> map = new LinkedHashMap<>();
      List<Object> list = new ArrayList<>();
      at[0]++;
      while (true)
      {
        while (Character.isWhitespace(s.charAt(at[0])))
          at[0]++;
        if (s.charAt(at[0]) == ',' )
          at[0]++;
        else if (s.charAt(at[0]) == (c == '{' ? '}' : ']'))
        {
          at[0]++;
          return c == '{' ? map : list;
        }
        else if (c == '[')
          list.add(value(s, at));
        else
        {
          String key = (String) value(s, at);
          at[0] = s.indexOf(':', at[0]) + 1;
          map.put(key, value(s, at));
        }
      }
    }
    if (c == '"')
    {
      StringBuilder b = new StringBuilder();
      while ((c = s.charAt(++at[0])) != '"')
        if (c != '\\')
          b.append(c);
        else if ((c = s.charAt(++at[0])) == 'u')
        {
          b.append((char) Integer.parseInt(s.substring(at[0] + 1, at[0] + 5), 16));
          at[0] += 4;
        }
        else
          b.append(c == 'n' ? '\n' : c == 't' ? '\t' : c == 'r' ? '\r' : c == 'b' ? '\b' : c == 'f' ? '\f' : c);
      at[0]++;
      return b.toString();
    }
    int start = at[0];
    while (at[0] < s.length() && ",]}".indexOf(s.charAt(at[0])) < 0 && !Character.isWhitespace(s.charAt(at[0])))
      at[0]++;
    String word = s.substring(start, at[0]);
    return word.equals("null") ? null : word.equals("true") || word.equals("false") ? (Object) Boolean.valueOf(word)
        : word.matches("-?\\d+") ? (Object) Long.valueOf(word) : Double.valueOf(word);
  }
}
