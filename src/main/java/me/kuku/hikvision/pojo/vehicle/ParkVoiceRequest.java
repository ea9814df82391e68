/*
 * Carries a device code, a roadway code and voice text; Lombok generates accessors and a builder.
 */
package me.kuku.hikvision.pojo.vehicle;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class ParkVoiceRequest {
    private String deviceSyscode;
    private String roadwaySyscode;
    private String voiceContent;
}
