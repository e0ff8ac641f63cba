/*
 * Part of the stand-in for the vendor's cloud HTTP API (see CloudStandIn): its cloud-storage plan, order and playback-timeline paths.
 */
package com.fenrofen.cloud;

import com.fenrofen.cloud.CloudStandIn.Account;
import com.fenrofen.cloud.CloudStandIn.Req;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.BitSet;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The cloud stand-in's cloud-storage paths: plans, orders and payments, and each device's playback
 * timeline. It takes no payment and grants no trial: a device has a plan only when a test's setPlan
 * gives it one, and until then every plan, order and cloud-video path answers unpaid (1028).
 */
public class BillingRoutes {
    private static final DateTimeFormatter SLASHED = DateTimeFormatter.ofPattern("yyyy/MM/dd/HH/mm/ss");
    private static final DateTimeFormatter PLAIN = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    private static final String[] ALARM_KINDS = {"alertDate", "bellDate", "cryDate"};
    private final Map<String, Plan> plans = new ConcurrentHashMap<>();
    /** Each device's recorded seconds: one bit a second of each day. */
    private final Map<String, TreeMap<LocalDate, BitSet>> recordings = new ConcurrentHashMap<>();
    /** Each device's alarm times, under the reply key of their kind. */
    private final Map<String, Map<String, TreeSet<LocalDateTime>>> alarms = new ConcurrentHashMap<>();

    /** A device's cloud plan and the order it came with. */
    private static class Plan {
        String mealType, payMoney, orderNum;
        int days, storageTime;
        long start, end;
        boolean trial;
    }

    BillingRoutes(CloudStandIn cloud) {
        cloud.route("/ppstrongs/selectCloudInfoNew.action", this::cloudInfo);
        cloud.route("/ppstrongs/cloudStorageTrials.action", this::trial);
        cloud.route("/ppstrongs/getOrderListInfos.action", this::orders);
        cloud.route("/ppstrongs/createPayOrderNew.action", this::payOrder);
        cloud.route("/ppstrongs/getPaypalClientToken.action", (req, me) -> CloudStandIn.error(1028));
        cloud.route("/ppstrongs/getAlertDatePoint.action", this::alarmTimes);
        cloud.route("/ppstrongs/cloudstorage/video/day", this::videoDays);
        cloud.route("/ppstrongs/cloudstorage/video/min", this::videoSeconds);
        cloud.route("/ppstrongs/cloudstorage/video/list", this::videoList);
    }

    /**
     * Tests only: gives the device a plan of tier mealType (M, Y, or S for continuous recording) that
     * runs days from now and keeps recordings storageTime days; trial makes it a free trial.
     */
    public void setPlan(String deviceID, String mealType, int days, int storageTime, String payMoney, boolean trial) {
        Plan p = new Plan();
        p.mealType = mealType;
        p.days = days;
        p.storageTime = storageTime;
        p.payMoney = payMoney;
        p.trial = trial;
        p.orderNum = UUID.randomUUID().toString().replace("-", "");
        p.start = System.currentTimeMillis();
        p.end = p.start + days * 86400000L;
        plans.put(deviceID, p);
    }

    /** Tests only: the device's camera recorded from from up to to. */
    public void record(String deviceID, LocalDateTime from, LocalDateTime to) {
        TreeMap<LocalDate, BitSet> days = recordings.computeIfAbsent(deviceID, k -> new TreeMap<>());
        for (LocalDateTime t = from; t.isBefore(to); t = t.plusSeconds(1)) {
            days.computeIfAbsent(t.toLocalDate(), k -> new BitSet()).set(t.toLocalTime().toSecondOfDay());
        }
    }

    /** Tests only: the device raised an alarm at time; kind is alertDate (motion), bellDate (visitor) or cryDate. */
    public void alarm(String deviceID, String kind, LocalDateTime time) {
        alarms.computeIfAbsent(deviceID, k -> new ConcurrentHashMap<>()).computeIfAbsent(kind, k -> new TreeSet<>()).add(time);
    }

