// Stand-in for the maker's engine: an in-game web page; it loads nothing, and keeps the messages it is sent.
package com.bralevo.game.web;

import com.bralevo.game.context.GameContext;
import com.bralevo.game.events.activity.OnLoadHandler;
import com.bralevo.game.events.activity.OnMessageHandler;

import java.util.ArrayList;
import java.util.List;

public class WebView {

    private final String url;
    private final List<OnLoadHandler> loadHandlers = new ArrayList<>();
    private final List<OnMessageHandler> messageHandlers = new ArrayList<>();
    private final List<String> sent = new ArrayList<>();
    private boolean opened;
    private int width;
    private int height;

    public WebView(String url, int width, int height) {
        this.url = url;
        setSize(width, height);
    }

    public void addHandler(OnLoadHandler handler) {
        loadHandlers.add(handler);
    }

    public void addHandler(OnMessageHandler handler) {
        messageHandlers.add(handler);
    }

    /** Opens the page; it reports loaded on the game clock. */
    public void open() {
        opened = true;
        GameContext.timer().after(0, new Runnable() {
            @Override
            public void run() {
                if (opened) {
                    for (OnLoadHandler handler : new ArrayList<>(loadHandlers)) {
                        handler.onLoad();
                    }
                }
            }
        });
    }

    public void close() {
        opened = false;
    }

    public boolean isOpened() {
        return opened;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void sendMessage(String message) {
        sent.add(message);
    }

    /** A message from the page to the game. */
    public void receive(String message) {
        for (OnMessageHandler handler : new ArrayList<>(messageHandlers)) {
            handler.onMessage(message);
        }
    }

    public String getUrl() {
        return url;
    }

    public List<String> getSent() {
        return sent;
    }

    @Override
    public String toString() {
        return url + " " + width + "x" + height + (opened ? " open" : " closed");
    }
}
