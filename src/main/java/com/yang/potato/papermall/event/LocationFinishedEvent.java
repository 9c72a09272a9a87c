/*
 * Empty marker event; its type alone carries the message.
 */
package com.yang.potato.papermall.event;

public class LocationFinishedEvent {
}