    /** The error for a request without one of the named fields (1003), else null. */
    private static JSONObject refused(Req req, String... fields) throws JSONException {
        for (String f : fields) {
            if (req.p(f).isEmpty()) return CloudStandIn.error(1003);
        }
        return null;
    }

    /** Like refused, and unpaid (1028) when the request's device has no running plan. */
    private JSONObject unpaid(Req req, String... fields) throws JSONException {
        JSONObject refused = refused(req, fields);
        return refused != null || plan(req) != null ? refused : CloudStandIn.error(1028);
    }

    /** The running plan of the request's device, or null. */
    private Plan plan(Req req) {
        Plan p = plans.get(req.p("deviceID"));
        return p != null && p.end > System.currentTimeMillis() ? p : null;
    }

    private TreeMap<LocalDate, BitSet> days(Req req) {
        return recordings.getOrDefault(req.p("deviceID"), new TreeMap<>());
    }

    private JSONObject cloudInfo(Req req, Account me) throws JSONException {
        JSONObject unpaid = unpaid(req, "deviceID");
        if (unpaid != null) return unpaid;
        Plan p = plan(req);
        boolean continuous = "S".equals(p.mealType);
        return CloudStandIn.ok().put("dueDate", p.end).put("storageTime", p.storageTime)
                .put("trialCloud", p.trial ? 1 : 0).put("cloudStatus", 1)
                .put("storageEvent", kind(p, !continuous)).put("storageContinue", kind(p, continuous));
    }

    /** The state of one kind of cloud storage: the plan's own kind runs, the other doesn't. */
    private static JSONObject kind(Plan p, boolean planKind) throws JSONException {
        return new JSONObject().put("trialCloud", planKind && p.trial ? 1 : 0).put("cloudStatus", planKind ? 1 : 0);
    }

    /** A device in a trial is told so (1029); the stand-in starts none. */
    private JSONObject trial(Req req, Account me) throws JSONException {
        JSONObject refused = refused(req, "deviceID");
        Plan p = plan(req);
        return refused != null ? refused : CloudStandIn.error(p != null && p.trial ? 1029 : 1028);
    }

    private JSONObject orders(Req req, Account me) throws JSONException {
        JSONObject unpaid = unpaid(req, "deviceID");
        if (unpaid != null) return unpaid;
        Plan p = plan(req);
        JSONArray list = new JSONArray();
        if (!p.trial) {
            list.put(new JSONObject().put("orderNum", p.orderNum).put("payMoney", p.payMoney).put("mealType", p.mealType)
                    .put("serverTime", p.days).put("serverStartTime", p.start).put("serverEndTime", p.end)
                    .put("storageTime", p.storageTime).put("deviceID", req.p("deviceID"))
                    .put("userID", String.valueOf(me.userID))
                    .put("LeastTime", String.valueOf((p.end - System.currentTimeMillis()) / 86400000L))
                    .put("createDate", String.format("%tF %<tT", p.start)).put("payUrl", ""));
        }
        return CloudStandIn.ok().put("orderList", list);
    }

    /** A well-formed order is left unpaid (1028): the stand-in takes no payment. */
    private JSONObject payOrder(Req req, Account me) throws JSONException {
        JSONObject refused = refused(req, "deviceID", "payType");
        if (refused != null) return refused;
        return CloudStandIn.error(req.p("payMoney").matches("\\d+(\\.\\d+)?") ? 1028 : 1025);
    }

    /**
     * The device's alarm times on alertDate (yyyyMMdd), as yyyyMMddHHmmss under each kind's key; a kind the
     * device never raised (a camera without cry detection) is left out.
     */
    private JSONObject alarmTimes(Req req, Account me) throws JSONException {
        JSONObject refused = refused(req, "deviceID", "alertDate");
        if (refused != null) return refused;
        LocalDate day = LocalDate.parse(req.p("alertDate").replace("/", ""), DateTimeFormatter.BASIC_ISO_DATE);
        Map<String, TreeSet<LocalDateTime>> kinds = alarms.getOrDefault(req.p("deviceID"), Map.of());
        JSONObject reply = CloudStandIn.ok();
        for (String kind : ALARM_KINDS) {
            JSONArray times = new JSONArray();
            for (LocalDateTime t : kinds.getOrDefault(kind, new TreeSet<>()).subSet(day.atStartOfDay(), day.plusDays(1).atStartOfDay())) {
                times.put(PLAIN.format(t));
            }
            if (kinds.containsKey(kind)) reply.put(kind, times);
        }
        return reply;
    }

