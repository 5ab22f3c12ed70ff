/*
 * Stand-in for the meiqia customer-chat SDK (com.meiqia), a chat service that can't be had here:
 * one chat message.
 */
package com.meiqia.core.bean;

public class MQMessage {
}
