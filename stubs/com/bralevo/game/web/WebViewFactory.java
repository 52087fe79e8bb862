// Stand-in for the maker's engine: makes web views and keeps the last one made.
package com.bralevo.game.web;

public class WebViewFactory {

    private WebView last;

    public WebView create(String url, int width, int height) {
        last = new WebView(url, width, height);
        return last;
    }

    public WebView getLast() {
        return last;
    }
}
