/*
 * Immutable holder that carries a single text message as its only state.
 */
package com.drarorel.foodsafe.utils;

public class MessageEvent {
    public final String message;//内容

    public MessageEvent(String message) {
        this.message = message;

    }
}
