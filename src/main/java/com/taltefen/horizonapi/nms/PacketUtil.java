package com.taltefen.horizonapi.nms;

public class PacketUtil {
}
