// Stand-in for the app's REST server (and booking page), for running the app here: the booking page, info pages, images and menus.
package com.selroria.host;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/** HTML pages (booking form, confirmation, privacy and terms), placeholder PNG images and PDF menus. */
final class WebPages {

    static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@([\\w-]+\\.)+[\\w-]{2,}$");
    private final ReplacementServer server;

    WebPages(ReplacementServer server) { this.server = server; }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void html(ReplacementServer.Request req, int status, String title, String body) throws IOException {
        String lang = req.param("lang") == null ? "en" : req.param("lang").split("[-_]")[0];
        String page = "<!DOCTYPE html><html lang=\"" + esc(lang) + "\"><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>" + esc(title) + "</title>"
                + "<style>body{font-family:sans-serif;margin:16px;color:#222}label{display:block;margin-top:12px}"
                + "input{width:100%;padding:8px;box-sizing:border-box}button{margin-top:16px;padding:10px 24px}"
                + ".error{color:#9e0b0f}</style></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
        ReplacementServer.send(req.exchange, status, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    void infoPage(ReplacementServer.Request req) throws IOException {
        ServerData.Page page = server.data.pages.get(req.group(1));
        if (page == null) {
            html(req, 404, "Page not found", "<p>There is no page " + esc(req.group(1)) + ".</p>");
            return;
        }
        StringBuilder body = new StringBuilder();
        for (String p : page.paragraphs) body.append("<p>").append(esc(p)).append("</p>");
        html(req, 200, page.title, body.toString());
    }

    /** Form values from the app's booking URL (rid, dfdate, dftime, dfcovs, pid, cid, lang) or from a submitted form. */
    private static String value(ReplacementServer.Request req, Map<String, List<String>> form, String... names) {
        for (String name : names) {
            List<String> v = form.get(name);
            if (v != null && !v.isEmpty()) return v.get(0);
            if (req.param(name) != null) return req.param(name);
        }
        return "";
    }

    void bookingPage(ReplacementServer.Request req) throws IOException {
        showForm(req, Map.of(), null);
    }

    private void showForm(ReplacementServer.Request req, Map<String, List<String>> form, String error) throws IOException {
        String rid = value(req, form, "rid");
        ServerData.Restaurant r = server.data.restaurant(rid);
        if (r == null) {
            html(req, 404, "Restaurant not found", "<p>No restaurant with id " + esc(rid) + ".</p>");
            return;
        }
        String time = value(req, form, "time", "dftime");
        if (time.matches("\\d{4}")) time = time.substring(0, 2) + ":" + time.substring(2);
        String pid = value(req, form, "pid");
        ServerData.Offer offer = server.data.offer(r, pid);
        StringBuilder body = new StringBuilder();
        body.append("<p><strong>").append(esc(r.name)).append("</strong>, ").append(esc(r.street)).append("</p>");
        if (offer != null) body.append("<p>Offer: ").append(esc(offer.name)).append("</p>");
        if (error != null) body.append("<p class=\"error\">").append(esc(error)).append("</p>");
        body.append("<form method=\"post\" action=\"/mobile/book\">");
        for (String hidden : new String[]{"rid", "pid", "cid", "lang"}) {
            body.append("<input type=\"hidden\" name=\"").append(hidden).append("\" value=\"").append(esc(value(req, form, hidden))).append("\">");
        }
        body.append("<label>Date <input type=\"date\" name=\"date\" value=\"").append(esc(value(req, form, "date", "dfdate"))).append("\"></label>")
                .append("<label>Time <input type=\"time\" name=\"time\" value=\"").append(esc(time)).append("\"></label>")
                .append("<label>Guests <input type=\"number\" name=\"covers\" min=\"").append(r.minPartySize).append("\" max=\"")
                .append(r.maxPartySize).append("\" value=\"").append(esc(value(req, form, "covers", "dfcovs"))).append("\"></label>")
                .append("<label>Name <input type=\"text\" name=\"name\" value=\"").append(esc(value(req, form, "name"))).append("\"></label>")
                .append("<label>Email <input type=\"email\" name=\"email\" value=\"").append(esc(value(req, form, "email"))).append("\"></label>")
                .append("<button type=\"submit\" name=\"confirm\" value=\"1\">Confirm</button></form>");
        html(req, error == null ? 200 : 400, "Book a table", body.toString());
    }

    void submitBooking(ReplacementServer.Request req) throws IOException {
        Map<String, List<String>> form = ReplacementServer.parseForm(new String(req.body, StandardCharsets.UTF_8));
        ServerData data = server.data;
        ServerData.Restaurant r = data.restaurant(value(req, form, "rid"));
        if (r == null) {
            showForm(req, form, null);
            return;
        }
        String name = value(req, form, "name").trim(), email = value(req, form, "email").trim(), pid = value(req, form, "pid");
        if (name.isEmpty()) {
            showForm(req, form, "Please enter your name.");
            return;
        }
        if (!EMAIL.matcher(email).matches()) {
            showForm(req, form, "Please enter a valid email address.");
            return;
        }
        LocalDate date;
        int minute, covers;
        try {
            date = LocalDate.parse(value(req, form, "date"));
            minute = ServerData.minutes(value(req, form, "time"));
            covers = Integer.parseInt(value(req, form, "covers").trim());
        } catch (DateTimeParseException | NumberFormatException | ArrayIndexOutOfBoundsException e) {
            showForm(req, form, "Please choose a date, a time and the number of guests.");
            return;
        }
        ServerData.Offer offer = data.offer(r, pid);
        ServerData.Booking booking;
        synchronized (data) {
            List<ServerData.Slot> slots = data.slots(r, date, minute, minute, covers, null, false);
            if (slots.isEmpty()) {
                showForm(req, form, "No table for " + covers + " is available at " + ServerData.minutesToTime(minute) + " on " + date + ".");
                return;
            }
            if (offer != null && !slots.get(0).offers.contains(offer)) {
                showForm(req, form, "The offer \"" + offer.name + "\" is not available at that time.");
                return;
            }
            booking = data.createBooking(r, slots.get(0).time, covers, name, email, offer == null ? null : offer.id, value(req, form, "cid"));
        }
        String location = req.baseUrl() + "/Mobile/bdacallback?ref=" + booking.confirmationNumber + "&userEmail="
                + URLEncoder.encode(email, StandardCharsets.UTF_8) + "&page=BookingConfirmation";
        req.exchange.getResponseHeaders().set("Location", location);
        ReplacementServer.send(req.exchange, 302, null, null);
    }

    void callbackPage(ReplacementServer.Request req) throws IOException {
        ServerData.Booking b = server.data.findBooking(String.valueOf(req.param("ref")));
        if (b == null) {
            html(req, 404, "Booking not found", "<p>No booking with reference " + esc(req.param("ref")) + ".</p>");
            return;
        }
        ServerData.Restaurant r = server.data.restaurant(b.restaurantId);
        LocalDateTime when = LocalDateTime.parse(b.diningDateTime, ServerData.DATE_TIME);
        ServerData.Offer offer = b.offerId == null ? null : server.data.offer(r, b.offerId);
        html(req, 200, "Booking confirmed", "<p>" + esc(r.name) + ", " + esc(when.format(DateTimeFormatter.ofPattern("EEEE d MMMM yyyy 'at' HH:mm", Locale.ENGLISH)))
                + ", " + b.partySize + (b.partySize == 1 ? " guest" : " guests") + ".</p>"
                + (offer == null ? "" : "<p>Offer: " + esc(offer.name) + "</p>")
                + "<p>Reference: <strong>" + esc(b.confirmationNumber) + "</strong>. A confirmation was sent to " + esc(b.email) + ".</p>");
    }

    /** A solid-colour PNG, the colour taken from the image name, sized by width/height (default 640x480). */
    void image(ReplacementServer.Request req) throws IOException {
        String name = req.group(1);
        int width = Math.max(1, Math.min(2048, parse(req.param("width"), 640)));
        int height = Math.max(1, Math.min(2048, parse(req.param("height"), 480)));
        int hash = name.hashCode();
        byte[] rgb = {(byte) (64 + (hash & 0x7f)), (byte) (64 + ((hash >> 8) & 0x7f)), (byte) (64 + ((hash >> 16) & 0x7f))};
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            byte[] row = new byte[1 + width * 3];
            for (int x = 0; x < width; x++) System.arraycopy(rgb, 0, row, 1 + x * 3, 3);
            for (int y = 0; y < height; y++) z.write(row);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(png, "IDAT", raw.toByteArray());
        chunk(png, "IEND", new byte[0]);
        ReplacementServer.send(req.exchange, 200, "image/png", png.toByteArray());
    }

    private static int parse(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] payload) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(payload);
        out.write(ByteBuffer.allocate(4).putInt(payload.length).array());
        out.write(typeBytes);
        out.write(payload);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** A one-page PDF listing the menu of an offer or a restaurant. */
    void menu(ReplacementServer.Request req) throws IOException {
        ServerData data = server.data;
        String title = null;
        List<String> lines = null;
        for (ServerData.Restaurant r : data.restaurants) {
            if (req.group(1).equals("restaurant") && r.id.equals(req.group(2))) {
                title = r.name;
                lines = r.menu;
            }
            ServerData.Offer o = req.group(1).equals("offer") ? data.offer(r, req.group(2)) : null;
            if (o != null) {
                title = r.name + " - " + o.name;
                lines = o.menu;
            }
        }
        if (ServerData.list(lines).isEmpty()) {
            ReplacementServer.error(req, 404, "No menu " + req.path);
            return;
        }
        List<String> all = new ArrayList<>();
        all.add(title);
        all.addAll(lines);
        StringBuilder text = new StringBuilder("BT /F1 18 Tf 50 780 Td");
        for (int i = 0; i < all.size(); i++) {
            text.append(i == 0 ? " " : " 0 -28 Td ").append('(')
                    .append(all.get(i).replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj");
            if (i == 0) text.append(" /F1 13 Tf");
        }
        text.append(" ET");
        Charset winAnsi = Charset.forName("windows-1252");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>",
                "<< /Length " + text.toString().getBytes(winAnsi).length + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format("%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        ReplacementServer.send(req.exchange, 200, "application/pdf", pdf.toString().getBytes(winAnsi));
    }
}
