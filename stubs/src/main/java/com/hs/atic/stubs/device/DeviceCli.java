/*
 * Stands in for: the command line of a managed network security device, as its telnet and SSH
 * users see it: login prompts, the <name> and [name] prompts, "---- More ----" paging, Y/N
 * confirmations, and the display and configuration commands, answered from DeviceState.
 */
package com.hs.atic.stubs.device;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class DeviceCli {

    private static final String CRLF = "\r\n";

    private static final String MORE = "  ---- More ----";

    private static final String ERASE = "\u001B[42D" + repeat(' ', 42) + "\u001B[42D";

    private static final String UNRECOGNIZED = "Error: Unrecognized command found at '^' position.";

    /** The screen length: a longer output pages, as "display device" does. */
    private static final int PAGE_LINES = 6;

    private final DeviceState state;

    private final PushbackInputStream in;

    private final OutputStream out;

    private boolean systemView;

    public DeviceCli(DeviceState state, InputStream in, OutputStream out) {
        this.state = state;
        this.in = new PushbackInputStream(in, 1);
        this.out = out;
    }

    /** Runs a session until the user quits or the stream ends. */
    public void run(boolean needLogin) throws IOException {
        if (needLogin && !login()) {
            return;
        }
        write(CRLF + "Info: The max number of VTY users is 5." + CRLF + prompt());
        String line;
        while ((line = readLine()) != null) {
            String cmd = line.trim();
            write(cmd);
            if (!execute(cmd)) {
                write(CRLF);
                return;
            }
            write(CRLF + prompt());
        }
    }

    private boolean login() throws IOException {
        int mode = state.getLoginMode();
        if (0 == mode) {
            return true;
        }
        String user = state.getUser();
        write(CRLF + CRLF + "Login authentication" + CRLF + CRLF);
        if (1 == mode) {
            write(CRLF + "Username:");
            user = readLine();
            if (null == user) {
                return false;
            }
            write(user.trim());
        }
        write(CRLF + "Password:");
        String password = readLine();
        if (null == password) {
            return false;
        }
        if (!state.getUser().equals(user.trim()) || !state.getPassword().equals(password)) {
            write(CRLF + "Error: Login failed. Please try again." + CRLF);
            return false;
        }
        return true;
    }

    private String prompt() {
        return systemView ? "[" + state.getSysName() + "]" : "<" + state.getSysName() + ">";
    }

    /** Runs one command; false ends the session. */
    private boolean execute(String cmd) throws IOException {
        String lower = cmd.toLowerCase(Locale.ROOT);
        String[] words = cmd.isEmpty() ? new String[0] : cmd.split("\\s+");
        if (words.length == 0) {
            return true;
        }
        if (lower.startsWith("display ")) {
            display(lower.substring("display ".length()).trim());
        } else if ("quit".equals(lower)) {
            if (!systemView) {
                return false;
            }
            systemView = false;
        } else if ("return".equals(lower)) {
            systemView = false;
        } else if ("system-view".equals(lower) || "system".equals(lower) || "sys".equals(lower)) {
            systemView = true;
            print("Enter system view, return user view with return command.");
        } else if (!systemView) {
            print(UNRECOGNIZED);
        } else {
            configure(cmd, words);
        }
        return true;
    }

    private void configure(String cmd, String[] words) throws IOException {
        String lower = cmd.toLowerCase(Locale.ROOT);
        if (lower.startsWith("info-center loghost ") && words.length >= 3) {
            if (!state.addLogHost(words[2])) {
                print("Error: Failed to open logging host, the logging host list is full.");
            }
        } else if ("undo".equals(words[0]) && lower.endsWith(" all")) {
            String what = cmd.substring(5, cmd.length() - 4).trim();
            write(CRLF + "Warning: All the configurations of " + what + " will be deleted. Continue? [Y/N]:");
            String answer = readLine();
            write(null == answer ? "" : answer.trim());
            if (null != answer && "y".equalsIgnoreCase(answer.trim())) {
                state.removeConfig(what);
            }
        } else if (lower.startsWith("undo info-center loghost ") && words.length >= 4) {
            if (!state.removeLogHost(words[3])) {
                print("Error: The logging host does not exist.");
            }
        } else if ("undo".equals(words[0]) && words.length > 1) {
            if (0 == state.removeConfig(cmd.substring(5).trim())) {
                print("Error: The configuration does not exist.");
            }
        } else {
            state.addConfig(cmd);
        }
    }

    private void display(String what) throws IOException {
        List<String> lines = new ArrayList<String>();
        if ("anti-ddos device-type".equals(what)) {
            boolean defence = "ADD".equalsIgnoreCase(state.getDeviceType());
            lines.add("Anti-DDoS device type: " + (defence ? "defence (ADD)" : "detection (CDD)"));
        } else if ("ddos slot".equals(what)) {
            lines.add("Slot   CPUs   Status        Mode");
            lines.add("-----------------------------------");
            for (DeviceState.Board b : state.boards()) {
                if ("SPU".equals(b.kind)) {
                    lines.add(String.format("%-6d %-6d %-13s %s", b.slot, b.cpus, "Registered", b.mode));
                }
            }
            lines.add("-----------------------------------");
        } else if ("device".equals(what)) {
            lines.add(state.getModel() + "'s Device status:");
            lines.add("Slot #    Type    Online    Status");
            lines.add("- - - - - - - - - - - - - - - - - - -");
            for (DeviceState.Board b : state.boards()) {
                lines.add(String.format("%-9d %-7s %-9s %s", b.slot, b.kind, "Present", "Registered"));
            }
        } else if ("ip vpn-instance".equals(what)) {
            List<String> vpns = state.vpns();
            lines.add(" Total VPN-Instances configured : " + vpns.size());
            lines.add("  VPN-Instance Name               RD                    Address-family");
            for (String vpn : vpns) {
                lines.add(String.format("  %-31s %-21s IPv4", vpn, "100:" + (vpns.indexOf(vpn) + 1)));
            }
        } else {
            lines.add(UNRECOGNIZED);
        }
        page(lines);
    }

    /** Writes the lines, a page at a time, waiting for a key after each full page. */
    private void page(List<String> lines) throws IOException {
        int from = 0;
        while (from < lines.size()) {
            int to = Math.min(lines.size(), from + PAGE_LINES);
            StringBuilder sb = new StringBuilder();
            for (int i = from; i < to; i++) {
                sb.append(0 == from && i == from ? CRLF : (i == from ? "" : CRLF)).append(lines.get(i));
            }
            from = to;
            if (from < lines.size()) {
                sb.append(CRLF).append(MORE);
                write(sb.toString());
                int key = readKey();
                write(ERASE);
                if (' ' != key) {
                    return;
                }
            } else {
                write(sb.toString());
            }
        }
    }

    private void print(String line) throws IOException {
        write(CRLF + line);
    }

    private void write(String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    /** Reads one key press, skipping the line feed that may follow a carriage return. */
    private int readKey() throws IOException {
        int c = in.read();
        while ('\n' == c) {
            c = in.read();
        }
        return c;
    }

    /** Reads one line ended by CR, LF or CRLF; null at the end of the stream. */
    private String readLine() throws IOException {
        StringBuilder sb = new StringBuilder();
        while (true) {
            int c = in.read();
            if (c < 0) {
                return sb.length() == 0 ? null : sb.toString();
            }
            if ('\n' == c) {
                return sb.toString();
            }
            if ('\r' == c) {
                if (in.available() > 0) {
                    int next = in.read();
                    if ('\n' != next && next >= 0) {
                        in.unread(next);
                    }
                }
                return sb.toString();
            }
            if (c >= ' ') {
                sb.append((char) c);
            }
        }
    }

    private static String repeat(char c, int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(c);
        }
        return sb.toString();
    }
}
