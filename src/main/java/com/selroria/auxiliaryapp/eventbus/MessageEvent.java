package com.selroria.auxiliaryapp.eventbus;

/**
 * An EventBus message: a tag the receivers switch on, and its data.
 */
public class MessageEvent {

    /**
     * Receivers compare the tag by exact string, so a misspelled tag reaches no one. It must not
     * be null, since a switch on a null string throws.
     */
    private String tag;
    /**
     * May be null; the cart posts its count notices without data.
     */
    private Object data;

    public MessageEvent(String tag, Object data) {
        this.tag = tag;
        this.data = data;
    }

    public String getTag() {
        return tag;
    }

    public Object getData() {
        return data;
    }
}
