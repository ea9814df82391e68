package me.kuku.hikvision.event;

import lombok.Data;

/**
 * One pushed event; data holds what the event's ability reports.
 */
@Data
public class Event<T> {
    private String eventId;
    private Integer eventType;
    private String happenTime;
    private String srcIndex;
    private String srcName;
    private String srcType;
    private Integer status;
    private Integer timeout;
    private T data;
}