    /** The days of month (yyyy/MM) with recordings: day d is bit d%8 of byte d/8 (lowest bit first). */
    private JSONObject videoDays(Req req, Account me) throws JSONException {
        JSONObject unpaid = unpaid(req, "deviceID", "month");
        if (unpaid != null) return unpaid;
        String[] ym = req.p("month").split("/");
        YearMonth month = YearMonth.of(Integer.parseInt(ym[0]), Integer.parseInt(ym[1]));
        byte[] bits = new byte[4];
        for (LocalDate d : days(req).subMap(month.atDay(1), true, month.atEndOfMonth(), true).keySet()) {
            bits[d.getDayOfMonth() / 8] |= 1 << (d.getDayOfMonth() % 8);
        }
        return CloudStandIn.ok().put("month", req.p("month"))
                .put("vedioDays", new JSONObject().put("v", Base64.getEncoder().encodeToString(bits)));
    }

    /**
     * The recorded seconds of day (yyyy/MM/dd), 86400 bits with the highest bit of each byte first (today's
     * only up to now), and the device's first recorded second.
     */
    private JSONObject videoSeconds(Req req, Account me) throws JSONException {
        JSONObject unpaid = unpaid(req, "deviceID", "day");
        if (unpaid != null) return unpaid;
        LocalDate day = LocalDate.parse(req.p("day"), DateTimeFormatter.ofPattern("yyyy/MM/dd"));
        TreeMap<LocalDate, BitSet> days = days(req);
        BitSet set = days.getOrDefault(day, new BitSet());
        byte[] bits = new byte[day.equals(LocalDate.now()) ? LocalTime.now().toSecondOfDay() / 8 : 86400 / 8];
        for (int s = set.nextSetBit(0); s >= 0 && s < bits.length * 8; s = set.nextSetBit(s + 1)) {
            bits[s / 8] |= 0x80 >> (s % 8);
        }
        JSONObject reply = CloudStandIn.ok().put("day", req.p("day"))
                .put("vedioMins", new JSONObject().put("v", Base64.getEncoder().encodeToString(bits)));
        if (!days.isEmpty()) {
            LocalDateTime first = days.firstKey().atStartOfDay().plusSeconds(days.firstEntry().getValue().nextSetBit(0));
            reply.put("firstMinutes", new JSONObject().put("v", SLASHED.format(first)));
        }
        return reply;
    }

    /** The recorded stretches between startTime and endTime (yyyy/MM/dd/HH/mm/ss, one day), as a JSON array text. */
    private JSONObject videoList(Req req, Account me) throws JSONException {
        JSONObject unpaid = unpaid(req, "deviceID", "startTime", "endTime");
        if (unpaid != null) return unpaid;
        LocalDateTime from = LocalDateTime.parse(req.p("startTime"), SLASHED);
        LocalDateTime day = from.toLocalDate().atStartOfDay();
        int end = LocalDateTime.parse(req.p("endTime"), SLASHED).toLocalTime().toSecondOfDay();
        BitSet set = days(req).getOrDefault(from.toLocalDate(), new BitSet());
        JSONArray videos = new JSONArray();
        int s = set.nextSetBit(from.toLocalTime().toSecondOfDay());
        while (s >= 0 && s < end) {
            int e = Math.min(set.nextClearBit(s), end);
            videos.put(new JSONObject().put("startTime", SLASHED.format(day.plusSeconds(s))).put("endTime", SLASHED.format(day.plusSeconds(e))));
            s = set.nextSetBit(e);
        }
        return CloudStandIn.ok().put("vedioInfo", videos.toString()).put("startTime", req.p("startTime")).put("endTime", req.p("endTime"));
    }
}
