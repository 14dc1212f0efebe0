/*
 * Stands in for: the two HTTPS REST interfaces of the managed devices.
 * - The DDoS device interface: POST with HTTP Basic authentication; the special-ddos-config path
 *   and its traffic-diversion path answer 201 and store what they are sent in DeviceState.
 * - The flow-analysis (Nfa) device interface, as the project's REST client speaks it: header
 *   X-api-key, paths /nfa/v1/<operation>, JSON bodies, {"errDesc":"ok"} on success (a changed API
 *   key answers {"errDesc":"","resultCode":"true"}, the reply the key change is checked against)
 *   and status 462 for a bad API key. What it is told is stored in DeviceState.
 * Every answer has a body.
 */
package com.hs.atic.stubs.device;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

public final class RestInterfaces {

    /** Path prefix of the flow-analysis device interface. */
    public static final String NFA_PREFIX = "/nfa/v1/";

    private static final String DDOS_CONFIG = "special-ddos-config";

    private static final String DIVERSION = DDOS_CONFIG + "/traffic-diversion";

    private static final Pattern PEER_IP = Pattern.compile("\"peerIp\"\\s*:\\s*\"([^\"]*)\"");

    private static final Pattern NEW_KEY = Pattern.compile("\"updateApiKey\"\\s*:\\s*\"([^\"]*)\"");

    private final DeviceState state;

    private final HttpsServer ddos;

    private final HttpsServer nfa;

    public RestInterfaces(DeviceState state, DeviceKeys keys, String ip, int ddosPort, int nfaPort)
            throws IOException, GeneralSecurityException {
        this.state = state;
        HttpsConfigurator tls = new HttpsConfigurator(keys.serverContext());
        ddos = HttpsServer.create(new InetSocketAddress(ip, ddosPort), 0);
        ddos.setHttpsConfigurator(tls);
        ddos.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                handleDdos(exchange);
            }
        });
        ddos.start();
        nfa = HttpsServer.create(new InetSocketAddress(ip, nfaPort), 0);
        nfa.setHttpsConfigurator(tls);
        nfa.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                handleNfa(exchange);
            }
        });
        nfa.start();
    }

    public void close() {
        ddos.stop(0);
        nfa.stop(0);
    }

    private void handleDdos(HttpExchange exchange) throws IOException {
        String body = read(exchange.getRequestBody());
        String path = exchange.getRequestURI().getPath();
        String expected = "Basic " + Base64.getEncoder().encodeToString(
                (state.getUser() + ":" + state.getPassword()).getBytes(StandardCharsets.UTF_8));
        if (!expected.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
            answer(exchange, 401, ddosError("protocol", "access-denied", "Authentication failed."));
        } else if (!"POST".equals(exchange.getRequestMethod())) {
            answer(exchange, 405, ddosError("protocol", "operation-not-supported", "Only POST is supported."));
        } else if (path.endsWith(DDOS_CONFIG)) {
            state.putSetting(DDOS_CONFIG, body);
            answer(exchange, 201, "<" + DDOS_CONFIG + "/>");
        } else if (path.endsWith(DIVERSION)) {
            if (body.toLowerCase(Locale.ROOT).contains("delete")) {
                state.removeSetting("traffic-diversion");
            } else {
                state.putSetting("traffic-diversion", body);
            }
            answer(exchange, 201, "<traffic-diversion/>");
        } else {
            answer(exchange, 404, ddosError("application", "invalid-value", "The resource does not exist."));
        }
    }

    private static String ddosError(String type, String tag, String message) {
        return "<errors><error><error-type>" + type + "</error-type><error-tag>" + tag
                + "</error-tag><error-severity>error</error-severity><error-path></error-path><error-message>"
                + message + "</error-message></error></errors>";
    }

    private void handleNfa(HttpExchange exchange) throws IOException {
        String body = read(exchange.getRequestBody());
        String path = exchange.getRequestURI().getPath();
        if (!state.getApiKey().equals(exchange.getRequestHeaders().getFirst("X-api-key"))) {
            answer(exchange, 462, "{\"errDesc\":\"The API key is invalid.\"}");
            return;
        }
        if (!path.startsWith(NFA_PREFIX)) {
            answer(exchange, 404, "{\"errDesc\":\"The resource does not exist.\"}");
            return;
        }
        String op = path.substring(NFA_PREFIX.length());
        if ("version".equals(op) && "GET".equals(exchange.getRequestMethod())) {
            answer(exchange, 200, "{\"version\":\"" + state.getNfaModel() + " " + state.getVersion() + "\"}");
            return;
        }
        if (!"POST".equals(exchange.getRequestMethod())) {
            answer(exchange, 405, "{\"errDesc\":\"The method is not supported.\"}");
            return;
        }
        if ("auth".equals(op)) {
            answer(exchange, 200, ok());
        } else if ("bgp/delete".equals(op)) {
            state.removeSetting("bgp");
            answer(exchange, 200, ok());
        } else if ("peer".equals(op) || "peer/delete".equals(op)) {
            Matcher m = PEER_IP.matcher(body);
            if (!m.find()) {
                answer(exchange, 400, "{\"errDesc\":\"peerIp is missing.\"}");
            } else if ("peer".equals(op)) {
                state.putSetting("peer " + m.group(1), body);
                answer(exchange, 200, ok());
            } else {
                state.removeSetting("peer " + m.group(1));
                answer(exchange, 200, ok());
            }
        } else if ("flows/delete".equals(op)) {
            state.removeSetting("flow");
            answer(exchange, 200, ok());
        } else if ("zones/delete".equals(op)) {
            for (Map.Entry<String, String> e : state.settings().entrySet()) {
                if (e.getKey().startsWith("zone")) {
                    state.removeSetting(e.getKey());
                }
            }
            answer(exchange, 200, ok());
        } else if ("reset".equals(op)) {
            state.clearSettings();
            answer(exchange, 200, ok());
        } else if ("api-key".equals(op)) {
            Matcher m = NEW_KEY.matcher(body);
            if (m.find() && !m.group(1).isEmpty()) {
                state.setApiKey(m.group(1));
                answer(exchange, 200, "{\"errDesc\":\"\",\"resultCode\":\"true\"}");
            } else {
                answer(exchange, 400, "{\"errDesc\":\"updateApiKey is missing.\"}");
            }
        } else if (op.matches("snmp|syslog|flow|outbound|flowspec|bgp|cluster|cluster-key|binlog|delay-time")) {
            state.putSetting(op, body);
            answer(exchange, 200, ok());
        } else {
            answer(exchange, 404, "{\"errDesc\":\"The resource does not exist.\"}");
        }
    }

    private static String ok() {
        return "{\"errDesc\":\"ok\"}";
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        while ((n = in.read(b)) > 0) {
            buf.write(b, 0, n);
        }
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type",
                body.startsWith("{") ? "application/json" : "application/yang.operations+xml");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
