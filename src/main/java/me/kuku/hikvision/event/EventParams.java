/*
 * Carries a send time, ability string and Event<T> list; Lombok @Data generates accessors.
 */
package me.kuku.hikvision.event;

import lombok.Data;

import java.util.List;

@Data
public class EventParams<T> {
    private String sendTime;

    private String ability;

    private List<Event<T>> events;
}
