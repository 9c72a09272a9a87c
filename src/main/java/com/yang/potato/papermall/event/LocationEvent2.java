package com.yang.potato.papermall.event;

public class LocationEvent2 {
}
