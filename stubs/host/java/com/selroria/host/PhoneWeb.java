// Stand-in for the phone, for running the app under Robolectric: the phone's web view. Robolectric's WebView
// loads nothing, so this fetches each page the app loads, reports it to the app's WebViewClient the way a
// WebView does, and keeps the page's text, links and form fields for the user to read and use.
package com.selroria.host;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class PhoneWeb {

    /**
     * Cookies live in this private java.net.CookieManager, so they are not shared with
     * android.webkit.CookieManager as a real WebView's cookies are.
     */
    private final CookieManager cookies = new CookieManager();
    private final Map<WebView, State> states = new WeakHashMap<>();

    private static final class State {
        String seen;
        int moves;
        Page page;
    }

    private static final class Page {
        String url, title = "", text = "";
        int status;
        final List<String[]> links = new ArrayList<>();
        final List<Form> forms = new ArrayList<>();
    }

    private static final class Form {
        String action, method;
        final Map<String, String> fields = new LinkedHashMap<>();
        final List<String[]> buttons = new ArrayList<>();
    }

    private State state(WebView view) {
        return states.computeIfAbsent(view, v -> new State());
    }

    /** Loads what the app asked the web views for since the last look (loadUrl, goBack, goForward, reload). */
    boolean update(List<WebView> views) {
        boolean changed = false;
        for (WebView view : views) {
            State st = state(view);
            ShadowWebView shadow = shadowOf(view);
            String last = shadow.getLastLoadedUrl();
            int moves = shadow.getGoBackInvocations() + shadow.getGoForwardInvocations() + shadow.getReloadInvocations();
            if (last != null && !last.equals(st.seen)) {
                st.seen = last;
                st.moves = moves;
                load(view, last, "GET", null, false, true);
                changed = true;
            } else if (moves != st.moves && view.getUrl() != null) {
                st.moves = moves;
                load(view, view.getUrl(), "GET", null, false, false);
                changed = true;
            }
        }
        return changed;
    }

    void describe(WebView view, String indent) {
        Page page = state(view).page;
        if (page == null) return;
        System.out.println(indent + "page " + page.status + " " + page.url + " \"" + page.title + '"');
        System.out.println(indent + "webtext: " + page.text);
        for (String[] link : page.links) System.out.println(indent + "link: " + link[0] + " -> " + link[1]);
        for (Form form : page.forms) {
            form.fields.forEach((name, value) -> System.out.println(indent + "field: " + name + "=" + value));
            for (String[] button : form.buttons) System.out.println(indent + "button: " + button[0]);
        }
    }

    void fill(WebView view, String name, String value) {
        for (Form form : page(view).forms) {
            if (form.fields.containsKey(name)) {
                form.fields.put(name, value);
                return;
            }
        }
        throw new Phone.Refused("no field " + name);
    }

    void follow(WebView view, String text) throws IOException {
        Page page = page(view);
        for (int pass = 0; pass < 3; pass++) {
            for (String[] link : page.links) {
                if (pass == 0 ? link[0].equals(text) : pass == 1 ? link[0].toLowerCase().contains(text.toLowerCase()) : link[1].equals(text)) {
                    navigate(view, link[1], "GET", null);
                    return;
                }
            }
        }
        throw new Phone.Refused("no link " + text);
    }

    /** Submits the form holding the named button, or the first form. */
    void submit(WebView view, String button) throws IOException {
        for (Form form : page(view).forms) {
            String[] pressed = null;
            for (String[] b : form.buttons) if (b[0].equals(button) || b[2].equals(button)) pressed = b;
            if (!button.isEmpty() && pressed == null) continue;
            if (pressed == null && !form.buttons.isEmpty()) pressed = form.buttons.get(0);
            StringBuilder query = new StringBuilder();
            Map<String, String> fields = new LinkedHashMap<>(form.fields);
            if (pressed != null && !pressed[1].isEmpty()) fields.put(pressed[1], pressed[2]);
            fields.forEach((k, v) -> query.append(query.length() == 0 ? "" : "&")
                    .append(URLEncoder.encode(k, StandardCharsets.UTF_8)).append('=').append(URLEncoder.encode(v, StandardCharsets.UTF_8)));
            if (form.method.equals("POST")) {
                navigate(view, form.action, "POST", query.toString().getBytes(StandardCharsets.UTF_8));
            } else {
                navigate(view, form.action.replaceAll("[?#].*", "") + "?" + query, "GET", null);
            }
            return;
        }
        throw new Phone.Refused(button.isEmpty() ? "no form" : "no button " + button);
    }

    private Page page(WebView view) {
        Page page = state(view).page;
        if (page == null) throw new Phone.Refused("the web view shows no page");
        return page;
    }

    private static WebViewClient client(WebView view) {
        WebViewClient client = shadowOf(view).getWebViewClient();
        return client != null ? client : new WebViewClient();
    }

    /** A navigation the user makes in the page: first offered to the app, as a WebView does. */
    private void navigate(WebView view, String url, String method, byte[] body) throws IOException {
        // Offered to shouldOverrideUrlLoading for POST submissions too, whereas a real WebView
        // does not call it for POST requests.
        if (client(view).shouldOverrideUrlLoading(view, request(url, method, false, true))) {
            System.out.println("web kept by the app " + url);
            return;
        }
        load(view, url, method, body, true, true);
    }

    private void load(WebView view, String url, String method, byte[] body, boolean gesture, boolean newEntry) {
        WebViewClient client = client(view);
        WebChromeClient chrome = shadowOf(view).getWebChromeClient();
        client.onPageStarted(view, url, null);
        // Progress is reported only as 10 and then 100, whereas a real WebView reports
        // intermediate values as loading proceeds.
        if (chrome != null) chrome.onProgressChanged(view, 10);
        Page page = new Page();
        String current = url;
        try {
            for (int hop = 0; ; hop++) {
                WebResourceRequest request = request(current, method, hop > 0, gesture);
                // Called on the caller's thread, whereas a real WebView calls
                // shouldInterceptRequest on a thread other than the UI thread.
                WebResourceResponse intercepted = client.shouldInterceptRequest(view, request);
                HttpURLConnection c = null;
                InputStream in;
                String type;
                if (intercepted != null && intercepted.getData() != null) {
                    page.status = intercepted.getStatusCode() == 0 ? 200 : intercepted.getStatusCode();
                    in = intercepted.getData();
                    type = intercepted.getMimeType() + (intercepted.getEncoding() == null ? "" : "; charset=" + intercepted.getEncoding());
                } else {
                    c = fetch(current, method, body);
                    page.status = c.getResponseCode();
                    in = page.status >= 400 ? c.getErrorStream() : c.getInputStream();
                    type = c.getContentType();
                }
                String location = c == null ? null : c.getHeaderField("Location");
                if (page.status / 100 == 3 && location != null && hop < 20) {
                    String next = new URL(new URL(current), location).toString();
                    if (client.shouldOverrideUrlLoading(view, request(next, "GET", true, gesture))) {
                        System.out.println("web " + page.status + " " + current + " -> " + next + " kept by the app");
                        return;
                    }
                    if (page.status != 307 && page.status != 308) {
                        method = "GET";
                        body = null;
                    }
                    current = next;
                    continue;
                }
                Charset charset = StandardCharsets.UTF_8;
                // The charset comes only from the Content-Type, falling back to UTF-8; a charset
                // declared in a meta tag, which a real WebView honours, is ignored.
                Matcher m = Pattern.compile("charset=([\\w-]+)").matcher(String.valueOf(type));
                if (m.find() && Charset.isSupported(m.group(1))) charset = Charset.forName(m.group(1));
                String html = in == null ? "" : new String(in.readAllBytes(), charset);
                if (page.status >= 400) {
                    String reason = c != null && c.getResponseMessage() != null ? c.getResponseMessage() : "Error";
                    // The response passed here has no headers and an empty body; a real WebView
                    // passes the response's headers.
                    client.onReceivedHttpError(view, request(current, method, hop > 0, gesture), new WebResourceResponse(
                            "text/html", charset.name(), page.status, reason, Collections.emptyMap(), new ByteArrayInputStream(new byte[0])));
                }
                parse(page, current, html);
                System.out.println("web " + page.status + " " + current);
                break;
            }
        } catch (IOException e) {
            int code = e instanceof UnknownHostException ? WebViewClient.ERROR_HOST_LOOKUP
                    : e instanceof ConnectException ? WebViewClient.ERROR_CONNECT
                    : e instanceof SocketTimeoutException ? WebViewClient.ERROR_TIMEOUT
                    : e instanceof MalformedURLException ? WebViewClient.ERROR_UNSUPPORTED_SCHEME : WebViewClient.ERROR_UNKNOWN;
            client.onReceivedError(view, request(current, method, false, gesture), error(code, e.toString()));
            page.url = current;
            page.title = "Webpage not available";
            page.text = "Webpage not available. " + current + " could not be loaded: " + e;
            System.out.println("web error " + code + " " + current + " " + e);
        }
        State st = state(view);
        st.page = page;
        if (!current.equals(shadowOf(view).getLastLoadedUrl())) view.loadUrl(current);
        st.seen = current;
        if (newEntry) shadowOf(view).pushEntryToHistory(current);
        if (chrome != null) chrome.onReceivedTitle(view, page.title);
        client.onPageCommitVisible(view, current);
        if (chrome != null) chrome.onProgressChanged(view, 100);
        client.onPageFinished(view, current);
    }

    private HttpURLConnection fetch(String url, String method, byte[] body) throws IOException {
        URL u = new URL(url);
        // Only http and https are fetched; any other scheme, such as data or about, which a real
        // WebView can load, ends as ERROR_UNSUPPORTED_SCHEME.
        if (!u.getProtocol().equals("http") && !u.getProtocol().equals("https")) throw new MalformedURLException("unsupported scheme: " + url);
        HttpURLConnection c = (HttpURLConnection) u.openConnection();
        c.setInstanceFollowRedirects(false);
        c.setConnectTimeout(10000);
        c.setReadTimeout(30000);
        c.setRequestMethod(method);
        try {
            cookies.get(u.toURI(), Map.of()).forEach((k, v) -> { if (!v.isEmpty()) c.setRequestProperty(k, String.join("; ", v)); });
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) { out.write(body); }
            }
            c.getResponseCode();
            cookies.put(u.toURI(), c.getHeaderFields());
        } catch (java.net.URISyntaxException e) {
            throw new MalformedURLException(e.getMessage());
        }
        return c;
    }

    private static WebResourceRequest request(String url, String method, boolean redirect, boolean gesture) {
        Uri uri = Uri.parse(url);
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return uri; }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return redirect; }
            @Override public boolean hasGesture() { return gesture; }
            @Override public String getMethod() { return method; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    private static WebResourceError error(int code, String description) {
        return new WebResourceError() {
            @Override public int getErrorCode() { return code; }
            @Override public CharSequence getDescription() { return description; }
        };
    }

    // ---- reading the HTML, minimally ----

    private static final Pattern ATTR = Pattern.compile("([\\w:-]+)(?:\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s>]+)))?");

    private static void parse(Page page, String url, String html) throws MalformedURLException {
        page.url = url;
        // Script and style blocks are dropped, so no JavaScript runs, unlike a WebView with
        // JavaScript enabled; the rest is read with regular expressions rather than a full HTML
        // parser, so nested or malformed markup may be misread.
        html = html.replaceAll("(?is)<(script|style)\\b.*?</\\1\\s*>", " ").replaceAll("(?s)<!--.*?-->", " ");
        Matcher title = Pattern.compile("(?is)<title[^>]*>(.*?)</title>").matcher(html);
        if (title.find()) page.title = text(title.group(1));
        page.text = text(html.replaceAll("(?is)<head\\b.*?</head>", " "));
        Matcher a = Pattern.compile("(?is)<a\\b([^>]*)>(.*?)</a>").matcher(html);
        while (a.find()) {
            String href = attrs(a.group(1)).get("href");
            if (href != null) page.links.add(new String[]{text(a.group(2)), new URL(new URL(url), href).toString()});
        }
        Matcher f = Pattern.compile("(?is)<form\\b([^>]*)>(.*?)</form>").matcher(html);
        while (f.find()) {
            Map<String, String> fa = attrs(f.group(1));
            Form form = new Form();
            form.action = new URL(new URL(url), fa.getOrDefault("action", url)).toString();
            form.method = fa.getOrDefault("method", "get").toUpperCase();
            Matcher in = Pattern.compile("(?is)<(input|button|select|textarea)\\b([^>]*)>(?:(.*?)</\\1\\s*>)?").matcher(f.group(2));
            while (in.find()) {
                String tag = in.group(1).toLowerCase(), inner = in.group(3) == null ? "" : in.group(3);
                Map<String, String> at = attrs(in.group(2));
                String name = at.getOrDefault("name", ""), type = at.getOrDefault("type", tag.equals("button") ? "submit" : "text").toLowerCase();
                if (tag.equals("button") || type.equals("submit") || type.equals("image")) {
                    if (!type.equals("submit") && !type.equals("image")) continue;
                    String label = tag.equals("button") ? text(inner) : at.getOrDefault("value", "Submit");
                    form.buttons.add(new String[]{label, name, at.getOrDefault("value", "")});
                } else if (name.isEmpty() || type.matches("reset|button|file") || type.matches("checkbox|radio") && !at.containsKey("checked")) {
                    continue;
                } else if (tag.equals("select")) {
                    String value = null;
                    Matcher o = Pattern.compile("(?is)<option\\b([^>]*)>(.*?)(?=<option\\b|$)").matcher(inner);
                    while (o.find()) {
                        Map<String, String> oa = attrs(o.group(1));
                        // Only one value is kept: the last option marked selected, or else the
                        // first option; a browser sends every selected option of a multiple
                        // select, and none if it has none selected.
                        if (value == null || oa.containsKey("selected")) value = oa.getOrDefault("value", text(o.group(2)));
                    }
                    form.fields.put(name, value == null ? "" : value);
                } else {
                    form.fields.put(name, tag.equals("textarea") ? decode(inner) : at.getOrDefault("value", type.matches("checkbox|radio") ? "on" : ""));
                }
            }
            page.forms.add(form);
        }
    }

    private static Map<String, String> attrs(String s) {
        Map<String, String> map = new LinkedHashMap<>();
        Matcher m = ATTR.matcher(s);
        while (m.find()) {
            String v = m.group(2) != null ? m.group(2) : m.group(3) != null ? m.group(3) : m.group(4) != null ? m.group(4) : "";
            map.put(m.group(1).toLowerCase(), decode(v));
        }
        return map;
    }

    private static String text(String html) {
        return decode(html.replaceAll("<[^>]*>", " ")).replaceAll("\\s+", " ").trim();
    }

    private static String decode(String s) {
        // Only these named entities and numeric ones ending in a semicolon are decoded; a browser
        // knows the full set of HTML named entities and also accepts some without the semicolon.
        Matcher m = Pattern.compile("&(#[0-9]+|#[xX][0-9a-fA-F]+|amp|lt|gt|quot|apos|nbsp);").matcher(s);
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            String e = m.group(1);
            String r = e.equals("amp") ? "&" : e.equals("lt") ? "<" : e.equals("gt") ? ">" : e.equals("quot") ? "\""
                    : e.equals("apos") ? "'" : e.equals("nbsp") ? " "
                    : new String(Character.toChars(e.startsWith("#x") || e.startsWith("#X") ? Integer.parseInt(e.substring(2), 16) : Integer.parseInt(e.substring(1))));
            m.appendReplacement(out, Matcher.quoteReplacement(r));
        }
        return m.appendTail(out).toString();
    }
}
