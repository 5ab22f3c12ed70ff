package com.calmeto.wificonfig.Link.bean;

/**
 * Asks the settings pages to load their protocol settings again.
 */
public class MessageEvent {
}
