/*
 * Asks for a face picture by its picUri and serverIndexCode.
 */
package me.kuku.hikvision.pojo.resource;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class PersonFaceQueryRequest {
    private String picUri;
    private String serverIndexCode;
}
