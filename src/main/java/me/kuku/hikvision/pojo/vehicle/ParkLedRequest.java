/*
 * Sends screen content to a roadway or device; each LedContent is one entry.
 */
package me.kuku.hikvision.pojo.vehicle;

import java.util.List;

import lombok.Builder;
import lombok.Data;
import me.kuku.LedContent;

@Data
@Builder
public class ParkLedRequest {
    private String roadwaySyscode;
    private String deviceSyscode;
    private List<LedContent> ledContent;
}
